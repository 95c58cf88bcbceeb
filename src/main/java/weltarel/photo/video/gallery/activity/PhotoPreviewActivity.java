/*
 * Shows one album's photos full screen in a swipeable ViewPager and acts on the photo the user
 * taps. onCreate reads the album index, start index and album name from the intent extras, then
 * takes that album's photo list from one of three static album lists and binds the pager to it.
 * Tapping a page opens a dialog with delete, edit, share and more. Edit and share first try to
 * show an interstitial ad, and the ad's close callback finishes the action using the selectedphoto
 * and Ad_id fields set before the ad was shown. The fields current and position_new track the
 * visible page and are shared by the page listener, the delete code and the slideshow timer.
 */
package weltarel.photo.video.gallery.activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import weltarel.photo.video.gallery.Edit.activity.SecondActivity;
import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.component.PhoneMediaControl;
import weltarel.photo.video.gallery.component.PhotoPreview;

/**
 * The activity is its own pager's page-change listener, registered in onCreate, so swipes reach
 * onPageSelected and keep the tracked page index up to date.
 */
public class PhotoPreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /**
     * Static, and set only by SlideShow to the number of photos at the moment the slideshow
     * starts.
     */
    private static int NUM_PAGES = 0;
    private Toolbar toolbar;
    /**
     * Index of the page to show: it starts from the Key_ID extra, changes in onPageSelected, and
     * is used to return to the same place after the adapter is reset by a delete.
     */
    private int current;
    private Context context;
    private String nameAlbum;
    private ImageView img_menu;
    /**
     * Holds a reference to the album's list inside a static album collection, not a copy, so
     * removals made in DeleteImage change that shared album list as well.
     */
    protected List<PhoneMediaControl.PhotoEntry> photos;
    private ImageView img_back;
    /**
     * Page index remembered when edit or share is tapped, because the ad close callbacks run later
     * and need to know which photo the action was for.
     */
    private int selectedphoto;
    private int path_position;
    private int folderPosition;
    private TextView tvname;
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;
    private int color_value = 0xA5000000;
    private Bitmap currentImage;
    private Uri uri;
    private int PICK_IMAGE_REQUEST = 1;
    final Handler handler = new Handler();
    private int slide_time;
    private Runnable runnable;
    private Timer swipeTimer;
    /**
     * Set by onPageSelected and moved forward by each slideshow tick; DeleteImage reads it to
     * choose the photo to delete.
     */
    int position_new;
    /**
     * A text flag, "true" or "false"; SlideShow sets it to "true", and nothing in this class sets
     * it back.
     */
    private String SLIDESHOW = "false";
    private InterstitialAd interstitialAd;
    /**
     * Pending action to run once an interstitial closes: 0 opens the editor and 1 opens the share
     * chooser.
     */
    private int Ad_id;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Makes one PhotoPreview per page on demand and removes it when the pager drops that page; the
     * page count follows the size of photos and is 0 while the list is null.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key object, so a view matches its page only when the
            // two are the same instance.
            return view == object;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // The view is added to the container before loading starts, and the click listener
            // keeps this page's position, so every dialog action below works on the photo that was
            // tapped.
            final PhotoPreview photoPreview = new PhotoPreview(context);
            container.addView(photoPreview);
            photoPreview.loadImage(photos.get(position));
            photoPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a slideshow is running, taps do not open the options dialog
                    if (SLIDESHOW.equalsIgnoreCase("true")) {
                        SLIDESHOW = "true";
                    } else {
                        // Options dialog with no title, pinned to the top, full width, content
                        // height and 70% opacity, so the photo stays partly visible behind it.
                        final Dialog dialog = new Dialog(PhotoPreviewActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.photoprivew_dialouge);
                        dialog.setCancelable(true);
                        dialog.setTitle("Custom Dialog");
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        window.setGravity(Gravity.TOP);
                        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        wlp.alpha = 0.7f;
                        window.setAttributes(wlp);
                        ImageView ivdelete = (ImageView) dialog.findViewById(R.id.ivdelete);
                        ImageView ivedit = (ImageView) dialog.findViewById(R.id.ivedit);
                        ImageView ivshare = (ImageView) dialog.findViewById(R.id.ivshare);
                        ImageView ivmore = (ImageView) dialog.findViewById(R.id.ivmore);
                        ivdelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After DeleteImage shrinks the list, the adapter is attached
                                // again, because the default PagerAdapter reports existing pages
                                // as unchanged and notifyDataSetChanged alone would keep the old
                                // page views. setCurrentItem then clamps to the new range: with 5
                                // photos and current 4, deleting leaves 4 photos and the pager
                                // shows index 3.
                                DeleteImage();
                                updatePercent();
                                mPagerAdapter.notifyDataSetChanged();
                                mViewPager.setAdapter(mPagerAdapter);
                                mViewPager.setCurrentItem(current);
                                dialog.dismiss();
                            }
                        });
                        ivedit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the position and action before showing an ad, because the
                                // ad's close callback performs the edit. When neither ad is
                                // loaded, the editor opens at once, receiving the file path in the
                                // "picture" extra.
                                selectedphoto = position;
                                Ad_id = 0;
                                // The first interstitial is checked for null, while
                                // mInterstitialAd is always built in onCreate, so only its loaded
                                // state is tested.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    final String position_path = photos.get(position).path;

                                    uri = Uri.fromFile(new File(position_path));

                                    Intent i11 = new Intent(getApplicationContext(), SecondActivity.class);
                                    i11.putExtra("picture", position_path);
                                    startActivity(i11);
                                    dialog.dismiss();
                                }
                            }
                        });
                        ivshare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as edit with Ad_id 1: the file Uri goes in
                                // EXTRA_STREAM with type image/jpeg and is sent through a chooser.
                                selectedphoto = position;
                                Ad_id = 1;
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {

                                    final String position_path = photos.get(position).path;

                                    uri = Uri.fromFile(new File(position_path));

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("image/jpeg");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    startActivity(Intent.createChooser(share, "Share Image"));
                                    dialog.dismiss();

                                }
                            }
                        });
                        ivmore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Second dialog, with the same top, full-width and translucent
                                // styling as the first.
                                final Dialog dialog_more = new Dialog(PhotoPreviewActivity.this);
                                dialog_more.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_more.setContentView(R.layout.more_option_dialouge);
                                dialog_more.setCancelable(true);
                                dialog_more.setTitle("Custom Dialog");
                                Window window = dialog_more.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                window.setGravity(Gravity.TOP);
                                wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                wlp.alpha = 0.7f;
                                window.setAttributes(wlp);
                                LinearLayout llsetwall = (LinearLayout) dialog_more.findViewById(R.id.llsetwall);
                                LinearLayout llopen_with = (LinearLayout) dialog_more.findViewById(R.id.llopen_with);
                                LinearLayout lldetails = (LinearLayout) dialog_more.findViewById(R.id.lldetails);
                                LinearLayout llSlideShow = (LinearLayout) dialog_more
                                        .findViewById(R.id.llSlideShow);
                                // The slideshow row appears only when the stored preference from
                                // Constant.getslideshow is true.
                                Boolean value = Constant.getslideshow(PhotoPreviewActivity.this);
                                if (value) {
                                    llSlideShow.setVisibility(View.VISIBLE);
                                } else {
                                    llSlideShow.setVisibility(View.GONE);
                                }
                                llsetwall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final String position_path = photos.get(position).path;

                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        // The wallpaper is decoded from the tapped page's entry,
                                        // as "open with" and "details" use it. decodeFile returns
                                        // null if the file cannot be decoded.
                                        Bitmap bitmap = BitmapFactory.decodeFile(position_path, options);

                                        // The screen size is read here and passed as the suggested
                                        // wallpaper size after the bitmap is set. An IOException
                                        // is only logged, and both dialogs close either way.
                                        DisplayMetrics metrics = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(metrics);

                                        int height = metrics.heightPixels;
                                        int width = metrics.widthPixels;

                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(PhotoPreviewActivity.this);
                                        try {
                                            wallpaperManager.setBitmap(bitmap);
                                            wallpaperManager.suggestDesiredDimensions(width, height);
                                            Toast.makeText(PhotoPreviewActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        dialog.dismiss();
                                        dialog_more.dismiss();
                                    }
                                });

                                llopen_with.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        File file = new File(photos.get(position).path);
                                        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(PhotoPreviewActivity.this, getPackageName() + ".provider", file) : Uri.fromFile(file), "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                        dialog.dismiss();
                                        dialog_more.dismiss();
                                    }
                                });

                                lldetails.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the tapped photo's path, the album name and its
                                        // dateTaken value to the details screen.
                                        Intent mintent = new Intent(PhotoPreviewActivity.this, Photo_Details_Activity.class);
                                        mintent.putExtra("File_Path", photos.get(position).path);
                                        mintent.putExtra("nameAlbum", nameAlbum);
                                        mintent.putExtra("date", photos.get(position).dateTaken);
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mintent);
                                        dialog.dismiss();
                                        dialog_more.dismiss();
                                    }
                                });

                                llSlideShow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Starts the timer-driven slideshow and closes both
                                        // dialogs so the pager is visible.
                                        SlideShow();
                                        dialog_more.dismiss();
                                        dialog.dismiss();
                                    }
                                });

                                dialog_more.show();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            return photoPreview;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photopreview);
        // Full-screen mode is set on the window after the layout, so the viewer covers the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        // Banner fallback chain, used only when ads are enabled. The first banner loads into
        // banner_container10. If it fails, a second banner view is added to the same container and
        // startAppBanner10 is hidden. If that second banner also fails, startAppBanner10 is shown
        // and the container is hidden.
        if (Weltarel_const.isActive_ad){
            AdView adView = new AdView(this, Weltarel_const.FB_BANNER_PUB_ID,
                    AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container10);
            adContainer.addView(adView);
            adView.loadAd();
            final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner10);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container10);
                    com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(PhotoPreviewActivity.this);
                    adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView1.setAdUnitId(Weltarel_const.ADMOB_BANNER_PUB_ID);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView1.loadAd(adRequest);
                    mAdView.addView(adView1);
                    startAppBanner.hideBanner();
                    adView1.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                            mAdView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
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
        // Extras this screen expects: Key_FolderID selects the album, Key_ID the starting photo,
        // and nameAlbum is passed on to the details screen.
        Bundle mBundle = getIntent().getExtras();
        folderPosition = mBundle.getInt("Key_FolderID");
        current = mBundle.getInt("Key_ID");
        nameAlbum = mBundle.getString("nameAlbum");

        // The interstitial object is always created but loaded only when ads are active. Its
        // dismiss callback finishes the pending edit or share, then loads a new ad so the next tap
        // can show one.
        interstitialAd = new InterstitialAd(this, Weltarel_const.FB_INTRESTITIAL_AD_PUB_ID_1_NEW);
        if (Weltarel_const.isActive_ad) {
            if (Weltarel_const.isActive_ad) {
                interstitialAd.loadAd();
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (Ad_id == 0) {
                                // selectedphoto indexes photos as it was when the button was
                                // tapped.
                                final String position_path = photos.get(selectedphoto).path;

                                uri = Uri.fromFile(new File(position_path));
                                Intent i1 = new Intent(getApplicationContext(), SecondActivity.class);
                                i1.putExtra("picture", position_path);
                                startActivity(i1);
                            } else if (Ad_id == 1) {
                                final String position_path = photos.get(selectedphoto).path;

                                uri = Uri.fromFile(new File(position_path));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "Share Image"));
                            }
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {

                }

            }
        }
        // Second interstitial, with the same completion logic in onAdClosed. One ad is requested
        // right after setup and another after each close, so an ad can be ready for every edit or
        // share.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (Weltarel_const.isActive_ad) {
            try {
                mInterstitialAd.setAdUnitId(Weltarel_const.ADMOB_INTRESTITIAL_AD_PUB_ID2);
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {
                        if (Ad_id == 0) {
                            final String position_path = photos.get(selectedphoto).path;
                            uri = Uri.fromFile(new File(position_path));
                            Intent i1 = new Intent(getApplicationContext(), SecondActivity.class);
                            i1.putExtra("picture", position_path);
                            startActivity(i1);
                        } else if (Ad_id == 1) {
                            if (Ad_id == 1) {
                                final String position_path = photos.get(selectedphoto).path;

                                uri = Uri.fromFile(new File(position_path));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "Share Image"));
                            }
                        }
                        requestNewInterstitial();
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }
        // Chooses the source album list: the list view's albums when the stored layout is "list",
        // otherwise the splash screen's albums when SplashActivity.ACTION_VIEW1 is "true",
        // otherwise the grid's albums. This has to happen before bindData, because the adapter
        // reads photos.
        if (Constant.getlist(this).equalsIgnoreCase("list")) {
            photos = ListFragment.albumsSorted.get(folderPosition).photos;
        } else {
            if (SplashActivity.ACTION_VIEW1.equalsIgnoreCase("true")) {
                photos = SplashActivity.albumsSorted.get(folderPosition).photos;
            } else {
                photos = GalleryFragment.albumsSorted.get(folderPosition).photos;
            }
        }

        mViewPager = (ViewPager) findViewById(R.id.vp_base_app);
        mViewPager.setOnPageChangeListener(this);

        // Fades the viewer in, with no exit animation for the previous screen.
        overridePendingTransition(R.anim.activity_alpha_action_in, 0);
        bindData();
    }

    /**
     * Loads the next ad into mInterstitialAd; it is called at setup and after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * The adapter must be attached first, because ViewPager ignores setCurrentItem while it has no
     * adapter or no items, which would leave the start index unused.
     */
    protected void bindData() {
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(current);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both index fields follow the swipe, so a delete or a slideshow started after swiping
        // begins from the visible page.
        current = position;
        position_new = current;
        updatePercent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Does nothing in this class; it is called after each page change and after each delete.
     */
    protected void updatePercent() {
    }

    /**
     * Returns Void so it can be used where an object is expected. It always returns null, and any
     * exception inside, such as an index out of range, is reported as a failed delete.
     */
    public Void DeleteImage() {
        try {
            // The photo to delete comes from position_new, not from the tapped page's position
            // held by the dialog.
            path_position = position_new;
            final String position_path = photos.get(path_position).path;

            File filePath = new File(position_path);
            // Extension is the text after the last dot: "IMG_1.JPG" gives "JPG". With no dot,
            // lastIndexOf returns -1, so the whole name is used.
            String sub_ext = filePath.getName().substring(filePath.getName().lastIndexOf(".") + 1);
            // When the file is already missing, the media store step and the success message are
            // skipped, but the entry is still removed from the list below.
            if (filePath.exists()) {
                if (filePath.delete()) {
                    // Video extensions remove the row from the video table and everything else
                    // from the images table. In both cases the row is matched by its DATA column
                    // being equal to the absolute path, and observers of that file Uri are then
                    // notified.
                    if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi")) {
                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                        getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                    } else {
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{filePath.getAbsolutePath()});
                        getContentResolver().notifyChange(Uri.parse("file://" + filePath.getPath()), null);

                    }
                } else {
                    // A file that stays on disk keeps its page, and the user is told.
                    Toast.makeText(this, "Delete Failed", Toast.LENGTH_SHORT).show();
                    return null;
                }
                // Rescans storage so that other apps' views of the media store catch up, then
                // reports success.
                callBroadCast();
                Toast.makeText(this, "Delete Successfully", Toast.LENGTH_SHORT).show();
            }

            // Removes every entry whose path matches, ignoring case, now that the file is not on
            // disk. After a removal the next element shifts into index v and is not checked, so
            // two adjacent duplicates leave one of them behind.
            for (int v = 0; v < photos.size(); v++) {
                if (photos.get(v).path.equalsIgnoreCase(position_path)) {
                    photos.remove(v);
                    mPagerAdapter.notifyDataSetChanged();
                }
            }
            photos.remove(position_path);
            mPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(this, "Delete Failed", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    public void callBroadCast() {
        // On API 14 and later it asks MediaScannerConnection to scan the external storage root and
        // logs the result. Older versions send a media-mounted broadcast for that root instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("ExternalStorage", "Scanned " + path + ":");
                            Log.e("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } else {
            Log.e("-->", " < 14");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    public void SlideShow() {

        SLIDESHOW = "true";
        // Maps the stored speed choice to milliseconds: 0 and 2 give 2000, 1 gives 1000, 3 gives
        // 3000 and 4 gives 4000. Any other value leaves slide_time as it was.
        int time_value = Constant.gettime(this);
        if (time_value == 0) {
            slide_time = 2000;
        } else if (time_value == 1) {
            slide_time = 1000;
        } else if (time_value == 2) {
            slide_time = 2000;
        } else if (time_value == 3) {
            slide_time = 3000;
        } else if (time_value == 4) {
            slide_time = 4000;
        }
        NUM_PAGES = photos.size();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Each tick moves one page, and wraps back to the first photo after the last. For
                // example, with 5 photos, after showing index 4 the counter becomes 5 and is reset
                // to 0. NUM_PAGES is sampled once when the slideshow starts, so deletions made
                // afterwards are not reflected here.
                if (++position_new == NUM_PAGES) {
                    position_new = 0;
                }
                mViewPager.setCurrentItem(position_new, true);
            }
        };
        // A new Timer is created on every call and stored in swipeTimer, which onDestroy cancels.
        swipeTimer = new Timer();
        // The TimerTask runs on a background thread, so it only posts Update to the main-thread
        // handler, because the ViewPager must be changed on the UI thread. The first tick fires
        // after slide_time milliseconds and then repeats every slide_time milliseconds, until
        // onDestroy cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, slide_time, slide_time);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume work as a pair on the runnable field: resume posts it to run after
        // 10000 ms, and pause removes it so it does not run while the activity is in the
        // background.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 10000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from posting page changes after the activity is gone;
        // the field is null if no slideshow was started.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // When deletes have emptied the album, the app goes to MainActivity_New with CLEAR_TOP
        // instead of returning to the album screen. Otherwise it returns result code 2 with
        // MESSAGE set to "backpress", so the calling screen can react.
        if (photos.size() == 0) {
            Intent intent = new Intent(PhotoPreviewActivity.this, MainActivity_New.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "backpress");
            setResult(2, intent);
            super.onBackPressed();
        }
    }
}
