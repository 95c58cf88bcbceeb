package weltarel.photo.video.gallery.activity;

import android.support.v4.app.Fragment;

// Shell until its own issue fills it.
public class CameraFragment extends Fragment {
}
