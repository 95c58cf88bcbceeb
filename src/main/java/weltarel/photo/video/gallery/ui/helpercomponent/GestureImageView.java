package weltarel.photo.video.gallery.ui.helpercomponent;

import android.content.Context;
import android.widget.ImageView;

// Shell until its own issue fills it.
public class GestureImageView extends ImageView {
    public GestureImageView(Context context) {
        super(context);
    }
}
