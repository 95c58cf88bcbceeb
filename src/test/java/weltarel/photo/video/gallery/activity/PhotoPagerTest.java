/*
 * Robolectric tests drive the photo preview pager with real touch events and dialog taps, then
 * check files, MediaStore rows, started intents, the wallpaper and toasts. setUp seeds three
 * photos into one album through loadAlbum, which first resets static paths through freshStart.
 * openPager reads that album from GalleryFragment.albumsSorted, so loadAlbum has to run before it.
 * tap sends a tap at one point, lets delayed work run and clicks a button in the newest dialog.
 * touch builds multi-finger events that share the static down time, so a down, its moves and its
 * up form one gesture.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    /**
     * Down time of the current gesture. touch sets it on each ACTION_DOWN and every later event
     * reuses it until the next down, so moves and ups join that gesture.
     */
    private static long down;
    private Context context = RuntimeEnvironment.getApplication();
    private List<PhoneMediaControl.PhotoEntry> photos;

    @Before
    public void setUp() throws Exception {
        // The returned list is the loaded album's photos. Tests index it 0 to 2 to match paths
        // against pager positions.
        photos = loadAlbum(context);
    }

    /**
     * Each test has a new storage root, but the saved-photos path and FileProvider's roots stay
     * from the first test of the run: set them again as a fresh start of the app would.
     */
    public static void freshStart() throws Exception {
        Utills.SAVED_PHOTOS_PATH = Environment.getExternalStorageDirectory() + File.separator + "SavedPhotos/";
        // FileProvider's static cache is cleared by reflection, so the next URI it builds takes
        // its roots from the current external storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Static string set back to "false" so a value left by an earlier test does not carry into
        // this one.
        SplashActivity.ACTION_VIEW1 = "false";
        GalleryStart.registerMediaStore();
    }

    /** Three photos of one album, kept as the grid fragment keeps them. */
    public static List<PhoneMediaControl.PhotoEntry> loadAlbum(Context context) throws Exception {
        freshStart();
        // The false argument adds images. VideoAlbumsTest passes true for its .mp4 files. Each
        // photo gets a distinct last argument.
        GalleryStart.addMedia(context, false, "Camera", "beach.jpg", 1600000000L);
        GalleryStart.addMedia(context, false, "Camera", "sunset.jpg", 1500000000L);
        GalleryStart.addMedia(context, false, "Camera", "mountain.jpg", 1400000000L);
        // Registered before loadGalleryPhotosAlbums so the load's sorted albums land in
        // GalleryFragment's static field. The pager and openPager read that same field.
        new PhoneMediaControl().setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted) {
                GalleryFragment.albumsSorted = albumsSorted;
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(context, 0);
        // All three photos share the "Camera" folder, so they are all in album 0.
        return GalleryFragment.albumsSorted.get(0).photos;
    }

    /** Opens the pager on a photo with the extras the album grid passes: the first photo's. */
    public static PhotoPreviewActivity openPager(int position) {
        // The path and date always come from the first photo, whatever position is. The page shown
        // must come from Key_ID alone, which opensOnChosenPhotoAndSwipes checks for position 1.
        PhoneMediaControl.PhotoEntry photo = GalleryFragment.albumsSorted.get(0).photos.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("Key_FolderID", 0).putExtra("Key_ID", position).putExtra("File_Path", photo.path)
                .putExtra("nameAlbum", "Camera").putExtra("date", photo.dateTaken);
        // setup() runs create, start and resume. idle then flushes posted work so the pager's
        // pages exist before tests look at them.
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The page the pager opened on: the first it made. */
    public static ViewGroup page(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vp_base_app)).getChildAt(0);
    }

    /** Taps the picture on screen, then a button of the dialog that opens; answers the dialog. */
    public static Dialog tap(Activity activity, int id) {
        View pager = activity.findViewById(R.id.vp_base_app);
        // A down and an up at the same point, 10 ms apart, make a tap. Advancing the main looper
        // 500 ms runs delayed work the tap posted, so the dialog is showing before it is fetched.
        touch(pager, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pager, MotionEvent.ACTION_UP, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Throws NullPointerException if no dialog opened or the dialog has no view with this id.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
        // The dialog returned is the newest one after the click. For ivmore this is the options
        // dialog whose rows callers click next.
        return ShadowDialog.getLatestDialog();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a touch event of one or more fingers (x, y pairs), 10 ms after the last. */
    public static void touch(View view, int action, float... xy) {
        // Example: touch(v, ACTION_DOWN, 100, 100) gives one pointer. An odd trailing value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            down = SystemClock.uptimeMillis();
        }
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, device id 0, edge flags 0, the touchscreen source and flags 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch returns, so no view may keep a reference
        // to it.
        event.recycle();
        // Moves the clock on 10 ms so the next event has a later event time than this one.
        SystemClock.sleep(10);
    }

    @Test
    public void opensOnChosenPhotoAndSwipes() {
        PhotoPreviewActivity activity = openPager(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_base_app);
        assertEquals(1, pager.getCurrentItem());
        ImageView image = (ImageView) page(activity).getChildAt(0);
        // The shadow bitmap records the file it was decoded from, which must be photo 1's path.
        assertEquals(photos.get(1).path, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());

        // Unzoomed, a drag to the left goes to the pager.
        for (int i = 0; i <= 8; i++) {
            // Nine events: a down at x 300, then moves to 270, 240 and so on down to 60, then the
            // up at 30. That is a 270-pixel drag to the left.
            touch(pager, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300 - i * 30, 200);
        }
        touch(pager, MotionEvent.ACTION_UP, 30, 200);
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void deleteRemovesFileRowAndPage() {
        PhotoPreviewActivity activity = openPager(0);
        String path = photos.get(0).path;
        // Deletes the photo on the current page, page 0, through the tap dialog's delete button.
        tap(activity, R.id.ivdelete);

        assertFalse(new File(path).exists());
        // No MediaStore image row may still hold the deleted path in its DATA column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_base_app)).getAdapter().getCount());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());

        // A file that stays on disk (here a folder that holds a file) keeps its page.
        File kept = new File(photos.get(0).path);
        // A non-empty directory now sits at the same path. File.delete cannot remove it, so the
        // delete has to fail.
        assertTrue(kept.delete() && new File(kept, "inside").mkdirs());
        tap(activity, R.id.ivdelete);
        assertTrue(kept.exists());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_base_app)).getAdapter().getCount());
        assertEquals("Delete Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPhoto() {
        PhotoPreviewActivity activity = openPager(1);
        tap(activity, R.id.ivshare);

        // The started intent is a chooser. It wraps the ACTION_SEND intent in EXTRA_INTENT, and
        // that intent carries photo 1 as a file URI.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(photos.get(1).path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setsWallpaper() {
        // ivmore opens the options dialog that tap returns. Its llsetwall row sets photo 2 as
        // wallpaper.
        tap(openPager(2), R.id.ivmore).findViewById(R.id.llsetwall).performClick();

        // The shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM. Its source path must
        // be photo 2's file.
        assertEquals(photos.get(2).path, shadowOf(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM)).getCreatedFromPath());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openWithSendsContentUri() {
        PhotoPreviewActivity activity = openPager(1);
        tap(activity, R.id.ivmore).findViewById(R.id.llopen_with).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Open-with must send a FileProvider content URI under the external_files root, not a file
        // URI. The URI path is the folder and the file name.
        assertEquals("content://weltarel.photo.video.gallery.provider/external_files/Camera/"
                + new File(photos.get(1).path).getName(), view.getDataString());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void detailsShowPhotoFactsInAnyLanguage() {
        PhotoPreviewActivity activity = openPager(1);
        tap(activity, R.id.ivmore).findViewById(R.id.lldetails).performClick();

        // The details screen is built from the intent the pager started, so it gets the same
        // extras.
        Activity details = Robolectric.buildActivity(Photo_Details_Activity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        File file = new File(photos.get(1).path);
        String shown = GalleryStart.shown(details.getWindow().getDecorView());
        // Failure messages include the whole shown text. Each fact appears as a bracketed label
        // and value at the end.
        assertTrue(shown, shown.endsWith("[Name: " + file.getName() + "][Path: " + file.getPath()
                + "][Album: Camera][Date: " + new SimpleDateFormat("MM-dd-yyyy").format(photos.get(1).dateTaken)
                + "][Size: " + Formatter.formatFileSize(details, file.length()) + "][Resolution: 64 x 48]"));
    }

    @Test
    public void slideshowAdvancesAtStoredIntervalAndIsHiddenWhenOff() throws Exception {
        Constant.setslideshow(context, false);
        PhotoPreviewActivity activity = openPager(0);
        // With the slideshow setting off, the option row is hidden in the options dialog.
        assertEquals(View.GONE, tap(activity, R.id.ivmore).findViewById(R.id.llSlideShow).getVisibility());
        Constant.setslideshow(context, true);
        // One second between pages, which gives the timing bounds below.
        Constant.settime(context, 1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_base_app);
        long start = System.currentTimeMillis();
        tap(activity, R.id.ivmore).findViewById(R.id.llSlideShow).performClick();

        // With one second stored, each second moves one page, wrapping to the first after the last.
        StringBuilder pages = new StringBuilder();
        int shown = 0;
        // The loop polls with real sleeps and wall-clock time, idling the main looper every 50 ms.
        // It stops after three page changes or 10 seconds.
        while (pages.length() < 3 && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(50);
            idle();
            // A digit is appended only when the page changes: 1, then 2, then 0 after wrapping,
            // giving "120".
            if (pager.getCurrentItem() != shown) {
                shown = pager.getCurrentItem();
                pages.append(shown);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        assertEquals("120", pages.toString());
        // Three one-second steps take about 3 s. The bounds allow 100 ms early and up to 5 s late.
        assertTrue("three pages after " + elapsed, elapsed >= 2900 && elapsed < 5000);

        // Leaving the screen stops the slideshow.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        // Waits longer than the one-second interval, so a slideshow still running would have moved
        // off page 0.
        Thread.sleep(1500);
        idle();
        assertEquals(0, pager.getCurrentItem());
    }
}
