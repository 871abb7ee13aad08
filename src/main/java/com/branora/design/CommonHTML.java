/*
 * Shows an HTML page chosen by the "From" extra, which also becomes the title. "Admission" and
 * "Key Dates" (in any case) load HTML stored under a key through DatabaseHelper_HTML; any other
 * value loads Disclaimer.strWebforDashboard.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelper_HTML;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class CommonHTML extends BaseActivity {
	WebView web;
	DatabaseHelper_HTML dbs;
	String strFrom = "";
	Activity mactivity;
	AdView adView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_html);
		strFrom = getIntent().getStringExtra("From");
		setTitle(strFrom);
		new Every_Time().Insert_data(this, strFrom, "");
		mactivity = CommonHTML.this;
		web = (WebView) findViewById(R.id.admission_web);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		PublisherAdView adView = (PublisherAdView) findViewById(R.id.adView);

		loadAdView(adView);

		dbs = new DatabaseHelper_HTML(CommonHTML.this);
		if (strFrom.equalsIgnoreCase("Admission")) {
			String str = dbs.select_HTML("admission");

			// An empty stored page is not loaded, which leaves the WebView blank.
			if (str.length() > 0) {
				web.loadData(str, "text/html; charset=UTF-8", null);
			}
		} else if (strFrom.equalsIgnoreCase("Key Dates")) {
			String str = dbs.select_HTML("keydates");
			if (str.length() > 0) {
				web.loadData(str, "text/html; charset=UTF-8", null);
			}
		} else {
			web.loadData(Disclaimer.strWebforDashboard,
					"text/html; charset=UTF-8", null);
		}
	}
}
