/*
 * A one-button screen laid out by activity_ad_first. Start opens SplashActivity and finishes this
 * activity, taking it off the back stack so Back from the splash does not return here.
 */
package weltarel.photo.video.gallery.ads;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import weltarel.photo.video.gallery.Pattern.SplashActivity;
import weltarel.photo.video.gallery.R;

/**
 * The ad screen shown before the gallery when the ad server asks for it; Start goes on.
 */
public class AdActivityFirst extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_first);

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdActivityFirst.this, SplashActivity.class));
                finish();
            }
        });
    }
}
