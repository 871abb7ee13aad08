/*
 * Lists every college read from the local database and opens College_Detail for the tapped one.
 * The list has no filter, so the tapped position indexes arraycollege directly.
 */
package com.branora.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.branora.R;
import com.branora.adapter.All_CollegeDetail_adapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperAllCollege;
import com.branora.gettersetter.GetterSetter_College;

import java.util.ArrayList;

/**
 * Every college with its fees and branches; a tap opens its detail.
 */
public class All_Colleges extends AppCompatActivity {
    ArrayList<GetterSetter_College> arraycollege;
    ListView lst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_colleges);
        setTitle("All Colleges");
        new Every_Time().Insert_data(this, "All Colleges", "");

        arraycollege = new DatabaseHelperAllCollege(this).select_Allcollege();
        lst = (ListView) findViewById(R.id.allcolleges_list);
        lst.setAdapter(new All_CollegeDetail_adapter(this, arraycollege));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(All_Colleges.this, College_Detail.class);
                // The id is narrowed to int so that it is sent as an int extra under CollegeID.
                in.putExtra("CollegeID", (int) arraycollege.get(position).getCollegeid());
                startActivity(in);
            }
        });
    }
}
