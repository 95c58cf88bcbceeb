/*
 * Collects a security question and answer during lock setup, then opens the pin or pattern setup
 * screen. A spinner offers six fixed questions, and its selection listener keeps the chosen text
 * in item. The Done button reads the answer field and acts only when it is non-empty. It then
 * saves both values through Constant and starts SetPinEntryView when the LOCK_TYPE extra equals
 * "pin" ignoring case, or SetPattrenActivity otherwise. The saved question is whatever item holds
 * at the moment Done is tapped.
 */
package weltarel.photo.video.gallery.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;

public class QuestionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Toolbar toolbar;
    EditText edtanswer;
    private ImageView ivsearch;
    private ImageView img_back;
    SharedPreferences settings;
    /**
     * Text of the current spinner choice, written only by onItemSelected; it stays null until the
     * spinner reports a selection.
     */
    String item;
    private Button btndone;
    private int backPressCount;
    /**
     * Copied from the "LOCK_TYPE" intent extra and set to null when the intent carries no extras;
     * "pin" picks the pin setup screen.
     */
    private String LOCK_TYPE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Hides the status bar so the screen uses the full display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle extras = getIntent().getExtras();
        if(extras ==null) {
            LOCK_TYPE = null;
        } else {
            LOCK_TYPE= extras.getString("LOCK_TYPE");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ivsearch = (ImageView)findViewById(R.id.ivsearch);
        img_back = (ImageView)findViewById(R.id.img_back);
        // The shared toolbar layout includes a search icon that has no use on this screen, so it
        // is removed from layout.
        ivsearch.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar back icon through the same path as the hardware back key.
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        final  Spinner spinner = (Spinner) findViewById(R.id.spinner);
        btndone = findViewById(R.id.btndone);
        edtanswer = findViewById(R.id.edtanswer);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty answer, for example "", skips saving and shows the "Answer is Required"
                // error on the field.
                if(!edtanswer.getText().toString().equalsIgnoreCase("") && edtanswer.getText().toString()!=null )
                {
                    // The question and answer are stored before the next screen starts, so that
                    // screen can already read them through Constant.
                    Constant.setforgot_pwdquestion(QuestionActivity.this, item);
                    Constant.setforgot_pwdans(QuestionActivity.this, edtanswer.getText().toString());
                    // This activity is not finished here, so pressing back on the setup screen
                    // returns to the question form.
                    if(LOCK_TYPE.equalsIgnoreCase("pin")) {
                        Intent intent = new Intent(QuestionActivity.this, SetPinEntryView.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QuestionActivity.this, SetPattrenActivity.class);
                        startActivity(intent);
                    }
                }
                else
                {
                    edtanswer.setError("Answer is Required");
                }
            }
        });

        // Registering the listener before the adapter lets the spinner's initial selection of the
        // first question fill item.
        spinner.setOnItemSelectedListener(this);
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("What is your most memorable thing?");
        categories.add("What's the name of your favorite pet?");
        categories.add("Where would you like to go for vacation?");
        categories.add("What's the name of your favorite teacher?");
        categories.add("What was your dream when you were a child?");
        // Six questions in total; their list order is the spinner position passed to
        // onItemSelected.
        categories.add("If you could travel back in time, when would you like to go?");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
// On selecting a spinner item
        item = parent.getItemAtPosition(position).toString();

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default handling, which finishes this activity.
        super.onBackPressed();
    }

}
