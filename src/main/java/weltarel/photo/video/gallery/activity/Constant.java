/*
 * Static helpers that keep the gallery's settings in SharedPreferences, and a check for network
 * access that shows a modal dialog when offline. Each setting has its own private preferences
 * file, named by one of the string constants below; its getter returns a fixed default when the
 * value was never written. The password, its confirmation and the recovery answer pass through
 * hashSecret before storage, so their getters return Base64 hashes, never the entered text. Those
 * hashes all use one salt, created on first use and kept in its own file. Most setters write with
 * apply(); the salt and saveToPref use commit().
 */
package weltarel.photo.video.gallery.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import weltarel.photo.video.gallery.R;

public class Constant {


    /**
     * Asset font file names. They are public and not final, so any class can reassign them at
     * runtime.
     */
    public static String FONT_NAME = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";
    public static String FONT_NAME1 = "AlexBrush-Regular.ttf";
    /**
     * Each private constant here is the name of a preferences file, not a key inside it. Most
     * string settings then use the key "password" inside their own file.
     */
    private static final String ANSWER = "setforgot_pwdans";

    private static final String PASSWORDTYPE = "setPasswordType";
    private static final String ORDER_NAME = "setordername";
    private static final String ORDER_VALUE = "setordervalue";
    private static final String QUESTION_ACTIVITY_VALUE = "sequestionActivity";
    private static final String CONFIRM_PASSWORD = "setconfirm_password_string";

    private static final String SLIDESHOW = "setslideshow";
    private static final String MAGICEYE = "setmagiceye";
    private static final String PHOTOVAULT = "setphotovault";
    private static final String SOUND = "setsound";

    private static final String COLUMN_NO = "setcoloumnno";

    /**
     * Used only through String.valueOf, so the flag lives in a preferences file named "0".
     */
    private static final int FLAG = 0;
    /**
     * Kept only in memory and starts at 0; it is not linked to the persisted theme colour in
     * getThemeColor.
     */
    public static int currentBackgroundColor;
    /**
     * Serves twice: as the file name for the lock switch, and as the boolean key inside the
     * slideshow, magic eye, photo vault and sound files.
     */
    private static final String SWITCH_VALUE = "setApplicationLockvalue";

    private static final String COLOR = "setapi_key";
    private static final String PASSWORD = "setpassword_string";
    private static final String QUESTION = "setforgot_pwdquestion";
    private static final String LIST_VALUE = "setlist";

    private static final String TIME = "settime";
    private static final String PREF_FILE = "settings_pref";
    /**
     * File holding the Base64 salt under the key "salt". If this file is cleared, a new salt is
     * made and no stored hash can be matched again.
     */
    private static final String SALT = "setsalt";


