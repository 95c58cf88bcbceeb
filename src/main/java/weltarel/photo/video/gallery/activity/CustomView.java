/*
 * Grid cell view that inflates item_grid into itself when constructed. Its image's background then
 * follows a lock flag: ic_done when true, ic_launcher otherwise.
 */
package weltarel.photo.video.gallery.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import weltarel.photo.video.gallery.R;

class CustomView extends FrameLayout {

    private ImageView imageView;

    public CustomView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_grid,this);
        imageView = (ImageView) findViewById(R.id.image_grid);
    }

    public void display(String url, boolean isLock){
        display(isLock);
    }

    public void display(boolean isLock){
        imageView.setBackgroundResource(isLock?R.drawable.ic_done:R.drawable.ic_launcher);
    }

}
