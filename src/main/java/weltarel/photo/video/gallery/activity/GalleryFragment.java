/*
 * Supplies the grid variant of PhotoAlbumFragment. It switches the shared fragment_gallery_video
 * layout to its grid, stores each loaded album list in a static field and builds one square cell
 * per album. The static helpers showGrid and gridCell are also used by the video grid, so both
 * tabs share the column count and cell layout.
 */
package weltarel.photo.video.gallery.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import weltarel.photo.video.gallery.ApplicationiGallery;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

/**
 * The photos tab in grid mode: a square cell per album with its cover, name and photo count.
 */
public class GalleryFragment extends PhotoAlbumFragment {
    /**
     * Holds the list that loadPhoto last delivered. It is null until the first load completes.
     */
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;
    private int itemWidth;

    @Override
    protected AbsListView findAlbumView() {
        // itemWidth is set here because PhotoAlbumFragment calls findAlbumView before it attaches
        // the adapter, so every cell sees a computed width.
        itemWidth = showGrid(v);
        return (GridView) v.findViewById(R.id.gridview);
    }

    @Override
    protected void setAlbumsSorted(ArrayList<PhoneMediaControl.AlbumEntry> albums) {
        albumsSorted = albums;
    }

    @Override
    protected View getAlbumView(PhoneMediaControl.AlbumEntry album, View view, ViewGroup parent) {
        return gridCell(view, parent, itemWidth, album.coverPhoto.path, album.bucketName, album.photos.size());
    }

    /**
     * Shows the grid of fragment_gallery_video instead of its list, in Constant.getcoloumnno
     * columns (3 when none is stored), and returns the width of a square cell.
     */
    static int showGrid(View v) {
        v.findViewById(R.id.fragment_create_gallery_listview).setVisibility(View.GONE);
        GridView mGridView = (GridView) v.findViewById(R.id.gridview);
        mGridView.setVisibility(View.VISIBLE);
        int columnsCount = Constant.getcoloumnno(v.getContext());
        // A stored count of 0 means no choice has been made yet.
        if (columnsCount == 0) {
            columnsCount = 3;
        }
        mGridView.setNumColumns(columnsCount);
        // Worked example: 4 columns on a 720 px screen, with dp(4) returning 8, give (720 - 5*8)/4
        // = 170 px per cell.
        int itemWidth = (ApplicationiGallery.displaySize.x - ((columnsCount + 1) * ApplicationiGallery.dp(4))) / columnsCount;
        // The column width equals the cell side, so each square cell fills its column.
        mGridView.setColumnWidth(itemWidth);
        return itemWidth;
    }

    /** An album cell of the photo and video grids: cover, name and count. */
    static View gridCell(View view, ViewGroup parent, int itemWidth, String cover, String name, int count) {
        if (view == null) {
            // New cells are inflated against the parent without attaching, so getLayoutParams is
            // non-null and can be forced square. Recycled cells already have that size.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_picker_album_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            view.setLayoutParams(layoutParams);
        }
        ImageView img = (ImageView) view.findViewById(R.id.media_photo_image);
        // The cover path must be non-null, because new File(null) throws.
        Glide.with(parent.getContext()).load(Uri.fromFile(new File(cover))).asBitmap().into(img);
        ((TextView) view.findViewById(R.id.album_name)).setText(name);
        ((TextView) view.findViewById(R.id.album_count)).setText("" + count);
        return view;
    }
}