    /**
     * Returns false only when the system reports no active network; in that case it also opens the
     * offline dialog, so every failed check shows UI.
     */
    public static boolean isInternetConnected(final Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isInternetConnected;
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            isInternetConnected = false;
            showAlertDialogForInternet(context, "No internet connection",
                    "You do not have internet connection, connect and try");
        } else {
            isInternetConnected = true;
        }
        return isInternetConnected;
    }

    /**
     * Builds the dialog from custom_dialog_one with no title bar. It cannot be dismissed by back
     * or by an outside touch, so only the OK button closes it.
     */
    public static void showAlertDialogForInternet(final Context context,
                                                  String title, String message) {
        try {
            final Dialog introDialog = new Dialog(context);
            introDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            introDialog.setContentView(R.layout.custom_dialog_one);
            introDialog.setCancelable(false);
            introDialog.setCanceledOnTouchOutside(false);

            Window window = introDialog.getWindow();
            // A transparent window background lets only the layout's own drawing show around the
            // content.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            TextView dialogTitle = (TextView) window
                    .findViewById(R.id.textviewTitle);
            TextView dialogMessage = (TextView) window
                    .findViewById(R.id.textviewMessage);


            Button okButton = (Button) window.findViewById(R.id.buttonAccept);


            okButton.setText("Ok");
            // A null title or message throws here, and the catch below swallows it, so no dialog
            // appears.
            dialogTitle.setText(title.trim());
            dialogMessage.setText(message.trim());


            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    introDialog.dismiss();
                }
            });


            introDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged, and the dialog is then
            // skipped.
            Log.e("error-->>", e.getMessage());
        }
    }

    /**
     * Stores the theme colour, an int, under the key "color" in the file named by COLOR.
     */
    public static void setThemeColor(Context ctx, int value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(COLOR,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("color", value);
        editor.apply();
    }

    /**
     * Returns 0 when no colour was saved or reading fails; as an ARGB int, 0 is fully transparent.
     */
    public static int getThemeColor(Context ctx) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(COLOR,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getInt("color", 0);
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * The app lock's secrets (the PIN or pattern and the recovery answer) are stored only as this
     * salted PBKDF2 hash; a lock screen hashes what is entered and compares the results. The salt
     * is made once and kept in its own file.
     */
    public static String hashSecret(Context ctx, String secret) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(SALT,
                Context.MODE_PRIVATE);
        // An empty string means no salt exists yet, so the first call to hash anything creates it.
        String salt = sharedpreferences.getString("salt", "");
        if (salt.equals("")) {
            // 16 random bytes become a 24-character Base64 string with NO_WRAP, so there is no
            // trailing newline.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            salt = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit() writes synchronously, so the salt is on disk before the first hash is
            // returned. Every later call, in this process or a new one, reads the same salt and
            // gets the same hash for the same input.
            sharedpreferences.edit().putString("salt", salt).commit();
        }
        try {
            // PBKDF2 with 10000 iterations and a 256-bit key gives 32 bytes, which Base64 turns
            // into 44 characters. A null secret fails at toCharArray.
            PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Turns the checked exception (for example, a missing algorithm) into an unchecked
            // one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Several string settings reuse the key "password". That is harmless because each setting
     * lives in a different file. The password is stored as its hash.
     */
    public static void setpassword_string(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(PASSWORD,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", hashSecret(ctx, value));
        editor.apply();
    }

    /**
     * Returns the stored hash, or "" when unset. A 44-character hash never equals "", so comparing
     * hashSecret of any entry against an unset password always fails.
     */
    public static String getpassword_string(Context ctx) {
        String value = "";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(PASSWORD,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * Hashed with the same shared salt as setpassword_string, so the same plain value yields
     * identical stored strings in both files, and they can be compared directly.
     */
    public static void setconfirm_password_string(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(CONFIRM_PASSWORD,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", hashSecret(ctx, value));
        editor.apply();
    }

    public static String getconfirm_password_string(Context ctx) {
        String value = "";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(CONFIRM_PASSWORD,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * The question is stored as plain text, unlike the answer, so the getter returns it ready for
     * display.
     */
    public static void setforgot_pwdquestion(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(QUESTION,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", value);
        editor.apply();
    }

    public static String getforgot_pwdquestion(Context ctx) {
        String value = "";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(QUESTION,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * The answer is stored as the hash of its lower-case form, so it is checked ignoring case.
     */
    public static void setforgot_pwdans(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(ANSWER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Locale.ROOT keeps the lowercasing independent of the device language; for example, a
        // Turkish locale would turn "I" into dotless "ı". An entered answer must be lowercased the
        // same way before hashing, or it will not match.
        editor.putString("password", hashSecret(ctx, value.toLowerCase(Locale.ROOT)));
        editor.apply();
    }

    /**
     * Returns the hash of the lowercased answer, or "" when none was set.
     */
    public static String getforgot_pwdans(Context ctx) {
        String value = "";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(ANSWER,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * putBoolean unboxes the Boolean argument, so passing null throws a NullPointerException.
     */
    public static void setApplicationLockvalue(Context ctx, Boolean bChecked) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(SWITCH_VALUE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SWITCH_VALUE, bChecked);
        editor.apply();
    }

    /**
     * Defaults to false, so the lock stays off until it is switched on explicitly.
     */
    public static boolean getApplicationLocvalue(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(SWITCH_VALUE,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getBoolean(SWITCH_VALUE, false);
        } catch (Exception e) {

        }
        return value;

    }
    ///slideshow

    public static void setslideshow(Context ctx, Boolean bChecked) {
        // Uses the same key as the lock switch, but in a different file, so the two values never
        // collide.
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(SLIDESHOW,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SWITCH_VALUE, bChecked);
        editor.apply();
    }

    /**
     * Returns true when never set. If reading throws, the initial false is returned instead.
     */
    public static boolean getslideshow(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(SLIDESHOW,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {

        }
        return value;

    }

    //settime


    public static void settime(Context ctx, int value) {
        // Stores an int under "time" in its own file; the getter reads 0 when it was never set.
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("time", value);
        editor.apply();
    }

    public static int gettime(Context ctx) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(TIME,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getInt("time", 0);
        } catch (Exception e) {

        }
        return value;

    }

    // setmagiceye
    public static void setmagiceye(Context ctx, Boolean bChecked) {
        // Boolean switch with the same storage pattern as the slideshow one: the key is
        // SWITCH_VALUE inside the MAGICEYE file.
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(MAGICEYE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SWITCH_VALUE, bChecked);
        editor.apply();
    }

    /**
     * Returns true when unset and false if reading throws, as the slideshow, photo vault and sound
     * getters do.
     */
    public static boolean getmagiceye(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(MAGICEYE,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {

        }
        return value;

    }

    // photo vault
    public static void setphotovault(Context ctx, Boolean bChecked) {
        // Same pattern as the slideshow switch, stored in the PHOTOVAULT file.
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(PHOTOVAULT,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SWITCH_VALUE, bChecked);
        editor.apply();
    }

    /**
     * Returns true by default when nothing was saved.
     */
    public static boolean getphotovault(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(PHOTOVAULT,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {

        }
        return value;

    }

    // sound
    public static void setsound(Context ctx, Boolean bChecked) {
        // Same pattern as the slideshow switch, stored in the SOUND file.
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(SOUND,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(SWITCH_VALUE, bChecked);
        editor.apply();
    }

    /**
     * Returns true by default when nothing was saved.
     */
    public static boolean getsound(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(SOUND,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getBoolean(SWITCH_VALUE, true);
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * Stores the int under the key "Flage" in the file "0".
     */
    public static void setflag(Context ctx, int value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(String.valueOf(FLAG),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", value);
        editor.apply();
    }

    /**
     * Returns 0 when nothing was saved.
     */
    public static int getflag(Context ctx) {
        int value = 0;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(String.valueOf(FLAG),
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getInt("Flage", 0);
        } catch (Exception e) {
            value = Integer.parseInt("");
        }
        return value;

    }

    /**
     * Plain string under the key "password" in the LIST_VALUE file; it is not hashed.
     */
    public static void setlist(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(LIST_VALUE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", value);
        editor.apply();
    }

    /**
     * Returns "" when unset; the initial " " is returned only if reading throws, so a caller
     * testing for emptiness sees two different blanks.
     */
    public static String getlist(Context ctx) {
        String value = " ";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(LIST_VALUE,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }



    /**
     * Stored as plain text; only the values passed to hashSecret are hashed.
     */
    public static void setPasswordType(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(PASSWORDTYPE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", value);
        editor.apply();
    }

    /**
     * Returns "" when unset and " " if reading throws, matching getlist.
     */
    public static String getPasswordType(Context ctx) {
        String value = " ";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(PASSWORDTYPE,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * An int stored under the key "password"; the shared key name works because the file is
     * separate.
     */
    public static void setcoloumnno(Context ctx, int value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(COLUMN_NO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("password", value);
        editor.apply();
    }

    /**
     * Returns 0 when never set or unreadable, which is not a usable column count on its own.
     */
    public static int getcoloumnno(Context ctx) {
        int value =0;
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(COLUMN_NO,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getInt("password", 0);
        } catch (Exception e) {

        }
        return value;

    }
    /**
     * Plain string in the ORDER_NAME file; the getter defaults to "".
     */
    public static void setordername(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(ORDER_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", value);
        editor.apply();
    }

    public static String getordername(Context ctx) {
        String value = "";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(ORDER_NAME,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }

    /**
     * Plain string in the ORDER_VALUE file; the getter defaults to "".
     */
    public static void setordervalue(Context ctx, String value) {
        SharedPreferences sharedpreferences = ctx.getSharedPreferences(ORDER_VALUE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("password", value);
        editor.apply();
    }

    public static String getordervalue(Context ctx) {
        String value ="";
        try {
            SharedPreferences sharedpreferences = ctx.getSharedPreferences(ORDER_VALUE,
                    Context.MODE_PRIVATE);

            value = sharedpreferences.getString("password", "");
        } catch (Exception e) {

        }
        return value;

    }








    /**
     * Writes "code" to settings_pref with commit(), so the value is on disk when the method
     * returns.
     */
    public static void saveToPref(Context ctx, String result) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("code", result);
        editor.commit();
    }

    /**
     * Unlike the other getters, this one has no try block, so any failure reaching the preferences
     * propagates to the caller. It returns "" when no code was saved.
     */
    public static String getCode(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        String code = pref.getString("code", "");
        return code;
    }


}
