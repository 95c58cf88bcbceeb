/*
 * Tests check shared pieces: the vault home screen's toolbar colour, title and back arrow; the ad
 * activity's no-internet dialog; the custom text view's font; the grid item's lock marker; and
 * Utills' screen-percentage and date helpers. Each test builds its own activity or view. The only
 * state they share is what Constant and Utills store.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import weltarel.photo.video.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.ads.AdActivityFirst;
import weltarel.photo.video.gallery.model.CustomTextViewGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Test
    public void vaultHomeWearsTheSavedColourAndGoesBackToTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored as an ARGB int. The toolbar background must be a ColorDrawable with exactly this
        // value.
        Constant.setThemeColor(context, 0xff3366cc);
        PhotoVault_Home_Activity activity = Robolectric.buildActivity(PhotoVault_Home_Activity.class).setup().get();
        assertEquals(0xff3366cc, ((ColorDrawable) activity.findViewById(R.id.toolbar1).getBackground()).getColor());
        assertEquals("Photo Video Vault", ((TextView) activity.findViewById(R.id.tvname)).getText().toString());

        activity.findViewById(R.id.img_back).performClick();
        // The back arrow starts the main screen and finishes the vault screen.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_New.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsTheInternetDialog() {
        Activity activity = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isInternetConnected returns false and is expected to show the
        // dialog read below.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertFalse(Constant.isInternetConnected(activity));
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textviewTitle);
        assertEquals("No internet connection", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAccept).performClick();
        // The accept button dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customTextViewUsesTheScriptFont() {
        CustomTextViewGallery text = new CustomTextViewGallery(RuntimeEnvironment.getApplication());
        // The typeface's family name must equal Constant.FONT_NAME1.
        assertEquals(Constant.FONT_NAME1, shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void gridItemShowsTheLockState() {
        CustomView item = new CustomView(RuntimeEnvironment.getApplication());
        // true shows the ic_done drawable as the image_grid background.
        item.display(true);
        assertEquals(R.drawable.ic_done, shadowOf(item.findViewById(R.id.image_grid).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sizeHelpersTakePercentagesOfTheScreenAndDatesAreReformatted() {
        // Called before the size helpers are checked, so they have the screen size from these
        // display metrics.
        Utills.getScreenResolution(RuntimeEnvironment.getApplication());
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // 50 percent of the width. A 320-pixel-wide screen gives 160.
        assertEquals(metrics.widthPixels / 2, Utills.getWidth(50));
        // Truncated to an int. A height of 470 gives 156.51, which becomes 156.
        assertEquals((int) (metrics.heightPixels * 33.3f / 100), Utills.getHeight(33.3f));
        // A Date.toString-style string is rewritten as MM-dd-yyyy. An input not in that form, here
        // an ISO date, comes back as given.
        assertEquals("12-12-2026", Utills.convertTimeFromUnixTimeStamp("Sat Dec 12 06:25:31 UTC 2026"));
        assertEquals("2026-12-12", Utills.convertTimeFromUnixTimeStamp("2026-12-12"));
    }
}
