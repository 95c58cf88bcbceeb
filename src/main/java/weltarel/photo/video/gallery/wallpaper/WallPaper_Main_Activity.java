/*
 * Builds a two-tab pager of NewFragment and PopularFragment, plus a search dialog. The static TYPE
 * string carries the search text. The dialog writes TYPE and rebuilds the pager adapter so the
 * tabs are created again. It then starts WallPaper_ListActivity with the text and the chosen
 * filters as extras.
 */
package weltarel.photo.video.gallery.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import weltarel.photo.video.gallery.R;
import weltarel.photo.video.gallery.activity.ScreenToolbar;
import weltarel.photo.video.gallery.wallpaper.fragment.NewFragment;
import weltarel.photo.video.gallery.wallpaper.fragment.PopularFragment;

/**
 * Wallpaper home: the New and Popular tabs search the image service for TYPE; the search button
 * opens a form that sets TYPE, reloads the tabs and opens the result list.
 */
public class WallPaper_Main_Activity extends AppCompatActivity {
    /**
     * Static and public, so it starts empty and keeps the last search text for as long as the
     * process lives, even after this activity closes.
     */
    public static String TYPE = "";

    private ImageView ivsearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    // The service's colour names; "Editor's Choice " keeps the trailing space the list matches.
    private String[] colors = {"All", "Editor's Choice ", "grayscale", "transparent", "red", "orange", "yellow",
            "green", "turquoise", "blue", "lilac", "pink", "white", "gray", "black", "brown"};
    /**
     * Index 0 of each array is "All", which a new spinner shows selected until the user picks
     * another.
     */
    private String[] orientations = {"All", "horizontal", "vertical"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ScreenToolbar.setUp(this, "Wallpapers");
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        ivsearch.setVisibility(View.VISIBLE);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The adapter is set first so that setupWithViewPager finds its pages and titles at once.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);

        ivsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDialog();
            }
        });
    }

    // A new adapter finds the tabs' fragments again and rebuilds their views, so each one asks
    // the service again with the current TYPE.
    private void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getCount returns 2, so only positions 0 and 1 come here: 0 is New and 1 is
                // Popular.
                if (position == 0) {
                    return new NewFragment();
                }
                return new PopularFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles follow the same position order as getItem.
                return position == 0 ? "New" : "Popular";
            }
        });
    }

    /**
     * A new dialog and new spinner adapters are made on each tap, so no earlier entries carry over
     * into the form.
     */
    private void searchDialog() {
        final Dialog dialog = new Dialog(WallPaper_Main_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wallpaper_search_dialog);
        final EditText etsearch = (EditText) dialog.findViewById(R.id.etsearch);
        final EditText etminwidth = (EditText) dialog.findViewById(R.id.etminwidth);
        final EditText etminheight = (EditText) dialog.findViewById(R.id.etminheight);
        final Spinner spcolor = (Spinner) dialog.findViewById(R.id.spcolor);
        final Spinner sporientation = (Spinner) dialog.findViewById(R.id.sporientation);
        Button btnsearch = (Button) dialog.findViewById(R.id.btnsearch);

        spcolor.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, colors));
        sporientation.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, orientations));

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TYPE is written before setupViewPager, so the recreated tabs search for the new
                // text; an empty field is accepted and stored as an empty string.
                TYPE = etsearch.getText().toString();
                setupViewPager();

                Intent intent = new Intent(WallPaper_Main_Activity.this, WallPaper_ListActivity.class);
                intent.putExtra("TYPE", TYPE);
                // Colour and orientation go as the spinner's text, "All" included, and the minimum
                // sizes go as raw text that may be empty, so the list screen has to convert them.
                intent.putExtra("color", spcolor.getSelectedItem().toString());
                intent.putExtra("orientation", sporientation.getSelectedItem().toString());
                intent.putExtra("min_width", etminwidth.getText().toString());
                intent.putExtra("min_height", etminheight.getText().toString());
                startActivity(intent);
                // The dialog closes after the list screen is started, and the pager behind it
                // already holds the new tabs.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
