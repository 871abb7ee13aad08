/*
 * Lists every reporting centre from the local database and narrows the list as the user types. The
 * full list is loaded once in onCreate and kept; each change to the search text filters that full
 * list again, sets a new adapter and shows the match count in the title.
 */
package com.branora.design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.branora.R;
import com.branora.adapter.Adapter_ReportingCenter;
import com.branora.databasehelper.DatabaseHelper_ReportingCentre;
import com.branora.gettersetter.GetterSetter_ReportingCentre;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Locale;

public class ReportingCentresActivity extends BaseActivity {
	ListView lst;
	DatabaseHelper_ReportingCentre dbh;
	EditText edSearch;
	ArrayList<GetterSetter_ReportingCentre> arrayReporting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reporting_centres);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		lst = (ListView) findViewById(R.id.reportingcenter_lst);
		edSearch = (EditText) findViewById(R.id.reportingcenter_ed_search);

		PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.adView);
		loadAdView(mPublisherAdView);

		dbh = new DatabaseHelper_ReportingCentre(this);
		// Kept as the unfiltered source, so deleting search characters widens the results again
		// instead of filtering an already reduced list.
		arrayReporting = dbh.select_ReportingCentre();
		setTitle("Reporting Centres" + " (" + arrayReporting.size() + ")");
		lst.setAdapter(new Adapter_ReportingCenter(ReportingCentresActivity.this,
				arrayReporting));

		edSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				// Empty search text matches every centre, because contains("") is true for any
				// string.
				ArrayList<GetterSetter_ReportingCentre> filteredCollegeList = new ArrayList<>();

				for (GetterSetter_ReportingCentre getterSetter : arrayReporting) {
					String search = text.toString();
					// A centre matches when its name, phone, website or address contains the text,
					// both sides lowercased with the default locale, so "DELHI" finds "Delhi".
					if (getterSetter.getReportingCentreName()
							.toLowerCase(Locale.getDefault())
							.contains(search.toLowerCase())
							|| getterSetter.getReportingPhone()
									.toLowerCase(Locale.getDefault())
									.contains(search.toLowerCase())
							|| getterSetter.getReportingWebsite()
									.toLowerCase(Locale.getDefault())
									.contains(search.toLowerCase())
							|| getterSetter.getReportingCenterAddress()
									.toLowerCase(Locale.getDefault())
									.contains(search.toLowerCase())) {
						filteredCollegeList.add(getterSetter);

					}
				}

				lst.setAdapter(new Adapter_ReportingCenter(ReportingCentresActivity.this,
						filteredCollegeList));

				// The count shows only the matching rows, for example "Reporting Centres (3)".
				setTitle("Reporting Centres" + " ("
						+ filteredCollegeList.size() + ")");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
