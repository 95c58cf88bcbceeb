/*
 * Robolectric tests of the photo and video vault. Each test seeds media rows through GalleryStart
 * and drives a hide screen through its add button, a simulated picker result, and the grid with
 * its unhide dialog. The outcome is then checked on disk, in DBHelper, in the MediaStore and in
 * the photos tab's album loader. setUp points Utills' vault folders at the current test's external
 * storage before any screen is built, and tearDown closes the shared DBHelper. Helpers idle the
 * main looper after every action, so work the screens post has finished before anything is
 * asserted.
 */
package weltarel.photo.video.gallery.HidePhoto;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.HidePhoto.data.DBHelper;
import weltarel.photo.video.gallery.HidePhoto.data.GetDataService;
import weltarel.photo.video.gallery.HidePhoto.files.activity.PhotoVault_Hide_Pics_Activity;
import weltarel.photo.video.gallery.HidePhoto.files.activity.PhotoVault_Hide_Video_Activity;
import weltarel.photo.video.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Utills;
import weltarel.photo.video.gallery.component.PhoneMediaControl;
import weltarel.photo.video.gallery.data.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    private Application context;
    private DBHelper db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs first in every test, before any media row is added or any screen is built.
        GalleryStart.registerMediaStore();
        // Utills resolves these once per class loader; each test has its own external storage.
        Utills.SDCARD_PATH = Environment.getExternalStorageDirectory() + "/.PhotoGallery1/";
        Utills.SDCARD_PATH_OLD = Environment.getExternalStorageDirectory() + "/.BestGALLERY123/";
        // Asserts read vault rows through this helper, which tearDown closes after each test.
        db = new DBHelper(context);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Runs every task queued on the main looper, so results posted by clicks, dialogs and activity
     * results are in place before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the row whose _data column equals the file's path in the image or video table and
     * returns its content URI. With no match the id 999 is appended instead, so a hidden file
     * yields a URI ending in 999.
     */
    private Uri uri(boolean video, File file) {
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor c = context.getContentResolver().query(table, new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null);
        // 999 marks a missing row; inMediaStore compares against it.
        long id = c.moveToFirst() ? c.getLong(0) : 999;
        c.close();
        return Uri.withAppendedPath(table, String.valueOf(id));
    }

    private boolean inMediaStore(boolean video, File file) {
        // True only when the lookup found a real row rather than the 999 marker.
        return !uri(video, file).getLastPathSegment().equals("999");
    }

    /** Taps the add button and answers the picker with the given result. */
    private Intent pick(Activity activity, int resultCode, Intent result) {
        activity.findViewById(R.id.fab_add).performClick();
        // The started picker intent is returned so tests can check its action, type and extras;
        // receiveResult delivers the answer to the screen as the picker would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, resultCode, result);
        idle();
        return picker;
    }

    /**
     * Builds a multi-select result: the first file's URI seeds the ClipData and the rest are added
     * in argument order, which is the order the screen receives them. At least one file is
     * required, because files[0] is read unconditionally.
     */
    private Intent pickPhotos(File... files) {
        ClipData clip = ClipData.newRawUri("", uri(false, files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(uri(false, files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    /**
     * Asks the adapter to build each row and reads its album_name text, so the list follows
     * adapter order even for rows the grid has not laid out.
     */
    private static List<String> shownNames(Activity activity) {
        GridView grid = (GridView) activity.findViewById(R.id.grid_hide_files);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.album_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * The item click opens an AlertDialog, and its positive button confirms the unhide; position
     * is the adapter position shown by shownNames.
     */
    private void tapAndUnhide(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.grid_hide_files);
        grid.performItemClick(null, position, position);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The albums the photos tab gets from PhoneMediaControl. */
    private List<PhoneMediaControl.AlbumEntry> photosTab() {
        final List<PhoneMediaControl.AlbumEntry> shown = new ArrayList<>();
        new PhoneMediaControl().setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted) {
                shown.addAll(albumsSorted);
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(context, 0);
        return shown;
    }

    @Test
    public void hideTwoPhotosOfOneNameThenUnhideEach() throws Exception {
        File a = GalleryStart.addMedia(context, false, "Camera", "IMG_1.jpg", 1000L);
        File b = GalleryStart.addMedia(context, false, "Downloads", "IMG_1.jpg", 2000L);
        Activity activity = Robolectric.buildActivity(PhotoVault_Hide_Pics_Activity.class).setup().get();
        assertEquals("Hide Photos", ((TextView) activity.findViewById(R.id.tvname)).getText().toString());

        Intent picker = pick(activity, Activity.RESULT_OK, pickPhotos(a, b));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Hiding moves both files out of their albums.
        assertFalse(a.exists() || b.exists());
        // The second gets a name not yet taken in the vault.
        File second = new File(Utills.SDCARD_PATH, "IMG_1 (1).jpg");
        assertTrue(new File(Utills.SDCARD_PATH, "IMG_1.jpg").exists() && second.exists());
        // Each hidden photo gets its own vault row.
        assertEquals(2, db.getFiles(MediaType.PHOTO).size());
        assertFalse(inMediaStore(false, a) || inMediaStore(false, b));
        // With both photos hidden, no album is left in the photos tab.
        assertTrue(photosTab().isEmpty());
        // In name order IMG_1 (1).jpg comes first, so position 1 holds the first photo hidden, the
        // one from Camera.
        assertEquals(Arrays.asList("IMG_1 (1).jpg", "IMG_1.jpg"), shownNames(activity));

        // Unhiding position 1 returns a to Camera while b stays hidden.
        tapAndUnhide(activity, 1);
        assertTrue(a.exists() && !b.exists());
        // getFiles lists vault paths, so only the renamed second copy remains.
        assertEquals(Arrays.asList(second.getPath()), db.getFiles(MediaType.PHOTO));
        assertTrue(inMediaStore(false, a));
        // The restored file is also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getPath()));
        assertEquals("Camera", photosTab().get(0).bucketName);
        assertEquals(Arrays.asList("IMG_1 (1).jpg"), shownNames(activity));
        // The remaining photo has moved up to position 0.
        tapAndUnhide(activity, 0);
        assertTrue(b.exists() && inMediaStore(false, b));
    }

    @Test
    public void hideAndUnhideVideo() throws Exception {
        File river = GalleryStart.addMedia(context, true, "Trips", "river.mp4", 1000L);
        Activity activity = Robolectric.buildActivity(PhotoVault_Hide_Video_Activity.class).setup().get();

        Intent picker = pick(activity, Activity.RESULT_OK, new Intent().setData(uri(true, river)));
        assertEquals("video/*", picker.getType());
        assertTrue(new File(Utills.SDCARD_PATH, "river.mp4").exists() && !river.exists());
        assertEquals(1, db.getFiles(MediaType.VIDEO).size());
        assertTrue(db.getFiles(MediaType.PHOTO).isEmpty());
        assertFalse(inMediaStore(true, river));

        tapAndUnhide(activity, 0);
        assertTrue(river.exists());
        assertTrue(db.getFiles(MediaType.VIDEO).isEmpty());
        assertTrue(inMediaStore(true, river));
        assertTrue(shownNames(activity).isEmpty());
    }

    /**
     * Opens the sort dialog from the menu button, checks the field radio and then the order radio,
     * and confirms with the positive button.
     */
    private void sort(Activity activity, int by, int order) {
        activity.findViewById(R.id.img_menu).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(by).performClick();
        dialog.findViewById(order).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void sortByNameAndDateRemembered() throws Exception {
        File a = GalleryStart.addMedia(context, false, "Camera", "a.jpg", 3000L);
        File b = GalleryStart.addMedia(context, false, "Camera", "b.jpg", 1000L);
        File c = GalleryStart.addMedia(context, false, "Camera", "c.jpg", 2000L);
        Activity activity = Robolectric.buildActivity(PhotoVault_Hide_Pics_Activity.class).setup().get();
        pick(activity, Activity.RESULT_OK, pickPhotos(b, c, a));

        sort(activity, R.id.name, R.id.descending);
        assertEquals(Arrays.asList("c.jpg", "b.jpg", "a.jpg"), shownNames(activity));
        sort(activity, R.id.name, R.id.ascending);
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), shownNames(activity));
        sort(activity, R.id.lastmodified, R.id.descending);
        assertEquals(Arrays.asList("a.jpg", "c.jpg", "b.jpg"), shownNames(activity));
        sort(activity, R.id.lastmodified, R.id.ascending);
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "a.jpg"), shownNames(activity));

        // A new screen comes up in the last chosen order, date ascending, and its dialog opens
        // with those radios checked, so the choice outlives the activity.
        Activity again = Robolectric.buildActivity(PhotoVault_Hide_Pics_Activity.class).setup().get();
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "a.jpg"), shownNames(again));
        again.findViewById(R.id.img_menu).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.lastmodified)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.ascending)).isChecked());
    }

    @Test
    public void serviceMovesOldVaultFileIn() throws Exception {
        File old = new File(Utills.SDCARD_PATH_OLD, "old.jpg");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        db.addFile(old.getPath(), Environment.getExternalStorageDirectory() + "/Camera/old.jpg", MediaType.PHOTO);
        File taken = new File(Utills.SDCARD_PATH, "old.jpg");
        taken.getParentFile().mkdirs();
        assertTrue(taken.createNewFile());

        Robolectric.buildActivity(PhotoVault_Home_Activity.class).setup();
        // The home screen starts GetDataService; its intent is taken from the application's queue
        // and run by hand through startCommand.
        Intent started = shadowOf(context).getNextStartedService();
        GetDataService service = Robolectric.buildService(GetDataService.class, started).create().startCommand(0, 1).get();

        File moved = new File(Utills.SDCARD_PATH, "old (1).jpg");
        assertTrue(moved.exists() && !old.exists() && taken.exists());
        assertEquals(Arrays.asList(moved.getPath()), db.getFiles(MediaType.PHOTO));
        // The service stops itself once the move is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
        Activity vault = Robolectric.buildActivity(PhotoVault_Hide_Pics_Activity.class).setup().get();
        assertEquals(Arrays.asList("old (1).jpg"), shownNames(vault));
    }

    @Test
    public void pickerReturningNothingChangesNothing() throws Exception {
        File a = GalleryStart.addMedia(context, false, "Camera", "a.jpg", 1000L);
        File gone = GalleryStart.addMedia(context, false, "Camera", "gone.jpg", 1000L);
        // gone keeps its MediaStore row while its file is deleted.
        assertTrue(gone.delete());
        Activity activity = Robolectric.buildActivity(PhotoVault_Hide_Pics_Activity.class).setup().get();

        pick(activity, Activity.RESULT_CANCELED, null);
        pick(activity, Activity.RESULT_OK, null);
        pick(activity, Activity.RESULT_OK, new Intent());
        // A picked row whose file is missing cannot move, so it stays as it was.
        pick(activity, Activity.RESULT_OK, pickPhotos(gone));

        assertTrue(a.exists());
        assertTrue(inMediaStore(false, a) && inMediaStore(false, gone));
        assertTrue(db.getFiles(MediaType.PHOTO).isEmpty());
        assertTrue(shownNames(activity).isEmpty());
    }
}
