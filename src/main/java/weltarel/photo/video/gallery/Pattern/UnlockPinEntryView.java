/*
 * Guards the main screen with a PIN. The unlock button hashes the typed text with
 * Constant.hashSecret and compares it with the value from Constant.getpassword_string; on a match
 * it replaces this screen with MainActivity_New. The forgot button passes control to
 * ForgotPassword.show.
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

/**
 * PIN lock screen: the saved PIN opens the main screen; "forgot" asks the recovery question.
 */
public class UnlockPinEntryView extends AppCompatActivity {

    private EditText edtpin;
    private Button btnunlock, btnforgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        edtpin = (EditText) findViewById(R.id.edtpin);
        btnunlock = (Button) findViewById(R.id.btnunlock);
        btnforgot = (Button) findViewById(R.id.btnforgot);
        btnunlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value must be in the same hashed form that hashSecret produces. An
                // empty field is hashed and compared like any other input.
                if (Constant.hashSecret(UnlockPinEntryView.this, edtpin.getText().toString()).equals(Constant.getpassword_string(UnlockPinEntryView.this))) {
                    startActivity(new Intent(UnlockPinEntryView.this, MainActivity_New.class));
                    // finish takes the lock screen off the back stack, so Back from the main
                    // screen does not land here again.
                    finish();
                } else {
                    Toast.makeText(UnlockPinEntryView.this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                    // The field is cleared after a miss so the next attempt starts empty.
                    edtpin.setText("");
                }
            }
        });
        btnforgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgotPassword.show(UnlockPinEntryView.this);
            }
        });
    }
}
