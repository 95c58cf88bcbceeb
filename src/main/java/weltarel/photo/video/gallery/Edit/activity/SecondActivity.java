package weltarel.photo.video.gallery.Edit.activity;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class SecondActivity extends AppCompatActivity {
}
