/*
 * Shows a two-column grid of image thumbnails from a search URL built from the static
 * WallPaper_Main_Activity.TYPE, and opens WallPaperViewActivity for the tapped image. onCreateView
 * may set up a chain of banner ads, then builds the URL and calls GetData. GetData shows a
 * progress dialog and fetches JSON asynchronously with AQuery. Gson parses the response into a
 * User, and its hits go into datalist. The CustomGrid adapter is attached to the grid only inside
 * that callback, so datalist, which both the adapter and the click listener read, is filled before
 * the grid asks for rows.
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

public class NewFragment extends Fragment {
	// Declare Variables
	GridView grid;
	/**
	 * Built in onCreateView but handed to the grid only once the response arrives in GetData's
	 * callback.
	 */
	CustomGrid adapter;
	private Toolbar toolbar;
	/**
	 * Stays unset until GetData's callback runs; its indexes match grid positions for both getView
	 * and the click listener.
	 */
	private ArrayList<User> datalist;
	Context context;
	private LinearLayout mAdView;
	/**
	 * Kept as a field so the asynchronous callback can dismiss the same dialog GetData showed.
	 */
	private ProgressDialog dialog;
	private String TYPE1,new_url;
	/**
	 * total_count takes the response's total hit count, while the grid shows only the hits in
	 * datalist.
	 */
	private int columnsCount,total_count;
	String url = "";


	@Override
	public View onCreateView(LayoutInflater inflator,
							 final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflator.inflate(R.layout.activity_list, container,
				false);
		context = rootView.getContext();
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar1);
		toolbar.setVisibility(View.GONE);
		// Banner chain: the Facebook ads view loads first. On error, a Google ads view is added to
		// the same container. If that also fails, the StartApp banner can take over.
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
					// The StartApp banner stays hidden while the Google banner is loading, so two
					// banners are never shown at once.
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
					// The Facebook banner filled the container, so the StartApp banner is kept out
					// of view.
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

		// Only the "beautiful" type, matched ignoring case, uses the order value "ec". Every other
		// type asks for order=upcoming. For example, TYPE "Nature" ends the URL with &q=Nature.
		if(WallPaper_Main_Activity.TYPE.equalsIgnoreCase("beautiful")){
			TYPE1 = WallPaper_Main_Activity.TYPE;
			String ORDER = "ec";
			// per_page=200 caps one response at 200 hits, so datalist holds at most that many
			// items.
			new_url = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=" + ORDER
					+ "&pretty=true&per_page=200&safesearch=true&q=" + TYPE1;
		}
		else {
			TYPE1 = WallPaper_Main_Activity.TYPE;
			new_url = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&image_type=photos&order=upcoming&pretty=true&per_page=200&safesearch=true&q="
					+ TYPE1;
		}



		// Returns before any data arrives; the grid stays empty until the callback attaches the
		// adapter.
		GetData(new_url);


		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(getActivity(), WallPaperViewActivity.class);
				// The webformat URL is passed as the high-resolution image and the preview URL as
				// the low-resolution one.
				intent.putExtra("img_url_high", datalist.get(position).getWebformatURL());
				intent.putExtra("img_url_low", datalist.get(position).getPreviewURL());
				startActivity(intent);
			}
		});

		return rootView;
	}

	/**
	 * Shows a blocking progress dialog, then requests URL and fills datalist when the JSON comes
	 * back.
	 */
	public void GetData(String URL) {
		dialog = new ProgressDialog(getActivity());
		try{
			// The first show lets the ProgressDialog build its own content. setContentView below
			// then replaces it with progress_dialogone. Each show catches BadTokenException, which
			// is thrown when the hosting window is no longer valid.
			dialog.show();
		} catch (WindowManager.BadTokenException e) {
			Log.d("BadTokenException 1 : ",e.toString());
		}

		// Not cancelable, so only the callback below closes the dialog.
		dialog.setCancelable(false);
		// Color 0 is fully transparent, leaving only the custom layout visible.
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
						// AQuery passes a null json when the request or parse fails; both branches
						// dismiss the dialog.
						if (json != null) {
							dialog.dismiss();
							// The org.json object is re-serialised and parsed by Gson. The same
							// User type models both the response root, which holds the totals and
							// hits, and each hit.
							JsonElement json2 =new JsonParser().parse(json.toString());
							Type type = new TypeToken<User>(){}.getType();
							User jsonData	= new Gson().fromJson(json2, type);
							total_count = jsonData.getTotalHits();
							datalist = jsonData.getHits();


							// The adapter is set only after datalist is assigned, so getCount
							// never runs before the data exists.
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
	 * Holds the cell's views and is stored as the cell view's tag so recycled cells can find it.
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
			// The nophotos drawable stands in while loading, for an empty URL and on failure.
			// Images are cached in memory and on disk.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.nophotos)
					.showImageForEmptyUri(R.drawable.nophotos)
					.showImageOnFail(R.drawable.nophotos).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.build();

			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(c);

			// ImageLoader is a process-wide singleton, so every adapter built here shares one
			// loader.
			imageLoader.init(config);
		}

		@Override
		public int getCount() {
			// Depends on datalist having been set by GetData's callback.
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
			// A recycled convertView keeps its holder in the tag; only new cells are inflated.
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
			// Cells show the small preview image; the larger webformat URL is used only when an
			// item is opened.
			imageLoader.displayImage(datalist.get(position).previewURL, viewHolder.grid_image, options);
			viewHolder.tvfavorite.setText(datalist.get(position).favorites);
			viewHolder.tvlike.setText(datalist.get(position).likes);


			return convertView;
		}

	}
}
