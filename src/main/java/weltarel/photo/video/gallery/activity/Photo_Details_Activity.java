/*
 * Shows the name, path, album, date, size and pixel dimensions of one image. Everything is
 * computed once in onCreate from the launching intent's extras and the file on disk.
 */
package weltarel.photo.video.gallery.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

import weltarel.photo.video.gallery.R;

/**
 * The facts of one photo: name, path, album, date taken, size and resolution, from the extras
 * File_Path, nameAlbum and date (milliseconds).
 */
public class Photo_Details_Activity extends AppCompatActivity {
    private TextView tvFileName, tvFilePath, tvAlbum, tvDate, tvSize, tvResolution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        ScreenToolbar.setUp(this, "Details");

        tvFileName = (TextView) findViewById(R.id.tvFileName);
        tvFilePath = (TextView) findViewById(R.id.tvFilePath);
        tvAlbum = (TextView) findViewById(R.id.tvAlbum);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvSize = (TextView) findViewById(R.id.tvSize);
        tvResolution = (TextView) findViewById(R.id.tvResolution);

        Bundle mBundle = getIntent().getExtras();
        // getExtras is null when the intent carries no extras, and a missing File_Path passes null
        // to new File. The caller must supply the extras.
        File file = new File(mBundle.getString("File_Path"));
        // Reads only the picture's bounds, not its pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be decoded, outWidth and outHeight are -1, so the screen shows a
        // resolution of -1 x -1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        tvFileName.setText("Name: " + file.getName());
        tvFilePath.setText("Path: " + file.getAbsolutePath());
        tvAlbum.setText("Album: " + mBundle.getString("nameAlbum"));
        // A missing date reads as 0, the epoch. The Date.toString text is what
        // convertTimeFromUnixTimeStamp receives.
        tvDate.setText("Date: " + Utills.convertTimeFromUnixTimeStamp(new Date(mBundle.getLong("date")).toString()));
        // length() returns 0 for a missing file, so the size then shows as zero.
        tvSize.setText("Size: " + Formatter.formatFileSize(this, file.length()));
        tvResolution.setText("Resolution: " + options.outWidth + " x " + options.outHeight);
    }
}
