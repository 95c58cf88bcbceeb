/*
 * Moves content with a fling that slows down over time. Each update turns the current x and y
 * velocities into a distance for the elapsed time and passes it to the listener. It then shrinks
 * both velocities by factor, and it reports whether motion should continue.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

public class FlingAnimation implements Animation {
    private float velocityX;
    private float velocityY;
    private float factor = 0.95f;
    private float threshold = 10f;
    private FlingAnimationListener listener;


    public boolean update( GestureImageView view, long timeStamp) {
        // timeStamp is divided by 1000, so it is read as milliseconds against per-second
        // velocities. For example, 16 ms at velocityX 1000 gives valueX 16.
        float valueX = (timeStamp / 1000f) * velocityX;
        float valueY = (timeStamp / 1000f) * velocityY;
        // The slowdown is applied after this frame's distance is worked out. At factor 0.95, a
        // velocity of 1000 stays above threshold 10 for 89 updates and drops below it on update 90
        // (0.95^90 ≈ 0.0099).
        velocityX *= factor;
        velocityY *= factor;
        // Goes on while either axis is above the threshold, so a mostly horizontal fling keeps
        // moving after its small vertical speed has died away.
        boolean moved = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
        if (listener != null) {
        	
            listener.onMove(valueX, valueY);
            // onComplete comes on the same call that returns false, after that frame's last
            // onMove.
            if (!moved) {
                listener.onComplete();
            }
        }
        return moved;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }


    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
