/*
 * Callback contract for reporting an image's position, scale and touch point.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public interface GestureImageViewListener {
    public void onPosition(float valueX, float valueY);
    public void onScale(float scale);
    public void onTouch(float valueX, float valueY);
}
