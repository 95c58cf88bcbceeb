/*
 * Callback that receives the x and y values for each move step.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public interface MoveAnimationListener {
    public void onMove(float valueX, float valueY);
}
