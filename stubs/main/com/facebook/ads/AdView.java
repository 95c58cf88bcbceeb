// Stand-in for the Facebook Audience Network SDK's AdView: an empty view; nothing is ever
// loaded and the listener is never called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // Shows nothing, so it takes no room in its container.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener listener) {
    }
}
