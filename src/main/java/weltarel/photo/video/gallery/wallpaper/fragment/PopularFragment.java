/*
 * Shows a two-column grid of popular images for the current WallPaper_Main_Activity.TYPE and opens
 * WallPaperViewActivity for the tapped one. onCreateView may stack banner ads and builds an
 * order=popular search URL, then hands it to GetData. GetData displays a non-cancelable progress
 * dialog while AQuery downloads the JSON. Gson then turns it into a User whose hits become
 * datalist. The CustomGrid adapter is attached only after that, so getCount, getView and the click
 * listener all read a list that has already been filled.
 */
package weltarel.photo.video.gallery.wallpaper.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.wallpaper.DataModel.User;
import weltarel.photo.video.gallery.wallpaper.WallPaperViewActivity;
import weltarel.photo.video.gallery.wallpaper.WallPaper_Main_Activity;

import org.json.JSONObject;

public class PopularFragment extends Fragment {
	// Declare Variables
	GridView grid;
	/**
	 * Constructed up front, but attached to the grid only after the response fills datalist.
	 */
	CustomGrid adapter;
	private Toolbar toolbar;
	/**
	 * Unset until the AQuery callback; grid positions index straight into it.
	 */
	private ArrayList<User> datalist;
	Context context;
	private AdView adView1;
	private LinearLayout mAdView;
	/**
	 * A field so the callback can close the dialog that GetData opened.
	 */
	private ProgressDialog dialog;
	private String TYPE1,new_url;
	/**
	 * total_count records the response's total hit count, separate from the hits actually listed.
	 */
	private int columnsCount,total_count;
	String url = "";

	@Override
	public View onCreateView(LayoutInflater inflator,
							 final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflator.inflate(R.layout.activity_list, container, false);
		context = rootView.getContext();
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
		toolbar.setVisibility(View.GONE);
		// When ads are enabled, the Facebook ads view is tried first. Its onError adds a Google
		// ads view to the same container, and a failure there can bring in the StartApp banner.
		if (Weltarel_const.isActive_ad) {
			AdView adView = new AdView(getActivity(),
					Weltarel_const.FB_BANNER_PUB_ID, AdSize.BANNER_HEIGHT_50);
			LinearLayout adContainer = (LinearLayout) rootView
					.findViewById(R.id.banner_container9);
			adContainer.addView(adView);
			adView.loadAd();
			final Banner startAppBanner = (Banner) rootView
					.findViewById(R.id.startAppBanner9);
			adView.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					LinearLayout mAdView = (LinearLayout) rootView
							.findViewById(R.id.banner_container9);
					com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(
							getActivity());
					adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
					adView1.setAdUnitId(Weltarel_const.ADMOB_BANNER_PUB_ID);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView1.loadAd(adRequest);
					mAdView.addView(adView1);
					// StartApp is hidden while the Google request is pending.
					startAppBanner.hideBanner();
					adView1.setAdListener(new com.google.android.gms.ads.AdListener() {

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							startAppBanner.hideBanner();
							// The Google banner loaded, so its container is made visible.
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
					// The Facebook banner succeeded, so StartApp remains hidden.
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


		// Locate the GridView in activity_list.xml
		grid = (GridView) rootView.findViewById(R.id.grid);
		adapter = new CustomGrid(context);

		// An empty TYPE gives an empty q parameter, so the request is a query with no search term.
		// Otherwise TYPE is appended as is: "Cars" ends the URL with &q=Cars.
		if(WallPaper_Main_Activity.TYPE.equalsIgnoreCase("")){
			TYPE1="";
		}
		else {
			TYPE1 = WallPaper_Main_Activity.TYPE;
		}
		// Results are ordered by popularity and capped at 200 per page.
		new_url = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=popular&pretty=true&per_page=200&safesearch=true&q="
				+ TYPE1;




		// Asynchronous; onCreateView returns with an empty grid and the callback fills it later.
		GetData(new_url);


		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {


				Intent intent = new Intent(getActivity(), WallPaperViewActivity.class);
				// The tapped position picks the hit; its webformat and preview URLs go to the
				// viewer as high and low versions.
				intent.putExtra("img_url_high", datalist.get(position).getWebformatURL());
				intent.putExtra("img_url_low", datalist.get(position).getPreviewURL());
				startActivity(intent);

			}
		});

		return rootView;
	}

	/**
	 * Shows a progress dialog over the fragment's context, downloads URL as JSON and fills the
	 * grid on success.
	 */
	public void GetData(String URL) {
		dialog = new ProgressDialog(context);
		try{
			// The dialog is shown once so the ProgressDialog builds its default layout, restyled,
			// then shown again. A BadTokenException from a window that is no longer valid is only
			// logged.
			dialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.d("BadTokenException 1 : ",e.toString());
		}

		// The back key cannot close it; the callback's dismiss is the only exit.
		dialog.setCancelable(false);
		// A transparent background leaves just progress_dialogone on screen.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.progress_dialogone);
		try{
			dialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.d("BadTokenException 2 : ",e.toString());
		}

		AQuery aq = new AQuery(getActivity());
		aq.ajax(URL, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
										 AjaxStatus status) {
						// A null json means the request or parse failed; the dialog is dismissed
						// and a toast asks the user to retry.
						if (json != null) {
							dialog.dismiss();
							// Gson reads the JSON text into User; totalHits and hits come from the
							// root of the response.
							JsonElement json2 =new JsonParser().parse(json.toString());
							Type type = new TypeToken<User>(){}.getType();
							User jsonData	= new Gson().fromJson(json2, type);
							total_count = jsonData.getTotalHits();
							datalist = jsonData.getHits();


							// The adapter is attached now, after datalist is set, and the grid
							// shows two columns.
							grid.setAdapter(adapter);
							grid.setNumColumns(2);

						} else {
							dialog.dismiss();
							Toast.makeText(getActivity(),
									"Please Try Again Latter..", Toast.LENGTH_LONG)
									.show();
						}
					}
				});

	}

	/**
	 * Cell view references; stored as the cell's tag for reuse.
	 */
	public class ViewHolder {
		private ImageView grid_image;
		private TextView tvfavorite,tvlike;
	}

	public class CustomGrid extends BaseAdapter {
		private Context mContext;
		private DisplayImageOptions options;
		private ImageLoader imageLoader = ImageLoader.getInstance();

		public CustomGrid(Context c) {

			mContext = c;
			// The nophotos drawable covers the loading, empty-URL and failed cases; results are
			// cached in memory and on disk.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.nophotos)
					.showImageForEmptyUri(R.drawable.nophotos)
					.showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.build();

			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(c);

			// Initialises the shared singleton loader each time an adapter is created.
			imageLoader.init(config);
		}

		@Override
		public int getCount() {
			// Row count equals the number of hits from the last successful response.
			return datalist.size();
		}

		@Override
		public Object getItem(int position) {
			return  datalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ViewHolder viewHolder;
			// New cells are inflated and tagged; recycled ones reuse the holder from their tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.wallpaper_view, parent, false);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.grid_image = (ImageView) convertView.findViewById(R.id.album_image);
			viewHolder.tvfavorite = (TextView) convertView.findViewById(R.id.tvfavorite);
			viewHolder.tvlike = (TextView) convertView.findViewById(R.id.tvlike);
			// Thumbnails use previewURL; favorites and likes fill the two text views.
			imageLoader.displayImage(datalist.get(position).previewURL, viewHolder.grid_image, options);
			viewHolder.tvfavorite.setText(datalist.get(position).favorites);
			viewHolder.tvlike.setText(datalist.get(position).likes);


			return convertView;
		}

	}
}
