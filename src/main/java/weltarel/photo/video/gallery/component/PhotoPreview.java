package weltarel.photo.video.gallery.component;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import weltarel.photo.video.gallery.ui.helpercomponent.GestureImageView;

/**
 * One page of the photo pager: the photo in a GestureImageView that fills the page.
 */
public class PhotoPreview extends FrameLayout {
    private GestureImageView imageView;

    public PhotoPreview(Context context) {
        super(context);
        imageView = new GestureImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Decodes the photo from its path, halved while it stays at least the screen's size.
     */
    public void loadImage(PhoneMediaControl.PhotoEntry photoEntry) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight only and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoEntry.path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        options.inSampleSize = 1;
        // The sample size doubles while the halved picture still covers the screen both ways. On a
        // 1080 x 1920 screen, a 4320 x 7680 photo stops at 4: at 8 it would be 540 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(photoEntry.path, options));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The picture takes the touches, so a tap on it goes to the page's listener.
        imageView.setOnClickListener(l);
    }
}
