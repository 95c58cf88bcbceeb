/*
 * Shows a picture that Glide loads from two URLs in the starting intent. On a button tap it
 * downloads the large picture again in a background task, passes the decoded bitmap to
 * WallpaperManager and reports the outcome in a toast.
 */
package weltarel.photo.video.gallery.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.ScreenToolbar;

/**
 * One picture of the image service full size, with a button that sets it as the wallpaper.
 */
public class WallPaperViewActivity extends AppCompatActivity {

    private ImageView imgwallpaper;
    private Button btnsetwallpaper;
    private String img_url_high, img_url_low;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ScreenToolbar.setUp(this, "Wallpaper");

        // Both URLs come only from the intent extras, so the caller must put img_url_high and
        // img_url_low.
        img_url_high = getIntent().getStringExtra("img_url_high");
        img_url_low = getIntent().getStringExtra("img_url_low");

        imgwallpaper = (ImageView) findViewById(R.id.imgwallpaper);
        // The small preview shows while the large picture loads.
        Glide.with(this).load(img_url_high).thumbnail(Glide.with(this).load(img_url_low)).into(imgwallpaper);

        btnsetwallpaper = (Button) findViewById(R.id.btnsetwallpaper);
        btnsetwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new task, and the bitmap set is a fresh download of the high
                // URL, not the one Glide shows.
                new SetWallpaper().execute(img_url_high);
            }
        });
    }

    /**
     * Fetches the large picture in the background and sets it as the wallpaper.
     */
    private class SetWallpaper extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                InputStream in = new URL(urls[0]).openStream();
                // decodeStream gives null for data it cannot decode, and onPostExecute treats that
                // like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (IOException e) {
                // A network failure also ends as null, so the user gets the retry toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                Toast.makeText(WallPaperViewActivity.this, "Please Try Again Latter..", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Runs on the main thread after the download; if setBitmap throws, the error is
                // only printed and no toast appears.
                WallpaperManager.getInstance(WallPaperViewActivity.this).setBitmap(bitmap);
                Toast.makeText(WallPaperViewActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
