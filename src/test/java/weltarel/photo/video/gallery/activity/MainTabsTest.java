/*
 * Robolectric tests of the main screen's photo, video and camera tabs, run against a MediaStore
 * that setUp fills with four photos in two albums and two videos in one album. The tests read the
 * grids through GalleryStart.shown and the fragments' static albumsSorted lists. When a settings
 * click makes the screen restart, clickAndRestart builds the new screen from the restart intent.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.component.PhoneMediaControl;
import weltarel.photo.video.gallery.data.VideoPreviewlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.photo.video.gallery.GalleryStart.addMedia;
import static weltarel.photo.video.gallery.GalleryStart.registerMediaStore;
import static weltarel.photo.video.gallery.GalleryStart.shown;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Resets the static sort fields to date taken, descending, so each test starts in that
        // order whatever an earlier test left there.
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_TAKEN;
        PhoneMediaControl.orderby_name = " DESC";
        context = RuntimeEnvironment.getApplication();
        registerMediaStore();
        // Camera holds b 3000, c 2000 and a 1000, and Holidays holds d 4000. By date descending,
        // Holidays therefore comes first and Camera's photos run b, c, a.
        addMedia(context, false, "Camera", "b.jpg", 3000L);
        addMedia(context, false, "Camera", "c.jpg", 2000L);
        addMedia(context, false, "Camera", "a.jpg", 1000L);
        addMedia(context, false, "Holidays", "d.jpg", 4000L);
        addMedia(context, true, "Trips", "river.mp4", 4000L);
        addMedia(context, true, "Trips", "lake.mp4", 5000L);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity_New main() {
        return start(MainActivity_New.class, null);
    }

    /** Taps a view of the main screen; it restarts itself, and the new screen is returned. */
    private static MainActivity_New clickAndRestart(MainActivity_New activity, int id) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return start(MainActivity_New.class, restart);
    }

    private static void tap(AbsListView albums, int position) {
        // Passes the laid-out child at that position, so the grid must already be populated.
        albums.performItemClick(albums.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosTabShowsAlbumsAsGridThenAsList() {
        MainActivity_New activity = main();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Each album shows as its name then its photo count; the grid defaults to 3 columns.
        assertEquals("[Holidays][1][Camera][3]", shown(grid));
        assertEquals(3, grid.getNumColumns());
        assertEquals(2, GalleryFragment.albumsSorted.size());

        activity.findViewById(R.id.iv_right_menu).performClick();
        activity = clickAndRestart(activity, R.id.radiolist);
        String root = Environment.getExternalStorageDirectory().getPath();
        // List mode adds each album's folder path after the count.
        assertEquals("[Holidays][1][" + root + "/Holidays][Camera][3][" + root + "/Camera]",
                shown(activity.findViewById(R.id.fragment_create_gallery_listview)));
        assertEquals("Camera", ListFragment.albumsSorted.get(1).bucketName);
    }

    @Test
    public void tapOnAlbumOpensPagerOnFirstPhotoAndCountFollowsDelete() {
        MainActivity_New activity = main();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        tap(grid, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("Key_FolderID", -1));
        assertEquals(0, opened.getIntExtra("Key_ID", -1));
        assertEquals("Camera", opened.getStringExtra("nameAlbum"));
        assertEquals(3000000L, opened.getLongExtra("date", 0));
        String first = opened.getStringExtra("File_Path");
        assertTrue(first.endsWith("/Camera/b.jpg"));

        PhotoPreviewActivity pager = start(PhotoPreviewActivity.class, opened);
        ((ViewPager) pager.findViewById(R.id.vp_base_app)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivdelete).performClick();
        pager.onBackPressed();
        assertFalse(new File(first).exists());
        assertEquals(2, shadowOf(pager).getResultCode());

        // Delivering that result to the main screen reloads the grid, and Camera now shows 2.
        shadowOf(activity).receiveResult(opened, 2, shadowOf(pager).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Holidays][1][Camera][2]", shown(grid));
    }

    @Test
    public void videosTabGridShowsAlbumsAndTapOpensItsVideos() {
        MainActivity_New activity = main();
        // The tab_earnings button switches to the videos tab.
        activity.findViewById(R.id.tab_earnings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals("[Trips][2]", shown(grid));

        tap(grid, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewlist.class.getName(), opened.getComponent().getClassName());
        assertEquals("Trips", opened.getStringExtra("AlbumName"));
        VideoPreviewlist videos = start(VideoPreviewlist.class, opened);
        assertEquals(2, ((GridView) videos.findViewById(R.id.grid_view2)).getAdapter().getCount());

        // The album screen finishes before it sets its result, so on a device it comes back cancelled.
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        // With every video row deleted, even a cancelled result reloads the grid, which then shows
        // nothing.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", shown(grid));
    }

    @Test
    public void cameraTabButtonSendsCaptureIntent() {
        MainActivity_New activity = main();
        activity.findViewById(R.id.tab_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btncamera).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void sortByNameAscendingThenDateDescending() {
        MainActivity_New activity = main();
        // Each radio click restarts the screen. Name ascending puts Camera before Holidays and
        // lists Camera's photos as a, b, c.
        activity = clickAndRestart(activity, R.id.radioname);
        activity = clickAndRestart(activity, R.id.radioascending);
        assertEquals("[Camera][3][Holidays][1]", shown(activity.findViewById(R.id.gridview)));
        assertEquals("a.jpg b.jpg c.jpg", names(GalleryFragment.albumsSorted.get(0)));

        // Date descending puts Holidays first again, so Camera sits at index 1 with b, c, a.
        activity = clickAndRestart(activity, R.id.radiodate);
        activity = clickAndRestart(activity, R.id.radiodecending);
        assertEquals("[Holidays][1][Camera][3]", shown(activity.findViewById(R.id.gridview)));
        assertEquals("b.jpg c.jpg a.jpg", names(GalleryFragment.albumsSorted.get(1)));
    }

    /**
     * Space-joined file names in the album's stored order.
     */
    private static String names(PhoneMediaControl.AlbumEntry album) {
        StringBuilder names = new StringBuilder();
        for (PhoneMediaControl.PhotoEntry photo : album.photos) {
            names.append(names.length() == 0 ? "" : " ").append(new File(photo.path).getName());
        }
        return names.toString();
    }

    @Test
    public void gridTakesStoredColumnsAndEmptyStoreShowsNoAlbums() {
        Constant.setcoloumnno(context, 4);
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        MainActivity_New activity = main();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(4, grid.getNumColumns());
        assertEquals(0, grid.getCount());
        assertEquals(0, GalleryFragment.albumsSorted.size());
    }
}
