/*
 * Shows video albums as a grid built from a flat list of videos. loadData registers this fragment
 * with PhoneMediaVideoController and starts the load. loadVideo then groups the delivered videos
 * into GalleryPhotoAlbum entries and refreshes the adapter. The grid set-up and cells come from
 * GalleryFragment, so size and columns match the photo grid. A tap opens VideoPreviewlist for that
 * album's name, and returning from it reloads everything.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.adapter.BaseFragmentAdapter;
import weltarel.photo.video.gallery.component.PhoneMediaVideoController;
import weltarel.photo.video.gallery.data.GalleryPhotoAlbum;
import weltarel.photo.video.gallery.data.VideoPreviewlist;

/**
 * The videos tab in grid mode: a cell per video album with its cover, name and video count.
 */
public class VideoAllbumGridViewFragment extends Fragment implements PhoneMediaVideoController.loadAllVideoMediaInterface {
    private Context mContext;
    View v;
    private int itemWidth;
    private GridView mGridView;
    /**
     * The list is replaced as a whole on each loadVideo. It starts empty so the adapter reports no
     * cells before the first load.
     */
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums = new ArrayList<GalleryPhotoAlbum>();
    private ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_gallery_video, null);
        // This must run before the adapter is attached, because it sets itemWidth, which every
        // cell uses.
        itemWidth = GalleryFragment.showGrid(v);
        mGridView = (GridView) v.findViewById(R.id.gridview);
        listAdapter = new ListAdapter();
        mGridView.setAdapter(listAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), VideoPreviewlist.class);
                // position indexes arrayListAlbums, the same list the adapter draws from.
                i.putExtra("AlbumName", arrayListAlbums.get(position).getBucketName());
                startActivityForResult(i, 2);
            }
        });
        loadData();
        return v;
    }

    private void loadData() {
        // The callback is registered before the load starts, so it is in place when results
        // arrive.
        PhoneMediaVideoController.setLoadallvideomediainterface(VideoAllbumGridViewFragment.this);
        PhoneMediaVideoController.loadAllVideoMedia(mContext);
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        // Groups by album name as VideoPreviewlist filters; the videos come newest first, so an
        // album's first video is its cover.
        LinkedHashMap<String, GalleryPhotoAlbum> albums = new LinkedHashMap<>();
        for (PhoneMediaVideoController.VideoDetails video : arrVideoDetails) {
            // Albums are keyed by bucket name alone, so videos from different folders with the
            // same name merge into one cell.
            GalleryPhotoAlbum album = albums.get(video.bucketName);
            if (album == null) {
                album = new GalleryPhotoAlbum();
                album.setBucketName(video.bucketName);
                // The first video seen sets the cover path; later videos only raise the count.
                album.setData(video.path);
                albums.put(video.bucketName, album);
            }
            // Example: videos in albums A, B, A give A with 2 and then B with 1.
            album.setTotalCount(album.getTotalCount() + 1);
        }
        // The map's values are copied into a new list that the adapter sees after
        // notifyDataSetChanged.
        arrayListAlbums = new ArrayList<>(albums.values());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Videos deleted in VideoPreviewlist change the albums. It finishes before it sets its
        // result, so the request code tells that it came back, as in VideoAllbumFragment.
        if (requestCode == 2) {
            // Any return from request 2 reloads the albums, whatever the result code.
            loadData();
        }
    }

    private class ListAdapter extends BaseFragmentAdapter {

        @Override
        public int getCount() {
            return arrayListAlbums.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayListAlbums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryPhotoAlbum album = arrayListAlbums.get(position);
            // getData holds the cover path set in loadVideo.
            return GalleryFragment.gridCell(convertView, parent, itemWidth, album.getData(), album.getBucketName(), album.getTotalCount());
        }
    }
}
