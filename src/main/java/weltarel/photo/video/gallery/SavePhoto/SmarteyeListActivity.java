package weltarel.photo.video.gallery.SavePhoto;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class SmarteyeListActivity extends AppCompatActivity {
}
