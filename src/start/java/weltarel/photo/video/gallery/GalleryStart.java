/*
 * Order matters here. The provider is registered before addMedia inserts its rows, and each screen
 * is printed only after waitForNextActivity has run its queued work. waitForNextActivity, shown
 * and addMedia are public and static, and SecondActivityTest calls addMedia too.
 */
package weltarel.photo.video.gallery;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.ads.Ads_SplashActivity;
import weltarel.photo.video.gallery.component.PhoneMediaControl;
import weltarel.photo.video.gallery.stub.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: registers the media-store stand-in, adds a few
 * pictures and videos, launches the launcher activity and follows each activity it starts,
 * printing each screen and what it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        registerMediaStore();
        // dateTaken is in seconds, so sorted by date taken descending the photos run beach,
        // sunset, mountain, and the two Camera photos come before the Holidays one.
        addMedia(context, false, "Camera", "beach.jpg", 3000L);
        addMedia(context, false, "Camera", "sunset.jpg", 2000L);
        addMedia(context, false, "Holidays", "mountain.jpg", 1000L);
        addMedia(context, true, "Trips", "river.mp4", 4000L);
        addMedia(context, true, "Trips", "lake.mp4", 5000L);

        Activity activity = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        // Stops after five screens, or when a screen starts nothing within its wait.
        for (int screen = 0; activity != null && screen < 5; screen++) {
            Intent next = waitForNextActivity(activity, 5000);
            System.out.println("screen: " + activity.getClass().getSimpleName() + " shows: " + shown(activity.getWindow().getDecorView()));
            // The class comes from the intent's component name, and the intent itself is passed so
            // the new activity sees its extras.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (PhoneMediaControl.AlbumEntry album : SplashActivity.albumsSorted) {
            System.out.println("photo album: " + album.bucketName + " (" + album.photos.size() + ")");
        }
    }

    public static void registerMediaStore() {
        // media is the media store's authority, so resolver calls on MediaStore URIs reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Runs the main thread and background work until the activity starts another one, or gives up. */
    public static Intent waitForNextActivity(Activity activity, long timeoutMillis) throws InterruptedException {
        // Advances in 100 ms steps, so 5000 ms gives at most 50 rounds.
        for (long waited = 0; waited < timeoutMillis; waited += 100) {
            // Moves the looper clock forward 100 ms, running posted and delayed main-thread work
            // that falls due.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an intent with a component counts as the next screen; one without, such as an
            // implicit view intent, is printed and skipped.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (next != null) {
                System.out.println("  sent: " + next);
            }
            // A real pause lets background threads finish and post their results before the next
            // idle.
            Thread.sleep(20);
        }
        // Runs whatever is still queued before reporting that no screen followed.
        shadowOf(activity.getMainLooper()).idle();
        return null;
    }

    /** The texts of the visible text views, in layout order. */
    public static String shown(View view) {
        // A GONE or INVISIBLE view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Empty texts are left out, and each other text is wrapped in brackets, e.g. [Camera].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Writes a small picture (or video bytes) into a folder of the external storage and adds its media-store row. */
    public static File addMedia(Context context, boolean video, String folder, String name, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        if (video) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // These fixed bytes are the file's whole content.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        } else {
            // The picture is 64 x 48 pixels and coloured from the name's hash, so each picture
            // differs; SecondActivityTest relies on this size.
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, name.hashCode() ^ (x * 4));
                }
            }
            ImageIO.write(image, "jpg", file);
        }
        // dateTaken is in seconds and setLastModified takes milliseconds: 3000 becomes 3000000.
        file.setLastModified(dateTaken * 1000);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Files of one folder share this id, the hash of the lowercased absolute path, so
        // PhoneMediaControl puts them in one album.
        values.put("bucket_id", dir.getAbsolutePath().toLowerCase().hashCode());
        values.put("bucket_display_name", dir.getName());
        // datetaken is stored in milliseconds, while the added and modified dates stay in seconds.
        values.put("datetaken", dateTaken * 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }
}
