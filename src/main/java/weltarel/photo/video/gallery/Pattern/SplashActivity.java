/*
 * Launch screen that starts gallery album loading, reports a first install to a remote counter,
 * and then forwards to the main gallery or to an unlock screen. Each album request registers a
 * callback that replaces the shared static albumsSorted with a copy of the loaded list. onCreate
 * also checks the install flag in preferences and starts LaunchThread. That thread waits 100 ms
 * and posts LaunchTask to the UI thread, which reads the incoming intent, picks the next activity
 * from the lock settings in Constant and finishes this one. The counter POST runs in an AsyncTask,
 * off the UI thread.
 */
package weltarel.photo.video.gallery.Pattern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class SplashActivity extends AppCompatActivity {

    int myNum = 0;


    /**
     * Boolean key inside the preferences file named after the package; it becomes true after the
     * first launch.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    Thread thread;
    String album;
    private String path;
    private String albumname;
    public static String ACTION_VIEW ="false";
    /**
     * Static, so once handleReceivedIntent sets it to "true" it keeps that value for later
     * launches in the same process; nothing here resets it.
     */
    public static String ACTION_VIEW1 ="false";
    private Context mContext;
    SharedPreferences settings;
    boolean lock_value;

    /**
     * Base address; updateDownloadCounter appends the script name to it.
     */
    public static final String HOST_URL = "http://service.example/adservice/";

    /**
     * Holds the response body of the counter request; it stays "" if the request throws.
     */
    String result = "";

    /**
     * Shared by the whole process and null until an album callback fires; each callback replaces
     * it with a fresh copy instead of editing the old list.
     */
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;



    public static ArrayList<PhoneMediaControl.PhotoEntry> photos = new ArrayList<PhoneMediaControl.PhotoEntry>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = getApplicationContext();
        // Requests the album load once through LoadAllAlbum and again just below with the
        // application context; both callbacks write the same field.
        LoadAllAlbum();
        PhoneMediaControl mediaControl = new PhoneMediaControl();

        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albums) {
                albumsSorted = new ArrayList<>(albums);
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(mContext,0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // checkNewInstall returns false only on the first run, so the counter is posted once per
        // install, not on every launch.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
        thread = new SplashActivity.LaunchThread();
        thread.start();

    }



    private class LaunchThread extends Thread {

        @Override
        public void run() {
            try {

                // If the sleep is interrupted, the stack trace is printed and runOnUiThread is
                // never reached, so no next screen starts and the splash stays open.
                sleep(100);
                runOnUiThread(new LaunchTask());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // This thread was created without a Runnable target, so Thread.run adds nothing here.
            super.run();
        }
        /**
         * Runs on the UI thread because it starts activities and calls finish.
         */
        private class LaunchTask implements Runnable {


            @Override
            public void run() {

                PhoneMediaControl mediaControl = new PhoneMediaControl();

                mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
                    @Override
                    public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albums) {
                        albumsSorted = new ArrayList<>(albums);
                    }
                });
                PhoneMediaControl.loadGalleryPhotosAlbums(mContext,0);
                // Must run before the branch below, since it is what may set ACTION_VIEW1 to
                // "true".
                handleReceivedIntent();
                // Both branches route the same way: with the lock off to MainActivity_New, with
                // the lock on and password type "pin" to UnlockPinEntryView, and otherwise to
                // UnlockPatternActivity.
                if(ACTION_VIEW1.equalsIgnoreCase("true") ) {
                    lock_value = Constant.getApplicationLocvalue(SplashActivity.this);
                    if (!lock_value) {
                        Intent mIntent = new Intent(SplashActivity.this, MainActivity_New.class);
                        startActivity(mIntent);
                    } else
                    {
                        String str_passwordtype=Constant.getPasswordType(SplashActivity.this);
                        if(str_passwordtype.equalsIgnoreCase("pin")) {
                            Intent intent = new Intent(SplashActivity.this, UnlockPinEntryView.class);
                            startActivity(intent);
                        } else  {
                            Intent intent = new Intent(SplashActivity.this, UnlockPatternActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    lock_value = Constant.getApplicationLocvalue(SplashActivity.this);
                    if (!lock_value) {
                        // This branch builds the intent from getBaseContext, while the other uses
                        // the activity; the target is the same.
                        Intent i = new Intent(getBaseContext(), MainActivity_New.class);
                        startActivity(i);
                    } else {
                        String str_passwordtype=Constant.getPasswordType(SplashActivity.this);
                        if (str_passwordtype.equalsIgnoreCase("pin")) {
                            Intent intent = new Intent(SplashActivity.this, UnlockPinEntryView.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, UnlockPatternActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                // Removes the splash from the back stack, so back from the next screen does not
                // return here.
                finish();
            }
        }

    }


    private void handleReceivedIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        LoadAllAlbum();
        // Only view intents with an image MIME type are parsed; every other launch leaves the path
        // and album fields unset.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                Uri data = intent.getData();
                String URI = data.toString();
                String decodedURI = Uri.decode(URI);
                String newURI = URI.replace("%20"," ");
                ACTION_VIEW1 ="true";
                album = decodedURI.substring(0, decodedURI.lastIndexOf("/"));
                albumname = album.substring(album.lastIndexOf("/") + 1, album.length());
                // The index is taken from the raw URI but applied to the decoded one. In the
                // example, "///" is at 5, so the substring starts at 7 and path becomes
                // /storage/Pictures/My Trip/a.jpg.
                path = decodedURI.substring(URI.lastIndexOf("///") + 2, decodedURI.length());

                Log.d("albumname",albumname);

            }
        }
    }
    /**
     * Registers the callback that copies the loaded albums into albumsSorted, then asks
     * PhoneMediaControl to load with this activity as context.
     */
    private void LoadAllAlbum() {
        PhoneMediaControl mediaControl = new PhoneMediaControl();

        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albums) {
                albumsSorted = new ArrayList<>(albums);
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(this,0);
    }

    private boolean checkNewInstall() {

        // The file name is the package name and the mode is private to the app.
        SharedPreferences sharedPreferences = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean(INSTALL_PREF, false);

        //false = new app
        //true = old app
        if (!result) {
            // commit writes synchronously, so the flag is stored before this method returns and
            // the next launch reads true.
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        // Returns the value read before the write, so a first run returns false even though true
        // is now stored.
        return result;
    }

    private void updateDownloadCounter() {

        String adurl = HOST_URL + "updatedownloadcount.php";

        // The Apache client is shut down in the finally block, so its connections are released
        // whether or not the request fails.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Sends the package name as a single form field named "packagename".
            nameValuePairs.add(new BasicNameValuePair("packagename", getApplicationContext().getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            // Reads the whole response body as a string and keeps it in the field result.
            String result = EntityUtils.toString(response.getEntity());

            this.result = result;
            Log.i("updateDownloadCounter: ", "" + getApplicationContext().getPackageName());


        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } finally {
            httpclient.getConnectionManager().shutdown();
        }

    }

    /**
     * Runs the blocking POST on a background thread, since Android rejects network calls made on
     * the main thread.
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
}
