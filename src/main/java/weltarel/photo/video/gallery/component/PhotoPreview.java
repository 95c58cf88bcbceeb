package weltarel.photo.video.gallery.component;

import android.content.Context;
import android.widget.FrameLayout;

// Shell until its own issue fills it.
public class PhotoPreview extends FrameLayout {
    public PhotoPreview(Context context) {
        super(context);
    }

    public void loadImage(PhoneMediaControl.PhotoEntry photoEntry) {
    }
}
