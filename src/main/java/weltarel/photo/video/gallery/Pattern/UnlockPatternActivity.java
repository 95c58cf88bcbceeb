package weltarel.photo.video.gallery.Pattern;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class UnlockPatternActivity extends AppCompatActivity {
}
