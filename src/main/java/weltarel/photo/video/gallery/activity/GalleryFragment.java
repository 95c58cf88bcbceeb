package weltarel.photo.video.gallery.activity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import weltarel.photo.video.gallery.component.PhoneMediaControl;

// Shell until its own issue fills it.
public class GalleryFragment extends Fragment {
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;
}
