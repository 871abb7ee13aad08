/*
 * Lists the colleges that offer one branch, given by the "Branchid" and "BranchName" intent
 * extras, and lets the user narrow that list by typed text and by one of four toggle tabs. The
 * first cursor comes from select_Branch. After that, every keystroke or tab tap goes through the
 * adapter's filter, whose query provider calls filter_college with the branch, the typed text and
 * the shared selected field. Each filtered result updates the count in the title through setText,
 * and tapping a row opens College_Detail for that row's college ID.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.TextView;

import com.branora.R;
import com.branora.adapter.SimpleCursorAdapter1;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperBranchwise_Colleges;
import com.branora.databasehelper.DatabaseHelperCollegeDetail;
import com.branora.gettersetter.GetterSetter_College;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Branchwise_Colleges extends BaseActivity {

	EditText edsearch;
	Activity mactivity;
	GetterSetter_College college_detail;
	DatabaseHelperBranchwise_Colleges dbhw;
	DatabaseHelperCollegeDetail dbhcd;
	SimpleCursorAdapter1 dataAdapter;
	/**
	 * Branch from the "Branchid" extra, or 1 when the extra is absent; it never changes for the
	 * activity's life and is passed to every query.
	 */
	int BranchID;
	/**
	 * Tab value shared by the click handlers and the query provider: 0 for tvall, 1 for tvnit, 2
	 * for tviiit, 3 for tvcfi. Each handler sets it before calling the filter, so runQuery reads
	 * the new value.
	 */
	int selected = 0;
	TextView tvall, tviiit, tvnit, tvcfi;
	ListView listcollege;
	/**
	 * Branch name from the intent, reused as the title prefix each time the row count changes.
	 */
	String strTitle = "";
	AdView adView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_branchwise_colleges);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mactivity = Branchwise_Colleges.this;

		PublisherAdView adView = (PublisherAdView) findViewById(R.id.adView);

		loadAdView(adView);

		strTitle = mactivity.getIntent().getStringExtra("BranchName");

		setTitle(strTitle + " Branch");

		tvall = (TextView) findViewById(R.id.branchwise_tv_all);
		tvnit = (TextView) findViewById(R.id.branchwise_tv_nit);
		tviiit = (TextView) findViewById(R.id.branchwise_tv_iiit);
		tvcfi = (TextView) findViewById(R.id.branchwise_tv_cfi);

		new Every_Time().Insert_data(this, "Branch wise", "");

		college_detail = new GetterSetter_College();
		dbhw = new DatabaseHelperBranchwise_Colleges(Branchwise_Colleges.this);
		dbhcd = new DatabaseHelperCollegeDetail(Branchwise_Colleges.this);
		BranchID = mactivity.getIntent().getIntExtra("Branchid", 1);
		edsearch = (EditText) findViewById(R.id.branchwisecolleges_tv_search);
		Cursor cursor1 = dbhw.select_Branch(BranchID);
		// The title shows the unfiltered row count, so a branch named "Civil" with 42 rows reads
		// "Civil Branch (42)"; later filters rewrite it through setText.
		setTitle(strTitle + " Branch (" + cursor1.getCount() + ")");
		// Each column name is bound to the view at the same index in the array below, so both
		// arrays must keep the same order and length; the college ID column feeds the view the
		// click handler reads back.
		String[] columns = new String[] {
				"INS_College.CollegeID",
				"Intake",
				"ClosingRank",
				"INS_College.CollegeShortName",
				"INS_Branch.BranchAdmissionCode", "Fees" };
		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.list_branchwisecollege_collegeid,
				R.id.list_branchwisecollege_tv_intake,
				R.id.list_branchwisecollege_tv_lastyearcutoff_value,
				R.id.list_branchwisecollege_tv_collegename,
				R.id.list_branchwisecollege_tv_branchcode,
				R.id.list_branchwisecollege_tv_collegefees };
		dataAdapter = new SimpleCursorAdapter1(this,
				R.layout.list_branchwise_colleges, cursor1, columns, to);

		// Assign adapter to ListView
		ListView listview = (ListView) findViewById(R.id.branchwisecolleges_list1);

		listview.setAdapter(dataAdapter);

		// The college ID is taken from the row's bound ID view rather than from the position, and
		// its text is parsed with Integer.parseInt, so that view must hold a plain integer.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listview, View view,
									int position, long id) {

				// Get the college ID
				int collegeid = Integer
						.parseInt(((TextView) view
										.findViewById(R.id.list_branchwisecollege_collegeid))
								.getText().toString());
				Intent in = new Intent(Branchwise_Colleges.this,
						College_Detail.class);
				in.putExtra("CollegeID", collegeid);
				startActivity(in);

			}
		});

		edsearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Every text change re-filters with leading and trailing spaces removed, so "  abc
				// " is queried as "abc".
				dataAdapter.getFilter().filter(s.toString().trim());
			}
		});

		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				Cursor c = dbhw.filter_college(BranchID,
						constraint.toString(), selected);

				// Filter queries run off the UI thread, so the new count is posted through setText
				// instead of setting the title directly.
				setText(c.getCount());
				return c;
			}
		});

		tvall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The search box is cleared before filtering, so a tab change always starts from
				// empty text with only the new tab value applied; the lines after it highlight
				// this tab and grey out the other three.
				selected = 0;
				edsearch.setText("");
				dataAdapter.getFilter().filter(edsearch.getText());
				tvall.setBackgroundResource(R.drawable.toggle);
				tvnit.setBackgroundResource(R.drawable.toggle_white);
				tviiit.setBackgroundResource(R.drawable.toggle_white);
				tvcfi.setBackgroundResource(R.drawable.toggle_white);
				tvall.setTextColor(Color.BLACK);
				tvnit.setTextColor(Color.GRAY);
				tviiit.setTextColor(Color.GRAY);
				tvcfi.setTextColor(Color.GRAY);
			}
		});

		tvnit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same steps as the first tab with selected set to 1; every handler restyles all
				// four tabs, so adding a tab means editing each handler.
				selected = 1;
				edsearch.setText("");
				dataAdapter.getFilter().filter(edsearch.getText());

				tvall.setBackgroundResource(R.drawable.toggle_white);
				tvnit.setBackgroundResource(R.drawable.toggle);
				tviiit.setBackgroundResource(R.drawable.toggle_white);
				tvcfi.setBackgroundResource(R.drawable.toggle_white);
				tvall.setTextColor(Color.GRAY);
				tvnit.setTextColor(Color.BLACK);
				tviiit.setTextColor(Color.GRAY);
				tvcfi.setTextColor(Color.GRAY);
			}
		});

		tviiit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selected = 2;
				edsearch.setText("");
				dataAdapter.getFilter().filter(edsearch.getText());
				tvall.setBackgroundResource(R.drawable.toggle_white);
				tvnit.setBackgroundResource(R.drawable.toggle_white);
				tviiit.setBackgroundResource(R.drawable.toggle);
				tvcfi.setBackgroundResource(R.drawable.toggle_white);
				tvall.setTextColor(Color.GRAY);
				tvnit.setTextColor(Color.GRAY);
				tviiit.setTextColor(Color.BLACK);
				tvcfi.setTextColor(Color.GRAY);
			}
		});

		tvcfi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selected = 3;
				edsearch.setText("");
				dataAdapter.getFilter().filter(edsearch.getText());

				tvall.setBackgroundResource(R.drawable.toggle_white);
				tvnit.setBackgroundResource(R.drawable.toggle_white);
				tviiit.setBackgroundResource(R.drawable.toggle_white);
				tvcfi.setBackgroundResource(R.drawable.toggle);
				tvall.setTextColor(Color.GRAY);
				tvnit.setTextColor(Color.GRAY);
				tviiit.setTextColor(Color.GRAY);
				tvcfi.setTextColor(Color.BLACK);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Closes the shown cursor
		dataAdapter.changeCursor(null);
		super.onDestroy();
	}

	/**
	 * Called from runQuery on the filter's worker thread, so the title change is posted to the UI
	 * thread; val is final so the Runnable can capture it.
	 */
	private void setText(final int val) {
		runOnUiThread(new Runnable() {
			public void run() {
				setTitle(strTitle + " Branch (" + val + ")");
			}
		});
	}
}
