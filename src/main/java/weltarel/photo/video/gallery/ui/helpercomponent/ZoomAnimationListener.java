/*
 * Callback for each zoom step's scale value and pivot, then completion.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public interface ZoomAnimationListener {
    public void onZoom(float value, float pivotX, float pivotY);
    public void onComplete();
}
