/*
 * Holds app-wide constants and shared static state: preference keys, folder paths under external
 * storage, the screen size and a shared path list. getScreenResolution has to run before getWidth
 * and getHeight, which otherwise scale from 0 and return 0. freeVaultFile picks an unused file
 * name in the SDCARD_PATH folder, and convertTimeFromUnixTimeStamp reformats date text.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utills {
    public static final String LOGIN_PREFERENCE = "photogallerydata";

    public static final String LOGIN_PREFERENCE_KEY_QUESTIONS = "securityquestion";
    public static final String LOGIN_PREFERENCE_KEY_ANSWER = "securityanswer";

    public static final String PASSWORD = "passwordpin";
    public static String ACTULPHOTOSPATHLIST = "actualphotospathlist";
    public static String ACTULVIDEOSPATHLIST = "actualvideospathlist";
    public static String ISSECURITYQUESTTIONSET = "issecurityquestionset";
    public static String ISAPPURCHASED = "isapppurchased";
    /**
     * These paths are built once, when the class is first loaded.
     */
    public static String APP_PURCHASEICON_PATH = android.os.Environment.getExternalStorageDirectory() + "/img_purchase";
    public static String RESPONSE_APPPURCHASE = "apppurchaseresponse";
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory() + File.separator + ".PhotoGallery1/";
    public static String SDCARD_PATH_OLD = Environment.getExternalStorageDirectory() + File.separator + ".BestGALLERY123/";
    public static String SAVED_PHOTOS_PATH = Environment.getExternalStorageDirectory() + File.separator + "SavedPhotos/";
    public static String COUNT = "colunter";
    public static String EARN_COIN = "earncoin";
    /**
     * Filled by getScreenResolution; both stay 0 until it runs.
     */
    public static int Width = 0, Hieght = 0;
    public static ArrayList<String> MovePathList = new ArrayList<>();



    /**
     * A file in the vault folder under the given name or, when that name is taken, under the name
     * with " (1)", " (2)" and so on before its extension.
     */
    public static File freeVaultFile(String name) {
        File file = new File(SDCARD_PATH, name);
        // The counter goes before the last dot: "a.jpg" gives dot 1, while "notes" has no dot, so
        // dot is the length and "notes (1)" is tried. For ".hidden", dot is 0 and the first
        // candidate is " (1).hidden".
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        // Tries counters upward until a name is free: if "a.jpg" and "a (1).jpg" both exist, "a
        // (2).jpg" is returned. The file is not created, only named.
        for (int i = 1; file.exists(); i++) {
            file = new File(SDCARD_PATH, name.substring(0, dot) + " (" + i + ")" + name.substring(dot));
        }
        return file;
    }

    public static int getWidth(float WidthinPercentage) {
        // Percentage of the stored width, truncated by the cast: Width 1080 at 50 gives 540, and
        // at 33.3 gives 359.
        return (int) (Width * WidthinPercentage / 100);
    }

    public static int getHeight(float HeightinPercentage) {
        return (int) (Hieght * HeightinPercentage / 100);
    }

    public static void getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics with the pixel size of the default display; these numbers then become
        // the shared Width and Hieght.
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Width = width;
        Hieght = height;
        Log.e("=>Device Width=>", width + "=> Device Hieght=>" + height);
    }

    // Reformats a Date.toString()-style string as MM-dd-yyyy; text of another form comes back
    // as it is.
    public static String convertTimeFromUnixTimeStamp(String cc) {


        Date date = null;
        try {
            // This pattern reads the default Date.toString() layout, whose day and month names
            // are always English, so it is parsed in Locale.US.
            date = new SimpleDateFormat("EE MMM dd HH:mm:ss zz yyy", Locale.US).parse(cc);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse is returned unchanged, so callers always get a string back.
            return cc;
        }

        // Formatted in the default locale and time zone, so the day shown can differ from the one
        // in the input text when their zones differ.
        return new SimpleDateFormat("MM-dd-yyyy").format(date);

    }


}
