/*
 * Lets the user pick states for the cutoff screen, keeping the chosen names in LastYearCutoff's
 * static city_value list and the summary in LastYearCutoff.tvcity. The state list is loaded once
 * from the local database and shown with an ad; unlike the branch and college screens there is no
 * search box. Clear and All replace the shared selection and redraw the list; OK and Back set the
 * label and close.
 */
package com.branora.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.branora.R;
import com.branora.adapter.City_Adapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperCity;
import com.branora.gettersetter.GetterSetter_City;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class Select_City extends BaseActivity {
	ArrayList<GetterSetter_City> arraycity;
	Button btnok,btnclear,btnall;
	DatabaseHelperCity dbhsc;
	AdView adView;
    Activity mactivity;
    ListView list1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mactivity=this;
		setTitle("Select State");
		new Every_Time().Insert_data(Select_City.this, "Cutoff State", "");
		PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.adView);
		loadAdView(mPublisherAdView);
        list1 = findViewById(R.id.selectcity_list);
		dbhsc=new DatabaseHelperCity(Select_City.this);
		// Loaded once; Clear and All redraw from this same list.
		arraycity = dbhsc.select_City();
        list1.setAdapter(new City_Adapter(Select_City.this, arraycity, list1));
        btnok=findViewById(R.id.city_btn_ok);
        btnclear=findViewById(R.id.city_btn_reset);
        btnall=findViewById(R.id.city_btn_all);

        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Empties the selection and sets a new adapter so every row is drawn again from
                // the changed selection.
                LastYearCutoff.city_value.clear();
                LastYearCutoff.tvcity.setText("All States");
                list1.setAdapter(new City_Adapter(mactivity,  arraycity, list1));
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No states and all states both count as no restriction: with 30 states, 0 or 30
                // selected shows "All States" and 5 selected shows "States (5 Selected)". Only
                // sizes are compared.
                if (arraycity.size() == LastYearCutoff.city_value.size() || LastYearCutoff.city_value.size() == 0) {
                    LastYearCutoff.tvcity.setText("All States");
                } else {
                    LastYearCutoff.tvcity.setText("States (" + LastYearCutoff.city_value.size() + " Selected)");
                }
                finish();
            }
        });
        btnall. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LastYearCutoff.city_value.clear();
                for (int i=0;i<arraycity.size();i++){

                    // Stores each state's name, so after this the selection size equals
                    // arraycity's size.
                    LastYearCutoff.city_value.add(arraycity.get(i).getCityname());
                }
                LastYearCutoff.tvcity.setText("All States");
                list1.setAdapter(new City_Adapter(mactivity,  arraycity, list1));
            }
        });

	}
	@Override
	public void onBackPressed() {
        // Same label rule as OK, so Back also leaves the label in step with the selection.
        if (arraycity.size() == LastYearCutoff.city_value.size() || LastYearCutoff.city_value.size() == 0) {
            LastYearCutoff.tvcity.setText("All States");

        } else {
            LastYearCutoff.tvcity.setText("States (" + LastYearCutoff.city_value.size() + " Selected)");

        }
		finish();
	}
}
