/*
 * Builds a college's intake screen. onCreateView queries branch intake for the college whose id is
 * in the static College_Detail.collegeid, once for each of three quota ids. It hides the tab of
 * any quota with no rows, gives each tab a handler that restyles the tabs and calls setData, then
 * clicks one tab itself to fill the list. setData queries the database again for the chosen quota
 * and rebuilds the rows inside llMain. Both methods read the same static college id and share
 * dbhcwi and llMain, so those fields must be set before any tab click runs.
 */
package com.branora.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.R;
import com.branora.databasehelper.DatabaseHelperCollegewiseIntake;
import com.branora.design.College_Detail;
import com.branora.gettersetter.GetterSetter_CollegewiseBranchIntake;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows a college's branch-wise intake in three tabs, one per quota, with a bold total row
 * under each list.
 */
public class Intake extends Fragment {
    /**
     * Tab views for quota ids 3, 1 and 2; each click handler restyles all three, so every handler
     * refers to the other two fields.
     */
    TextView tvAI, tvHS, tvOS;
    /**
     * Container that setData empties and then refills with one row per branch plus the total row.
     */
    LinearLayout llMain;
    CardView cardMain;
    /**
     * Query helper built from the hosting activity in onCreateView; setData uses it on every tab
     * click.
     */
    DatabaseHelperCollegewiseIntake dbhcwi;
    /**
     * Holds the rows of the quota drawn last; each setData call replaces it with a new query
     * result.
     */
    ArrayList<GetterSetter_CollegewiseBranchIntake> listIntakeMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        View root = inflater.inflate(R.layout.fragment_intake, container, false);
        tvAI = (TextView) root.findViewById(R.id.intake_tv_ai);
        tvHS = (TextView) root.findViewById(R.id.intake_tv_hs);
        tvOS = (TextView) root.findViewById(R.id.intake_tv_os);
        listIntakeMain = new ArrayList<GetterSetter_CollegewiseBranchIntake>();
        dbhcwi = new DatabaseHelperCollegewiseIntake(getActivity());
        // llMain and dbhcwi must both be assigned before the callOnClick calls at the end, because
        // those calls run setData immediately.
        llMain = (LinearLayout) root.findViewById(R.id.collegedetail_ll_intake_ai);

        // quota 3 = all India, 1 = home state, 2 = other state
        ArrayList<GetterSetter_CollegewiseBranchIntake> listAI = dbhcwi.select_Branch(College_Detail.collegeid, 3);
        ArrayList<GetterSetter_CollegewiseBranchIntake> listHS = dbhcwi.select_Branch(College_Detail.collegeid, 1);
        ArrayList<GetterSetter_CollegewiseBranchIntake> listOS = dbhcwi.select_Branch(College_Detail.collegeid, 2);
        cardMain = (CardView) root.findViewById(R.id.college_detail_all_main);
        // All three tabs start visible, and each is then hidden if its quota has no branches, so
        // only tabs with data can be tapped.
        cardMain.setVisibility(View.VISIBLE);
        tvAI.setVisibility(View.VISIBLE);
        tvHS.setVisibility(View.VISIBLE);
        tvOS.setVisibility(View.VISIBLE);
        if (listHS.isEmpty()) {
            tvHS.setVisibility(View.GONE);
        }
        if (listOS.isEmpty()) {
            tvOS.setVisibility(View.GONE);
        }
        if (listAI.isEmpty()) {
            tvAI.setVisibility(View.GONE);
        }

