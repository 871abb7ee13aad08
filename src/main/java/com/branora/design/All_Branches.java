/*
 * Lists every branch read from the local database, shows the count in the title, and narrows the
 * list as the user types. Each keystroke passes the text to the adapter's filter. A tap reads the
 * tapped row from the adapter and opens Branchwise_Colleges with that branch's id and name.
 */
package com.branora.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.branora.R;
import com.branora.adapter.AllBranchAdapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelper_AllBranches;
import com.branora.gettersetter.AllBranchBean;

import java.util.ArrayList;

/**
 * Every system branch with its intake and college count. The search box filters the list; a tap
 * opens the colleges of that branch.
 */
public class All_Branches extends AppCompatActivity {
    ArrayList<AllBranchBean> arraybranch;
    AllBranchAdapter adapter;
    EditText edsearch;
    ListView lst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_branches);
        new Every_Time().Insert_data(this, "All Branches", "");

        arraybranch = new DatabaseHelper_AllBranches(this).select_Allbranches();
        // The count is taken once from the full list, so it stays the same while the filter
        // narrows the rows.
        setTitle("Branches (" + arraybranch.size() + ")");
        adapter = new AllBranchAdapter(this, arraybranch);
        lst = (ListView) findViewById(R.id.allbranches_list);
        lst.setAdapter(adapter);

        edsearch = (EditText) findViewById(R.id.allbranches_ed_search);
        edsearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every change, so clearing the box passes an empty string to
                // the filter.
                adapter.getFilter().filter(s.toString());
            }
        });

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter the list shows, so the position matches the rows
                // on screen rather than an index into the full arraybranch.
                AllBranchBean branch = adapter.getItem(position);
                Intent in = new Intent(All_Branches.this, Branchwise_Colleges.class);
                // The branch id is held as text and sent as an int; text that is not a whole
                // number throws NumberFormatException here.
                in.putExtra("Branchid", Integer.parseInt(branch.getBranchID()));
                in.putExtra("BranchName", branch.getBranch());
                startActivity(in);
            }
        });
    }
}
