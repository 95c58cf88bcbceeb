/*
 * Shows a two-column grid of wallpaper previews for a search term, color, orientation and minimum
 * size passed in the starting Intent. onCreate builds a banner ad chain, reads and normalizes the
 * extras, themes the toolbar, and builds a Pixabay query URL. It then hands the URL to GetData.
 * GetData shows a blocking progress dialog and fetches the JSON with AQuery. The callback parses
 * it with Gson into datalist and only then attaches the CustomGrid adapter. The adapter and the
 * item click handler both index into datalist, so they rely on it having been filled by that
 * callback. Tapping a tile opens WallPaperViewActivity with that hit's two image URLs.
 */
package weltarel.photo.video.gallery.wallpaper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.ads.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.wallpaper.DataModel.User;

import org.json.JSONObject;

public class WallPaper_ListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView img_back, img_menu, ivsearch;
    private TextView tvname;
    String url = "";
    private AdView adView1;

    GridView grid;
    CustomGrid adapter;
    private String URL_NAME, oreder, orientation;
    private String new_url, min_width, min_height;
    /**
     * Stays null until a response parses. The adapter is attached only after this is set, so
     * getCount never runs against a null list.
     */
    private ArrayList<User> datalist;
    private ProgressDialog dialog;
    /**
     * The starting value is replaced in onCreate by the theme color before the toolbar is painted.
     */
    private int color_value_change = 0xA5000000, columnsCount, total_count;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Tries a Facebook banner first. If it fails, an AdMob banner goes into the same
        // container. If that also fails and a StartApp id is set, the StartApp banner is shown and
        // the container is hidden. Each success hides the StartApp banner, so only one banner is
        // visible at a time.
        if (Weltarel_const.isActive_ad == true) {
            // Fb Ad
            final AdView adView = new AdView(this, Weltarel_const.FB_BANNER_PUB_ID,
                    AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container9);

            // Add the ad view to your activity layout
            adContainer.addView(adView);
            adView.loadAd();
            final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner9);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad arg0, AdError arg1) {
                    LinearLayout mAdView = (LinearLayout) findViewById(R.id.banner_container9);
                    // The fallback banner is built in code and added to the container that held
                    // the failed banner.
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(WallPaper_ListActivity.this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(Weltarel_const.ADMOB_BANNER_PUB_ID);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    mAdView.addView(adView);
                    // Hidden while the AdMob request is pending, so the StartApp banner only
                    // appears if this request also fails.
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
                public void onAdLoaded(Ad arg0) {
                    // A loaded Facebook banner is the end of the chain, so the StartApp banner is
                    // kept hidden.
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

        // With no extras at all, every parameter becomes an empty string, so the URL carries empty
        // values. With extras present, a missing key returns null, which the checks below skip.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            URL_NAME = "";
            oreder = "";
            orientation = "";
            min_width = "";
            min_height = "";

        } else {
            URL_NAME = extras.getString("TYPE");
            oreder = extras.getString("color");
            orientation = extras.getString("orientation");
            min_width = extras.getString("min_width");
            min_height = extras.getString("min_height");
        }
        if (oreder != null) {
            // Maps any casing of "All" to the lowercase "all" sent in the query. For example,
            // "ALL" becomes "all".
            if (oreder.equalsIgnoreCase("All")) {
                oreder = "all";
            }
        }
        if (oreder != null) {
            // The match includes the trailing space, so only "Editor's Choice " in any casing
            // becomes "ec".
            if (oreder.equalsIgnoreCase("Editor's Choice ")) {
                oreder = "ec";
            }
        }

        if (orientation != null) {
            if (orientation.equalsIgnoreCase("All")) {
                orientation = "all";
            }
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);
        // The toolbar title shows the search term itself.
        tvname.setText(URL_NAME);

        color_value_change = Constant.getThemeColor(this);

        // A theme color of 0 falls back to the toolbar color resource; see changeBackgroundColor.
        changeBackgroundColor(color_value_change);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // The menu and search icons from the shared toolbar layout are not used on this screen.
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);

        grid = (GridView) findViewById(R.id.grid);
        // Created now but attached to the grid only once data arrives.
        adapter = new CustomGrid(this);
        // oreder fills both the order and the colors parameters. For example, TYPE "cats", color
        // "red", orientation "All", min_width 1920 and min_height 1080 give
        // q=cats&order=red...&min_width=1920&min_height=1080&colors=red&orientation=all.
        // per_page=200 caps one response at 200 hits.
        new_url = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&image_type=photo&q=" + URL_NAME
                + "&order=" + oreder + "&pretty=true&per_page=200&min_width=" + min_width + "&min_height=" + min_height + "&colors=" + oreder
                + "&orientation=" + orientation;

        GetData(new_url);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int i, long l) {

                // The grid position is used directly as an index into datalist. The webformat URL
                // is passed as the high-quality image and the preview URL as the low-quality one.
                Intent intent = new Intent(WallPaper_ListActivity.this,
                        WallPaperViewActivity.class);
                intent.putExtra("img_url_high", datalist.get(i)
                        .getWebformatURL());
                intent.putExtra("img_url_low", datalist.get(i)
                        .getPreviewURL());
                startActivity(intent);

            }
        });

    }

    // Draw Toolbar color
    private void changeBackgroundColor(int selectedColor) {
        // Both branches store the chosen value in color_value_change. Zero means "no theme color",
        // so the toolbar gets the color resource instead.
        if (selectedColor == 0) {
            color_value_change = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(
                    R.color.toolbar_color));
        } else {
            color_value_change = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Cached on each row view through setTag, so a recycled row can be matched to its holder.
     */
    public class ViewHolder {

        private ImageView grid_image;
        private TextView tvfavorite, tvlike;

    }

    /**
     * Reads the outer datalist directly, so its count and items follow whatever the last
     * successful response stored.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;

        @Override
        public int getCount() {
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return datalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Constructor
        public CustomGrid(Context c) {
            mContext = c;
            // Shows the same placeholder while loading, for a missing URL and on failure. It also
            // caches images in memory and on disk, and applies EXIF orientation.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
                    .cacheOnDisc(true).considerExifParams(true).build();

            // The shared ImageLoader instance must be initialized before displayImage is called.
            // This happens when the adapter is constructed in onCreate.
            imageLoader.init(ImageLoaderConfiguration.createDefault(c));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflator = (LayoutInflater) WallPaper_ListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder viewHolder;
            // A new row is inflated and given a fresh holder only when there is no view to reuse.
            // Otherwise the holder is taken back from the recycled view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                grid = inflator.inflate(R.layout.wallpaper_view, parent, false);
                convertView = grid;
                convertView.setTag(viewHolder);
            } else {
                grid = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.grid_image = (ImageView) grid.findViewById(R.id.album_image);
            viewHolder.tvfavorite = (TextView) grid.findViewById(R.id.tvfavorite);
            viewHolder.tvlike = (TextView) grid.findViewById(R.id.tvlike);

            // Loads the preview image into the tile with the placeholder and caching options set
            // above.
            imageLoader.displayImage(datalist.get(position).previewURL, viewHolder.grid_image, options);
            viewHolder.tvfavorite.setText(datalist.get(position).favorites);
            viewHolder.tvlike.setText(datalist.get(position).likes);


            return convertView;

        }
    }

    /**
     * Shows a progress dialog, starts the request, and leaves all results to the callback. The
     * callback is the only place that dismisses the dialog.
     */
    public void GetData(String URL) {
        dialog = new ProgressDialog(this);
        // show throws BadTokenException when the activity's window can no longer host a dialog.
        // Catching and logging it stops the screen from crashing.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 1 : ", e.toString());
        }
        // Not cancelable, so the user stays on the spinner until the callback dismisses it.
        dialog.setCancelable(false);
        // A transparent window background lets the custom progress layout show without the default
        // dialog frame.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.progress_dialogone);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.d("BadTokenException 2 : ", e.toString());

        }
        AQuery aq = new AQuery(this);

        aq.ajax(URL, JSONObject.class,
                new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        // A null JSON object means the request or its parsing failed. That leads
                        // to the toast branch, where datalist and the grid stay empty.
                        if (json != null) {
                            dialog.dismiss();
                            // The org.json result is turned back into text and re-parsed by Gson
                            // into a User. That User holds both the total hit count and the list
                            // of hits.
                            JsonElement element = new JsonParser()
                                    .parse(json.toString());
                            Type listType = new TypeToken<User>() {
                            }.getType();
                            User jsonFormate = new Gson().fromJson(element,
                                    listType);
                            total_count = jsonFormate.getTotalHits();
                            datalist = jsonFormate.getHits();
                            // The adapter is attached only after datalist is assigned, which is
                            // when the grid first asks for a count.
                            grid.setAdapter(adapter);
                            grid.setNumColumns(2);

                        } else {
                            // The dialog is dismissed on failure too; otherwise the non-cancelable
                            // spinner would stay on screen.
                            dialog.dismiss();

                            Toast.makeText(WallPaper_ListActivity.this, "Please Try Again Latter..", Toast.LENGTH_LONG).show();

                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Defers to the default behavior, which finishes this activity. img_back routes here as
        // well.
        super.onBackPressed();

    }
}
