/*
 * Loads every image row of the media store in one query and groups the rows into albums keyed by
 * bucket id, with the albums in the order their first row arrives. The sort comes from the two
 * static strings and the result goes to the one static listener. It runs on the caller's thread,
 * so the listener must be set before loadGalleryPhotosAlbums is called or the albums go nowhere.
 */
package weltarel.photo.video.gallery.component;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the photos of the media store and groups them into albums by bucket.
 */
public class PhoneMediaControl {

    /**
     * The sort column and direction of the photo query; the main screen's sort options set them.
     */
    public static String orderby = MediaStore.Images.Media.DATE_TAKEN;
    /**
     * Appended straight after orderby, so the direction keeps its leading space: "datetaken" + "
     * DESC" gives "datetaken DESC".
     */
    public static String orderby_name = " DESC";

    /**
     * Static, so the setter on any instance replaces it for all of them; only the last one set is
     * called.
     */
    private static loadAlbumPhoto loadalbumphoto;

    /**
     * This order fixes the cursor indexes read below: 0 is the bucket id, 1 the bucket name, 2 the
     * file path and 3 the date taken.
     */
    private static final String[] projectionPhotos = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN
    };

    public interface loadAlbumPhoto {
        void loadPhoto(ArrayList<AlbumEntry> albumsSorted);
    }

    public void setLoadalbumphoto(loadAlbumPhoto loadalbumphoto) {
        PhoneMediaControl.loadalbumphoto = loadalbumphoto;
    }

    /**
     * Queries the images table in orderby + orderby_name order and hands the albums, in the order
     * their first photo comes, to the listener set last.
     */
    public static void loadGalleryPhotosAlbums(Context mContext, int guid) {
        // Insertion order is kept, so under DATE_TAKEN DESC an album whose newest photo is newer
        // comes earlier.
        LinkedHashMap<Integer, AlbumEntry> albums = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, orderby + orderby_name);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoEntry photoEntry = new PhotoEntry(cursor.getInt(0), cursor.getLong(3), cursor.getString(2));
                    AlbumEntry albumEntry = albums.get(photoEntry.bucketId);
                    if (albumEntry == null) {
                        // The first row of a bucket becomes its cover and gives its name, so under
                        // a descending date sort the cover is the newest photo.
                        albumEntry = new AlbumEntry(photoEntry.bucketId, cursor.getString(1), photoEntry);
                        albums.put(photoEntry.bucketId, albumEntry);
                    }
                    // The cover is added here too, so photos holds every row of the bucket, the
                    // cover included.
                    albumEntry.photos.add(photoEntry);
                }
            }
        } catch (Exception e) {
            // A failure part way through keeps the albums read so far, and they are still handed
            // on below.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Without a listener the result is dropped; an empty or partial list is still delivered.
        if (loadalbumphoto != null) {
            loadalbumphoto.loadPhoto(new ArrayList<>(albums.values()));
        }
    }

    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();

        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
        }
    }

    public static class PhotoEntry {
        public int bucketId;
        public long dateTaken;
        public String path;

        public PhotoEntry(int bucketId, long dateTaken, String path) {
            this.bucketId = bucketId;
            this.dateTaken = dateTaken;
            this.path = path;
        }
    }
}
