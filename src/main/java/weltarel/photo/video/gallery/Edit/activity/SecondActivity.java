/*
 * Loads the picture file named by the intent into one Bitmap field that both buttons share. Each
 * rotate tap replaces that bitmap with a copy turned 90 degrees clockwise and shows it again. Save
 * writes whatever the field holds at that moment as a full-quality JPEG, then asks the media
 * scanner to index it so galleries can list it.
 */
package weltarel.photo.video.gallery.Edit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.ScreenToolbar;
import weltarel.photo.video.gallery.activity.Utills;

/**
 * The editor: shows the picture of the "picture" extra, turns it a quarter turn a tap and saves
 * the result as a new JPEG in the saved-photos folder.
 */
public class SecondActivity extends AppCompatActivity {
    private ImageView ivEditImage;
    private Button btnRotate;
    private Button btnSave;
    /**
     * The only copy of the picture being edited; rotate replaces it and save reads it, so a save
     * after three taps writes the picture turned 270 degrees.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ScreenToolbar.setUp(this, "Edit");

        ivEditImage = (ImageView) findViewById(R.id.ivEditImage);
        btnRotate = (Button) findViewById(R.id.btnRotate);
        btnSave = (Button) findViewById(R.id.btnSave);

        // The file is decoded at full size with no sampling, and that decoded bitmap is what every
        // later rotation starts from.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("picture"));
        ivEditImage.setImageBitmap(bitmap);

        btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Rotating by the matrix swaps the sides, so a 400 by 300 bitmap becomes 300 by
                // 400; each tap rotates the latest result, so four taps return to the starting
                // orientation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                ivEditImage.setImageBitmap(bitmap);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File dir = new File(Utills.SAVED_PHOTOS_PATH);
                // Creates the folder and any missing parents; its result is not checked, so a
                // folder that cannot be made surfaces as the IOException below.
                dir.mkdirs();
                // The millisecond timestamp gives each save its own name, so saving twice makes
                // two files rather than overwriting one.
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Quality 100 is the JPEG encoder's highest setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Toast.makeText(SecondActivity.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                    // Returning here skips the media scan and the success message.
                    return;
                }
                // Scanning the new path with the JPEG type adds it to the media store, so other
                // apps can see it.
                MediaScannerConnection.scanFile(SecondActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                Toast.makeText(SecondActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
