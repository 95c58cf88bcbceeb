/*
 * Loads the path, file name and folder name of every video row in one query, sorted by date taken
 * with the newest first. The list goes to the single static listener on the caller's thread.
 */
package weltarel.photo.video.gallery.component;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads every video of the media store, newest first.
 */
public class PhoneMediaVideoController {

    /**
     * Static and replaced by each call of the setter; only the last listener set gets the list.
     */
    private static loadAllVideoMediaInterface loadallvideomediainterface;

    public interface loadAllVideoMediaInterface {
        void loadVideo(ArrayList<VideoDetails> arrVideoDetails);
    }

    public static void setLoadallvideomediainterface(loadAllVideoMediaInterface loadallvideomediainterface) {
        PhoneMediaVideoController.loadallvideomediainterface = loadallvideomediainterface;
    }

    public static void loadAllVideoMedia(Context mContext) {
        ArrayList<VideoDetails> arrVideoDetails = new ArrayList<>();
        // The cursor indexes below follow this order: 0 is the path, 1 the display name and 2 the
        // bucket name.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    VideoDetails videoDetails = new VideoDetails();
                    videoDetails.path = cursor.getString(0);
                    videoDetails.displayname = cursor.getString(1);
                    videoDetails.bucketName = cursor.getString(2);
                    arrVideoDetails.add(videoDetails);
                }
            }
        } catch (Exception e) {
            // Rows read before a failure stay in the list and are still delivered.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Without a listener the list is dropped; an empty list is still delivered.
        if (loadallvideomediainterface != null) {
            loadallvideomediainterface.loadVideo(arrVideoDetails);
        }
    }

    public static class VideoDetails {
        public String path;
        public String displayname;
        public String bucketName;
    }
}
