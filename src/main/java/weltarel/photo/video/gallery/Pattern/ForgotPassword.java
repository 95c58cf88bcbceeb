/*
 * Shows a dialog with a single text field, titled with the stored recovery question. On OK the
 * answer is lower-cased with the root locale, passed through Constant.hashSecret and compared with
 * the stored answer, so letter case does not matter. A match starts the main screen and finishes
 * the calling activity; a miss only shows a message as the dialog closes.
 */
package weltarel.photo.video.gallery.Pattern;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;

/**
 * The "forgot" step of both unlock screens: asks the saved recovery question; the saved answer,
 * ignoring case, opens the main screen and finishes the lock screen.
 */
public class ForgotPassword {

    public static void show(final Activity activity) {
        final EditText edtanswer = new EditText(activity);
        edtanswer.setId(R.id.edtanswer);
        new AlertDialog.Builder(activity)
                .setTitle(Constant.getforgot_pwdquestion(activity))
                .setView(edtanswer)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Locale.ROOT keeps the lower-casing the same whatever the device language
                        // is.
                        if (Constant.hashSecret(activity, edtanswer.getText().toString().toLowerCase(Locale.ROOT)).equals(Constant.getforgot_pwdans(activity))) {
                            activity.startActivity(new Intent(activity, MainActivity_New.class));
                            activity.finish();
                        } else {
                            Toast.makeText(activity, "Wrong answer", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
