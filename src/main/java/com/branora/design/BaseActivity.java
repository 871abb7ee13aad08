package com.branora.design;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.branora.util.Utility;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Screens with a banner ad. The request is made either way; the banner takes space only while
 * online.
 */
public class BaseActivity extends AppCompatActivity {

    public void loadAdView(PublisherAdView adView) {
        adView.loadAd(new PublisherAdRequest.Builder().build());
        if (Utility.isOnline(this)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
