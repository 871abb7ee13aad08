package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.View;

import com.branora.R;
import com.branora.analytics.AnalyticsTracker;
import com.branora.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

/**
 * Detail screen for one article, opened from Article with the "id" and "Title" extras.
 */
public class Article_Detail extends d {

    AdView adView;

    JSONObject jsonObject = null;
    String namespace = "";
    String baseUrl = "";
    String soapAction = "";
    String methodName;
    Activity activity;

    private String lastResponse = "";
    int articleId = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        namespace = getResources().getString(R.string.NAMESPACE);
        baseUrl = getResources().getString(R.string.URL);
        // Same namespace-plus-method form as the list screen, using the detail method name.
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_Article_SelectDetailsByPK);
        methodName = getResources().getString(R.string.METHOD_Article_SelectDetailsByPK);
        activity = this;

        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.track(this, "Articles", "");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //---- Ads ----
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // activity is assigned above, so the check has a context to use.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        Intent articleDetailIntent = activity.getIntent();
        // Falls back to 0 when the screen is started without an "id" extra.
        articleId = articleDetailIntent.getIntExtra("id", 0);
        String txTitle = articleDetailIntent.getStringExtra("Title");

        // Two spaces pad the title. A missing "Title" extra is shown as "  null".
        setTitle("  " + txTitle);
    }

}
