/*
 * One save button checks the two fields in order. An empty PIN is refused first; then a
 * confirmation that differs clears only the confirm field so the user can retype it. A matching
 * PIN is written to both password entries through Constant and marked as type "pin", and the app
 * lock is switched on. The main screen is then brought up with CLEAR_TOP and this screen finishes.
 */
package weltarel.photo.video.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;
import weltarel.photo.video.gallery.activity.ScreenToolbar;

/**
 * Sets the PIN lock: the PIN is entered twice, and only a non-empty matching pair is stored, with
 * the lock type "pin" and the lock on.
 */
public class SetPinEntryView extends AppCompatActivity {

    private EditText edtpin, edtconfirm_pin;
    private Button btnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ScreenToolbar.setUp(this, "Set PIN");

        edtpin = (EditText) findViewById(R.id.edtpin);
        edtconfirm_pin = (EditText) findViewById(R.id.edtconfirm_pin);
        btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = edtpin.getText().toString();
                // Checked before the match, so two empty fields are refused rather than saved as a
                // PIN.
                if (pin.equals("")) {
                    Toast.makeText(SetPinEntryView.this, "Enter a PIN", Toast.LENGTH_SHORT).show();
                } else if (!pin.equals(edtconfirm_pin.getText().toString())) {
                    Toast.makeText(SetPinEntryView.this, "PINs do not match", Toast.LENGTH_SHORT).show();
                    // Only the confirmation is cleared; the first PIN stays for another try.
                    edtconfirm_pin.setText("");
                } else {
                    Constant.setpassword_string(SetPinEntryView.this, pin);
                    Constant.setconfirm_password_string(SetPinEntryView.this, pin);
                    Constant.setPasswordType(SetPinEntryView.this, "pin");
                    Constant.setApplicationLockvalue(SetPinEntryView.this, true);
                    Toast.makeText(SetPinEntryView.this, "PIN set", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SetPinEntryView.this, MainActivity_New.class);
                    // CLEAR_TOP brings an existing main screen in the task to the front and
                    // removes the screens above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
