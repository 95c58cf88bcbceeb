/*
 * Inflates a layout whose one button fires the system image-capture intent. No result is requested
 * back, so this fragment never receives the photo.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import weltarel.photo.video.gallery.R;

/**
 * The camera and account tabs: a button that opens the camera, as the main screen's camera
 * button does.
 */
public class CameraFragment extends Fragment {
    /**
     * The root view is kept so onCreateView can return it after wiring the button.
     */
    View v;
    private Button btncamera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_camera, null);
        btncamera = (Button) v.findViewById(R.id.btncamera);
        btncamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });
        return v;
    }
}
