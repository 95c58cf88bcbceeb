/*
 * Builds a scrollable list of the device's video folders from the MediaStore, showing each
 * folder's thumbnail, name, video count and parent path, and lets the user multi-select folders to
 * delete every video in them. onCreateView sets up an optional banner-ad chain, then getVideoList
 * queries one row per bucket and hands off to setData, which wires the list adapter, the selection
 * action mode and click handling. Deletion relies on arrayVideoDetails, which only
 * PhoneMediaVideoController fills through the loadVideo callback that loadData registers. Tapping
 * a folder opens VideoPreviewlist with request code 2, and the result swaps in a fresh instance of
 * this fragment so the list is rebuilt.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.adapter.BaseFragmentAdapter;
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.component.PhoneMediaVideoController;
import weltarel.photo.video.gallery.component.VideoThumbleLoader;
import weltarel.photo.video.gallery.data.GalleryPhotoAlbum;
import weltarel.photo.video.gallery.data.VideoPreviewlist;

/**
 * Registered as the controller's listener in loadData, so the full video list arrives through
 * loadVideo rather than being queried here.
 */
public class VideoAllbumFragment extends Fragment implements PhoneMediaVideoController.loadAllVideoMediaInterface {
    Vibrator vibrator;
    private Context mContext;
    View v;
    SwipeRefreshLayout swiperefresh;
    private AdView adView;
    private int itemWidth = 100;
    private int columnsCount;
    /**
     * One entry per bucket with a non-empty display name, in query order; adapter positions, click
     * positions and checked positions all index straight into it.
     */
    private ArrayList<GalleryPhotoAlbum> arrayListAlbums;
    private ListView lvPhotoAlbum;
    /**
     * Both rebuilt from scratch on each delete action: Bucket_list holds the selected folder names
     * and list holds the file paths found for them.
     */
    private ArrayList<String> list;
    private ArrayList<Object> Bucket_list;
    private ListAdapter listAdapter;
    private Object selectedAlbum;
    private GridView mView, mGridView;
    private TextView emptyView;
    private LinearLayout bottom_lin;

    /**
     * Kept in a field so the previous click-sound player can be released before a new one is
     * created.
     */
    private MediaPlayer mp;
    private Cursor mVideoCursor = null;
    /**
     * Stays null until loadVideo is called; the delete action reads it to map folder names to file
     * paths.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetails = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.fragment_gallery_video, null);
        arrayListAlbums = new ArrayList<GalleryPhotoAlbum>();
        lvPhotoAlbum = (ListView) v.findViewById(R.id.fragment_create_gallery_listview);
        mGridView = (GridView) v.findViewById(R.id.gridview);


        // Banner chain: a Facebook banner goes into banner_container0 first, an AdMob banner is
        // added to the same container if it errors, and the StartApp banner is shown only if AdMob
        // also fails.
        if (Weltarel_const.isActive_ad) {
            AdView adView = new AdView(getActivity(), Weltarel_const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) v.findViewById(R.id.banner_container0);
            adContainer.addView(adView);
            adView.loadAd();

            final Banner startAppBanner = (Banner) v.findViewById(R.id.startAppBanner0);
            // The StartApp banner is hidden whenever one of the other networks succeeds or takes
            // over, so only one banner shows at a time.
            adView.setAdListener(new AdListener() {

                @Override
                public void onError(final Ad ad, AdError error) {

                    // The container is looked up again here because the outer adView variable is
                    // shadowed by the AdMob view created on the next line.
                    final LinearLayout mAdView = (LinearLayout) v.findViewById(R.id.banner_container0);
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getActivity());
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

                    adView.setAdUnitId(Weltarel_const.ADMOB_BANNER_PUB_ID);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);

                    mAdView.addView(adView);
                    startAppBanner.hideBanner();

                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                            mAdView.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            // Falls back to StartApp only under this check on START_APP_ID;
                            // otherwise the container stays as it is after the failure.
                            if (Weltarel_const.START_APP_ID != "") {
                                startAppBanner.showBanner();
                                mAdView.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    startAppBanner.hideBanner();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }

        // Used by the selection listener for a short buzz when the first item is checked.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

        // getVideoList ends by calling setData, which calls loadData itself, so together with the
        // next line the controller is started twice; loadVideo keeps whichever list it receives
        // last.
        getVideoList();

        loadData();

        return v;
    }


    /**
     * A new controller is created on each call and this fragment is set as its callback before
     * loading begins.
     */
    private void loadData() {
        PhoneMediaVideoController mediaController = new PhoneMediaVideoController();
        mediaController.setLoadallvideomediainterface(VideoAllbumFragment.this);
        mediaController.loadAllVideoMedia(mContext);

    }

