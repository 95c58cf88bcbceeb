/*
 * Robolectric tests of the main screen's own controls: the options panel for view mode and grid
 * size, the theme colour picker, the drawer rows and camera buttons, and the double back press to
 * exit. start registers the media store, builds MainActivity_New and idles its looper. It is
 * called again for a fresh instance whenever a stored setting makes the current screen finish,
 * since the setting only shows on a new screen.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import weltarel.photo.video.gallery.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity_New start() {
        GalleryStart.registerMediaStore();
        ActivityController<MainActivity_New> controller = Robolectric.buildActivity(MainActivity_New.class).setup();
        shadowOf(controller.get().getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Each call consumes one intent from the activity's started queue, so every click is read on
     * its own.
     */
    private static Intent clickAndNext(MainActivity_New activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void optionsPanelStoresViewModeAndGridSizeOnlyInGridMode() {
        MainActivity_New activity = start();
        activity.findViewById(R.id.iv_right_menu).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_right).getVisibility());

        // Choosing list stores "list" and finishes the screen.
        activity.findViewById(R.id.radiolist).performClick();
        assertEquals("list", Constant.getlist(activity));
        assertTrue(activity.isFinishing());

        MainActivity_New listMode = start();
        // In list mode the 4-column choice only shows an alert and stores nothing, so the column
        // count stays 0.
        listMode.findViewById(R.id.radiogrid4).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(0, Constant.getcoloumnno(listMode));

        listMode.findViewById(R.id.radiogrid).performClick();
        assertEquals("grid", Constant.getlist(listMode));
        MainActivity_New gridMode = start();
        // In grid mode the same choice stores 4 and finishes the screen.
        gridMode.findViewById(R.id.radiogrid4).performClick();
        assertEquals(4, Constant.getcoloumnno(gridMode));
        assertTrue(gridMode.isFinishing());
    }

    @Test
    public void pickedThemeColourPaintsToolbarAndBottomBarAfterRestart() {
        MainActivity_New activity = start();
        activity.findViewById(R.id.imgchangetheme).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches sit somewhere inside the dialog's view tree, so they are found by searching
        // it.
        ColorPickerView swatches = find(picker.getWindow().getDecorView());
        swatches.getChildAt(3).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        // Each swatch's tag holds its colour int. The pick is stored and the screen finishes, and
        // the restarted screen paints its toolbar and bottom bar with that colour.
        int picked = (Integer) swatches.getChildAt(3).getTag();
        assertEquals(picked, Constant.getThemeColor(activity));
        assertTrue(activity.isFinishing());
        MainActivity_New restarted = start();
        assertEquals(picked, ((ColorDrawable) restarted.findViewById(R.id.toolbar1).getBackground()).getColor());
        assertEquals(picked, ((ColorDrawable) restarted.findViewById(R.id.bottom_navigation).getBackground()).getColor());
    }

    /**
     * Depth-first search returning the first ColorPickerView in child order, or null when the tree
     * has none.
     */
    private static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drawerRowsAndCameraButtonsOpenTheirScreens() {
        MainActivity_New activity = start();
        // The home row opens the privacy policy with ACTION_VIEW, the hide row opens the vault
        // home, the setting row opens settings, and both the camera icon and the fab send an image
        // capture intent.
        Intent privacy = clickAndNext(activity, R.id.llHome);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://privacy-policy.example/privacy-policy.html", privacy.getDataString());
        assertEquals(PhotoVault_Home_Activity.class.getName(), clickAndNext(activity, R.id.llhide).getComponent().getClassName());
        assertEquals(Setting_Activity.class.getName(), clickAndNext(activity, R.id.llSetting).getComponent().getClassName());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, clickAndNext(activity, R.id.imgcamera).getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, clickAndNext(activity, R.id.fab).getAction());
    }

    @Test
    public void backPressedTwiceLeaves() {
        MainActivity_New activity = start();
        // A press that only closes the drawer does not count toward the two.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The closing slide runs only as the drawer is drawn: end it.
        drawer.closeDrawer(GravityCompat.START, false);
        // The first counted press only shows the toast; the second one finishes the screen.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
