/*
 * Drives a GestureImageView inside the photo pager with synthetic touches sent to the pager,
 * reading the image matrix between steps. PhotoPagerTest supplies the album, the opened activity,
 * the current page and the touch helper. The test pinches to zoom, then drags, and lets the main
 * looper run so the fling plays out and settles.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.PhotoPagerTest;
import weltarel.photo.video.gallery.activity.PhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.photo.video.gallery.activity.PhotoPagerTest.touch;

@RunWith(RobolectricTestRunner.class)
public class GestureImageViewTest {
    /**
     * Copies the nine matrix entries so scale (MSCALE_X) and horizontal offset (MTRANS_X) can be
     * compared between steps.
     */
    private static float[] values(GestureImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void pinchZoomsAndFlingMovesThenStops() throws Exception {
        PhotoPagerTest.loadAlbum(RuntimeEnvironment.getApplication());
        PhotoPreviewActivity activity = PhotoPagerTest.openPager(0);
        View pager = activity.findViewById(R.id.vp_base_app);
        GestureImageView image = (GestureImageView) PhotoPagerTest.page(activity).getChildAt(0);
        // The scale at fit; later scales are divided by it, so the zoom check does not depend on
        // screen or picture size.
        float fit = values(image)[Matrix.MSCALE_X];
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        // Before zooming, the image reports no room to scroll right; after the pinch it does,
        // showing that the zoom opened space beyond the view.
        assertFalse(image.canScrollHorizontally(1));

        // Two fingers move apart from 200 to 400 px.
        touch(pager, MotionEvent.ACTION_DOWN, x, y - 100);
        // Pointer index 1 is packed into the action's upper bits by ACTION_POINTER_INDEX_SHIFT,
        // marking the second finger as the one going down.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 100, x, y + 100);
        for (int i = 1; i <= 10; i++) {
            // Each of the 10 steps moves both fingers 10 px further out, so the gap doubles; the
            // assert asks for more than 1.5 to leave room.
            touch(pager, MotionEvent.ACTION_MOVE, x, y - 100 - i * 10, x, y + 100 + i * 10);
        }
        touch(pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 200, x, y + 200);
        touch(pager, MotionEvent.ACTION_UP, x, y - 200);
        float zoom = values(image)[Matrix.MSCALE_X] / fit;
        assertTrue("zoom " + zoom, zoom > 1.5f);
        assertTrue(image.canScrollHorizontally(1));

        // A drag down and to the right: the image follows the finger, keeps moving after the
        // finger lifts, slowing down, and stops short of the picture's left edge (x = 0).
        float start = values(image)[Matrix.MTRANS_X];
        touch(pager, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten steps of 2 px each way leave the finger 20 px right of and below where it
            // started.
            touch(pager, MotionEvent.ACTION_MOVE, x + i * 2, y + i * 2);
        }
        touch(pager, MotionEvent.ACTION_UP, x + 20, y + 20);
        float dragged = values(image)[Matrix.MTRANS_X];
        assertTrue(dragged > start + 10);
        // Robolectric's main looper runs posted frames only when idled, so the fling advances only
        // during these 2 seconds.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        float flung = values(image)[Matrix.MTRANS_X];
        // flung < -1 means the offset is still left of 0, so the image stopped before its left
        // edge reached the view's left side.
        assertTrue(flung > dragged + 20 && flung < -1);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further second changes nothing even at zero tolerance, so the fling has truly stopped
        // rather than still creeping.
        assertEquals(flung, values(image)[Matrix.MTRANS_X], 0f);
    }
}