    //  - - - -  - -  - Get albums from video folders - - - - - - - - - - - -
    private void getVideoList() {
        // DATA gives a file path used as the folder thumbnail, and also to derive the displayed
        // path.
        String[] PROJECTION_BUCKET = {Video.Media.BUCKET_ID, Video.Media.BUCKET_DISPLAY_NAME, Video.Media.DATE_TAKEN,
                Video.Media.DATA};
        // Selection trick: closes the WHERE clause and groups rows by bucket
        String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
        // Aggregate ordering puts the folder holding the newest video first, since rows are
        // grouped per bucket by the selection trick.
        String BUCKET_ORDER_BY = "MAX(" + Video.Media.DATE_TAKEN + ") DESC";
        Uri images = Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = getActivity().getContentResolver().query(images,
                PROJECTION_BUCKET,
                BUCKET_GROUP_BY,
                null,
                BUCKET_ORDER_BY);
        Log.v("ListingImages", " query count=" + cur.getCount());
        //Cursor.moveToFirst() 	 Moves the cursor to the first row.
        if (cur.moveToFirst()) {
            String bucket;
            String date;
            String _data;
            // Column indices are resolved once before the loop; getColumnIndex returns -1 for a
            // column not in the projection.
            int bucketColumn = cur.getColumnIndex(Video.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cur.getColumnIndex(Video.Media.DATE_TAKEN);
            int dataColumn = cur.getColumnIndex(Video.Media.DATA);
            int bucketIdColumn = cur.getColumnIndex(Video.Media.BUCKET_ID);
            do {
                // Get the field values
                bucket = cur.getString(bucketColumn);
                date = cur.getString(dateColumn);
                _data = cur.getString(dataColumn);
                // Read with getInt and widened to long, so the ID is limited to the int range.
                long bucketId = cur.getInt(bucketIdColumn);
                // Rows without a folder name are dropped, so arrayListAlbums can be shorter than
                // the cursor count.
                if ((bucket != null) && (bucket.length() > 0)) {
                    GalleryPhotoAlbum galleryPhotoAlbum = new GalleryPhotoAlbum();
                    galleryPhotoAlbum.setBucketId(bucketId);
                    galleryPhotoAlbum.setBucketName(bucket);
                    galleryPhotoAlbum.setDateTaken(date);
                    galleryPhotoAlbum.setData(_data);
                    // Runs a separate count query per folder, matched by display name, so two
                    // folders with the same name report the same combined count.
                    galleryPhotoAlbum.setTotalCount(videoCountByAlbum(bucket));
                    arrayListAlbums.add(galleryPhotoAlbum);
                    Log.v("ListingImages", " bucket=" + bucket + "  date_taken=" + date + "  _data=" + _data + " bucket_id=" + bucketId);
                }
            } while (cur.moveToNext());
        }
        cur.close();
        // Called after the cursor is closed, whether or not any rows were found.
        setData();
    }

    private void setData() {
        lvPhotoAlbum = (ListView) v.findViewById(R.id.fragment_create_gallery_listview);
        emptyView = (TextView) v.findViewById(R.id.searchEmptyView);
        // Returning true consumes every touch on the empty view so nothing beneath it reacts.
        emptyView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Adapter is created after getVideoList has filled arrayListAlbums, so the first layout
        // already has the rows.
        emptyView.setText("NoPhotos");
        listAdapter = new ListAdapter(mContext);
        lvPhotoAlbum.setAdapter(listAdapter);
        // Captured right after the adapter is set and restored with setSelection further down.
        int position = lvPhotoAlbum.getFirstVisiblePosition();
        // A COLUMN_NO of 0 is treated as unset and falls back to 3 columns.
        if (MainActivity_New.COLUMN_NO == 0) {
            columnsCount = 3;
        } else {
            columnsCount = MainActivity_New.COLUMN_NO;
        }
        // Modal multiple choice starts an ActionMode on long-press; checked positions are read
        // back in onActionItemClicked.
        lvPhotoAlbum.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        lvPhotoAlbum.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                final int checkedCount = lvPhotoAlbum.getCheckedItemCount();
                switch (checkedCount) {
                    case 1:
                        mode.setTitle("1 Selected");
                        if (Constant.getsound(getActivity())) {
                            vibrator.vibrate(100);
                        } else {
                            Log.d("sound off", "");
                        }
                        break;
                    default:
                        break;
                }
                mode.setTitle(checkedCount + " Selected");
                // When Constant.getsound reports true, each check change plays the multimedia_3
                // sound from the start.
                if (Constant.getsound(getActivity())) {
                    // A new player is created on every check change, after the previous one is
                    // released.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(getActivity(), R.raw.multimedia_3);
                    mp.start();
                } else {
                    Log.d("sound off", "");
                }

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(R.menu.menu_selected_items, menu);
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Any failed or throwing file delete sets this, which picks the toast text below.
                boolean failed = false;
                switch (item.getItemId()) {
                    case R.id.menu_dlt:
                        list = new ArrayList<>();
                        Bucket_list = new ArrayList<>();
                        int i = 0;
                        // Positions are keyed by list position; get(k) returns false for positions
                        // never checked, so only selected albums are collected.
                        SparseBooleanArray selected = lvPhotoAlbum.getCheckedItemPositions();
                        for (int k = 0; k < arrayListAlbums.size(); ++k) {
                            if (selected.get(k)) {
                                Log.e("Item : ", String.valueOf(k));
                                Bucket_list.add(arrayListAlbums.get(k).getBucketName());
                            }
                        }
                        // Bucket_list loop
                        for (int k = 0; k < Bucket_list.size(); ++k) {
                            // Each selected folder name is compared case-insensitively with every
                            // video's bucket name, so a video appears once per matching name; this
                            // throws if loadVideo has not yet supplied the list.
                            for (i = 0; i < arrayVideoDetails.size(); ++i) {
                                if (arrayVideoDetails.get(i).bucketName.equalsIgnoreCase(String.valueOf(Bucket_list.get(k)))) {
                                    list.add(arrayVideoDetails.get(i).path);
                                }
                            }
                        }
                        Log.d("ITEM_LIST", String.valueOf(list));
                        // Files are deleted one by one; a failure on one path is recorded and the
                        // loop continues with the next.
                        for (int pos = 0; pos < list.size(); pos++) {
                            try {
                                File filePath = new File(list.get(pos));
                                // Takes the text after the last dot; for "clip.MP4" that is "MP4",
                                // and for a name with no dot lastIndexOf gives -1, so the whole
                                // name is used.
                                String sub_ext = filePath.getName().substring(filePath.getName().lastIndexOf(".") + 1);

                                // A path that no longer exists is skipped without counting as a
                                // failure.
                                if (filePath.exists()) {
                                    boolean deleted = filePath.delete();
                                    if (deleted) {
                                        // Remove the deleted file from the media store
                                        if (sub_ext.equalsIgnoreCase("m4v") ||
                                                sub_ext.equalsIgnoreCase("wmv") ||
                                                sub_ext.equalsIgnoreCase("3gp") ||
                                                sub_ext.equalsIgnoreCase("mp4") ||
                                                sub_ext.equalsIgnoreCase("mkv") ||
                                                sub_ext.equalsIgnoreCase("flv") ||
                                                sub_ext.equalsIgnoreCase("avi")) {
                                            mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                                            // Both MediaStore branches delete by exact absolute
                                            // path and then notify observers of the file URI.
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);
                                        } else {
                                            mContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);
                                        }
                                    } else {
                                        failed = true;
                                    }
                                }

                            } catch (Exception e) {
                                failed = true;
                            }

                            // Walks from the end so removing index k leaves the unvisited lower
                            // indices unchanged; break stops after the first matching name. This
                            // pass runs once per path, so it only happens when at least one video
                            // path was found, and later passes find nothing left to remove.
                            for (int k = arrayListAlbums.size() - 1; k >= 0; k--) {
                                for (int j = 0; j < Bucket_list.size(); ++j) {
                                    if (arrayListAlbums.get(k).getBucketName().equalsIgnoreCase(String.valueOf(Bucket_list.get(j)))) {
                                        arrayListAlbums.remove(k);
                                        break;
                                    }
                                }

                            }

                        }
                        // Refreshes the rows after removal; the action mode is finished just
                        // below, which clears the checked state.
                        listAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Shown for any action item; a file that could not be deleted turns it into a
                // failure.
                Toast.makeText(mContext, failed ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }


        });

        listAdapter.notifyDataSetChanged();
        // Restores the first visible row captured earlier.
        lvPhotoAlbum.setSelection(position);
        lvPhotoAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent(getActivity(), VideoPreviewlist.class);
                // The clicked position maps directly to arrayListAlbums; the folder name is passed
                // on, and request code 2 is what onActivityResult checks.
                i.putExtra("AlbumName", arrayListAlbums.get(position).getBucketName());
                startActivityForResult(i, 2);
            }

        });

        // Swaps the list selector drawable depending on whether an item holds selection, which
        // applies to keyboard or trackball focus rather than touch.
        lvPhotoAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lvPhotoAlbum.setSelector(R.drawable.ic_done);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                lvPhotoAlbum.setSelector(R.color.transparent);
            }
        });
        // Starts loading the per-video details needed by the delete action.
        loadData();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the preview screen replaces this fragment with a new instance, so
        // folders and counts are queried again from scratch.
        if (requestCode == 2) {
            Fragment newFragment = new VideoAllbumFragment();
            replaceFragment(newFragment);

        }
    }

    /**
     * Uses commit, so the replacement runs asynchronously and assumes the fragment is still
     * attached to its manager.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fragment_containers, someFragment);
        transaction.commit();
    }

    /**
     * Returns the row count of videos whose folder name matches, or 0 when none match or the query
     * throws.
     */
    private int videoCountByAlbum(String bucket_name) {
        try {
            // query
            String WHERE_CONDITION = Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            // This local cursor shadows the mVideoCursor field, which is left untouched.
            Cursor mVideoCursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    WHERE_CONDITION, new String[]{bucket_name}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // The cursor is closed on both paths; a non-empty one gives its count.
            if (mVideoCursor.getCount() > 0) {
                int count = mVideoCursor.getCount();
                mVideoCursor.close();
                return count;
            } else {
                mVideoCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Renders each entry of the outer arrayListAlbums; it keeps no copy, so changes to that list
     * show after notifyDataSetChanged.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private DisplayImageOptions options;
        private Context mContext;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context context) {
            mContext = context;

            // Built here but not passed to Glide in getView, which does its own loading.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();
            thumbleLoader = new VideoThumbleLoader(mContext);

        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            // selectedAlbum is never assigned in this class, so the count comes from
            // arrayListAlbums, or 0 when that list is null.
            return selectedAlbum != null ? arrayListAlbums.size() : arrayListAlbums != null ? arrayListAlbums.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Callers must read arrayListAlbums by position since no item object is returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the ID, which together with hasStableIds is what the
            // checked-item tracking relies on.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and every field is overwritten below, so no stale text
            // remains.
            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.list_item_gallery_album, parent, false);
            }

            ImageView right_arrow = (ImageView) view.findViewById(R.id.list_gallery_album_ib_right_arrow);
            // The folder's representative video file is decoded as a bitmap by Glide for the
            // thumbnail.
            Glide.with(mContext).load(Uri.fromFile(new File(arrayListAlbums.get(position).getData()))).asBitmap().into(right_arrow);
            TextView albumName = (TextView) view.findViewById(R.id.list_gallery_album_tv_albumname2);
            // The font is loaded from assets on every getView call.
            Typeface custom_font = Typeface.createFromAsset(getResources().getAssets(), "GOTHAM-MEDIUM_20171113_133927395.OTF");
            albumName.setTypeface(custom_font);
            albumName.setText(arrayListAlbums.get(position).getBucketName());
            TextView count = (TextView) view.findViewById(R.id.list_gallery_album_tv_count2);
            count.setText("" + arrayListAlbums.get(position).getTotalCount());
            // Worked example: for "/storage/emulated/0/DCIM/Camera/a.mp4" the first substring cuts
            // one character before the last slash, giving "/storage/emulated/0/DCIM/Camer"; the
            // next cut at its last slash shows "/storage/emulated/0/DCIM", the folder that
            // contains the album.
            String path = arrayListAlbums.get(position).getData().substring(0, arrayListAlbums.get(position).getData().lastIndexOf("/") - 1);
            String my_path = path.substring(0, path.lastIndexOf("/"));
            TextView textpath = (TextView) view.findViewById(R.id.tvpath2);
            textpath.setText(my_path);
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 applies only with selectedAlbum set; declaring two types keeps either value
            // inside getViewTypeCount's range.
            return selectedAlbum != null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEmpty() {
            // Mirrors getCount: empty when arrayListAlbums is null or has no entries.
            return selectedAlbum != null ? arrayListAlbums.isEmpty() : arrayListAlbums == null || arrayListAlbums.isEmpty();
        }
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        // Stores the controller's list by reference; the delete action reads it later to find file
        // paths for selected folders.
        arrayVideoDetails = arrVideoDetails;

    }
}
