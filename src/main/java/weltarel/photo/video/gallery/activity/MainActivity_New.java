/*
 * Runs the gallery's main screen. It is a full-screen activity with a toolbar, a left drawer, a
 * right-hand settings panel, a bottom tab bar that swaps fragments into one container, and a
 * camera button. onCreate requests storage and camera permissions, builds a Facebook and an AdMob
 * interstitial when ads are active, binds views through findId and applies the stored theme
 * colour. Drawer rows record the target screen in fb_ad or Admob_id, then either show a loaded
 * interstitial whose close callback opens that screen, or open it at once. Panel choices for view
 * mode, sort field, sort direction, grid columns and theme are saved through Constant, and most
 * then restart the activity so the rebuilt screen reads them.
 */
package weltarel.photo.video.gallery.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ss.bottomnavigation.BottomNavigation;
import com.ss.bottomnavigation.events.OnSelectedItemChangeListener;

import java.io.FileOutputStream;
import java.util.ArrayList;

import weltarel.photo.video.gallery.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import weltarel.photo.video.gallery.Pattern.UnlockPatternActivity;
import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.SavePhoto.SmarteyeListActivity;
import weltarel.photo.video.gallery.ads.Weltarel_const;
import weltarel.photo.video.gallery.component.PhoneMediaControl;

