package weltarel.photo.video.gallery.HidePhoto.files.activity;

import android.support.v7.app.AppCompatActivity;

// Shell until its own issue fills it.
public class PhotoVault_Hide_Video_Activity extends AppCompatActivity {
}
