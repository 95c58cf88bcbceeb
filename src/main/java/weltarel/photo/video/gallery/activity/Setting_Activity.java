package weltarel.photo.video.gallery.activity;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class Setting_Activity extends AppCompatActivity {
}
