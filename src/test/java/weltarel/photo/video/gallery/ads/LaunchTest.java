/*
 * Drives the app's launch chain under Robolectric. Each test builds an activity, waits for the
 * intent it starts next and builds the next screen from that intent, checking the target class and
 * that the earlier screen is finishing. Weltarel_const.AD_SCREEN_VISIBLE is a static shared by
 * every test in the run: one test sets it to "YES" to take the ad-screen path, and resetAdScreen
 * clears it.
 */
package weltarel.photo.video.gallery.ads;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.MainActivity_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void resetAdScreen() {
        // Statics outlive a test in the same JVM, so without this the "YES" set by the ad-screen
        // test would carry into whichever test runs next.
        Weltarel_const.AD_SCREEN_VISIBLE = "";
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // Both tests give the launch screens the same limit, 10000, to start their successor,
        // instead of reading the intent straight after setup().
        return GalleryStart.waitForNextActivity(activity, 10000);
    }

    @Test
    public void launchGoesThroughSplashToTheMainScreenWithoutNetwork() throws Exception {
        // Done before any screen is built; this is the only test here whose chain goes on to build
        // SplashActivity.
        GalleryStart.registerMediaStore();
        Activity ads = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        Intent splash = next(ads);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(ads.isFinishing());

        // The splash screen is built from the very intent the ads screen produced, so it sees any
        // extras that screen added.
        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent main = next(splashActivity);
        assertEquals(MainActivity_New.class.getName(), main.getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void adScreenComesFirstWhenTheServerAsksForIt() throws Exception {
        // Set before the ads screen is built, because the value it finds decides its next screen:
        // with "YES" it starts AdActivityFirst instead of SplashActivity.
        Weltarel_const.AD_SCREEN_VISIBLE = "YES";
        Activity ads = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        Intent adScreen = next(ads);
        assertEquals(AdActivityFirst.class.getName(), adScreen.getComponent().getClassName());

        Activity first = Robolectric.buildActivity(AdActivityFirst.class, adScreen).setup().get();
        first.findViewById(R.id.btnStart).performClick();
        // The click is checked through the shadow with no wait, so the start button starts
        // SplashActivity at once.
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }
}
