package weltarel.photo.video.gallery.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;

/**
 * Sets the PIN lock: the PIN is entered twice, and only a non-empty matching pair is stored, with
 * the lock type "pin" and the lock on.
 */
public class SetPinEntryView extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView img_back, img_menu, ivsearch;
    private TextView tvname;
    private EditText edtpin, edtconfirm_pin;
    private Button btnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        tvname.setText("Set PIN");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        int color_value = Constant.getapi_key(SetPinEntryView.this);
        toolbar.setBackgroundColor(color_value == 0 ? getResources().getColor(R.color.black) : color_value);

        edtpin = (EditText) findViewById(R.id.edtpin);
        edtconfirm_pin = (EditText) findViewById(R.id.edtconfirm_pin);
        btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = edtpin.getText().toString();
                if (pin.equals("")) {
                    Toast.makeText(SetPinEntryView.this, "Enter a PIN", Toast.LENGTH_SHORT).show();
                } else if (!pin.equals(edtconfirm_pin.getText().toString())) {
                    Toast.makeText(SetPinEntryView.this, "PINs do not match", Toast.LENGTH_SHORT).show();
                    edtconfirm_pin.setText("");
                } else {
                    Constant.setpassword_string(SetPinEntryView.this, pin);
                    Constant.setconfirm_password_string(SetPinEntryView.this, pin);
                    Constant.setPasswordType(SetPinEntryView.this, "pin");
                    Constant.setApplicationLockvalue(SetPinEntryView.this, true);
                    Toast.makeText(SetPinEntryView.this, "PIN set", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SetPinEntryView.this, MainActivity_New.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
