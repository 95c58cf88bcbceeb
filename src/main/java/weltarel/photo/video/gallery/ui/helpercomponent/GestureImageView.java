package weltarel.photo.video.gallery.ui.helpercomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture, zooms with a pinch and, while zoomed, pans with a drag and
 * keeps moving after a fling. Unzoomed it cannot scroll, so a pager above it takes horizontal
 * drags.
 */
public class GestureImageView extends ImageView {
    /**
     * Scale is a factor over the fitted size: 1 is fitted, 5 is five times that. A pinch keeps it
     * within that range.
     */
    private float maxScale = 5f;
    private float scale = 1f;
    /**
     * Offsets of the picture from its centred place, in view pixels. applyMatrix keeps them within
     * plus or minus maxX and maxY.
     */
    private float offsetX, offsetY;
    /**
     * Half of how far the scaled picture overflows the view. It is 0 along a side that fits, which
     * also makes canScrollHorizontally false both ways.
     */
    private float maxX, maxY;
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private Animation animation;
    private long lastFrame;

    // Steps the running animation once a frame, with the milliseconds since the last step, until
    // its update answers false.
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // A cleared animation or an update answering false ends the loop. That is how onDown
            // stops a fling on the next frame.
            if (animation != null && animation.update(GestureImageView.this, now - lastFrame)) {
                lastFrame = now;
                ViewCompat.postOnAnimation(GestureImageView.this, this);
            } else {
                animation = null;
            }
        }
    };

    public GestureImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                // The point between the fingers stays where it is.
                float focusX = detector.getFocusX() - getWidth() / 2f;
                float focusY = detector.getFocusY() - getHeight() / 2f;
                // Worked numbers: with the focus 100 px right of centre, offset 0 and scale going
                // from 1 to 2, the offset becomes 100 + (0 - 100) * 2 = -100. The point under the
                // fingers stays 100 px right of centre.
                offsetX = focusX + (offsetX - focusX) * newScale / scale;
                offsetY = focusY + (offsetY - focusY) * newScale / scale;
                // Set only after the offsets, because they divide by the old scale.
                scale = newScale;
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling.
                animation = null;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Waits until a double tap is ruled out, then runs the listener given to
                // setOnClickListener.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning during a pinch, so it does not fight the focus math. Unzoomed drags
                // are left alone. The distances run from the new point to the old, hence the minus
                // signs.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    moveBy(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scale > 1f) {
                    FlingAnimation fling = new FlingAnimation();
                    fling.setVelocityX(velocityX);
                    fling.setVelocityY(velocityY);
                    fling.setListener(new FlingAnimationListener() {
                        @Override
                        public void onMove(float valuesX, float valuesY) {
                            moveBy(valuesX, valuesY);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    play(fling);
                }
                return true;
            }
        });
    }

    private void play(Animation animation) {
        this.animation = animation;
        // Reset so the first step measures from now, not from an earlier animation.
        lastFrame = SystemClock.uptimeMillis();
        // Drops a pending frame, so a new fling never runs two frame loops at once.
        removeCallbacks(frame);
        ViewCompat.postOnAnimation(this, frame);
    }

    private void moveBy(float x, float y) {
        offsetX += x;
        offsetY += y;
        applyMatrix();
    }

    // Fits the picture to the view, scales it by scale and moves it by the offsets, which are held
    // so that the picture's edges never come inside the view's edges.
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Nothing to fit before layout or without a picture. onSizeChanged and setImageBitmap call
        // this again later.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Worked numbers: a 2000 x 1000 picture in a 1000 x 1000 view fits at 0.5. At scale 2, s
        // is 1, so maxX is 500 and maxY is 0.
        float s = Math.min(getWidth() / width, getHeight() / height) * scale;
        maxX = Math.max(0, (width * s - getWidth()) / 2);
        maxY = Math.max(0, (height * s - getHeight()) / 2);
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        matrix.setScale(s, s);
        // Centres the scaled picture, then shifts it by the clamped offsets.
        matrix.postTranslate((getWidth() - width * s) / 2 + offsetX, (getHeight() - height * s) / 2 + offsetY);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Every new picture starts unzoomed and centred.
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits after a size change and clamps the offsets to the new bounds.
        applyMatrix();
    }

    // A pager asks this before taking a horizontal drag: only a zoomed picture that can still
    // move that way keeps it.
    @Override
    public boolean canScrollHorizontally(int direction) {
        // A positive direction moves the content left, which lowers offsetX. Unzoomed, both offset
        // and maxX are 0, so both directions answer false.
        return direction > 0 ? offsetX > -maxX : offsetX < maxX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // A pinch is not a page swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes, so a parent sees these touches only by intercepting them.
        return true;
    }
}
