/*
 * Lists college and branch rows with closing ranks for a merit number and the filters passed as
 * intent extras (category, college type, order, quota). select_CutOff builds the first cursor,
 * whose row count sets the title, and a view binder reformats the rank column with digit grouping.
 * When rows exist, the list, row taps to College_Detail and a text filter backed by filter_college
 * with the same extras are wired up; otherwise a dialog reports no match and closes the screen. A
 * message line comes from the app-title entry named "Cutoff Result".
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.branora.R;
import com.branora.adapter.SimpleCursorAdapter1;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperCollegeDetail;
import com.branora.databasehelper.DatabaseHelper_AppTitle;
import com.branora.databasehelper.DatabaseHelpercutoff;
import com.branora.gettersetter.GetterSetter_AppTitle;
import com.branora.gettersetter.GetterSetter_College;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class College_List extends BaseActivity {
	public static GetterSetter_College college_detail;
	DatabaseHelperCollegeDetail dbhcd;
	DatabaseHelpercutoff dbhcutoff;
	SimpleCursorAdapter1 dataAdapter;
	EditText edsearch;
	Long meritno;
	int quota,flag;
	String category, order, collegetype;
	ListView listcollege;
	Activity mactivity;
	TextView tvtitlecollege, tvtitlebranch, tvclosing,tvmsg;
	AdView adView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college_list);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mactivity = College_List.this;

		PublisherAdView adView = (PublisherAdView) findViewById(R.id.adView);

		loadAdView(adView);

		tvtitlecollege = (TextView) findViewById(R.id.collegelist_tv_titlecollegename);
		tvtitlebranch = (TextView) findViewById(R.id.collegelist_tv_titlebranchname);
		tvclosing = (TextView) findViewById(R.id.collegelist_tv_titleclosing);
		tvmsg = (TextView) findViewById(R.id.collegelist_tv_msg);
		DatabaseHelper_AppTitle dbht = new DatabaseHelper_AppTitle(College_List.this);

		ArrayList<GetterSetter_AppTitle> data = dbht.Select_Detail();

		// Scans all app-title rows; if several are named "Cutoff Result" in any case, the last
		// one's subtitle is shown, and if none is, tvmsg keeps its layout text.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getScreenname().equalsIgnoreCase("Cutoff Result")) {
				tvmsg.setText(data.get(i).getSubtitle());
			}

		}

		dbhcutoff = new DatabaseHelpercutoff(College_List.this);

		// Missing extras fall back to merit 0, quota 3 and flag 0; the string extras are null when
		// absent.
		meritno = getIntent().getLongExtra("MeritNO", 0);
		category = getIntent().getStringExtra("Category_value");
		collegetype = getIntent().getStringExtra("CollegeType");
		order = getIntent().getStringExtra("Order");
		quota=getIntent().getIntExtra("Quota",3);
		flag=getIntent().getIntExtra("flag",0);

		Cursor cursor = dbhcutoff.select_CutOff(meritno, category,collegetype, order,quota);
		// Each column feeds the view at the same index in the array below; the college ID view is
		// read back when a row is tapped.
		String[] columns = new String[]{"INS_College.CollegeID", "INS_College.CollegeShortName", "INS_SystemBranch.SystemBranchCode", "ClosingRank"};
		setTitle(cursor.getCount() + " Records Found");
		new Every_Time().Insert_data(this, "Cutoff Result", cursor.getCount()+"");
		// the XML defined views which the data will be bound to
		int[] to = new int[]{R.id.list_college_collegeid,
				R.id.list_college_collegename,
				R.id.list_college_branchname,
				R.id.list_college_meritno
		};
		dataAdapter = new SimpleCursorAdapter1(
				College_List.this, R.layout.list_college_list, cursor,
				columns, to);

		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				// Only the column at index 4 is replaced; returning false for the others leaves
				// the default binding. The rank text is parsed as an int and grouped by the
				// pattern's last group size of 3, so 1234567 shows as 1,234,567 in a locale that
				// groups with commas.
				if (columnIndex == 4) {

					String Rank = cursor.getString(4);

					DecimalFormat myFormatter = new DecimalFormat("##,##,##0");

					Rank = myFormatter.format(Integer.parseInt(Rank));
					TextView mTextView = (TextView) view;
					mTextView.setText(Rank);

					return true;
				} else return false;

			}
		});

		// The list, the click handler, the search box and the filter are wired only when the first
		// query returns rows; an empty result shows the dialog instead.
		if (cursor.getCount() > 0) {
			// Assign adapter to ListView
			ListView listview = (ListView) findViewById(R.id.college_list);

			listview.setAdapter(dataAdapter);

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listview, View view,
										int position, long id) {

					// Get the college ID
					int collegeid = Integer
							.parseInt(((TextView) view
											.findViewById(R.id.list_college_collegeid))
									.getText().toString());
					Intent in = new Intent(College_List.this,
							College_Detail.class);
					in.putExtra("CollegeID", collegeid);
					startActivity(in);

				}
			});
			edsearch = (EditText) findViewById(R.id.collegebranch_search);
			edsearch.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// Unlike the branch screen, the text is passed untrimmed, so spaces become
					// part of the query.
					dataAdapter.getFilter().filter(s.toString());
				}
			});

			dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
				public Cursor runQuery(CharSequence constraint) {
					// Runs on the filter's worker thread and reuses the original extras plus the
					// typed text, so typing can only search within the same criteria; the count is
					// posted through setText.
					Cursor c = dbhcutoff.filter_college(meritno, category,
							collegetype, order, constraint.toString(),quota);
					setText(c.getCount());
					return c;
				}
			});
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					mactivity);
			builder.setMessage("Sorry college not found.");
			builder.setPositiveButton("OK", null);
			// Tapping OK finishes the activity. Because the dialog is cancelable, dismissing it
			// with back leaves the empty screen open.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface,
											int i) {
							finish();
						}
					});
			builder.setCancelable(true);
			builder.create().show();

		}
	}

	@Override
	protected void onDestroy() {
		// Closes the shown cursor, then the database it reads
		dataAdapter.changeCursor(null);
		dbhcutoff.close();
		super.onDestroy();
	}

	/**
	 * Called from runQuery off the UI thread, so the title update is posted to the UI thread.
	 */
	private void setText(final int val) {
		runOnUiThread(new Runnable() {
			public void run() {
				setTitle(val + " Records Found");
			}
		});
	}
}
