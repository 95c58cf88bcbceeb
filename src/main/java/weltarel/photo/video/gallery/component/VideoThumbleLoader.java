package weltarel.photo.video.gallery.component;

import android.content.Context;

/**
 * Holds the context the video grids load their thumbnails with.
 */
public class VideoThumbleLoader {

    /**
     * Held for the loader's whole life, so the context passed in stays referenced as long as the
     * loader does.
     */
    private Context mContext;

    public VideoThumbleLoader(Context context) {
        mContext = context;
    }
}
