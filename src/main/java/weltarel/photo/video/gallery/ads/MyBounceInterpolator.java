/*
 * Animation interpolator producing a damped oscillation that starts at 0 and settles toward 1,
 * with amplitude setting decay speed and frequency setting bounce rate.
 */
package weltarel.photo.video.gallery.ads;

import android.view.animation.Interpolator;

public class MyBounceInterpolator  implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * Computes 1 − e^(−t/A)·cos(F·t); both branches are identical. With A 0.2, F 20, t 1: e^−5 ≈
     * 0.0067, cos 20 ≈ 0.408, giving ≈ 0.997.
     */
    public float getInterpolation(float time) {
        if (mAmplitude==0)
            return (float)(-1 * Math.pow(Math.E, -time/ (mAmplitude)) *
                    Math.cos(mFrequency * time) + 1);
        else
            return (float)(-1 * Math.pow(Math.E, -time/ (mAmplitude)) *
                    Math.cos(mFrequency * time) + 1);
    }
}
