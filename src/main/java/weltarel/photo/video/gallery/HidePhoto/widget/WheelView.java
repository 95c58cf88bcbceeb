package weltarel.photo.video.gallery.HidePhoto.widget;

import android.content.Context;
import android.view.View;

// Shell until its own issue fills it.
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }
}
