/*
 * Loads a full-screen interstitial ad into a static field and shows it on request. display must
 * run first to create the ad and start loading it; disp_ad then shows it only once loading has
 * finished, and otherwise does nothing.
 */
package com.branora.advertise;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Advertise {
	public static InterstitialAd interstitial;

	public static void display(Context context) {
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder()

		.build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

	}

	public void disp_ad() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
