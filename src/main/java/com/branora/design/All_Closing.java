/*
 * Shows one college's closing ranks in up to three tables (All India, Other State, Home State),
 * all built in code when the activity is created. onCreate reads the college name and id from the
 * launching intent. It then loads each quota's cutoff records and branch list through
 * DatabaseHelperAllClosing. For each quota it appends a header row plus one row per branch to that
 * quota's container, filling four reservation columns from the matching records. getBranchNames
 * reads the database field, so it can only run after onCreate assigns that field.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperAllClosing;
import com.branora.databasehelper.DatabaseHelper_AppTitle;
import com.branora.gettersetter.GetterSetter_AppTitle;
import com.branora.gettersetter.GetterSetter_CutOff;
import com.branora.util.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class All_Closing extends AppCompatActivity {

	// Declarations
	TextView collegeNameView, homeStateView, messageView;
	/**
	 * One list of cutoff records per quota, filled in onCreate by select_Closing with codes 3, 1
	 * and 2. The rendering reads each record's branch admission code, reservation name and rank,
	 * plus the state name of the first home-state record.
	 */
	ArrayList<GetterSetter_CutOff> allIndiaCutoffs, otherStateCutoffs,
			homeStateCutoffs;
	/**
	 * Holds this activity; used as the Context for the connectivity check.
	 */
	Activity activity;
	AdView adView;

	/**
	 * Stays null until onCreate assigns it, and getBranchNames dereferences it, so that assignment
	 * must come before any call to getBranchNames.
	 */
	DatabaseHelperAllClosing database;
	/**
	 * Branch admission codes per quota, from getBranchNames; their order is the row order of each
	 * table.
	 */
	List<String> allIndiaBranches, otherStateBranches, homeStateBranches;
	/**
	 * Each quota has a title layout and a container; rows go into the container, and both are
	 * hidden when the quota has no records.
	 */
	LinearLayout allIndiaTitleLayout, allIndiaContainer, otherStateTitleLayout,
			otherStateContainer, homeStateTitleLayout, homeStateContainer;
	/**
	 * Cards wrapping each quota's section; set visible, then hidden when that quota's cutoff list
	 * is empty.
	 */
	CardView allIndiaCard, homeStateCard, otherStateCard;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_all_closing);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// AdMob Code start//
		adView = (AdView) findViewById(R.id.adView);
		// The ad is requested whether or not the device is online; the check below only decides
		// whether the ad view is shown or collapsed with GONE.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (Utility.isOnline(activity)) {
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}
		// AdMob Code end

		collegeNameView = (TextView) findViewById(R.id.allclosing_tv_collegename);
		homeStateView = (TextView) findViewById(R.id.allclosing_tv_homestate);
		messageView = (TextView) findViewById(R.id.allclosing_tv_msg);

		String collegeName = getIntent().getStringExtra("collegename");
		// The header keeps the intent's college name, and analytics reports it too; the window
		// title comes from the section title below.
		collegeNameView.setText(collegeName);

		// Set Messages
		ArrayList<GetterSetter_AppTitle> appTitles = new DatabaseHelper_AppTitle(this).Select_Detail();
		// Every row whose screen name equals "All Closing" ignoring case is applied, so with
		// several matches the last one wins. With none, the message and window title keep their
		// layout defaults. A null screen name would throw NullPointerException, since
		// equalsIgnoreCase is called on it.
		for (int i = 0; i < appTitles.size(); i++) {
			if (appTitles.get(i).getScreenname()
					.equalsIgnoreCase("All Closing")) {
				messageView.setText("  " + appTitles.get(i).getSubtitle());
				setTitle("  " + appTitles.get(i).getTitle());
			}
		}

		// Passes the screen label and the header text, trimmed, to Every_Time. It reads the
		// TextView, so it has to come after the setText above or it would get the layout's default
		// text.
		new Every_Time().Insert_data(this, "College Closing", collegeNameView
				.getText().toString().trim());

		// Set the values of the college cutoff object in the layout
		int collegeId = getIntent().getIntExtra("collegeid", 0);

		// Cutoff types: 3 = All India, 1 = Home State, 2 = Other State
		// Each type code is fetched as its own list. The lists are used without a null check, and
		// an empty one hides its card further down.
		database = new DatabaseHelperAllClosing(this);
		// A missing "collegeid" extra gives 0, which then goes unchanged into every query.
		allIndiaCutoffs = database.select_Closing(collegeId, 3);

		homeStateCutoffs = database.select_Closing(collegeId, 1);

		otherStateCutoffs = database.select_Closing(collegeId, 2);

		// Get All India Branch names
		// Branch names decide which rows exist and in what order; cutoff records only fill cells.
		// A branch with no matching record still gets a row of "---". A record whose branch is not
		// in this list is never shown.
		allIndiaBranches = getBranchNames(collegeId, 3);

		// Get Home State Branch names
		homeStateBranches = getBranchNames(collegeId, 1);

		// Get Other State Branch names
		otherStateBranches = getBranchNames(collegeId, 2);

		// Each container gets a near-white background, rgb 252,252,252, and 5 px padding on the
		// sides and bottom; header and branch rows are appended to it later.
		allIndiaTitleLayout = (LinearLayout) findViewById(R.id.allclosing_ll_tvai);
		allIndiaContainer = (LinearLayout) findViewById(R.id.allclosing_ll_mainai);
		allIndiaContainer.setBackgroundColor(Color.rgb(252, 252, 252));
		allIndiaContainer.setPadding(5, 0, 5, 5);

		homeStateTitleLayout = (LinearLayout) findViewById(R.id.allclosing_ll_tvhs);
		homeStateContainer = (LinearLayout) findViewById(R.id.allclosing_ll_mainhs);
		homeStateContainer.setBackgroundColor(Color.rgb(252, 252, 252));
		homeStateContainer.setPadding(5, 0, 5, 5);

		otherStateTitleLayout = (LinearLayout) findViewById(R.id.allclosing_ll_tvos);
		otherStateContainer = (LinearLayout) findViewById(R.id.allclosing_ll_mainos);
		otherStateContainer.setBackgroundColor(Color.rgb(252, 252, 252));
		otherStateContainer.setPadding(5, 0, 5, 5);

		// One params object for every row in all three tables: full width, height from the row's
		// content.
		LinearLayout.LayoutParams tableRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Both column params have width 0 and weight 1, so the five cells of a row split its width
		// evenly, a fifth each. tableColumnParams1 is used only for Branch cells and differs only
		// by the margins set on it in the row loops.
		LinearLayout.LayoutParams tableColumnParams1 = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

		LinearLayout.LayoutParams tableColumnParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

		allIndiaCard = (CardView) findViewById(R.id.allClosing_all_india_card);
		otherStateCard = (CardView) findViewById(R.id.allClosing_other_state_card);
		homeStateCard = (CardView) findViewById(R.id.allClosing_home_state_card);

		// Cards are first forced visible, then hidden one by one below when their quota has no
		// records.
		allIndiaCard.setVisibility(View.VISIBLE);
		homeStateCard.setVisibility(View.VISIBLE);
		otherStateCard.setVisibility(View.VISIBLE);

		// All India
		if (allIndiaCutoffs.isEmpty()) {
			allIndiaCard.setVisibility(View.GONE);
		}

		// Home State
		if (homeStateCutoffs.isEmpty()) {
			homeStateCard.setVisibility(View.GONE);
		}

		// Other State
		if (otherStateCutoffs.isEmpty()) {
			otherStateCard.setVisibility(View.GONE);
		}
		// Runs only when All India records exist. Each branch gets a row whose four rank cells
		// start as "---". With records but an empty branch list, no header or rows are added, yet
		// the card stays visible because its records list is not empty.
		if (allIndiaCutoffs.size() > 0) {

			for (int allIndiaBranchCount = 0; allIndiaBranchCount < allIndiaBranches
					.size(); allIndiaBranchCount++) {

				// create a new row
				LinearLayout tableRow = new LinearLayout(this);
				tableRow.setOrientation(LinearLayout.HORIZONTAL);
				tableRow.setBackgroundResource(R.drawable.bottom_border);
				// The same LayoutParams object is given to every Branch cell and every header
				// Branch cell in all three tables, so these margins (10 px left, 5 px right) apply
				// to all of them. Setting it again each row stores the same values.
				tableColumnParams1.setMargins(10, 0, 5, 0);

				// create a Branch cell
				TextView tableCellBranch = new TextView(this);
				tableCellBranch.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				// All India data cells use R.style.small_text; the All India header cells and
				// every cell of the other two tables use R.style.smallTextView.
				tableCellBranch.setTextAppearance(this, R.style.small_text);
				tableCellBranch.setBackgroundResource(R.drawable.cell_border1);
				tableCellBranch.setPadding(0, 5, 0, 5);
				tableCellBranch.setText(""
						+ allIndiaBranches.get(allIndiaBranchCount));

				// create a Open Cell
				TextView tableCellOpen = new TextView(this);
				tableCellOpen.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellOpen.setTextAppearance(this, R.style.small_text);
				tableCellOpen.setBackgroundResource(R.drawable.cell_border1);
				tableCellOpen.setPadding(0, 5, 0, 5);
				tableCellOpen.setText("---");

				// create OBC Cell
				TextView tableCellObc = new TextView(this);
				tableCellObc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellObc.setTextAppearance(this, R.style.small_text);
				tableCellObc.setBackgroundResource(R.drawable.cell_border1);
				tableCellObc.setPadding(0, 5, 0, 5);
				tableCellObc.setText("---");

				// create SC Cell
				TextView tableCellSc = new TextView(this);
				tableCellSc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSc.setTextAppearance(this, R.style.small_text);
				tableCellSc.setBackgroundResource(R.drawable.cell_border1);
				tableCellSc.setPadding(0, 5, 0, 5);
				tableCellSc.setText("---");

				// create ST Cell
				TextView tableCellSt = new TextView(this);
				tableCellSt.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSt.setTextAppearance(this, R.style.small_text);
				tableCellSt.setBackgroundResource(R.drawable.cell_border1);
				tableCellSt.setPadding(0, 5, 0, 5);
				tableCellSt.setText("---");

				// Every record is scanned for each branch, so the work grows as branches times
				// records.
				for (int allIndiaCutoffCount = 0; allIndiaCutoffCount < allIndiaCutoffs
						.size(); allIndiaCutoffCount++) {

					// A record matches when its branch code equals this row's code ignoring case.
					// A null code in the branch list would throw here, because equalsIgnoreCase is
					// called on it.
					if (allIndiaBranches.get(allIndiaBranchCount)
							.equalsIgnoreCase(
									allIndiaCutoffs.get(allIndiaCutoffCount)
											.getBranchadmissioncode())) {

						// Open Column
						if (allIndiaCutoffs.get(allIndiaCutoffCount).getReservationName()
								.equalsIgnoreCase("OPEN")) {
							// A later matching record with the same reservation name overwrites
							// the earlier rank, so with two OPEN records for one branch the later
							// one in list order is shown. Reservation names other than OPEN, OBC,
							// SC and ST match no column and leave "---"; a null name throws, since
							// it is the receiver of equalsIgnoreCase.
							tableCellOpen.setText(allIndiaCutoffs
									.get(allIndiaCutoffCount).getRank()
									+ " ");
							// Only cells that receive a rank switch to right gravity, so ranks
							// align right while "---" stays centred. The appended space leaves a
							// one-character gap at the right edge.
							tableCellOpen.setGravity(Gravity.RIGHT);
						}
						// Obc Column
						else if (allIndiaCutoffs.get(allIndiaCutoffCount).getReservationName()
								.equalsIgnoreCase("OBC")) {
							tableCellObc.setText(allIndiaCutoffs
									.get(allIndiaCutoffCount).getRank()
									+ " ");
							tableCellObc.setGravity(Gravity.RIGHT);
						}
						// Sc Column
						else if (allIndiaCutoffs.get(allIndiaCutoffCount).getReservationName()
								.equalsIgnoreCase("SC")) {
							tableCellSc.setText(allIndiaCutoffs
									.get(allIndiaCutoffCount).getRank()
									+ " ");
							tableCellSc.setGravity(Gravity.RIGHT);
						}
						// St Column
						else if (allIndiaCutoffs.get(allIndiaCutoffCount).getReservationName()
								.equalsIgnoreCase("ST")) {
							tableCellSt.setText(allIndiaCutoffs
									.get(allIndiaCutoffCount).getRank()
									+ " ");
							tableCellSt.setGravity(Gravity.RIGHT);
						}
					}
				}

				// The header row is built only while handling the first branch, and it is added to
				// the container before that branch's row, so it ends up at the top. With zero
				// branches no header is made.
				if (allIndiaBranchCount == 0) {

					// create Branch Header Cell
					TextView tableCellBranchTitle = new TextView(this);
					tableCellBranchTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
					tableCellBranchTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellBranchTitle
							.setBackgroundResource(R.drawable.cell_border1);
					// The header Branch cell gets 5 px left padding; data Branch cells get none.
					tableCellBranchTitle.setPadding(5, 5, 0, 5);
					tableCellBranchTitle.setText("Branch");

					// create Open Header Cell
					TextView tableCellOpenTitle = new TextView(this);
					tableCellOpenTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableCellOpenTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellOpenTitle
							.setBackgroundResource(R.drawable.cell_border1);
					tableCellOpenTitle.setPadding(0, 5, 0, 5);
					tableCellOpenTitle.setText("OPEN");

					// create OBC Cell
					TextView tableObcTitle = new TextView(this);
					tableObcTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableObcTitle
							.setTextAppearance(this, R.style.smallTextView);
					tableObcTitle.setBackgroundResource(R.drawable.cell_border1);
					tableObcTitle.setPadding(0, 5, 0, 5);
					tableObcTitle.setText("OBC");

					// create SC Cell
					TextView tableScTitle = new TextView(this);
					tableScTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableScTitle.setTextAppearance(this, R.style.smallTextView);
					tableScTitle.setBackgroundResource(R.drawable.cell_border1);
					tableScTitle.setPadding(0, 5, 0, 5);
					tableScTitle.setText("SC");

					// create ST Cell Title
					TextView tableStTitle = new TextView(this);
					tableStTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableStTitle.setTextAppearance(this, R.style.smallTextView);
					tableStTitle.setBackgroundResource(R.drawable.cell_border1);
					tableStTitle.setPadding(0, 5, 0, 5);
					tableStTitle.setText("ST");

					// create a new row
					LinearLayout tableRowTitle1 = new LinearLayout(this);
					tableRowTitle1.setOrientation(LinearLayout.HORIZONTAL);
					// The header row uses title_border_right, unlike the bottom_border used on
					// data rows.
					tableRowTitle1
							.setBackgroundResource(R.drawable.title_border_right);

					// Add first row columns
					tableRowTitle1.addView(tableCellBranchTitle,
							tableColumnParams1);
					tableRowTitle1.addView(tableCellOpenTitle,
							tableColumnParams);
					tableRowTitle1.addView(tableObcTitle, tableColumnParams);
					tableRowTitle1.addView(tableScTitle, tableColumnParams);
					tableRowTitle1.addView(tableStTitle, tableColumnParams);

					allIndiaContainer
							.addView(tableRowTitle1, tableRowParams);

				}
				// add columns to tableRow
				tableRow.addView(tableCellBranch, tableColumnParams1);
				tableRow.addView(tableCellOpen, tableColumnParams);
				tableRow.addView(tableCellObc, tableColumnParams);
				tableRow.addView(tableCellSc, tableColumnParams);
				tableRow.addView(tableCellSt, tableColumnParams);

				// Rows are appended in branch-list order: header, then branch 0, branch 1, and so
				// on.
				allIndiaContainer.addView(tableRow, tableRowParams);

			}
		} else {
			// Hides the title and the container as well, even though the card around them was
			// already set to GONE by the empty check above.
			allIndiaTitleLayout.setVisibility(View.GONE);
			allIndiaContainer.setVisibility(View.GONE);
		}

		// Builds the Other State table the same way, with the Other State lists, writing into
		// otherStateContainer; it runs before the Home State table.
		if (otherStateCutoffs.size() > 0) {

			for (int otherStateBranchCount = 0; otherStateBranchCount < otherStateBranches
					.size(); otherStateBranchCount++) {

				// create a new row
				LinearLayout tableRow = new LinearLayout(this);
				tableRow.setOrientation(LinearLayout.HORIZONTAL);
				tableRow.setBackgroundResource(R.drawable.bottom_border);
				tableColumnParams1.setMargins(10, 0, 5, 0);

				// create a cell
				TextView tableCellBranch = new TextView(this);
				tableCellBranch.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				tableCellBranch.setTextAppearance(this,
						R.style.smallTextView);
				tableCellBranch
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellBranch.setPadding(0, 5, 0, 5);
				// An empty-string prefix turns the branch code into text, so a null code would
				// show as "null".
				tableCellBranch.setText(""
						+ otherStateBranches.get(otherStateBranchCount));

				TextView tableCellOpen = new TextView(this);
				tableCellOpen.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellOpen.setTextAppearance(this,
						R.style.smallTextView);
				tableCellOpen
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellOpen.setPadding(0, 5, 0, 5);
				tableCellOpen.setText("---");

				// create OBC Cell
				TextView tableCellObc = new TextView(this);
				tableCellObc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellObc.setTextAppearance(this,
						R.style.smallTextView);
				tableCellObc
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellObc.setPadding(0, 5, 0, 5);
				tableCellObc.setText("---");

				// create SC Cell
				TextView tableCellSc = new TextView(this);
				tableCellSc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSc.setTextAppearance(this,
						R.style.smallTextView);
				tableCellSc.setBackgroundResource(R.drawable.cell_border1);
				tableCellSc.setPadding(0, 5, 0, 5);
				tableCellSc.setText("---");

				// create ST Cell
				TextView tableCellSt = new TextView(this);
				tableCellSt.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSt.setTextAppearance(this,
						R.style.smallTextView);
				tableCellSt
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellSt.setPadding(0, 5, 0, 5);
				tableCellSt.setText("---");

				// Matching and column choice follow the All India rules: case-insensitive branch
				// code, then reservation name.
				for (int otherStateCutoffCount = 0; otherStateCutoffCount < otherStateCutoffs
						.size(); otherStateCutoffCount++) {

					if (otherStateBranches.get(otherStateBranchCount)
							.equalsIgnoreCase(
									otherStateCutoffs
											.get(otherStateCutoffCount).getBranchadmissioncode())) {

						// Open Column
						if (otherStateCutoffs.get(otherStateCutoffCount).getReservationName()
								.equalsIgnoreCase("OPEN")) {
							// For repeated reservation names on one branch, the last matching
							// record in list order decides the shown rank.
							tableCellOpen.setText(otherStateCutoffs
									.get(otherStateCutoffCount).getRank()
									+ " ");
							tableCellOpen.setGravity(Gravity.RIGHT);
						}
						// Obc Column
						else if (otherStateCutoffs.get(otherStateCutoffCount).getReservationName()
								.equalsIgnoreCase("OBC")) {
							tableCellObc.setText(otherStateCutoffs
									.get(otherStateCutoffCount).getRank()
									+ " ");
							tableCellObc.setGravity(Gravity.RIGHT);
						}
						// Sc Column
						else if (otherStateCutoffs.get(otherStateCutoffCount).getReservationName()
								.equalsIgnoreCase("SC")) {
							tableCellSc.setText(otherStateCutoffs
									.get(otherStateCutoffCount).getRank()
									+ " ");
							tableCellSc.setGravity(Gravity.RIGHT);
						}
						// St Column
						else if (otherStateCutoffs.get(otherStateCutoffCount).getReservationName()
								.equalsIgnoreCase("ST")) {
							tableCellSt.setText(otherStateCutoffs
									.get(otherStateCutoffCount).getRank()
									+ " ");
							tableCellSt.setGravity(Gravity.RIGHT);
						}

					}
				}

				// Header for this table, created only on the first branch pass and placed above
				// the first data row.
				if (otherStateBranchCount == 0) {
					TextView tableCellBranchTitle = new TextView(this);
					tableCellBranchTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
					tableCellBranchTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellBranchTitle
							.setBackgroundResource(R.drawable.cell_border1);
					tableCellBranchTitle.setPadding(5, 5, 0, 5);
					tableCellBranchTitle.setText("Branch");

					// create Open Header Cell
					TextView tableCellOpenTitle = new TextView(this);
					tableCellOpenTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableCellOpenTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellOpenTitle
							.setBackgroundResource(R.drawable.cell_border1);
					tableCellOpenTitle.setPadding(0, 5, 0, 5);
					tableCellOpenTitle.setText("OPEN");

					// create OBC Cell
					TextView tableObcTitle = new TextView(this);
					tableObcTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableObcTitle
							.setTextAppearance(this, R.style.smallTextView);
					tableObcTitle.setBackgroundResource(R.drawable.cell_border1);
					tableObcTitle.setPadding(0, 5, 0, 5);
					tableObcTitle.setText("OBC");

					// create SC Cell
					TextView tableScTitle = new TextView(this);
					tableScTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableScTitle.setTextAppearance(this, R.style.smallTextView);
					tableScTitle.setBackgroundResource(R.drawable.cell_border1);
					tableScTitle.setPadding(0, 5, 0, 5);
					tableScTitle.setText("SC");

					// create ST Cell Title
					TextView tableStTitle = new TextView(this);
					tableStTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableStTitle.setTextAppearance(this, R.style.smallTextView);
					tableStTitle.setBackgroundResource(R.drawable.cell_border1);
					tableStTitle.setPadding(0, 5, 0, 5);
					tableStTitle.setText("ST");

					// create a new row
					LinearLayout tableRowTitle1 = new LinearLayout(this);
					tableRowTitle1.setOrientation(LinearLayout.HORIZONTAL);
					tableRowTitle1
							.setBackgroundResource(R.drawable.title_border_right);
					tableRowTitle1.addView(tableCellBranchTitle,
							tableColumnParams1);
					tableRowTitle1.addView(tableCellOpenTitle,
							tableColumnParams);
					tableRowTitle1.addView(tableObcTitle, tableColumnParams);
					tableRowTitle1.addView(tableScTitle, tableColumnParams);
					tableRowTitle1.addView(tableStTitle, tableColumnParams);

					otherStateContainer
							.addView(tableRowTitle1, tableRowParams);

				}
				// add columns to tableRow
				tableRow.addView(tableCellBranch, tableColumnParams1);
				tableRow.addView(tableCellOpen, tableColumnParams);
				tableRow.addView(tableCellObc, tableColumnParams);
				tableRow.addView(tableCellSc, tableColumnParams);
				tableRow.addView(tableCellSt, tableColumnParams);
				// Each branch's row is added right after its header check, keeping the header on
				// top.
				otherStateContainer.addView(tableRow, tableRowParams);

			}
		} else {
			// Runs when there are no Other State records; the card is already hidden at this
			// point.
			otherStateTitleLayout.setVisibility(View.GONE);
			otherStateContainer.setVisibility(View.GONE);
		}

		// Home State is built last. Unlike the other two tables, it also fills the section
		// subtitle.
		if (homeStateCutoffs.size() > 0) {
			// Only the first home-state record's state name is read. For example, records for two
			// branches whose first record names state S give "(HS) Home State - S".
			homeStateView.setText("(HS) Home State - "
					+ homeStateCutoffs.get(0).getStatename());

			for (int homeStateBranchCount = 0; homeStateBranchCount < homeStateBranches
					.size(); homeStateBranchCount++) {

				// create a new row
				LinearLayout tableRow = new LinearLayout(this);
				tableRow.setOrientation(LinearLayout.HORIZONTAL);
				tableRow.setBackgroundResource(R.drawable.bottom_border);
				tableColumnParams1.setMargins(10, 0, 5, 0);

				// create a cell
				TextView tableCellBranch = new TextView(this);
				tableCellBranch.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				tableCellBranch.setTextAppearance(this,
						R.style.smallTextView);
				tableCellBranch
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellBranch.setPadding(0, 5, 0, 5);
				tableCellBranch.setText(""
						+ homeStateBranches.get(homeStateBranchCount));

				TextView tableCellOpen = new TextView(this);
				tableCellOpen.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellOpen.setTextAppearance(this,
						R.style.smallTextView);
				tableCellOpen
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellOpen.setPadding(0, 5, 0, 5);
				tableCellOpen.setText("---");

				// create OBC Cell
				TextView tableCellObc = new TextView(this);
				tableCellObc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellObc.setTextAppearance(this,
						R.style.smallTextView);
				tableCellObc
						.setBackgroundResource(R.drawable.cell_border1);
				tableCellObc.setPadding(0, 5, 0, 5);
				tableCellObc.setText("---");

				// create SC Cell
				TextView tableCellSc = new TextView(this);
				tableCellSc.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSc.setTextAppearance(this,
						R.style.smallTextView);
				tableCellSc.setBackgroundResource(R.drawable.cell_border1);
				tableCellSc.setPadding(0, 5, 0, 5);
				tableCellSc.setText("---");

				// create ST Cell
				TextView tableCellSt = new TextView(this);
				tableCellSt.setGravity(Gravity.CENTER_VERTICAL
						| Gravity.CENTER_HORIZONTAL);
				tableCellSt.setTextAppearance(this,
						R.style.smallTextView);
				tableCellSt
				.setBackgroundResource(R.drawable.cell_border1);
				tableCellSt.setPadding(0, 5, 0, 5);
				tableCellSt.setText("---");

				// Each home-state record is tested against this row's branch code, ignoring case.
				for (int homeStateCutoffCount = 0; homeStateCutoffCount < homeStateCutoffs
						.size(); homeStateCutoffCount++) {

					if (homeStateBranches.get(homeStateBranchCount)
							.equalsIgnoreCase(
									homeStateCutoffs
											.get(homeStateCutoffCount).getBranchadmissioncode())) {

						// Open Column
						if (homeStateCutoffs.get(homeStateCutoffCount).getReservationName()
								.equalsIgnoreCase("OPEN")) {
							// Same overwrite rule: the last matching OPEN record supplies the
							// shown rank.
							tableCellOpen.setText(homeStateCutoffs
									.get(homeStateCutoffCount).getRank()
									+ " ");
							tableCellOpen.setGravity(Gravity.RIGHT);
						}
						// Obc Column
						else if (homeStateCutoffs.get(homeStateCutoffCount).getReservationName()
								.equalsIgnoreCase("OBC")) {
							tableCellObc.setText(homeStateCutoffs
									.get(homeStateCutoffCount).getRank()
									+ " ");
							tableCellObc.setGravity(Gravity.RIGHT);
						}
						// Sc Column
						else if (homeStateCutoffs.get(homeStateCutoffCount).getReservationName()
								.equalsIgnoreCase("SC")) {
							tableCellSc.setText(homeStateCutoffs
									.get(homeStateCutoffCount).getRank()
									+ " ");
							tableCellSc.setGravity(Gravity.RIGHT);
						}
						// St Column
						else if (homeStateCutoffs.get(homeStateCutoffCount).getReservationName()
								.equalsIgnoreCase("ST")) {
							tableCellSt.setText(homeStateCutoffs
									.get(homeStateCutoffCount).getRank()
									+ " ");
							tableCellSt.setGravity(Gravity.RIGHT);
						}

					}
				}

				// Header for the Home State table, added once before the first branch row.
				if (homeStateBranchCount == 0) {
					TextView tableCellBranchTitle = new TextView(this);
					tableCellBranchTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
					tableCellBranchTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellBranchTitle
							.setBackgroundResource(R.drawable.cell_border1);
					tableCellBranchTitle.setPadding(5, 5, 0, 5);
					tableCellBranchTitle.setText("Branch");

					// create Open Header Cell
					TextView tableCellOpenTitle = new TextView(this);
					tableCellOpenTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableCellOpenTitle.setTextAppearance(this,
							R.style.smallTextView);
					tableCellOpenTitle
							.setBackgroundResource(R.drawable.cell_border1);
					tableCellOpenTitle.setPadding(0, 5, 0, 5);
					tableCellOpenTitle.setText("OPEN");

					// create OBC Cell
					TextView tableObcTitle = new TextView(this);
					tableObcTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableObcTitle
							.setTextAppearance(this, R.style.smallTextView);
					tableObcTitle.setBackgroundResource(R.drawable.cell_border1);
					tableObcTitle.setPadding(0, 5, 0, 5);
					tableObcTitle.setText("OBC");

					// create SC Cell
					TextView tableScTitle = new TextView(this);
					tableScTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableScTitle.setTextAppearance(this, R.style.smallTextView);
					tableScTitle.setBackgroundResource(R.drawable.cell_border1);
					tableScTitle.setPadding(0, 5, 0, 5);
					tableScTitle.setText("SC");

					// create ST Cell Title
					TextView tableStTitle = new TextView(this);
					tableStTitle.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.CENTER_HORIZONTAL);
					tableStTitle.setTextAppearance(this, R.style.smallTextView);
					tableStTitle.setBackgroundResource(R.drawable.cell_border1);
					tableStTitle.setPadding(0, 5, 0, 5);
					tableStTitle.setText("ST");

					// create a new row
					LinearLayout tableRowTitle1 = new LinearLayout(this);
					tableRowTitle1.setOrientation(LinearLayout.HORIZONTAL);
					tableRowTitle1
							.setBackgroundResource(R.drawable.title_border_right);
					tableRowTitle1.addView(tableCellBranchTitle,
							tableColumnParams1);
					tableRowTitle1.addView(tableCellOpenTitle,
							tableColumnParams);
					tableRowTitle1.addView(tableObcTitle, tableColumnParams);
					tableRowTitle1.addView(tableScTitle, tableColumnParams);
					tableRowTitle1.addView(tableStTitle, tableColumnParams);

					homeStateContainer
							.addView(tableRowTitle1, tableRowParams);

				}
				// add columns to tableRow
				tableRow.addView(tableCellBranch, tableColumnParams1);
				tableRow.addView(tableCellOpen, tableColumnParams);
				tableRow.addView(tableCellObc, tableColumnParams);
				tableRow.addView(tableCellSc, tableColumnParams);
				tableRow.addView(tableCellSt, tableColumnParams);
				// Adds this branch's finished row under the header and the rows of earlier
				// branches.
				homeStateContainer.addView(tableRow, tableRowParams);

			}

		} else {
			// With no home-state records, the subtitle keeps its layout text, since the setText
			// above is skipped.
			homeStateTitleLayout.setVisibility(View.GONE);
			homeStateContainer.setVisibility(View.GONE);

		}

	}

	/**
	 * The admission codes of the college's branches in one quota, in the order of select_allbranch.
	 */
	private List<String> getBranchNames(int collegeId, int quotaId) {
		// Builds a new list on each call. Duplicate codes returned by select_allbranch are kept,
		// and each becomes its own row with identical ranks.
		List<String> branchNames = new ArrayList<String>();
		// database is dereferenced here; onCreate assigns it before the first call.
		for (GetterSetter_CutOff branch : database.select_allbranch(collegeId, quotaId)) {
			// Only the admission code is kept. It is shown in the Branch column and is the value
			// cutoff records are matched against.
			branchNames.add(branch.getBranchadmissioncode());
		}
		// Empty when select_allbranch returns no rows, which leaves that quota's table without
		// rows.
		return branchNames;
	}

}
