/*
 * Runs a photo edit from start to finish. It opens the pager at index 1, taps edit, and rotates
 * and saves in SecondActivity. It then checks that the saved-photos list shows the new JPEG before
 * an older one and that the file has the rotated size and was scanned. Last, it checks that a tap
 * opens the file through the FileProvider.
 */
package weltarel.photo.video.gallery.Edit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import weltarel.photo.video.gallery.GalleryStart;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.SavePhoto.SmarteyeListActivity;
import weltarel.photo.video.gallery.activity.PhotoPagerTest;
import weltarel.photo.video.gallery.activity.PhotoPreviewActivity;
import weltarel.photo.video.gallery.activity.Utills;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void editRotateSaveAndListedNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<PhoneMediaControl.PhotoEntry> photos = PhotoPagerTest.loadAlbum(context);
        Activity list = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        // Before anything is saved, the list shows its empty message.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoPhotos).getVisibility());
        // 1400000000 seconds gives a last-modified time far earlier than the file saved below, so
        // this file must sort second.
        File older = GalleryStart.addMedia(context, false, "SavedPhotos", "older.jpg", 1400000000L);

        PhotoPreviewActivity pager = PhotoPagerTest.openPager(1);
        PhotoPagerTest.tap(pager, R.id.ivedit);
        Intent edit = shadowOf(pager).getNextStartedActivity();
        // The editor gets the path of the photo at the index the pager opened, 1.
        assertEquals(photos.get(1).path, edit.getStringExtra("picture"));
        Activity editor = Robolectric.buildActivity(SecondActivity.class, edit).setup().get();
        editor.findViewById(R.id.btnRotate).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // A fresh list activity reads the folder again, since the first one was built before the
        // save.
        list = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.tvNoPhotos).getVisibility());
        GridView grid = (GridView) list.findViewById(R.id.gvSavedPhotos);
        assertEquals(2, grid.getCount());
        // Index 1 is the older file, so the list runs newest first.
        assertEquals(older, grid.getAdapter().getItem(1));
        // The new JPEG holds the 64 x 48 photo a quarter turn round; the scanner was told of it.
        File saved = (File) grid.getAdapter().getItem(0);
        assertTrue(saved.getPath().startsWith(Utills.SAVED_PHOTOS_PATH) && saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        // Comparing one string shows both sizes in a failure: 64 x 48 turned a quarter gives 48
        // wide and 64 high.
        assertEquals("48 x 64", options.outWidth + " x " + options.outHeight);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        // A tap opens the photo in a viewer, through the FileProvider.
        shadowOf(grid).performItemClick(0);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI is the provider authority, then the external_files path name, then the file's
        // path under it.
        assertEquals("content://weltarel.photo.video.gallery.provider/external_files/SavedPhotos/" + saved.getName(),
                view.getDataString());
        // assertEquals on the whole flags value means the read grant must be the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
    }
}
