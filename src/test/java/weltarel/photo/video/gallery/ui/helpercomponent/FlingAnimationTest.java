/*
 * Runs a FlingAnimation by hand, with no view. update is called with a frame time of 16 until it
 * returns false, and the listener records each X move and how many times onComplete fires.
 */
package weltarel.photo.video.gallery.ui.helpercomponent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FlingAnimationTest {

    @Test
    public void sidewaysFlingSlowsEachFrameAndStopsOnce() {
        final List<Float> moves = new ArrayList<>();
        final int[] completed = {0};
        FlingAnimation fling = new FlingAnimation();
        fling.setVelocityX(2000);
        fling.setVelocityY(0);
        fling.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(float valuesX, float valuesY) {
                moves.add(valuesX);
            }

            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        int frames = 0;
        // Only frames for which update returns true are counted, yet the last, false frame still
        // reports a move; that is why the test expects frames + 1 moves.
        while (fling.update(null, 16)) {
            frames++;
        }
        // 2000 * 16 / 1000 = 32, so velocity is taken per second and the frame time in
        // milliseconds.
        assertEquals(32f, moves.get(0), 0.001f);
        assertTrue(moves.get(1) < moves.get(0) && moves.get(moves.size() - 1) < 1f);
        assertEquals(frames + 1, moves.size());
        assertEquals(1, completed[0]);
    }
}