        // Each tab handler highlights its own tab, greys the other two, then redraws the list for
        // its quota.
        tvAI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle drawable and black text mark the active tab; toggle_white and grey
                // text mark the inactive ones.
                tvHS.setBackgroundResource(R.drawable.toggle_white);
                tvOS.setBackgroundResource(R.drawable.toggle_white);
                tvAI.setBackgroundResource(R.drawable.toggle);
                tvHS.setTextColor(Color.GRAY);
                tvOS.setTextColor(Color.GRAY);
                tvAI.setTextColor(Color.BLACK);
                setData(3);
            }
        });
        tvOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHS.setBackgroundResource(R.drawable.toggle_white);
                tvOS.setBackgroundResource(R.drawable.toggle);
                tvAI.setBackgroundResource(R.drawable.toggle_white);
                tvHS.setTextColor(Color.GRAY);
                tvOS.setTextColor(Color.BLACK);
                tvAI.setTextColor(Color.GRAY);
                setData(2);
            }
        });
        tvHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOS.setBackgroundResource(R.drawable.toggle_white);
                tvHS.setBackgroundResource(R.drawable.toggle);
                tvAI.setBackgroundResource(R.drawable.toggle_white);
                tvHS.setTextColor(Color.BLACK);
                tvOS.setTextColor(Color.GRAY);
                tvAI.setTextColor(Color.GRAY);
                setData(1);
            }
        });
        // callOnClick runs the handler synchronously, so the chosen tab is highlighted and its
        // list is drawn before the view is returned. Traced through, the branches pick all-India
        // whenever listAI has rows, otherwise other-state if listOS has rows, otherwise
        // home-state. For example, AI empty with HS and OS filled picks OS. If all three are
        // empty, no handler runs and llMain stays empty.
        if (!listAI.isEmpty() && !listHS.isEmpty() && listOS.isEmpty()) {
            tvAI.callOnClick();
        } else if (!listAI.isEmpty() && !listHS.isEmpty()) {
            tvAI.callOnClick();
        } else if (!listAI.isEmpty() && !listOS.isEmpty()) {
            tvAI.callOnClick();
        } else if (!listOS.isEmpty() && !listHS.isEmpty()) {
            tvOS.callOnClick();
        } else if (!listAI.isEmpty()) {
            tvAI.callOnClick();
        } else if (!listOS.isEmpty()) {
            tvOS.callOnClick();
        } else if (!listHS.isEmpty()) {
            tvHS.callOnClick();
        }
        return root;
    }

    /**
     * Rebuilds the list for one quota from the database instead of reusing the lists read in
     * onCreateView.
     */
    void setData(int quotaid) {
        // An empty result skips the loop, leaving llMain cleared below with neither branch rows
        // nor a total row.
        listIntakeMain = dbhcwi.select_Branch(College_Detail.collegeid, quotaid);
        // Clearing first keeps the previous quota's rows from piling up under the new ones on
        // every tab switch.
        llMain.removeAllViews();
        if (listIntakeMain.size() > 0) {
            int total = 0;
            // one extra row after the branches shows the total intake
            for (int i = 0; i <= listIntakeMain.size(); i++) {
                // Each row, including the total, is a new list_intake view; inflating with a null
                // parent leaves it unattached until addView.
                View v = getActivity().getLayoutInflater().inflate(R.layout.list_intake, null);
                TextView tvBranch = (TextView) v.findViewById(R.id.list_intake_tv_branchname);
                TextView tvIntake = (TextView) v.findViewById(R.id.list_intake_tv_intake);
                // i equal to size is the extra pass, so the else branch runs exactly once, after
                // total has summed every branch. For example, intakes 60, 120 and 60 give rows 60,
                // 120 and 60, then Total 240.
                if (i < listIntakeMain.size()) {
                    tvBranch.setText(listIntakeMain.get(i).getBranchname());
                    tvIntake.setText(listIntakeMain.get(i).getIntake() + "");
                    // Integer.parseInt needs each intake string to be a decimal integer; null or
                    // non-numeric text throws NumberFormatException, and nothing here catches it.
                    total = total + Integer.parseInt(listIntakeMain.get(i).getIntake());
                } else {
                    tvBranch.setText("Total ");
                    tvBranch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    tvBranch.setTypeface(null, Typeface.BOLD);
                    // DecimalFormat uses only the grouping interval after its last separator,
                    // three digits, so 1234567 prints as 1,234,567 with the default locale's
                    // separator.
                    DecimalFormat formatter = new DecimalFormat("##,##,##0");
                    tvIntake.setText(formatter.format(total));
                    tvIntake.setTypeface(null, Typeface.BOLD);
                }
                // Setting even an empty listener marks the row clickable, so a tap on a row is
                // consumed and does nothing.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                llMain.addView(v);
            }
        }
    }
}
