// Stand-in for the Google Mobile Ads SDK's PublisherAdView: an empty
// FrameLayout that logs ad requests but shows no ad.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    private static final String TAG = "PublisherAdView";

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(PublisherAdRequest request) {
        Log.i(TAG, "Ad requested (stand-in, no ad shown)");
    }
}
