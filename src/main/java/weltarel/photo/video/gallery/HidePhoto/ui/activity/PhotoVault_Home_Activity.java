/*
 * Home screen of the photo and video vault. On creation it starts GetDataService, sets up a
 * toolbar that shows only a back icon, tints the toolbar with the theme color from Constant, and
 * wires two image tiles that open the photo-hiding and video-hiding screens. Back navigation
 * finishes this screen and relaunches MainActivity_New in a fresh task. A connectivity check and a
 * broadcast receiver keyed on ACTION_CLOSE are declared alongside.
 */
package weltarel.photo.video.gallery.HidePhoto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import weltarel.photo.video.gallery.HidePhoto.data.DBHelper;
import weltarel.photo.video.gallery.HidePhoto.data.GetDataService;
import weltarel.photo.video.gallery.HidePhoto.files.activity.PhotoVault_Hide_Pics_Activity;
import weltarel.photo.video.gallery.HidePhoto.files.activity.PhotoVault_Hide_Video_Activity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.Constant;
import weltarel.photo.video.gallery.activity.MainActivity_New;

public class PhotoVault_Home_Activity extends AppCompatActivity {

    Toolbar toolbar;

    private static final int PERMISSION_REQUEST_CODE = 1;
    private ImageView img_back, ivsearch, img_menu;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private TextView tvname;
    ImageView imgView_hide_photo, imgView_hide_video, imgView_background;
    LinearLayout lin_pattern;
    TextView txt_navBar, txt_pattern;
    int admob_sr;
    DBHelper dbHelper;
    /**
     * Starts as a translucent black ARGB value; onCreate replaces it with the theme color through
     * changeBackgroundColor.
     */
    private int color_value = 0xA5000000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photovault_home_activity);
        // Hides the status bar so the layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dbHelper = new DBHelper(this);
        // The service is started again each time onCreate runs, including when the activity is
        // recreated after a configuration change.
        Intent service1 = new Intent(this, GetDataService.class);
        startService(service1);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        // toolbar must be assigned here, before changeBackgroundColor, which dereferences it.
        setSupportActionBar(toolbar);
        img_back = (ImageView) findViewById(R.id.img_back);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        // Search and menu icons are hidden, so the back icon is the only toolbar action.
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the icon also ends at
                // MainActivity_New.
                onBackPressed();
            }
        });

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText("Photo Video Vault");

        color_value = Constant.getThemeColor(PhotoVault_Home_Activity.this);
        changeBackgroundColor(color_value);

        imgView_hide_photo = (ImageView) findViewById(R.id.imgView_hide_photo);
        imgView_hide_video = (ImageView) findViewById(R.id.imgView_hide_video);

        imgView_hide_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PhotoVault_Home_Activity.this, PhotoVault_Hide_Pics_Activity.class);
                // If the pictures screen is already in this task, the activities above it are
                // cleared and it is brought forward instead of a second copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        imgView_hide_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PhotoVault_Home_Activity.this, PhotoVault_Hide_Video_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });
    }

    /**
     * A value of 0 falls back to the black color resource, while any other int is used as the
     * color itself, e.g. 0xFF2196F3 paints the toolbar that blue. Both branches store the value in
     * color_value. Because 0 is also fully transparent ARGB, a transparent toolbar cannot be
     * chosen.
     */
    private void changeBackgroundColor(int selectedColor) {
        if (selectedColor == 0) {
            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater();
        return true;
    }

    /**
     * getActiveNetworkInfo gives null when there is no default network, which counts as offline. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then MainActivity is started in a cleared task
        // (CLEAR_TASK takes effect with NEW_TASK). Back from this screen therefore always ends at
        // MainActivity, whatever came before it.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity_New.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Inner non-static class, so each instance holds a reference to its enclosing activity.
     * onReceive logs every broadcast it gets and compares the broadcast's action with
     * ACTION_CLOSE.
     */
    class FirstReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals(PhotoVault_Home_Activity.ACTION_CLOSE)) {
            }
        }
    }

    /**
     * Senders must use this exact action string for FirstReceiver to match it.
     */
    public static final String ACTION_CLOSE =
            "ACTION_CLOSE";
}
