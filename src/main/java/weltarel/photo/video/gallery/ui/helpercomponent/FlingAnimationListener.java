/*
 * Receives each fling frame's distance, then one call when motion stops.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public interface FlingAnimationListener {
    void onMove(float valuesX, float valuesY);
    void onComplete();
}
