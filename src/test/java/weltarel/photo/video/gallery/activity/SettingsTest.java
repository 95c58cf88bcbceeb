/*
 * Robolectric tests check that the settings screen's switches and time wheel write through to
 * Constant's stored values and that a new screen reads them back. They also check that the wheel
 * reports to its change, click and scroll listeners, and that turning the vault off hides the
 * vault row on the main screen. The touch helper sends a single-pointer event and then idles the
 * main looper, so listeners and posted scroll work finish before each assertion. item reads a
 * wheel child's text, and child 1 is the middle item, the current one.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.HidePhoto.widget.OnWheelChangedListener;
import weltarel.photo.video.gallery.HidePhoto.widget.OnWheelClickedListener;
import weltarel.photo.video.gallery.HidePhoto.widget.OnWheelScrollListener;
import weltarel.photo.video.gallery.HidePhoto.widget.WheelView;
import weltarel.photo.video.gallery.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both 0 and x is fixed at 10. Only y moves, since the wheel
        // scrolls vertically.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String item(WheelView wheel, int child) {
        return ((TextView) wheel.getChildAt(child)).getText().toString();
    }

    @Test
    public void switchesAndWheelStoreTheSettings() {
        // Lock is stored as on, so the switch starts checked.
        Constant.setApplicationLockvalue(context, true);
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tvname)).getText().toString());
        Switch lock = (Switch) settings.findViewById(R.id.switch_lock);
        assertTrue(lock.isChecked());
        lock.performClick();
        // Turning it off stores false at once, with no dialog.
        assertFalse(Constant.getApplicationLocvalue(context));
        // Turning it on asks PIN or pattern; cancelling leaves it off.
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancels the choice dialog rather than picking PIN or pattern.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isChecked());
        assertFalse(Constant.getApplicationLocvalue(context));
        // No lock-setup screen was started.
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.switch_slideshow).performClick();
        settings.findViewById(R.id.switch_vault).performClick();
        settings.findViewById(R.id.switch_sound).performClick();
        // One click each leaves all three stored as false.
        assertFalse(Constant.getslideshow(context));
        assertFalse(Constant.getphotovault(context));
        assertFalse(Constant.getsound(context));

        // Nothing stored yet: the wheel stands on "2 sec"; dragging up two items picks "4 sec".
        WheelView wheel = (WheelView) settings.findViewById(R.id.wheel_time);
        // The wheel shows three rows, so one item is a third of its height. A positive value shows
        // layout ran during setup.
        int itemHeight = wheel.getHeight() / 3;
        assertTrue(itemHeight > 0);
        assertEquals("2 sec", item(wheel, 1));
        // Example: the down is at 2.5 rows and the move at 0.5 rows, an upward drag of two items.
        // That moves "2 sec" to "4 sec", and 4 is stored.
        touch(wheel, MotionEvent.ACTION_DOWN, itemHeight * 2.5f);
        touch(wheel, MotionEvent.ACTION_MOVE, itemHeight * 0.5f);
        touch(wheel, MotionEvent.ACTION_UP, itemHeight * 0.5f);
        assertEquals("4 sec", item(wheel, 1));
        assertEquals(4, Constant.gettime(context));
        // A tap on the item above the middle picks it.
        touch(wheel, MotionEvent.ACTION_DOWN, itemHeight * 0.5f);
        touch(wheel, MotionEvent.ACTION_UP, itemHeight * 0.5f);
        assertEquals(3, Constant.gettime(context));

        // A new screen shows what was stored.
        Setting_Activity again = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_sound)).isChecked());
        // The new screen's wheel starts on the stored 3 seconds.
        assertEquals("3 sec", item((WheelView) again.findViewById(R.id.wheel_time), 1));
    }

    @Test
    public void wheelShowsEmptyItemsPastTheEndsAndTellsItsListeners() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        WheelView wheel = (WheelView) settings.findViewById(R.id.wheel_time);
        final List<String> heard = new ArrayList<>();
        class Listener implements OnWheelChangedListener, OnWheelClickedListener, OnWheelScrollListener {
            public void onChanged(WheelView w, int oldValue, int newValue) {
                heard.add("changed " + oldValue + ">" + newValue);
            }

            public void onItemClicked(WheelView w, int itemIndex) {
                heard.add("clicked " + itemIndex);
            }

            public void onScrollingStarted(WheelView w) {
                heard.add("started");
            }

            public void onScrollingFinished(WheelView w) {
                heard.add("finished");
            }
        }
        Listener listener = new Listener();
        wheel.addChangingListener(listener);
        wheel.addClickingListener(listener);
        wheel.addScrollingListener(listener);
        int itemHeight = wheel.getHeight() / 3;
        // Dragging down three items from "2 sec" stops at the first item.
        touch(wheel, MotionEvent.ACTION_DOWN, itemHeight * 0.2f);
        touch(wheel, MotionEvent.ACTION_MOVE, itemHeight * 3.2f);
        touch(wheel, MotionEvent.ACTION_UP, itemHeight * 3.2f);
        assertEquals(0, wheel.getCurrentItem());
        // Above the first item the wheel draws an empty item, not wrapped text.
        assertEquals("", item(wheel, 0));
        assertEquals("1 sec", item(wheel, 1));
        // A tap on the empty item above tells nobody.
        touch(wheel, MotionEvent.ACTION_DOWN, itemHeight * 0.5f);
        touch(wheel, MotionEvent.ACTION_UP, itemHeight * 0.5f);
        // The drag gave exactly one start, one change from index 1 to 0, and one finish. The tap
        // on the empty top row added no click entry.
        assertEquals("[started, changed 1>0, finished]", heard.toString());
        // The change to index 0 stored 1 second.
        assertEquals(1, Constant.gettime(context));
    }

    @Test
    public void vaultRowHiddenWhenItsSettingIsOff() {
        // MediaStore is registered before the main activity is built.
        GalleryStart.registerMediaStore();
        MainActivity_New main = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        // The vault row is visible while the vault setting keeps its default.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llhide).getVisibility());

        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.findViewById(R.id.switch_vault).performClick();
        // The toolbar arrow, as Back, brings the main screen back rebuilt.
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity_New.class.getName(), back.getComponent().getClassName());
        // The flags must equal CLEAR_TOP alone, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        main = Robolectric.buildActivity(MainActivity_New.class, back).setup().get();
        // The main screen rebuilt from that intent reads the stored vault setting, which is now
        // off, and hides the row.
        assertEquals(View.GONE, main.findViewById(R.id.llhide).getVisibility());
    }
}
