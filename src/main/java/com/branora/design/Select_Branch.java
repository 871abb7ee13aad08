/*
 * Lets the user pick branches for the cutoff screen, storing the choices in LastYearCutoff's
 * static branch_value list and its label in LastYearCutoff.tvbranch. The branch list comes from
 * the local database once; the search box filters it by name and each change sets a new
 * Branch_Adapter. Clear and All replace the shared selection, while OK and Back write the summary
 * label and close. LastYearCutoff must already have created tvbranch and branch_value before this
 * screen opens, since every button writes to them.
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
import com.branora.adapter.Branch_Adapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperBranch;
import com.branora.gettersetter.GetterSetter_Branch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class Select_Branch extends AppCompatActivity {
	ArrayList<GetterSetter_Branch> arraybranch;
	Button btnok,btnclear,btnall;
	DatabaseHelperBranch dbhsc;
    Activity mactivity;
    EditText edsearch;
    ListView list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity=this;
		setTitle("Select Branch");
		new Every_Time().Insert_data(Select_Branch.this, "Cutoff Branch", "");
        list1 = findViewById(R.id.branch_list);
        edsearch=findViewById(R.id.branch_ed_search);
		dbhsc=new DatabaseHelperBranch(Select_Branch.this);
		// The full list stays unchanged; every filter is rebuilt from it.
		arraybranch = dbhsc.select_Branch();
        list1.setAdapter(new Branch_Adapter(Select_Branch.this, arraybranch, list1));
        btnok=findViewById(R.id.branch_btn_ok);
        btnclear=findViewById(R.id.branch_btn_reset);
        btnall=findViewById(R.id.branch_btn_all);

       edsearch.addTextChangedListener(new TextWatcher() {
           public void afterTextChanged(Editable s) {
           }
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           }
           public void onTextChanged(CharSequence s, int start, int before, int count) {
						String search = s.toString();
						ArrayList<GetterSetter_Branch> filteredBranchList = new ArrayList<GetterSetter_Branch>();
						for (Iterator<GetterSetter_Branch> iterator = arraybranch.iterator(); iterator.hasNext();) {
							GetterSetter_Branch getterSetter = iterator.next();
    			// Case-insensitive substring match on the branch name only; empty text keeps every
    			// branch.
    			if (getterSetter.getBranchname().toLowerCase(Locale.getDefault()).contains(search.toLowerCase()))
							{
							filteredBranchList.add(getterSetter);
							}
						}
       					list1.setAdapter(new Branch_Adapter(mactivity, filteredBranchList, list1));
				}
		    });
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empties the shared selection, then redraws the list with a new adapter, keeping
                // the current search filter if there is one.
                LastYearCutoff.branch_value.clear();
                LastYearCutoff.tvbranch.setText("All Branch");
								if(edsearch.getText().toString().length()>0){
									 ArrayList<GetterSetter_Branch> filteredBranchList = new ArrayList<GetterSetter_Branch>();
									 for (Iterator<GetterSetter_Branch> iterator = arraybranch.iterator(); iterator.hasNext();) {
										 GetterSetter_Branch getterSetter = iterator.next();
										 if (getterSetter.getBranchname().toLowerCase(Locale.getDefault()).contains(edsearch.getText().toString().toLowerCase()))
										 {
											 filteredBranchList.add(getterSetter);
										 }
									 }
									list1.setAdapter(new Branch_Adapter(mactivity,  filteredBranchList, list1));
								}else{
									list1.setAdapter(new Branch_Adapter(mactivity,  arraybranch, list1));
								}

            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Selecting none and selecting every branch both mean no restriction, so with 40
                // branches, 0 or 40 chosen shows "All Branches" and 3 chosen shows "Branches (3
                // Selected)". The test compares sizes only.
                if (arraybranch.size() == LastYearCutoff.branch_value.size() || LastYearCutoff.branch_value.size() == 0) {
                    LastYearCutoff.tvbranch.setText("All Branches");
                } else {
                    LastYearCutoff.tvbranch.setText("Branches (" + LastYearCutoff.branch_value.size() + " Selected)");
                }
                finish();
            }
        });
        btnall. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LastYearCutoff.branch_value.clear();
                 for (int i=0;i<arraybranch.size();i++){

                    // Fills the selection with every branch name, so its size then equals
                    // arraybranch's size and OK shows "All Branches".
                    LastYearCutoff.branch_value.add(arraybranch.get(i).getBranchname());
                }
                LastYearCutoff.tvbranch.setText("All Branches");
                // Redraws the whole list even if a search filter was showing, but the search text
                // itself is left in the box.
                list1.setAdapter(new Branch_Adapter(mactivity, arraybranch, list1));
            }
        });

	}
	@Override
	public void onBackPressed() {
        // Back applies the same label rule as OK, so leaving either way keeps the label in step
        // with the selection.
        if (arraybranch.size() == LastYearCutoff.branch_value.size() || LastYearCutoff.branch_value.size() == 0) {
            LastYearCutoff.tvbranch.setText("All Branches");

        } else {
            LastYearCutoff.tvbranch.setText("Branches (" + LastYearCutoff.branch_value.size() + " Selected)");

        }
		finish();
	}

}
