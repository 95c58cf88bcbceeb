// Stand-in for the Facebook Audience Network SDK's InterstitialAd: never loads, so
// isAdLoaded() is always false, show() does nothing and the listener is never called.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
