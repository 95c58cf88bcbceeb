package weltarel.photo.video.gallery.HidePhoto.data;

import android.content.Context;

// Shell until its own issue fills it.
public class DBHelper {
    public DBHelper(Context context) {
    }
}
