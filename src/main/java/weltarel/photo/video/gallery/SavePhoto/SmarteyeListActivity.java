/*
 * Shows the files in Utills.SAVED_PHOTOS_PATH as a three-column grid of square thumbnails, newest
 * first, with a no-photos message when the folder is empty or missing. The photos array is read
 * once in onCreate and shared by the adapter and the click listener, so files added later appear
 * only when the activity is created again. A tap hands the file to another app through a
 * FileProvider content URI with read access granted.
 */
package weltarel.photo.video.gallery.SavePhoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import weltarel.photo.video.gallery.ApplicationiGallery;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.ScreenToolbar;
import weltarel.photo.video.gallery.activity.Utills;

/**
 * The saved list: the photos of the saved-photos folder as a grid, newest first. A tap opens one
 * in a viewer.
 */
public class SmarteyeListActivity extends AppCompatActivity {
    private TextView tvNoPhotos;
    private GridView gvSavedPhotos;
    private File[] photos;
    private int columnsCount = 3;
    /**
     * This is the side of each square cell in pixels. It is computed in onCreate before the
     * adapter first uses it.
     */
    private int itemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_photos);
        ScreenToolbar.setUp(this, "Saved Photos");

        tvNoPhotos = (TextView) findViewById(R.id.tvNoPhotos);
        gvSavedPhotos = (GridView) findViewById(R.id.gvSavedPhotos);

        // listFiles answers null while the folder does not exist yet.
        photos = new File(Utills.SAVED_PHOTOS_PATH).listFiles();
        if (photos == null) {
            photos = new File[0];
        }
        Arrays.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b against a reverses the natural order, so the larger lastModified
                // value, the newer file, sorts first. Long.compare avoids the overflow that a long
                // subtraction cast to int could hit.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        tvNoPhotos.setVisibility(photos.length == 0 ? View.VISIBLE : View.GONE);

        gvSavedPhotos.setNumColumns(columnsCount);
        // The screen width, minus columnsCount + 1 gaps of dp(4) each, is split evenly between the
        // columns. For example, with a 1080 px screen and dp(4) returning 12, the result is (1080
        // - 4*12)/3 = 344 px. Integer division drops any remainder.
        itemWidth = (ApplicationiGallery.displaySize.x - ((columnsCount + 1) * ApplicationiGallery.dp(4))) / columnsCount;
        gvSavedPhotos.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.length;
            }

            @Override
            public Object getItem(int position) {
                return photos[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView imageView = (ImageView) view;
                // A recycled ImageView is reused as is. Only a new one needs its size and crop
                // mode set, because these are the same for every position.
                if (imageView == null) {
                    imageView = new ImageView(SmarteyeListActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Glide.with(SmarteyeListActivity.this).load(photos[position]).into(imageView);
                return imageView;
            }
        });
        gvSavedPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider". getUriForFile throws if the
                // file lies outside the paths configured for that provider.
                intent.setDataAndType(FileProvider.getUriForFile(SmarteyeListActivity.this, getPackageName() + ".provider", photos[position]), "image/*");
                // Without this grant, the receiving viewer cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }
}
