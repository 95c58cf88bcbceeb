/*
 * The contract for one animation step, called with a view and a time value.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public interface Animation {
    public boolean update(GestureImageView view, long timeStamp);
}
