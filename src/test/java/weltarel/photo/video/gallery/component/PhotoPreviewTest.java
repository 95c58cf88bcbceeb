/*
 * Checks that PhotoPreview decodes a large photo at reduced size. A 1600 x 2400 JPEG is written to
 * external storage and loaded through a PhotoEntry, and the size of the bitmap in the first child
 * ImageView is then asserted.
 */
package weltarel.photo.video.gallery.component;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    @Test
    public void largePhotoIsHalvedWhileItCoversTheScreen() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "large.jpg");
        ImageIO.write(new BufferedImage(1600, 2400, BufferedImage.TYPE_INT_RGB), "jpg", file);
        PhotoPreview preview = new PhotoPreview(RuntimeEnvironment.getApplication());
        preview.loadImage(new PhoneMediaControl.PhotoEntry(1, 0, file.getPath()));

        // The screen is 320 x 470: a quarter (400 x 600) still covers it, an eighth would not.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) preview.getChildAt(0)).getDrawable()).getBitmap();
        // Traced: 1600 / 4 = 400 is at least 320 and 2400 / 4 = 600 is at least 470, while 1600 /
        // 8 = 200 is below 320, so the expected sample size is 4.
        assertEquals(400, bitmap.getWidth());
        assertEquals(600, bitmap.getHeight());
    }
}
