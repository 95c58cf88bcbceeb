// Stand-in for the StartApp SDK's StartAppAd: there is no splash ad, so disableSplash() does
// nothing.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
