/*
 * Supplies the list variant of PhotoAlbumFragment. It uses the layout's ListView, keeps the latest
 * albums in its own static field and fills one row per album with the cover thumbnail, name, photo
 * count and the folder holding the cover.
 */
package weltarel.photo.video.gallery.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

/**
 * The photos tab in list mode: a row per album with its cover, name, photo count and folder.
 */
public class ListFragment extends PhotoAlbumFragment {
    /**
     * This field is separate from GalleryFragment.albumsSorted, so each mode keeps the list it
     * last loaded. It is null until then.
     */
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;

    @Override
    protected AbsListView findAlbumView() {
        // Unlike GalleryFragment.showGrid, this leaves the visibility of the list and grid as the
        // layout sets it.
        return (ListView) v.findViewById(R.id.fragment_create_gallery_listview);
    }

    @Override
    protected void setAlbumsSorted(ArrayList<PhoneMediaControl.AlbumEntry> albums) {
        albumsSorted = albums;
    }

    @Override
    protected View getAlbumView(PhoneMediaControl.AlbumEntry album, View view, ViewGroup parent) {
        // Only a row that is not being recycled is inflated; recycled rows are refilled below.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_gallery_album, parent, false);
        }
        File cover = new File(album.coverPhoto.path);
        ImageView right_arrow = (ImageView) view.findViewById(R.id.list_gallery_album_ib_right_arrow);
        // The cover thumbnail goes into the row's right_arrow image view.
        Glide.with(mContext).load(Uri.fromFile(cover)).asBitmap().into(right_arrow);
        TextView albumName = (TextView) view.findViewById(R.id.list_gallery_album_tv_albumname2);
        albumName.setText(album.bucketName);
        TextView count = (TextView) view.findViewById(R.id.list_gallery_album_tv_count2);
        count.setText("" + album.photos.size());
        TextView textpath = (TextView) view.findViewById(R.id.tvpath2);
        // getParent gives the folder of the cover file. For example, /sdcard/DCIM/Camera/a.jpg
        // shows /sdcard/DCIM/Camera.
        textpath.setText(cover.getParent());
        return view;
    }
}
