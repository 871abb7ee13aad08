/*
 * Shows the details of one college, chosen by the "CollegeID" intent extra (default 1). A single
 * select_College_detail lookup fills a GetterSetter_College whose fields set the title, full name,
 * address, contact lines and fees. Below them, a ViewPager holds INTAKE and CUTOFF fragment tabs,
 * and tapping the website text opens that site in a browser. The ID is also kept in a static field
 * that outlives this instance.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branora.R;
import com.branora.adapter.MyPagerAdapter;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperCollegeDetail;
import com.branora.fragment.Cutoff;
import com.branora.fragment.Intake;
import com.branora.gettersetter.GetterSetter_College;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class College_Detail extends BaseActivity{
    TextView tvcollegefullname,tvfees_value,tvphone_value,tvwebsite_value,tvemail_value,tvaddress;
    GetterSetter_College college;
    DatabaseHelperCollegeDetail dbhcd;
    ListView listview;
    Activity mactivity;
    /**
     * Static, so it keeps the most recently opened college ID for any code that reads
     * College_Detail.collegeid without an instance; opening another college overwrites it.
     */
    public static int collegeid;
    public static String[] str = {"Intake","Cutoff"};

    TabLayout tabs;
    ViewPager viewPager;
    AdView adView;
    TextView tvPhone_Icon,tvEmail_Icon,tvWebsite_Icon,tvCollege_Icon;

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        mactivity=College_Detail.this;

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PublisherAdView adView = (PublisherAdView) findViewById(R.id.adView);

        loadAdView(adView);

        dbhcd=new DatabaseHelperCollegeDetail(College_Detail.this);

        tvcollegefullname=(TextView)findViewById(R.id.collegedetail_tv_collegefullname);
        tvaddress=(TextView)findViewById(R.id.collegedetail_tv_collegeaddress);
        tvphone_value=(TextView)findViewById(R.id.collegedetail_tv_phone_value);
        tvwebsite_value=(TextView)findViewById(R.id.collegedetail_tv_website_value);
        tvemail_value=(TextView)findViewById(R.id.collegedetail_tv_email_value);
        tvfees_value=(TextView)findViewById(R.id.collegedetail_tv_fees_value);
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        tabs = (TabLayout) findViewById(R.id.tabs);

        tvPhone_Icon = (TextView) findViewById(R.id.collegedetail_tv_phone);
        tvEmail_Icon = (TextView) findViewById(R.id.collegedetail_tv_email);
        tvWebsite_Icon = (TextView) findViewById(R.id.collegedetail_tv_website);
        tvCollege_Icon = (TextView) findViewById(R.id.collegedetail_tv_collegeaddress_icon);

        // Icon TextViews draw their glyphs from a font in assets; createFromAsset throws if the
        // file name does not match the asset exactly.
        Typeface myfont = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        Typeface myfonts = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        tvPhone_Icon.setTypeface(myfont);
        tvEmail_Icon.setTypeface(myfont);
        tvWebsite_Icon.setTypeface(myfont);
        tvCollege_Icon.setTypeface(myfont);

        collegeid= getIntent().getIntExtra("CollegeID",1);
        college=dbhcd.select_College_detail(collegeid,1);

        // One lookup supplies every value on this screen; a common name "ABC" with admission code
        // "123" gives the title "ABC (123)".
        setTitle(college.getCollegecommanname()+" ("+college.getCollegeadmissioncode()+")");

        tvcollegefullname.setText(college.getCollegename());

        new Every_Time().Insert_data(this, "College Detail",college.getCollegecommanname());

        // The adapter is attached inside setupViewPager before setupWithViewPager runs, because
        // the tabs are built from the adapter's pages and titles.
        setupViewPager(viewPager);

        tabs.setupWithViewPager(viewPager);

        tvaddress.setText(college.getAddress());

        tvphone_value.setText(college.getPhone());
        tvemail_value.setText(college.getEmail());
        tvwebsite_value.setText(college.getWebsite());

        // A fee string of four or more characters is shown with the college type, so "85000"
        // becomes "85000 (" plus the type plus ")"; shorter strings, the empty string included,
        // show "*".
        if(college.getTutionfeeperannum().length()>3) {
            tvfees_value.setText(college.getTutionfeeperannum()+" ("+college.getCollegetype()+")");
        }
        else
        {
            tvfees_value.setText("*");
        }
        tvwebsite_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "http://" + college.getWebsite();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);

            }
        });
    }
    /**
     * The order of addFragment calls sets the tab order: INTAKE first, CUTOFF second.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Intake(), "INTAKE");
        adapter.addFragment(new Cutoff(), "CUTOFF");

        viewPager.setAdapter(adapter);
    }
}
