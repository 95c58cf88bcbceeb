package weltarel.photo.video.gallery.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import weltarel.photo.video.gallery.R;

/**
 * The toolbar the screens share: toolbar1 as the action bar with the title in tvname, img_back
 * going back, img_menu and ivsearch hidden until a screen uses them, painted in the saved theme
 * colour (0 meaning black).
 */
public class ScreenToolbar {

    /**
     * Call this after setContentView. The layout must hold toolbar1, tvname, img_menu, ivsearch
     * and img_back, or a lookup returns null and the call throws.
     */
    public static Toolbar setUp(final AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar1);
        activity.setSupportActionBar(toolbar);
        ((TextView) activity.findViewById(R.id.tvname)).setText(title);
        activity.findViewById(R.id.img_menu).setVisibility(View.GONE);
        activity.findViewById(R.id.ivsearch).setVisibility(View.GONE);
        activity.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        int color_value = Constant.getThemeColor(activity);
        // Any nonzero stored colour is used as it stands.
        toolbar.setBackgroundColor(color_value == 0 ? activity.getResources().getColor(R.color.black) : color_value);
        return toolbar;
    }
}
