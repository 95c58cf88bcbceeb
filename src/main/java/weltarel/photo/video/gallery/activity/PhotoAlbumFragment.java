package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.adapter.BaseFragmentAdapter;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

/**
 * The photos tab: loads the photo albums, opens the pager on a tapped album's first photo and
 * reloads the albums when the pager comes back. ListFragment shows them as a list,
 * GalleryFragment as a grid.
 */
public abstract class PhotoAlbumFragment extends Fragment implements PhoneMediaControl.loadAlbumPhoto {
    protected Context mContext;
    View v;
    private AbsListView mView;
    /**
     * The list starts empty so the adapter can answer getCount before the first load reports.
     */
    private ArrayList<PhoneMediaControl.AlbumEntry> albums = new ArrayList<>();
    private ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_gallery_video, null);
        // v must be inflated first, because the subclasses look their view up in it.
        mView = findAlbumView();
        listAdapter = new ListAdapter();
        mView.setAdapter(listAdapter);
        // A tapped album must hold at least one photo, since its first photo is read with get(0).
        mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Key_FolderID is the album's index in the static list PhotoPreviewActivity reads.
                PhoneMediaControl.PhotoEntry photo = albums.get(position).photos.get(0);
                Intent i = new Intent(getActivity(), PhotoPreviewActivity.class);
                i.putExtra("Key_FolderID", position);
                // Key_ID is the photo's index within the album; 0 is its first photo.
                i.putExtra("Key_ID", 0);
                i.putExtra("File_Path", photo.path);
                i.putExtra("nameAlbum", albums.get(position).bucketName);
                i.putExtra("date", photo.dateTaken);
                // onActivityResult checks the result code 2, not this request code.
                startActivityForResult(i, 2);
            }
        });
        loadAlbums();
        return v;
    }

    private void loadAlbums() {
        PhoneMediaControl mediaControl = new PhoneMediaControl();
        // The listener is registered before loading starts, so the albums reach loadPhoto.
        mediaControl.setLoadalbumphoto(PhotoAlbumFragment.this);
        PhoneMediaControl.loadGalleryPhotosAlbums(mContext, 0);
    }

    @Override
    public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted) {
        // The adapter and the static list share this one list. A tapped position is therefore the
        // index PhotoPreviewActivity looks up.
        albums = albumsSorted;
        setAlbumsSorted(albumsSorted);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pager's back returns 2; photos deleted there change the counts.
        if (resultCode == 2) {
            loadAlbums();
        }
    }

    /** Finds the list or grid of v that shows the albums. */
    protected abstract AbsListView findAlbumView();

    /** Keeps the albums in the static list PhotoPreviewActivity reads in this view mode. */
    protected abstract void setAlbumsSorted(ArrayList<PhoneMediaControl.AlbumEntry> albums);

    protected abstract View getAlbumView(PhoneMediaControl.AlbumEntry album, View view, ViewGroup parent);

    private class ListAdapter extends BaseFragmentAdapter {

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getAlbumView(albums.get(position), convertView, parent);
        }
    }
}
