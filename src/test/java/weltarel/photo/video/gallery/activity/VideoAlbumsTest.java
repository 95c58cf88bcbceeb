/*
 * Tests cover the main screen's Videos tab and the per-album video grid, using three videos added
 * before each test: river and lake in "Trips", cat in "Pets". Click sounds start off. videoRows
 * counts every MediaStore video row. deleteChecked reaches the list's multi-choice callback and
 * action mode by reflection, so Delete can be pressed without a real action bar. The tests check
 * album order and counts, the intents started when an album or video is picked, the release of the
 * click-sound player, and that deleting removes files and rows.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.data.VideoPreviewlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumsTest {

    static int videoRows(Context context) {
        // No selection is given, so every video row counts. The cursor is closed before returning.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Taps Delete in the list's selection bar. */
    static void deleteChecked(AbsListView list) {
        // Private AbsListView fields. The action mode is only present while items are checked, so
        // callers check items first.
        AbsListView.MultiChoiceModeListener bar = ReflectionHelpers.getField(list, "mMultiChoiceModeCallback");
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        bar.onActionItemClicked(mode, new RoboMenuItem(R.id.menu_dlt));
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private File river, lake, cat;

    @Before
    public void addVideos() throws Exception {
        GalleryStart.registerMediaStore();
        // Sound off, so checking items plays nothing until a test turns it on.
        Constant.setsound(context, false);
        // true adds videos. The last argument differs for each file.
        river = GalleryStart.addMedia(context, true, "Trips", "river.mp4", 100);
        lake = GalleryStart.addMedia(context, true, "Trips", "lake.mp4", 200);
        cat = GalleryStart.addMedia(context, true, "Pets", "cat.mp4", 300);
    }

    @Test
    public void videosTabListsAlbumsWithCountsAndDeletesACheckedAlbum() {
        // Stores the "list" layout so the tab shows a ListView, not a grid.
        Constant.setlist(context, "list");

        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        activity.findViewById(R.id.tab_earnings).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ListView albums = (ListView) activity.findViewById(R.id.fragment_create_gallery_listview);
        // Two albums: "Pets" in row 0, and "Trips" in row 1 with its two videos.
        assertEquals(2, albums.getAdapter().getCount());
        View first = albums.getAdapter().getView(0, null, albums);
        assertEquals("Pets", ((TextView) first.findViewById(R.id.list_gallery_album_tv_albumname2)).getText().toString());
        View second = albums.getAdapter().getView(1, null, albums);
        assertEquals("2", ((TextView) second.findViewById(R.id.list_gallery_album_tv_count2)).getText().toString());

        albums.performItemClick(second, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewlist.class.getName(), open.getComponent().getClassName());
        assertEquals("Trips", open.getStringExtra("AlbumName"));
        // Each return from an album screen rebuilds the list without adding a back-stack entry.
        shadowOf(activity).receiveResult(open, Activity.RESULT_CANCELED, null);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        albums = (ListView) activity.findViewById(R.id.fragment_create_gallery_listview);

        // With sound on, each check plays the click and releases the player before it.
        Constant.setsound(context, true);
        // Gives every data source a default MediaInfo, so the shadow player can load the click
        // sound.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        albums.setItemChecked(0, true);
        // The fragment's mp field holds the player made for the first check. The second check must
        // leave that player in END, that is, released.
        MediaPlayer player = ReflectionHelpers.getField(activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragment_containers), "mp");
        albums.setItemChecked(1, true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Unchecking "Pets" leaves only "Trips" checked. Its two files go, and cat with its single
        // row stays.
        albums.setItemChecked(0, false);
        deleteChecked(albums);
        assertFalse(river.exists());
        assertTrue(cat.exists());
        assertEquals(1, videoRows(context));
        assertEquals(1, albums.getCount());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumScreenShowsItsVideosPlaysOneAndDeletesChecked() {

        Intent open = new Intent(context, VideoPreviewlist.class).putExtra("AlbumName", "Trips");
        VideoPreviewlist activity = Robolectric.buildActivity(VideoPreviewlist.class, open).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view2);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // Cell 0 is lake.mp4, not river.mp4.
        assertEquals("lake.mp4", ((TextView) cell.findViewById(R.id.album_name)).getText().toString());

        grid.performItemClick(cell, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(Uri.fromFile(lake), play.getData());

        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        // Deleting both videos empties "Trips". The screen then finishes and starts exactly one
        // activity, as the two reads after it check.
        deleteChecked(grid);
        assertFalse(river.exists());
        assertFalse(lake.exists());
        assertEquals(1, videoRows(context));
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
    }
}
