/*
 * Lets the user pick colleges for the cutoff screen, keeping the chosen college ids in
 * LastYearCutoff's static favouritcollege list and the summary in LastYearCutoff.tvselectcollege.
 * The colleges come from the local database for the type passed in the intent; the search box
 * filters them by name and each change sets a new College_adapter. Clear and All replace the
 * shared selection, while OK and Back write the label and close. Unlike the branch and city
 * screens, the selection holds integer ids rather than names.
 */
package com.branora.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.branora.R;
import com.branora.adapter.College_adapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperSelectCollege;
import com.branora.gettersetter.GetterSetter_College;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Select_College extends AppCompatActivity {
	ArrayList<GetterSetter_College> arraycollege;
	Button btnok,btnclear,btnall;
	DatabaseHelperSelectCollege dbhsc;
    Activity mactivity;
    EditText edsearch;
    ListView list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_college);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity=this;
		setTitle("Colleges");
		new Every_Time().Insert_data(Select_College.this, "Cutoff College", "");
        list1 = findViewById(R.id.favourite_list);
        edsearch=findViewById(R.id.favourite_ed_search);
		dbhsc=new DatabaseHelperSelectCollege(Select_College.this);
        // The "CollegeType" intent extra picks which colleges are loaded; without it the value is
        // 0 and that is what select_colleges receives.
        int collegeType = getIntent().getIntExtra("CollegeType", 0);
		// Kept unchanged as the source for every filter, Clear and All.
		arraycollege = dbhsc.select_colleges(collegeType);
        list1.setAdapter(new College_adapter(Select_College.this, arraycollege));
        btnok=findViewById(R.id.favourite_btn_ok);
        btnclear=findViewById(R.id.favourite_btn_reset);
        btnall=findViewById(R.id.favourite_btn_all);


       edsearch.addTextChangedListener(new TextWatcher() {
           public void afterTextChanged(Editable s) {
           }
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }
           public void onTextChanged(CharSequence s, int start, int before, int count) {
						String search = s.toString();
						ArrayList<GetterSetter_College> filteredCollegeList = new ArrayList<>();
						for (Iterator<GetterSetter_College> iterator = arraycollege.iterator(); iterator.hasNext();) {
							GetterSetter_College getterSetter = iterator.next();
    			// Matches on the college's common name, case-insensitive substring; empty text
    			// keeps every college.
    			if (getterSetter.getCollegecommanname().toLowerCase(Locale.getDefault()).contains(search.toLowerCase()))
							{
							filteredCollegeList.add(getterSetter);
							}
						}
       					list1.setAdapter(new College_adapter(mactivity, filteredCollegeList));
				}
		    });
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empties the shared selection and redraws the list, keeping the current search
                // filter if the box has text.
                LastYearCutoff.favouritcollege.clear();
                LastYearCutoff.tvselectcollege.setText("All Colleges");
								if(edsearch.getText().toString().length()>0){
									 ArrayList<GetterSetter_College> filteredCollegeList = new ArrayList<>();
									 for (Iterator<GetterSetter_College> iterator = arraycollege.iterator(); iterator.hasNext();) {
										 GetterSetter_College getterSetter = iterator.next();
										 if (getterSetter.getCollegecommanname().toLowerCase(Locale.getDefault()).contains(edsearch.getText().toString().toLowerCase()))
										 {
												filteredCollegeList.add(getterSetter);
										 }
									 }
									list1.setAdapter(new College_adapter(mactivity,  filteredCollegeList));
								}else{
				                list1.setAdapter(new College_adapter(mactivity, arraycollege));
								}

            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Selecting none or every college means no restriction: with 120 colleges, 0 or
                // 120 chosen shows "All Colleges" and 4 chosen shows "Colleges (4 Selected)". Only
                // sizes are compared.
                if (LastYearCutoff.favouritcollege.size() == arraycollege.size() || LastYearCutoff.favouritcollege.size() == 0) {
                    LastYearCutoff.tvselectcollege.setText("All Colleges");
                } else {
                    LastYearCutoff.tvselectcollege.setText("Colleges (" + LastYearCutoff.favouritcollege.size() + " Selected)");
                }
                finish();
            }
        });
        btnall. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LastYearCutoff.favouritcollege.clear();
                 for (int i=0;i<arraycollege.size();i++){
                    // Each id is turned into text and parsed back to an Integer; an id whose text
                    // isn't a whole number throws NumberFormatException here.
                    LastYearCutoff.favouritcollege.add(Integer.parseInt(arraycollege.get(i).getCollegeid()+""));
                }
                LastYearCutoff.tvselectcollege.setText("All Colleges");
                // Shows the full list again while the search text stays in the box.
                list1.setAdapter(new College_adapter(mactivity, arraycollege));
            }
        });

	}
	@Override
	public void onBackPressed() {
        // Back applies the same label rule as OK before closing.
        if (LastYearCutoff.favouritcollege.size() == arraycollege.size() || LastYearCutoff.favouritcollege.size() == 0) {
            LastYearCutoff.tvselectcollege.setText("All Colleges");

        } else {
            LastYearCutoff.tvselectcollege.setText("Colleges (" + LastYearCutoff.favouritcollege.size() + " Selected)");

        }
		finish();
	}

}
