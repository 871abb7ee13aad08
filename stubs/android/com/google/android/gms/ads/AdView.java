// Stand-in for the Google Mobile Ads SDK's AdView: an empty FrameLayout that
// records and logs ad requests but shows no ad (no ad service here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView";

    /** The last request passed to loadAd, or null if none was made. */
    public AdRequest lastRequest;
    public int requestCount;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        requestCount++;
        Log.i(TAG, "Ad requested (stand-in, no ad shown)");
    }
}
