package weltarel.photo.video.gallery.adapter;

import android.widget.BaseAdapter;

/**
 * The base of the album and video list adapters.
 */
public abstract class BaseFragmentAdapter extends BaseAdapter {
}