@SuppressWarnings({"deprecation", "ResourceType", "ResultOfMethodCallIgnored"})
public class MainActivity_New extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Context Mcontext;
    // Static, so any code holding the class can reach it; each onCreate reassigns it, so it refers
    // to the toolbar of the most recently created instance.
    public static Toolbar toolbar;
    // Assigned in findId and used only for the tab listener; bottom_navigation below is the same
    // view id looked up again in onCreate and used for theme colouring.
    private BottomNavigation bottomNavigation;
    // Counts back presses made while the drawer is closed; onBackPressed resets it after the
    // second press, and setFragments resets it on every tab change.
    private int backPressCounter = 0;
    private DrawerLayout drawer;

    //change theme
    private BottomNavigation bottom_navigation;
    // These four icons and the four text views below are recoloured by changethem, so they must be
    // looked up before changethem first runs in onCreate.
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView1;
    private ImageView imageView4;
    private TextView tvprivacyolicy;
    private TextView tvphotovalut;

    private TextView tvshowphoto;
    private TextView tvsetting;

    private ImageView imageView5;

    private FloatingActionButton fab;
    // setting Option
    private LinearLayout llHome, llShowPhotos, llchangetheme, llwallpaper, llSetting, llhide;
    private TextView tvwallpaper, gallery;
    private ImageView imgchangetheme, imgcamera;

    // Radio groups in the right-hand panel; each group's listener writes one preference through
    // Constant.
    private RadioGroup grpname, grpascending, grpgridsize, grpchangeview;
    private RadioButton radioname, radiodate, radioascending, radiodecending, radiogrid2, radiogrid3, radiogrid4, radiogrid5, radiolist, radiogrid;
    private TextView shortby, tvgridsize, tvchangeview, tvname;
    private ImageView imgcancle;
    private ImageView ivsearch, img_menu, iv_right_menu, img_back;
    private ActionBarDrawerToggle mDrawerToggle;
    // Holds the stored view mode read by the grid-size listener; the value "list" blocks a column
    // change.
    private String view_type;
    // Column count picked in the grid-size listener, from 2 to 5; starts at 0 and is shared by all
    // instances because it is static.
    public static int COLUMN_NO = 0;
    public static String LIST_VALUE = "list";
    // View mode read in setFragments to choose between a list and a grid fragment for the photo
    // and video tabs.
    private String list_value;
    // Current theme colour; a stored value of 0 means no colour was chosen, and onCreate turns
    // that into the black colour resource.
    private int color_value;
    private int flag;
    private FileOutputStream outStream;

    // Right-hand settings panel, shown and hidden by iv_right_menu and hidden by imgcancle.
    LinearLayout menu_right;
    // Opaque white in ARGB, used as the colour picker's starting colour; choosing a colour does
    // not change it.
    public static int currentBackgroundColor = 0xffffffff;

    private String video_url = "http://gsx2json.com/api?id=YOUR_SHEET_ID&sheet=1&columns=false";

    // Ties requestPermission to the matching branch in onRequestPermissionsResult.
    private static final int PERMISSION_REQUEST_CODE = 1;

    // Facebook interstitial, created only when ads are active; otherwise it stays null, and the
    // click handlers check for that before showing.
    private InterstitialAd interstitialAd;
    // Chooses what the Facebook ad's dismiss callback opens; llHome sets 0 (web page) and
    // llShowPhotos sets 1 (SmarteyeListActivity) just before showing the ad.
    private int fb_ad;
    // Copied from the launching intent's "EXIT" string extra when the intent has extras.
    private String EXIT;

    // AdMob interstitial; Admob_id picks what its close callback opens: llhide sets 0 for the
    // photo vault and llSetting sets 2 for settings.
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private int Admob_id;

    // True only when write storage, camera and read storage are all granted; one missing
    // permission is enough to trigger the request in onCreate.
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MainActivity_New.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(MainActivity_New.this, Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(MainActivity_New.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    // Asks for all three permissions in one dialog; the answer arrives in
    // onRequestPermissionsResult, with grant results in the same order as this array.
    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity_New.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity_New.this, "Permission Granted, Now you can access Write External Storage.", Toast.LENGTH_SHORT).show();
                    // finish followed by startActivity with the same intent rebuilds the screen,
                    // so the fragments load again now that access is granted; the same restart
                    // pattern is used after each saved setting.
                    finish();
                    startActivity(getIntent());
                } else
                    Toast.makeText(MainActivity_New.this, "Permission Denied, You have to grant Permission", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Mcontext = getApplicationContext();
        // The runtime check runs only on API levels above Lollipop; on older devices the
        // permissions are taken as granted at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // With no extras, EXIT keeps its default null value and only a log entry is written.
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("EXIT FALSE", "");
        } else {
            EXIT = extras.getString("EXIT");
        }

        // The field is set before findId because the drawer's item listener and closeDrawer use
        // this field when they run.
        drawer = findViewById(R.id.drawer_layout);

        // Looked up before findId, so the right-menu toggle attached there has a view to show and
        // hide.
        menu_right = (LinearLayout) findViewById(R.id.menu_right);
        findId();

        // With ads inactive, neither interstitial is created, and every drawer row opens its
        // screen directly.
        if (Weltarel_const.isActive_ad) {
            interstitialAd = new InterstitialAd(this, Weltarel_const.FB_INTRESTITIAL_AD_PUB_ID_1_NEW);
            if (Weltarel_const.isActive_ad) {
                // Starts loading at once; the listener is attached just after, before any show
                // call can happen, because show is gated on isAdLoaded.
                interstitialAd.loadAd();

                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            // fb_ad 0 opens the web page from the home row in whatever app handles
                            // ACTION_VIEW for that address.
                            if (fb_ad == 0) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                                startActivity(i);
                                closeDrawer();

                            } else if (fb_ad == 1) {
                                Intent intent = new Intent(MainActivity_New.this, SmarteyeListActivity.class);
                                startActivity(intent);
                                closeDrawer();
                            } else if (fb_ad == 2) {
                                Intent intent = new Intent(MainActivity_New.this, Setting_Activity.class);
                                startActivity(intent);
                            }
                            // Reload so that isAdLoaded can become true again before the next
                            // click.
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {

                }
            }

            // Created whenever ads are active; the unit id is set next, before the first load
            // request.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (Weltarel_const.isActive_ad) {
                try {
                    mInterstitialAd.setAdUnitId(Weltarel_const.ADMOB_INTRESTITIAL_AD_PUB_ID1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (Admob_id == 0) {
                                Intent intent = new Intent(MainActivity_New.this, PhotoVault_Home_Activity.class);
                                startActivity(intent);
                                closeDrawer();
                            } else if (Admob_id == 2) {
                                Intent intent = new Intent(MainActivity_New.this, Setting_Activity.class);
                                startActivity(intent);
                                closeDrawer();

                            }
                            requestNewInterstitial();
                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                    // First load, made only after the listener is attached, so the close callback
                    // is in place when the ad is later shown.
                    requestNewInterstitial();
                } catch (Exception e) {

                }
            }
        }
        // Same view id as bottomNavigation in findId; this reference is the one changethem paints.
        bottom_navigation = (BottomNavigation) findViewById(R.id.bottom_navigation);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView4 = (ImageView) findViewById(R.id.imageView4);
        tvprivacyolicy = (TextView) findViewById(R.id.tvprivacyolicy);
        tvphotovalut = (TextView) findViewById(R.id.tvphotovalut);
        tvshowphoto = (TextView) findViewById(R.id.tvshowphoto);
        tvsetting = (TextView) findViewById(R.id.tvsetting);
        // Must be assigned before setSupportActionBar and changethem, both of which use toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        // img_menu is assigned in findId, so this line depends on findId having run earlier in
        // onCreate.
        img_menu.setVisibility(View.GONE);

        // img_back is hidden in findId; if it is made visible, a tap goes through the same
        // two-press logic as the system back button.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        // Local variable that shadows the field; it refers to the same view and is captured by the
        // drawer toggle callbacks below.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        // setDrawerListener keeps a single listener, so this toggle is replaced when mDrawerToggle
        // is registered further down.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // change theme
        color_value = Constant.getThemeColor(MainActivity_New.this);

        // The first call paints black when the stored value is 0; the branch below then sets
        // color_value to the black resource, or applies a non-zero colour. For example, a stored 0
        // leaves every themed view black and color_value equal to the black colour int.
        changethem(color_value);
        if (color_value == 0) {
            color_value = getResources().getColor(R.color.black);
        } else
            changethem(color_value);

        // Starts the device camera app without an output location and without waiting for a
        // result.
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });

        // Tab mapping: home gives position 3, earnings gives 4, camera gives 5 and account gives
        // 6, all handled in setFragments.
        bottomNavigation.setOnSelectedItemChangeListener(new OnSelectedItemChangeListener() {
            @Override
            public void onSelectedItemChanged(@IdRes int itemId) {

                switch (itemId) {
                    case R.id.tab_home:

                        setFragments(3);
                        break;

                    case R.id.tab_earnings:

                        setFragments(4);
                        break;

                    case R.id.tab_camera:

                        setFragments(5);
                        break;

                    case R.id.tab_account:

                        setFragments(6);
                        break;
                }
            }
        });

        // When the drawer starts settling after a drag or a call, this swaps the toolbar icon and
        // drives the drawer to the state opposite to what isDrawerOpen reports at that moment.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerStateChanged(int newState) {
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        toolbar.setNavigationIcon(R.drawable.menu);
                        drawer.closeDrawer(GravityCompat.START);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.ic_back);
                        drawer.openDrawer(GravityCompat.START);
                    }
                    invalidateOptionsMenu();
                }
            }
        };

        drawer.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the toolbar shows its own icon, and navigation clicks go
        // to the listener set below instead of toggling the drawer automatically.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Toggles the drawer and swaps img_menu: the back icon is shown while the drawer is open,
        // and the menu icon while it is closed.
        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    img_menu.setImageResource(R.drawable.menu);
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    img_menu.setImageResource(R.drawable.ic_back);
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    // Loads a new AdMob request into mInterstitialAd; call it only after mInterstitialAd exists,
    // which happens only when ads are active.
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    // Binds the header, drawer and right-panel views and attaches their listeners; it is called
    // once from onCreate, before any of these views are used.
    private void findId() {
        img_back = (ImageView) findViewById(R.id.img_back);
        iv_right_menu = (ImageView) findViewById(R.id.iv_right_menu);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        tvname = (TextView) findViewById(R.id.tvname);


        img_back.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);

        tvname.setTextSize(17f);
        // Fixed header title; the search and back icons above are hidden, so the screen shows only
        // the title, the menu icon and the right-menu icon.
        tvname.setText("Advance Gallery");

        // Each tap flips the right panel between visible and gone.
        iv_right_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu_right.getVisibility() == View.VISIBLE) {
                    menu_right.setVisibility(View.GONE);
                } else {
                    menu_right.setVisibility(View.VISIBLE);
                }
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Selecting any drawer menu item only resets the icon and closes the drawer; returning
        // true marks the item as selected.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        img_menu.setImageResource(R.drawable.menu);
                        drawer.closeDrawer(GravityCompat.START);
                        return true;
                    }
                });

        bottomNavigation = (BottomNavigation) findViewById(R.id.bottom_navigation);

        llHome = (LinearLayout) findViewById(R.id.llHome);
        llShowPhotos = (LinearLayout) findViewById(R.id.llShowPhotos);
        llhide = (LinearLayout) findViewById(R.id.llhide);
        llSetting = (LinearLayout) findViewById(R.id.llSetting);

        // The photo-vault row appears only when the stored photo-vault preference is true.
        Boolean photo_vault_value = Constant.getphotovault(MainActivity_New.this);
        if (photo_vault_value) {
            llhide.setVisibility(View.VISIBLE);
        } else {
            llhide.setVisibility(View.GONE);
        }

        llhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admob_id = 0;
                // The null check covers ads being inactive; when the ad is not yet loaded, the
                // screen opens at once without an ad.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity_New.this, PhotoVault_Home_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });

        llShowPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before show, so onInterstitialDismissed knows to open SmarteyeListActivity.
                fb_ad = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity_New.this, SmarteyeListActivity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });

        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the web-page branch in onInterstitialDismissed.
                fb_ad = 0;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                    startActivity(i);
                    closeDrawer();
                }
            }
        });

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the Setting_Activity branch in the AdMob onAdClosed callback.
                Admob_id = 2;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(MainActivity_New.this, Setting_Activity.class);
                    startActivity(intent);
                    closeDrawer();
                }
            }
        });

        llwallpaper = (LinearLayout) findViewById(R.id.llwallpaper);
        // The wallpaper row opens its screen directly, without any interstitial.
        llwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity_New.this, weltarel.photo.video.gallery.wallpaper.WallPaper_Main_Activity.class);
                startActivity(intent);
                closeDrawer();
            }
        });

        //Setting Option on right side
        radiogrid2 = (RadioButton) findViewById(R.id.radiogrid2);
        radiogrid3 = (RadioButton) findViewById(R.id.radiogrid3);
        radiogrid4 = (RadioButton) findViewById(R.id.radiogrid4);
        radiogrid5 = (RadioButton) findViewById(R.id.radiogrid5);
        radiolist = (RadioButton) findViewById(R.id.radiolist);
        radiogrid = (RadioButton) findViewById(R.id.radiogrid);
        radioascending = (RadioButton) findViewById(R.id.radioascending);
        radiodecending = (RadioButton) findViewById(R.id.radiodecending);
        radiodate = (RadioButton) findViewById(R.id.radiodate);
        radioname = (RadioButton) findViewById(R.id.radioname);

        imgcamera = (ImageView) findViewById(R.id.imgcamera);
        imgchangetheme = (ImageView) findViewById(R.id.imgchangetheme);

        // Same camera launch as the floating button.
        imgcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });

        // Opens a flower-style colour wheel with 12 density steps, starting at
        // currentBackgroundColor; dragging only logs, picking shows a toast, OK saves and
        // restarts, and cancel does nothing.
        imgchangetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(MainActivity_New.this)
                        .setTitle("Choose Colour")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {

                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                // Shows the colour in hex, e.g. opaque red 0xFFFF0000 gives
                                // "onColorSelected: 0xffff0000".
                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Saves the colour through Constant; the new theme is painted only
                                // after the restart below, when onCreate reads it again.
                                changeBackgroundColor(selectedColor);
                                // Null entries are skipped and each remaining colour is added as
                                // upper-case hex, e.g. 0xFF00FF00 becomes "#FF00FF00" after the
                                // "Color List:" header.
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }

                                }
                                // Restarting makes onCreate read the saved colour and call
                                // changethem with it.
                                finish();
                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(false)
                        .setColorEditTextColor(ContextCompat.getColor(MainActivity_New.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });

        grpname = (RadioGroup) findViewById(R.id.grpname);
        grpgridsize = (RadioGroup) findViewById(R.id.grpgridsize);
        grpchangeview = (RadioGroup) findViewById(R.id.grpchangeview);
        grpascending = (RadioGroup) findViewById(R.id.grpascending);

        imgcancle = (ImageView) findViewById(R.id.imgcancle);
        tvgridsize = (TextView) findViewById(R.id.tvgridsize);
        tvchangeview = (TextView) findViewById(R.id.tvchangeview);
        shortby = (TextView) findViewById(R.id.shortby);

        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_right.setVisibility(View.GONE);
            }
        });

        // Stores "list" or "grid" and restarts; setFragments and the grid-size listener both read
        // this stored value.
        grpchangeview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radiolist) {
                    Constant.setlist(MainActivity_New.this, "list");
                    finish();
                    startActivity(getIntent());

                } else if (checkedId == R.id.radiogrid) {
                    Constant.setlist(MainActivity_New.this, "grid");
                    finish();
                    startActivity(getIntent());
                }

            }
        });

        // Sort field: the choice is stored first, then the shared PhoneMediaControl order fields
        // are set from the stored direction.
        grpname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioname) {

                    // Each branch here restarts the activity once, after storing the choice and
                    // setting the order, so the chosen sort takes effect when the screen is rebuilt.
                    Constant.setordername(MainActivity_New.this, "name");


                    // If the stored direction is neither "ASC" nor "DESC", the order fields keep
                    // their previous values, but the choice is still saved and the screen still
                    // restarts.
                    if (Constant.getordervalue(MainActivity_New.this).equalsIgnoreCase("ASC")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DISPLAY_NAME;
                        // The direction is kept with a leading space, separate from the column
                        // name in orderby.
                        PhoneMediaControl.orderby_name = " ASC";
                    } else if (Constant.getordervalue(MainActivity_New.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                    }
                    finish();
                    startActivity(getIntent());


                } else if (checkedId == R.id.radiodate) {

                    Constant.setordername(MainActivity_New.this, "date");
                    if (Constant.getordervalue(MainActivity_New.this).equalsIgnoreCase("ASC")) {
                        // Date sorting orders by the modified date.
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                    } else if (Constant.getordervalue(MainActivity_New.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                    }
                    finish();
                    startActivity(getIntent());
                }
            }
        });

        // Mirrors the sort-field listener: it saves the direction, then fills the order fields
        // from the stored field name "name" or "date".
        grpascending.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioascending) {

                    // The order value is stored without a space, as the name listener compares
                    // it with "ASC" and "DESC".
                    Constant.setordervalue(MainActivity_New.this, "ASC");

                    // For example, with "name" stored, choosing ascending sets orderby to
                    // DISPLAY_NAME and orderby_name to " ASC".
                    if (Constant.getordername(MainActivity_New.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                    } else if (Constant.getordername(MainActivity_New.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                    }
                    finish();
                    startActivity(getIntent());


                } else if (checkedId == R.id.radiodecending) {
                    Constant.setordervalue(MainActivity_New.this, "DESC");

                    if (Constant.getordername(MainActivity_New.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";

                    } else if (Constant.getordername(MainActivity_New.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Video.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";

                    }
                    finish();
                    startActivity(getIntent());
                }
            }
        });

        // In list mode the chosen column count goes only into COLUMN_NO and an alert is shown,
        // with nothing saved and no restart; in grid mode the count is saved and the screen
        // restarts. For example, in grid mode radiogrid4 sets COLUMN_NO to 4, saves 4 and
        // restarts.
        grpgridsize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radiogrid2) {

                    view_type = Constant.getlist(MainActivity_New.this);

                    if (view_type.equalsIgnoreCase("list")) {

                        MainActivity_New.COLUMN_NO = 2;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                        // The dialog cannot be cancelled by tapping outside it, so the user must
                        // press Done.
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        // Dialog buttons exist only after show, so recolouring has to come after
                        // alertDialog.show().
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        MainActivity_New.COLUMN_NO = 2;
                        // Saving the count as well as setting the static field keeps the choice
                        // after the restart.
                        Constant.setcoloumnno(MainActivity_New.this, 2);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid3) {

                    view_type = Constant.getlist(MainActivity_New.this);
                    if (view_type.equalsIgnoreCase("list")) {

                        MainActivity_New.COLUMN_NO = 3;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        MainActivity_New.COLUMN_NO = 3;
                        Constant.setcoloumnno(MainActivity_New.this, 3);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid4) {

                    view_type = Constant.getlist(MainActivity_New.this);
                    if (view_type.equalsIgnoreCase("list")) {

                        MainActivity_New.COLUMN_NO = 4;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        MainActivity_New.COLUMN_NO = 4;
                        Constant.setcoloumnno(MainActivity_New.this, 4);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid5) {

                    view_type = Constant.getlist(MainActivity_New.this);
                    if (view_type.equalsIgnoreCase("list")) {

                        MainActivity_New.COLUMN_NO = 5;
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_New.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert))
                                .setCancelable(false)
                                .setTitle("Alert")
                                .setMessage("To Change Grid size , you have to Change Application View as Grid View first..")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
                    } else {
                        MainActivity_New.COLUMN_NO = 5;
                        Constant.setcoloumnno(MainActivity_New.this, 5);
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });
    }

    // Applies one colour to the toolbar, the bottom bar, the four icons and the four labels, and
    // records it in color_value; 0 is treated as "no colour" and uses the black resource. SRC_IN
    // keeps each icon's shape and alpha but replaces its colour.
    private void changethem(int selectedColor) {
        if (selectedColor == 0) {

            color_value = selectedColor;
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));
            bottom_navigation.setBackgroundColor(getResources().getColor(R.color.black));
            imageView2.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
        } else {
            color_value = selectedColor;
            toolbar.setBackgroundColor(selectedColor);
            bottom_navigation.setBackgroundColor(selectedColor);
            imageView2.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            tvprivacyolicy.setTextColor(selectedColor);
            tvphotovalut.setTextColor(selectedColor);
            tvsetting.setTextColor(selectedColor);
            tvshowphoto.setTextColor(selectedColor);
        }
    }

    // Stores the colour and reads it back into color_value; nothing on screen changes until
    // changethem runs on the next onCreate.
    private void changeBackgroundColor(int selectedColor) {
        Constant.setThemeColor(MainActivity_New.this, selectedColor);
        color_value = Constant.getThemeColor(MainActivity_New.this);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // Paints the four rows white.
    private void setSelection(LinearLayout selectedLayout) {
        llHome.setBackgroundColor(Color.WHITE);
        llSetting.setBackgroundColor(Color.WHITE);
        llShowPhotos.setBackgroundColor(Color.WHITE);
        llhide.setBackgroundColor(Color.WHITE);
    }

    // Resets img_menu to the menu icon to match a closed drawer; needs img_menu and the drawer
    // field, both set during onCreate.
    private void closeDrawer() {
        img_menu.setImageResource(R.drawable.menu);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The counter rises only on presses made with the drawer closed.
            backPressCounter++;

            // For example, the first press with the drawer closed sets the counter to 1 and shows
            // the toast, and the second reaches 2, resets it and leaves the screen.
            if (backPressCounter == 2) {
                backPressCounter = 0;
                super.onBackPressed();

                Boolean check_pass = Constant.getApplicationLocvalue(this);
                // With the app lock preference on, the pattern unlock screen is opened with
                // CLEAR_TOP and a true "EXIT" extra.
                if (check_pass) {

                    Intent intent = new Intent(MainActivity_New.this, UnlockPatternActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                } else {
                    super.onBackPressed();
                }
            } else {
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }


    // Chooses a fragment from the tab position, puts it in frame_fragment_containers, resets the
    // back-press count and closes the drawer. Positions 3 and 4 pick a list or grid fragment for
    // photos or video albums from the stored view mode, and positions 5 and 6 both show
    // CameraFragment.
    private void setFragments(int position) {
        Fragment fragment = null;
        switch (position) {
            case 3:

                list_value = Constant.getlist(MainActivity_New.this);
                // Any stored value other than "list", such as "grid", falls through to the grid
                // fragment.
                if (list_value.equalsIgnoreCase("list")) {

                    fragment = new ListFragment();
                } else {
                    fragment = new GalleryFragment();
                }

                break;

            case 4:

                list_value = Constant.getlist(MainActivity_New.this);
                if (list_value.equalsIgnoreCase("list")) {

                    fragment = new VideoAllbumFragment();
                } else {
                    fragment = new VideoAllbumGridViewFragment();
                }
                break;

            case 5:

                fragment = new CameraFragment();

                break;

            case 6:

                fragment = new CameraFragment();
                break;

        }

        // replace removes whatever fragment is in the container before adding the new one, so only
        // one tab's fragment is attached at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_fragment_containers, fragment);
        transaction.commit();
        backPressCounter = 0;
        closeDrawer();

    }
}
