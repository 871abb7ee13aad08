/*
 * Builds the dashboard, where each button opens one fixed screen; three of them open the same
 * CommonHTML screen, told apart by a From extra. The device id is read first because Every_Time's
 * hit sends it. Then the interstitial is loaded for later use, and Registration is opened on top
 * when no registration is stored.
 */
package com.branora.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.branora.R;
import com.branora.advertise.Advertise;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelper_Registration;
import com.branora.util.Utility;

/**
 * The dashboard: one entry for each screen. Asks for registration until one is stored.
 */
public class Home extends AppCompatActivity {
    /** The device id that Every_Time sends with each screen hit. */
    public static String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This must run before Insert_data, which sends this id with the hit; otherwise the first
        // Home created would send a null id.
        imei = Utility.getIMEI(this);
        new Every_Time().Insert_data(this, "Home", "");
        // Loads the interstitial that Search Cutoff's Back shows.
        Advertise.display(this);

        open(R.id.home_btn_cutoff, new Intent(this, LastYearCutoff.class).putExtra("Merit", "not"));
        open(R.id.home_btn_colleges, new Intent(this, All_Colleges.class));
        open(R.id.home_btn_branches, new Intent(this, All_Branches.class));
        open(R.id.home_btn_reporting, new Intent(this, ReportingCentresActivity.class));
        open(R.id.home_btn_admission, new Intent(this, CommonHTML.class).putExtra("From", "Admission"));
        open(R.id.home_btn_keydates, new Intent(this, CommonHTML.class).putExtra("From", "Key Dates"));
        open(R.id.home_btn_websites, new Intent(this, Important_Website.class));
        open(R.id.home_btn_articles, new Intent(this, Article.class));
        open(R.id.home_btn_disclaimer, new Intent(this, CommonHTML.class).putExtra("From", "Disclaimer"));

        // This is checked every time Home is created, so Registration keeps appearing until a row
        // is stored, with Home underneath it.
        if (new DatabaseHelper_Registration(this).Select_Detail().isEmpty()) {
            startActivity(new Intent(this, Registration.class));
        }
    }

    /**
     * Each intent is built once in onCreate, and the same one is started on every tap of its
     * button.
     */
    private void open(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
