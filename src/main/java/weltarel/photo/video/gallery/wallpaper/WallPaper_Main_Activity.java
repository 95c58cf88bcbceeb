package weltarel.photo.video.gallery.wallpaper;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class WallPaper_Main_Activity extends AppCompatActivity {
    public static String TYPE = "";
}
