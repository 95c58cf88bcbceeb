/*
 * Shows the videos of one album, named by the "AlbumName" intent extra, as a grid of square
 * thumbnails, and lets the user open one in an external player or long-press to select several and
 * delete them from storage and the MediaStore. onCreate sets up the banner and interstitial ads,
 * the toolbar, the grid and its selection callbacks, then calls loadData, which asks
 * PhoneMediaVideoController for all videos. The result arrives in loadVideo, which keeps the full
 * list and copies the entries whose bucket name matches the album into the list the adapter draws.
 * Grid taps feed a static counter that can show an interstitial on every fourth tap, and a
 * finished delete restarts the activity so the grid is rebuilt.
 */
package weltarel.photo.video.gallery.data;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;

import weltarel.photo.video.gallery.ApplicationiGallery;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.adapter.BaseFragmentAdapter;
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.component.PhoneMediaVideoController;
import weltarel.photo.video.gallery.component.VideoThumbleLoader;

public class VideoPreviewlist extends AppCompatActivity implements PhoneMediaVideoController.loadAllVideoMediaInterface {
    private ListAdapter listAdapter;
    private GridView mView;
    private int itemWidth = 100;
    /**
     * Every video the controller reported, across all albums; the delete step removes entries from
     * it by path.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetails = null;
    /**
     * Only the videos whose bucket name matches AlbumNmae; the adapter, item clicks and the delete
     * step index into this list by grid position.
     */
    private ArrayList<PhoneMediaVideoController.VideoDetails> arrayVideoDetailsname = null;
    private AdView adView;
    private String AlbumNmae;
    private InterstitialAd mInterstitialAd;
    private int color_value = 0xA5000000;
    private Context mContext;
    private ArrayList<String> list;
    private String pathnew;
    /**
     * Player for the selection sound; it is kept so the previous one can be released before a new
     * one is created.
     */
    private MediaPlayer mp;
    Vibrator vibrator;
   /**
    * Static, so the tap count is shared by every instance of this screen and survives the restart
    * after a delete.
    */
   public static int AD_COUNT=0;
    private ImageView img_back;
    private ImageView img_menu;
    private TextView tvname;
    private ImageView ivsearch;
    Toolbar toolbar;
    int columnsCount = 3;


