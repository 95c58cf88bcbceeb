/*
 * Shows a full-screen splash while a background task posts the package name to a remote ad service
 * and copies the returned ad ids and flags into Weltarel_const's static fields. When that task
 * finishes, whether or not it succeeded, nextActivity waits two seconds and opens AdActivityFirst
 * or SplashActivity depending on the fetched AD_SCREEN_VISIBLE value. On the first launch a second
 * task also posts the package name to a download-count endpoint. Network and JSON errors are
 * swallowed, so a failed fetch leaves the constants at their previous values, empty strings by
 * default.
 */
package weltarel.photo.video.gallery.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.R;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads_SplashActivity extends AppCompatActivity {
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private int theme;

    private Ads_SplashActivity mContext;


    ImageView icon;
    LinearLayout lltext;
    /**
     * Base URL for the ad-id request only; the download counter builds its URL from
     * Weltarel_const.HOST_URL instead.
     */
    public static final String HOST_URL = "http://ads.example/prank_adservice/";

    /**
     * Preference key marking that checkNewInstall has already run once for this install.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private SharedPreferences sharedPreferences;


    /**
     * Last "success" value parsed from the ad response; stays 0 when the request or parsing fails.
     */
    private int success = 0;

    /**
     * Response body of the download-count request; the ad-id task uses its own local result
     * instead.
     */
    String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;
        icon = (ImageView) findViewById(R.id.icon);
        lltext = (LinearLayout) findViewById(R.id.lltext);

        // Turns off the StartApp SDK's own splash ad before the SDK is initialised later in
        // AdIDExitFetch.
        StartAppAd.disableSplash();

        // Runs on every launch, and its onPostExecute is the only path that leaves this screen.
        new AdIDExitFetch().execute();

        // The download counter is only reported on launches after the first one
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
    }

    /**
     * Returns the stored flag before setting it: on the first launch the key is absent, so this
     * returns false and writes true; every later launch returns true. The caller therefore reports
     * the download only on the first launch.
     */
    private boolean checkNewInstall() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);
        boolean isInstalled = sharedPreferences.getBoolean(INSTALL_PREF, false);
        // commit() writes synchronously, so the flag is stored before onCreate goes on.
        if (!isInstalled) sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        return isInstalled;
    }

    /**
     * The Handler is created on the calling thread, which is the main thread because this runs
     * from onPostExecute; the 2000 ms delay keeps the splash visible.
     */
    public void nextActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Exact, case-sensitive match: "YES" opens AdActivityFirst, while "", "yes" or any
                // other value opens SplashActivity. finish() in both branches removes the splash
                // from the back stack.
                if (Weltarel_const.AD_SCREEN_VISIBLE.equals("YES")) {
                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(Ads_SplashActivity.this, SplashActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        }, 2000);
    }

    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Posts a form with a single packagename field and expects a JSON reply.
            String adurl = HOST_URL + "getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);
            // Add your data
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                String result = EntityUtils.toString(response.getEntity());
                Log.i("getAdDataExit:", "" + mContext.getPackageName());
                Log.i("Response AdPopup: ", "" + result);

                JSONObject jsonObject = new JSONObject(result);
                success = jsonObject.getInt("success");

                // Only success 1 applies the data. A missing key throws JSONException partway
                // through, leaving the fields assigned before it updated and the rest unchanged.
                if (success == 1) {
                    JSONObject ad_id = jsonObject.getJSONObject("ad_data");

                    // Read later by nextActivity to choose the next screen.
                    Weltarel_const.AD_SCREEN_VISIBLE = jsonObject.getString("is_ad_screen_active");

                    Weltarel_const.FB_NATIVE_PUB_ID_1_NEW = ad_id.getString("f_native_ad_id1");
                    Weltarel_const.FB_NATIVE_PUB_ID_2_NEW = ad_id.getString("f_native_ad_id2");

                    Weltarel_const.FB_INTRESTITIAL_AD_PUB_ID_1_NEW = ad_id.getString("f_interstial_ad_id1");
                    Weltarel_const.FB_INTRESTITIAL_AD_PUB_ID_2_NEW = ad_id.getString("f_interstial_ad_id2");

                    Weltarel_const.FB_BANNER_PUB_ID = ad_id.getString("f_banner_ad_id");


                    Weltarel_const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");
                    Weltarel_const.ADMOB_NATIVE_PUB_ID_1_NEW = ad_id.getString("g_native_ad_id1");
                    Weltarel_const.ADMOB_NATIVE_PUB_ID_2_NEW = ad_id.getString("g_native_ad_id2");


                    Weltarel_const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("g_interstial_ad_id1");
                    Weltarel_const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("g_interstial_ad_id2");

                    Weltarel_const.ADMOB_BANNER_PUB_ID = ad_id.getString("g_banner_ad_id");


                    Weltarel_const.START_APP_ID = ad_id.getString("start_app_id");

                    // Initialised from this background thread, and only when the fetch succeeded,
                    // so a failed fetch leaves StartApp uninitialised here.
                    StartAppSDK.init(Ads_SplashActivity.this, Weltarel_const.START_APP_ID, true);

                }


            } catch (ClientProtocolException e) {

            } catch (IOException e) {

            } catch (JSONException e) {

            } finally {
                // Releases the client's connections on every outcome, including swallowed
                // exceptions.
                httpclient.getConnectionManager().shutdown();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Navigation proceeds even when the fetch failed, using whatever values the constants
            // already held.
            nextActivity();
        }
    }

    /**
     * Runs the download-count request off the main thread; nothing is done with its outcome.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {

            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Posts packagename to updatedownloadcount.php on the background thread and stores the reply
     * body in the result field without parsing it; protocol and I/O errors are ignored.
     */
    private void updateDownloadCounter() {
        String adurl = Weltarel_const.HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        // Add your data
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());


        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }
}
