/*
 * Screen where the user sets an all-India rank, category, college type, sort order and quota, then
 * opens College_List with these as intent extras. onCreate loads the city, branch and college
 * lists and restores the last saved favourite, then wires every listener. The public static lists
 * hold the chosen states, branches and colleges, which can be read beyond this instance; an empty
 * list and a full list both mean "all". The radio buttons, the college type spinner and reset all
 * refill favouritcollege with every college of the current type and update the summary labels. Add
 * favourite stores the form so a later opening can restore it.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.branora.R;
import com.branora.advertise.Advertise;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperBranch;
import com.branora.databasehelper.DatabaseHelperCity;
import com.branora.databasehelper.DatabaseHelperSelectCollege;
import com.branora.databasehelper.DatabaseHelper_insertfavouritemeritno;
import com.branora.databasehelper.DatabaseHelpercutoff;
import com.branora.databasehelper.DatabaseHelperinsertfavouriteBranch;
import com.branora.databasehelper.DatabaseHelperinsertfavouritecity;
import com.branora.databasehelper.DatabaseHelperinsertfavouritecollege;
import com.branora.gettersetter.GetterSetter_Branch;
import com.branora.gettersetter.GetterSetter_City;
import com.branora.gettersetter.GetterSetter_College;
import com.branora.gettersetter.GetterSetter_CutOff;
import com.branora.gettersetter.GetterSetter_Mf_MeritNo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

public class LastYearCutoff extends BaseActivity {
	/**
	 * Selections kept as names; state_value only ever holds the one home state copied from spstate
	 * when Show is pressed with the home radio checked.
	 */
	public static List<String> city_value, state_value,branch_value;
	AdView adView;
	
	/**
	 * spcollegeflag counts onItemSelected calls on the college type spinner. It is static, so it
	 * outlives this instance; onCreate and onBackPressed set it back to 0. Zero means the next call
	 * is the layout's own initial selection, which is skipped.
	 */
	public static int Stateflag, spcollegeflag;
	/**
	 * Rank passed back in the "MeritNo" extra; 0 means none, and any other value overwrites the
	 * merit field at the end of onCreate.
	 */
	int AIRResult;
	
	/**
	 * In this file the cutoff list is only created and cleared.
	 */
	public static List<GetterSetter_CutOff> arraycutoff;
	Spinner spstate, spcategory, spcollegetype, sporderby;
	Button btnaddfavourite, btnshow, btnreset;
	
	TextView tvmeritno, tvcategory, tvcollegetype;
	public static TextView tvselectcollege, tvcity, tvbranch;
	/**
	 * Ids of the selected colleges, parsed from each college's id; it is refilled with every
	 * college id whenever the college set changes.
	 */
	public static List<Integer> favouritcollege;
	
	DatabaseHelper_insertfavouritemeritno dbhifm;
	DatabaseHelperinsertfavouritecity dbhifcity;
	DatabaseHelperinsertfavouritecollege dbhifcollege;
	DatabaseHelperinsertfavouriteBranch dbhifbranch;
	DatabaseHelpercutoff dbhcutoff;
	DatabaseHelperSelectCollege dbhsc;
	ArrayList<GetterSetter_City> arraycity;
	ArrayList<GetterSetter_Branch> arraybranch;
	ArrayList<GetterSetter_College> arraycollege;
	public List<String> listDataHeader;
	
	EditText edmeritno;
	/**
	 * Starts at 0 and becomes 5 once reset is pressed; it is sent unchanged as the "flag" extra on
	 * Show.
	 */
	int flag = 0;
	long meritno_value = 0;
	String category_value = "";
	String collegetype_value = "";
	String orderby_value = "";
	/**
	 * Spinner position for the saved college type: All 0, NIT 1, IIIT 2, GFTI 3; an unknown saved
	 * label keeps 0.
	 */
	int collegetype_index = 0;
	
	CardView cardStates,cardBranch,cardColleges;
	RadioButton rbhome,rball;
	TextView tvArrow1,tvArrow2,tvArrow3,tvArrow4;
	Typeface tf;
	// merit select variable
	String mf_category;
	String mf_collegetype;
	int mf_meritno;
	Activity mactivity;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cutoff);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setTitle("Search Cutoff");

		// The static lists are replaced with new empty ones on each creation, so each opening
		// starts from nothing before saved choices and defaults are loaded.
		city_value = new ArrayList<String>();
		state_value = new ArrayList<String>();
		branch_value = new ArrayList<String>();
		arraycutoff = new ArrayList<GetterSetter_CutOff>();
		favouritcollege = new ArrayList<Integer>();
		spcollegeflag = 0;
		mactivity = this;
		PublisherAdView mpublisherAdView = (PublisherAdView) findViewById(R.id.adView);
		loadAdView(mpublisherAdView);
		
		dbhifm = new DatabaseHelper_insertfavouritemeritno(mactivity);
		dbhifcity = new DatabaseHelperinsertfavouritecity(mactivity);
		dbhifcollege = new DatabaseHelperinsertfavouritecollege(mactivity);
		dbhifbranch = new DatabaseHelperinsertfavouriteBranch(mactivity);

		listDataHeader = new ArrayList<String>();
		listDataHeader.add("Branch");
		listDataHeader.add("City");

		edmeritno = (EditText) findViewById(R.id.cbselection_ed_meritno);
		spcategory = (Spinner) findViewById(R.id.cbselection_sp_category1);
		spcollegetype = (Spinner) findViewById(R.id.cbselection_sp_collegetype1);
		sporderby = (Spinner) findViewById(R.id.cbselection_sporder);
		spstate = (Spinner) findViewById(R.id.cbselection_sp_state);
		btnshow = (Button) findViewById(R.id.cbselection_btn_show);
		btnreset = (Button) findViewById(R.id.cbselection_btn_reset);
		btnaddfavourite = (Button) findViewById(R.id.cbselection_btn_addfavourite);
		
		tvselectcollege = (TextView) findViewById(R.id.cbselection_tv_selectcollege);
		tvbranch = (TextView) findViewById(R.id.cbselection_tv_selectbranch);
		tvcity = (TextView) findViewById(R.id.cbselection_tv_selectcity);
		tvmeritno = (TextView) findViewById(R.id.cbselection_tv_meritno);
		tvcategory = (TextView) findViewById(R.id.cbselection_tv_category1);
		tvcollegetype = (TextView) findViewById(R.id.cbselection_tv_collegetype);
		tvArrow1 = (TextView) findViewById(R.id.cutoff_tv_arrow1);
		tvArrow2 = (TextView) findViewById(R.id.cutoff_tv_arrow2);
		tvArrow3 = (TextView) findViewById(R.id.cutoff_tv_arrow3);
		tvArrow4 = (TextView) findViewById(R.id.cutoff_tv_arrow4);
		
		rball = (RadioButton) findViewById(R.id.radioall);
		rbhome = (RadioButton) findViewById(R.id.radiohome);
		
		
		cardStates = (CardView) findViewById(R.id.lastyearcutoff_states_card);
		cardBranch = (CardView) findViewById(R.id.lastyearcutoff_branch_card);
		cardColleges = (CardView) findViewById(R.id.lastyearcutoff_college_card);
		
		// Font loaded from the app's assets and applied to the four arrow views.
		tf = Typeface.createFromAsset(LastYearCutoff.this.getAssets(), "MaterialIcons-Regular.ttf");
 		tvArrow1.setTypeface(tf);
 		tvArrow2.setTypeface(tf);
 		tvArrow3.setTypeface(tf);
 		tvArrow4.setTypeface(tf);
		
 		// All-India quota: shows the selectors, resets the college selection to every college of
 		// the current type and hides the state spinner.
 		rball.setOnClickListener(new View.OnClickListener() {
			
		
			@Override
			public void onClick(View v) {
			
				cardStates.setVisibility(View.VISIBLE);
				cardBranch.setVisibility(View.VISIBLE);
				cardColleges.setVisibility(View.VISIBLE);
				
				// Spinner positions are passed straight to select_colleges, so the query must use
				// the same order as the spinner.
				int collegeTypePosition = spcollegetype.getSelectedItemPosition();

				favouritcollege.clear();
				arraycollege.clear();
				
				arraycollege = dbhsc.select_colleges(collegeTypePosition);

				for (int i = 0; i < arraycollege.size(); i++) {
					favouritcollege.add(Integer.parseInt("" + arraycollege.get(i).getCollegeid()));
				}
				
				tvcity.setVisibility(View.VISIBLE);
				tvbranch.setVisibility(View.VISIBLE);
				tvselectcollege.setVisibility(View.VISIBLE);
				tvselectcollege.setText("All Colleges");
				spstate.setVisibility(View.GONE);
			}
		});
 		
 		// Home-state quota: hides the state, branch and college selectors and shows the state
 		// spinner instead; favouritcollege is still reset to all colleges of the current type.
 		rbhome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cardStates.setVisibility(View.GONE);
				cardBranch.setVisibility(View.GONE);
				cardColleges.setVisibility(View.GONE);
				
				tvcity.setVisibility(View.GONE);
				tvbranch.setVisibility(View.GONE);
				tvselectcollege.setVisibility(View.GONE);
				spstate.setVisibility(View.VISIBLE);
				
				int collegeTypePosition = spcollegetype.getSelectedItemPosition();

				favouritcollege.clear();
				arraycollege.clear();
				
				arraycollege = dbhsc.select_colleges(collegeTypePosition);

				for (int i = 0; i < arraycollege.size(); i++) {
					favouritcollege.add(Integer.parseInt("" + arraycollege.get(i).getCollegeid()));
				}

			}
		});
 		
		// btn_addfavourite_Click_EventHandler

		btnaddfavourite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is stored unless the field has text; the merit number is read with
				// Integer.parseInt, while Show reads it as a long.
				if (edmeritno.getText().toString().length() > 0) {
					mf_meritno = Integer.parseInt(edmeritno.getText().toString());
					// Only the four known labels set mf_collegetype; any other label leaves its
					// earlier value.
					collegetype_value = spcollegetype.getSelectedItem().toString();
					if (collegetype_value.equalsIgnoreCase("All")) {
						mf_collegetype = "All";
					} else if (collegetype_value.equalsIgnoreCase("NIT")) {
						mf_collegetype = "NIT";
					} else if (collegetype_value.equalsIgnoreCase("IIIT")) {
						mf_collegetype = "IIIT";
					} else if (collegetype_value.equalsIgnoreCase("GFTI")) {
						mf_collegetype = "GFTI";
					}
					mf_category = spcategory.getSelectedItem().toString();
					
					// Quota encoding shared with the restore code below: 2 means the all-India
					// radio, otherwise it is the home-state spinner position plus 3. For example,
					// position 3 is stored as 6 and restored to position 3.
					int flagstate = 2;
					if(rbhome.isChecked())
						flagstate = spstate.getSelectedItemPosition() + 3;
					else
						flagstate = 2;
						
					// The order-by position is stored raw and restored with
					// sporderby.setSelection.
					int sortby = sporderby.getSelectedItemPosition();
					dbhifm.Insert_Detail(mf_meritno, mf_collegetype, mf_category, flagstate, sortby);

					String data_input = "";

					Every_Time et = new Every_Time();
					// Log text is dollar-separated, e.g. merit 1500, OBC, NIT gives
					// "$1500$OBC$NIT".
					data_input = "$" + mf_meritno
							+ "$" + spcategory.getSelectedItem().toString()
							+ "$" + spcollegetype.getSelectedItem().toString();
					et.Insert_data(mactivity, "Cutoff Save","" + data_input);

					AlertDialog.Builder builder = new AlertDialog.Builder(
							mactivity);
					builder.setMessage("Your Favourite is Saved.");
					builder.setPositiveButton("OK", null);
					builder.setCancelable(true);
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mactivity);
					builder.setMessage("Enter Merit Number.");
					builder.setPositiveButton("OK", null);
					builder.setCancelable(true);
					AlertDialog alert = builder.create();
					alert.show();
				}
				// These saves run on every press, even when no merit number was entered. An empty
				// list (all items) is saved empty, and the next opening fills it with every item.
				dbhifbranch.Insert_Detail();
				dbhifcity.Insert_Detail();
				dbhifcollege.Insert_Detail();
			}
		});
		
		tvselectcollege.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The picker gets the college type position so it can list the same colleges this
				// screen counts.
				Intent i = new Intent(LastYearCutoff.this, Select_College.class);
				i.putExtra("CollegeType", spcollegetype.getSelectedItemPosition());
				startActivity(i);
			}
		});
		
		tvbranch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(LastYearCutoff.this, Select_Branch.class);
				startActivity(i);
			}
		});
		tvcity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent i = new Intent(LastYearCutoff.this, Select_City.class);
				startActivity(i);
			}
		});
		// Keeps the soft keyboard closed when the screen opens, even though the merit field takes
		// focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		DatabaseHelperCity dbh = new DatabaseHelperCity(this);
		arraycity = dbh.select_City();

		DatabaseHelperBranch dbh1 = new DatabaseHelperBranch(this);
		arraybranch = dbh1.select_Branch();

		
		
		// select Old Merit Value
		GetterSetter_Mf_MeritNo ms = dbhifm.Select_Detail();

		// A "Merit" value of "not" means fill the field from the saved favourite; any other value
		// is put in the field as given.
		String stringdata = getIntent().getStringExtra("Merit");
		AIRResult = getIntent().getIntExtra("MeritNo", 0);
		Log.d(""+stringdata,"MeritLog");
		if(stringdata.equalsIgnoreCase("not"))
		{
			// display merit no
			if (ms.getMeritno() > 0) {
				edmeritno.setText("" + ms.getMeritno());
				edmeritno.setSelection(edmeritno.getText().length());
			} else {
				edmeritno.setText("1");
				edmeritno.setSelection(1);
			}
		}
		else
		{
			edmeritno.setText("" + stringdata);
			edmeritno.setSelection(1);
		}
		
		// The rest of the form is restored only when a saved favourite exists, judged by its merit
		// number being above 0.
		if(ms.getMeritno()>0){
			int j = 0;
			String s = ms.getCategory();
			// Category text to spinner position: OPEN 0, OBC 1, SC 2, anything else 3.
			if (s.equalsIgnoreCase("OPEN")) {
				j = 0;
			} else if (s.equalsIgnoreCase("OBC")) {
				j = 1;
			} else if (s.equalsIgnoreCase("SC")) {
				j = 2;
			} else {
				j = 3;
			}
			
			// display Side Home State
			if(ms.getQuotaid() == 2)
			{
				rball.setChecked(true);
			}
			else
			{
				rbhome.setChecked(true);
				// Reverses the save encoding, e.g. a stored quota of 6 selects state position 3.
				int fg = ms.getQuotaid() - 3;
				spstate.setVisibility(View.VISIBLE);

				tvcity.setVisibility(View.GONE);
				tvbranch.setVisibility(View.GONE);
				tvselectcollege.setVisibility(View.GONE);
				cardStates.setVisibility(View.GONE);
				cardBranch.setVisibility(View.GONE);
				cardColleges.setVisibility(View.GONE);
				
				spstate.setSelection(fg);
			}
			
			sporderby.setSelection(ms.getSortby());
			spcategory.setSelection(j);
			String s1 = ms.getCollegetype();
			
			if (s1.equalsIgnoreCase("All")) {
				collegetype_index = 0;
			} else if (s1.equalsIgnoreCase("NIT")) {
				collegetype_index = 1;
			} else if (s1.equalsIgnoreCase("IIIT")) {
				collegetype_index = 2;
			} else if (s1.equalsIgnoreCase("GFTI")) {
				collegetype_index = 3;
			}
			// This selection happens before the spinner's listener is set; its callback is the
			// initial one that spcollegeflag skips.
			spcollegetype.setSelection(collegetype_index);
			dbhifbranch.Select_Detail();
			dbhifcity.Select_Detail();
			dbhifcollege.Select_Detail();
		}

		// If branch_value is still empty here, every branch name is added, so no saved choice
		// means all branches are selected.
		if (branch_value.size() == 0) {
			for (int i = 0; i < arraybranch.size(); i++) {
				branch_value.add(arraybranch.get(i).getBranchname());
			}
		}
		if (city_value.size() == 0) {
			for (int i = 0; i < arraycity.size(); i++) {
				city_value.add(arraycity.get(i).getCityname());
			}
		}
		// The helper and arraycollege are first set here, yet the radio and spinner listeners
		// above use them; this works because none of those callbacks can run before onCreate
		// returns.
		dbhsc = new DatabaseHelperSelectCollege(this);
		// Colleges are loaded for the type restored above, so favouritcollege defaults to all
		// colleges of that type.
		int collegeTypePosition = spcollegetype.getSelectedItemPosition();
		arraycollege = dbhsc.select_colleges(collegeTypePosition);

		if (favouritcollege.size() == 0) {
			Log.d(""+favouritcollege.size(),"CollegeLog0");
			for (int i = 0; i < arraycollege.size(); i++) {
				favouritcollege.add(Integer.parseInt(""+ arraycollege.get(i).getCollegeid()));
			}

		}
		// The label shows a count only for a part selection, e.g. 5 of 30 cities gives "States (5
		// Selected)"; 30 of 30 or none gives "All States".
		if (arraycity.size() == city_value.size() || city_value.size() == 0) {
			tvcity.setText("All States");

		} else {
			tvcity.setText("States ("
					+ city_value.size() + " Selected)");
		}

		if (arraybranch.size() == branch_value.size() || branch_value.size() == 0) {
			tvbranch.setText("All Branches");
		} else {
			tvbranch.setText("Branches (" + branch_value.size()
					+ " Selected)");
		}

		// Compares against the colleges of the current type, so after a type change that refilled
		// the list the label reads "All Colleges".
		if (favouritcollege.size() == arraycollege.size() || favouritcollege.size() == 0) {
			tvselectcollege.setText("All Colleges");
		} else {
			tvselectcollege.setText("College ("
					+ favouritcollege.size() + " Selected)");
		}

		// Reset returns every input to its default: rank 1, first category, type and order,
		// all-India quota and full selections.
		btnreset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = 5;

				// Lists are cleared before refilling so reset never adds duplicates to names
				// already present.
				arraycutoff.clear();

				city_value.clear();

				favouritcollege.clear();

				branch_value.clear();

				// The state spinner is made INVISIBLE, unlike GONE in the radio handler, so it
				// keeps its space in the layout.
				spstate.setVisibility(View.INVISIBLE);

				edmeritno.setText("1");
				edmeritno.setSelection(1);
				spcategory.setSelection(0);
				// If the college type actually changes, the spinner's listener also runs and
				// refills favouritecollege for type 0.
				spcollegetype.setSelection(0);
				sporderby.setSelection(0);
				// setChecked does not fire the radio's OnClickListener, so the visibility changes
				// it would make are done by hand below.
				rball.setChecked(true);
				for (int i = 0; i < arraybranch.size(); i++) {

					branch_value.add(arraybranch.get(i).getBranchname());

				}
				for (int i = 0; i < arraycity.size(); i++) {
					city_value.add(arraycity.get(i).getCityname());
				}
				// Uses arraycollege as loaded for the type selected before reset.
				for (int i = 0; i < arraycollege.size(); i++) {
					favouritcollege.add(Integer.parseInt(""+ arraycollege.get(i).getCollegeid()));
				}
				
				tvcity.setVisibility(View.VISIBLE);
				tvbranch.setVisibility(View.VISIBLE);
				tvselectcollege.setVisibility(View.VISIBLE);
				cardColleges.setVisibility(View.VISIBLE);
				cardStates.setVisibility(View.VISIBLE);
				cardBranch.setVisibility(View.VISIBLE);
				
				tvcity.setText("All States");
				tvbranch.setText("All Branches");
				tvselectcollege.setText("All Colleges");
			}

		});
		
		// btn_show Click Event
		edmeritno.requestFocus(0);

		btnshow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (edmeritno.getText().toString().length() > 0) {
					meritno_value = Long.parseLong(edmeritno.getText().toString());
					// Valid ranks are 1 to 2000000; e.g. 0 or 2000001 shows the range dialog and
					// clears the field.
					if (meritno_value > 0 && meritno_value <= 2000000) {

						// Category label to the code sent on: OPEN "1", OBC "2", SC "3", anything
						// else "4".
						category_value = spcategory.getSelectedItem().toString();
						if (category_value.equalsIgnoreCase("OPEN")) {
							category_value = "1";
						} else if (category_value.equalsIgnoreCase("OBC")) {
							category_value = "2";
						} else if (category_value.equalsIgnoreCase("SC")) {
							category_value = "3";
						} else {
							category_value = "4";
						}
						// College type label to code: "All" stays "All", NIT "1", IIIT "2", GFTI
						// "3"; an unknown label is passed through as text.
						collegetype_value = spcollegetype.getSelectedItem().toString();
						if (collegetype_value.equalsIgnoreCase("All")) {
							collegetype_value = "All";
						} else if (collegetype_value.equalsIgnoreCase("NIT")) {
							collegetype_value = "1";
						} else if (collegetype_value.equalsIgnoreCase("IIIT")) {
							collegetype_value = "2";
						} else if (collegetype_value.equalsIgnoreCase("GFTI")) {
							collegetype_value = "3";
						}
						// The order extra carries a column name: Branch sorts by admission code,
						// State by state id, any other label by closing rank.
						orderby_value = sporderby.getSelectedItem().toString();
						if (orderby_value.equalsIgnoreCase("Branch")) {
							orderby_value = "INS_Branch.BranchAdmissionCode";
						} else if (orderby_value.equalsIgnoreCase("State")) {
							orderby_value = "INS_College.StateID";
						} else {
							orderby_value = "INS_Cutoff.ClosingRank";
						}

						// Quota extra is 2 for all-India and 1 for home state, unlike the saved
						// quota, which stores the state position too.
						int flagquota;
						
						if(rball.isChecked())
							flagquota = 2;
						else
							flagquota = 1;
						
						// Stateflag and state_value are updated before the "Select State" check,
						// so they change even when the dialog stops the search.
						if(rbhome.isChecked())
						{
							Stateflag = 1;
							state_value.clear();
							state_value.add(spstate.getSelectedItem().toString());
						}
						else
							Stateflag = 2;
						
						// for Avoid No Selected State
						if(rbhome.isChecked() && spstate.getSelectedItem().toString().equalsIgnoreCase("Select State")){
							
							AlertDialog.Builder builder =new AlertDialog.Builder(mactivity);
					        builder.setMessage("Select Home State.");
					        builder.setPositiveButton("OK",null);
					        builder.setCancelable(true); 
					        //Show The Dialog
					        AlertDialog alert = builder.create();
					        alert.show();
						}
						else
						{

						// Logged with the merit number as parsed, so leading zeros typed by the
						// user are dropped, e.g. "0150" logs as 150.
						Every_Time et = new Every_Time();
						String data_input ="";
						data_input ="$" + meritno_value + "$" + spcategory.getSelectedItem().toString()+"$"+ spcollegetype.getSelectedItem().toString();
						et.Insert_data(mactivity, "Cutoff Show", ""+data_input);
						
						// Merit goes as a long under "MeritNO"; category and college type go as
						// the codes worked out above.
						Intent intent = new Intent(LastYearCutoff.this, College_List.class);
						
						intent.putExtra("MeritNO", meritno_value);
						intent.putExtra("Category_value", category_value);
						intent.putExtra("CollegeType", collegetype_value);
						intent.putExtra("Order", orderby_value);
						intent.putExtra("Quota", flagquota);
						intent.putExtra("flag", flag);
						startActivity(intent);

					}
					}

					else {
						
				        AlertDialog.Builder builder =new AlertDialog.Builder(mactivity);
				        builder.setMessage("AIR must be between 0 to 20,00,000.");
				        builder.setPositiveButton("OK",null);
				        builder.setCancelable(true); 
				        //Show The Dialog
				        AlertDialog alert = builder.create();
				        alert.show();
				        
						edmeritno.setText("");
					}
				} else {

			        AlertDialog.Builder builder =new AlertDialog.Builder(mactivity);
			        builder.setMessage("Enter AIR.");
			        builder.setPositiveButton("OK",null);
			        builder.setCancelable(true); 
			        //Show The Dialog
			        AlertDialog alert = builder.create();
			        alert.show();
				}
			}
		});
		spcollegetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// the first call comes from the initial layout, not from the user
				if(spcollegeflag > 0 )
				{
					// After the skipped first call, each type change resets the college selection
					// to every college of the new type.
					int collegeTypePosition = spcollegetype.getSelectedItemPosition();

					favouritcollege.clear();
					arraycollege.clear();
					
					arraycollege = dbhsc.select_colleges(collegeTypePosition);

					for (int i = 0; i < arraycollege.size(); i++) {
						favouritcollege.add(Integer.parseInt("" + arraycollege.get(i).getCollegeid()));
					}

					tvselectcollege.setText("All Colleges");
				}
				// Counted on every call, including the skipped first one, so each later call is
				// treated as a user change.
				spcollegeflag++;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		// Result Intent
		if(AIRResult != 0)
		{
			// Runs last in onCreate, so a returned rank overrides whatever the merit field was
			// given from "Merit" or the saved favourite.
			edmeritno.setText("" + AIRResult);
			edmeritno.setSelection(edmeritno.getText().length());
		}
	}

		@Override
		public void onBackPressed() {
			// An Advertise is created and disp_ad is called before the screen closes.
			Advertise advertise=new Advertise();
			advertise.disp_ad();
			
			// Resetting here makes the next opening of this screen skip the spinner's initial
			// callback again.
			spcollegeflag = 0;
			// finish is called in place of super.onBackPressed, so the screen always closes here.
			finish();
		}
}