    /**
     * Counts grid taps and may show the interstitial on the 4th and 8th tap, then resets at 8.
     * Taps 1 to 8 show on 4 and 8, and the next showing is on tap 12. Nothing is shown if the ad
     * has not finished loading, and the count still advances.
     */
    public void AD_display() {
        AD_COUNT = AD_COUNT + 1;
        if (AD_COUNT == 4) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        if (AD_COUNT == 8) {
            AD_COUNT = 0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_previewlist);
        mContext = getApplicationContext();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Banner fallback chain: the first banner is added to banner_container1; if it reports an
        // error, a Google Mobile Ads banner is added to the same container, and if that also
        // fails, the StartApp banner is shown and the container hidden.
        if (Weltarel_const.isActive_ad) {
            AdView adView = new AdView(this, Weltarel_const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);
            adContainer.addView(adView);
            adView.loadAd();
            final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner1);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container1);
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(VideoPreviewlist.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(Weltarel_const.ADMOB_BANNER_PUB_ID);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);
                    mAdView.addView(adView);
                    // The StartApp banner stays hidden while the replacement banner is loading; it
                    // is shown only from onAdFailedToLoad below.
                    startAppBanner.hideBanner();
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                            mAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (Weltarel_const.START_APP_ID != "") {
                                startAppBanner.showBanner();
                                mAdView.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A loaded first banner takes the slot, so the StartApp banner is hidden.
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
        // Created even when ads are off, so AD_display can call isLoaded on it without a null
        // check; with no ad unit set it never reports loaded.
        mInterstitialAd = new InterstitialAd(this);
        if (Weltarel_const.isActive_ad) {
            // Any exception during setup is swallowed, leaving the interstitial unloaded; the
            // screen keeps working and AD_display simply finds no ad to show.
            try {
                mInterstitialAd.setAdUnitId(Weltarel_const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Starts loading the next interstitial as soon as one is dismissed, so a
                        // later fourth tap has an ad ready.
                        requestNewInterstitial();
                    }

                });


                requestNewInterstitial();
            } catch (Exception e) {
            }
        }
        // getExtras() returns null when the launching intent has no extras, so this line needs the
        // caller to supply the "AlbumName" extra.
        AlbumNmae = this.getIntent().getExtras().getString("AlbumName");
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_back = (ImageView) findViewById(R.id.img_back);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AlbumNmae);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPreviewlist.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        // Applies the stored theme color to the toolbar; a value of 0 falls back to black in
        // changeBackgroundColor.
        color_value = Constant.getThemeColor(this);
        changeBackgroundColor(color_value);
        arrayVideoDetailsname = new ArrayList<PhoneMediaVideoController.VideoDetails>();
        mView = (GridView) findViewById(R.id.grid_view2);

        mView.setAdapter(listAdapter = new ListAdapter(VideoPreviewlist.this));
        // A stored column count of 0 means none was chosen, so the grid uses 3 columns.
        if (Constant.getcoloumnno(this) == 0) {
            columnsCount = 3;
        } else {
            columnsCount = Constant.getcoloumnno(this);
        }

        mView.setNumColumns(columnsCount);
        // Splits the screen width into equal square cells, leaving a 4dp gap on both sides of
        // every column. With 3 columns, a 1080px-wide display and dp(4) returning 12, this gives
        // (1080 - 4 * 12) / 3 = 344px per cell.
        itemWidth = (ApplicationiGallery.displaySize.x - ((columnsCount + 1) * ApplicationiGallery.dp(4))) / columnsCount;
        mView.setColumnWidth(itemWidth);
        // Multiple-modal choice means a long press starts an action mode that taps then extend,
        // instead of single taps selecting.
        mView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        mView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int position, long l, boolean b) {
                // Here you can do something when items are selected/de-selected,
                // such as update the title in the CAB
                int selectCount = mView.getCheckedItemCount();
                switch (selectCount) {
                    // The vibration fires whenever the checked count becomes exactly one, which
                    // also happens when deselecting down from two.
                    case 1:
                        actionMode.setTitle("1 Selected");
                        if (Constant.getsound(VideoPreviewlist.this)) {
                            vibrator.vibrate(100);
                        } else {
                            Log.d("sound off", "");
                        }
                        break;
                    default:

                        break;
                }
                // Overwrites the title set in case 1, so every count, including one, ends up as "N
                // Selected".
                actionMode.setTitle(selectCount + " Selected");
                if (Constant.getsound(VideoPreviewlist.this)) {
                    // A new MediaPlayer is created for each change in selection, after the
                    // previous one is released.
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(VideoPreviewlist.this, R.raw.multimedia_3);
                    mp.start();
                } else {
                    Log.d("sound off", "");
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = actionMode.getMenuInflater();
                inflater.inflate(R.menu.menu_selected_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // Here you can perform updates to the CAB due to
                // an invalidate() request
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                // Respond to clicks on the actions in the CAB
                switch (menuItem.getItemId()) {
                    case R.id.menu_dlt:
                        boolean failed = false;
                        // Collects the paths of the checked positions first, so that deleting
                        // files does not depend on the lists changing underneath.
                        list = new ArrayList<String>();
                        SparseBooleanArray selected = mView.getCheckedItemPositions();
                        for (int i = 0; i < arrayVideoDetails.size(); i++) {
                            if (selected.get(i)) {
                                Log.e("Item : ", String.valueOf(i));
                                PhoneMediaVideoController.VideoDetails mVideoDetails = arrayVideoDetailsname.get(i);
                                pathnew = mVideoDetails.path;
                                list.add(pathnew);
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            String pathnew1 = list.get(i);
                            try {
                                File filePath = new File(pathnew1);
                                // Takes the text after the last dot as the extension; a name with
                                // no dot yields the whole name, which matches no video extension.
                                String sub_ext = filePath.getName().substring(filePath.getName().lastIndexOf(".") + 1);
                                // A path that no longer exists is skipped without marking the run
                                // as failed.
                                if (filePath.exists()) {
                                    // The MediaStore row is removed only after the file itself was
                                    // deleted, so a failed delete leaves the gallery entry in
                                    // place. Any exception skips just that one file; either
                                    // turns the closing message into a failure.
                                    if (filePath.delete()) {
                                        // Picks the MediaStore table by extension,
                                        // case-insensitively: "clip.MP4" yields "MP4" and goes to
                                        // the video table, while any unlisted extension such as
                                        // "webm" goes to the images table.
                                        if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi")) {
                                            String selection_video = MediaStore.Video.Media.DATA + "=?";
                                            // Deletes the row whose DATA column equals the
                                            // absolute path, then notifies observers of the file
                                            // URI so views of the store refresh.
                                            mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection_video, new String[]{filePath.getAbsolutePath()});
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                                        } else {
                                            String selection_image = MediaStore.Images.Media.DATA + "=?";
                                            mContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection_image, new String[]{filePath.getAbsolutePath()});
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                                        }
                                    } else {
                                        failed = true;
                                    }
                                }
                            } catch (Exception e) {
                                failed = true;
                            }
                        }


                        // Iterating backwards keeps indexes valid while removing.
                        for (int j = arrayVideoDetails.size() - 1; j >= 0; j--) {
                            for (int k = 0; k < list.size(); k++) {
                                // Paths are compared case-insensitively; after a match the inner
                                // loop stops, because entry j has already been removed.
                                if (arrayVideoDetails.get(j).path.equalsIgnoreCase(list.get(k))) {
                                    arrayVideoDetails.remove(j);
                                    listAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        // Restarts this screen once with the same intent, so the grid is rebuilt
                        // from a fresh MediaStore query, not from the edited list.
                        finish();
                        // The relaunch reuses this screen's intent, so the same "AlbumName" extra
                        // selects the same album again.
                        startActivity(getIntent());
                        // The message uses the application context, so it still shows after this
                        // activity has finished.
                        Toast.makeText(mContext, failed ? "Delete Failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();

                        actionMode.finish();
                        return true;
                }
                // Menu items other than delete are not handled here.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }

        });
        mView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                       // Counts the tap for the interstitial before the video opens.
                       AD_display();
                   Intent tostart = new Intent(Intent.ACTION_VIEW);
                   // The position indexes the filtered album list, which is the list the adapter
                   // draws.
                   PhoneMediaVideoController.VideoDetails mVideoDetails = arrayVideoDetailsname.get(position);
                   String videoPath = mVideoDetails.path;
                   tostart.setDataAndType(Uri.fromFile(new File(videoPath)), "video/*");
                   startActivity(tostart);

           }
       });
        // The grid is still empty at this point; the album's entries are added later by loadVideo.
        listAdapter.notifyDataSetChanged();

        loadData();
    }

    /**
     * Builds an ad request with a test-device marker and starts loading the interstitial; this is
     * called once at setup and again after each ad is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Stores the chosen color in color_value in both branches; 0 is treated as no theme color, so
     * the toolbar uses the black resource instead.
     */
    private void changeBackgroundColor(int selectedColor) {
        if (selectedColor == 0) {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Registers this activity through the static setter before starting the load, so the
     * controller can deliver its results to loadVideo.
     */
    private void loadData() {
        PhoneMediaVideoController.setLoadallvideomediainterface(this);
        PhoneMediaVideoController.loadAllVideoMedia(this);
    }

    @Override
    public void loadVideo(ArrayList<PhoneMediaVideoController.VideoDetails> arrVideoDetails) {
        arrayVideoDetails = arrVideoDetails;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        for (int i = 0; i < arrayVideoDetails.size(); i++) {
            if (arrayVideoDetails.get(i).bucketName.equalsIgnoreCase(AlbumNmae)) {
                arrayVideoDetailsname.add(arrayVideoDetails.get(i));
            }
        }
    }

    /**
     * Grid adapter over arrayVideoDetailsname, reading the outer activity's list and itemWidth
     * directly.
     */
    private class ListAdapter extends BaseFragmentAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        private VideoThumbleLoader thumbleLoader;

        public ListAdapter(Context context) {
            mContext = context;
            thumbleLoader = new VideoThumbleLoader(mContext);
            this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // Before onCreate creates the list it is null, and the grid then shows zero cells.
            return arrayVideoDetailsname != null ? arrayVideoDetailsname.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Item ids are the positions themselves.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;

            // New cells are inflated and sized only here; recycled cells keep their size and their
            // ViewHolder through the tag.
            if (view == null) {
                mViewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.photo_picker_album_layout, viewGroup, false);
                mViewHolder.img = (ImageView) view.findViewById(R.id.media_photo_image);
                mViewHolder.txtTitle = (TextView) view.findViewById(R.id.album_name);
                mViewHolder.txtCount = (TextView) view.findViewById(R.id.album_count);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Width and height both use itemWidth, so every cell is square and matches the
                // grid's column width.
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                view.setLayoutParams(layoutParams);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            PhoneMediaVideoController.VideoDetails mVideoDetails = arrayVideoDetailsname.get(i);
            String path = mVideoDetails.path;

            // Glide decodes a bitmap frame from the local video file into the cell, so no separate
            // thumbnail is stored.
            Glide.with(VideoPreviewlist.this).load(Uri.fromFile(new File(path))).asBitmap().into(mViewHolder.img);

            mViewHolder.txtTitle.setText(mVideoDetails.displayname);

            return view;
        }

        private class ViewHolder {
            private TextView txtTitle;
            private TextView txtCount;
            private ImageView img;
        }
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        // Hands result code 2 back to the caller, with an empty intent, before finishing.
        setResult(2, intent);
        super.onBackPressed();
    }
}
