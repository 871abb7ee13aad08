/*
 * Lists one college's closing ranks per branch, filtered by a quota chosen from All India, Other
 * State and Home State and a category chosen from OPEN, SEBC, SC and ST. The fields quotaID and
 * reservationID hold the current choice. Each toggle click highlights its button, sets one of
 * those fields and calls setData, which queries DatabaseHelperAllClosing with both and rebuilds
 * the list. A tapped row opens DialogClosingActivity with the same college, quota and category
 * when round-wise rows exist for its branch.
 */
package com.branora.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branora.R;
import com.branora.databasehelper.DatabaseHelperAllClosing;
import com.branora.databasehelper.DatabaseHelper_AppTitle;
import com.branora.design.College_Detail;
import com.branora.design.DialogClosingActivity;
import com.branora.gettersetter.GetterSetter_AppTitle;
import com.branora.gettersetter.GetterSetter_CutOff;

import java.util.ArrayList;

public class Cutoff extends Fragment {
    TextView tvmsg;
    TextView tvAllIndia, tvOtherState, tvHomeState;
    TextView tvOpen, tvSebc, tvSC, tvST, tvClosingCategory;
    TextView tvQuota;

    LinearLayout llQuota;
    LinearLayout llMain;

    /**
     * Quota numbers used here: 3 All India, 2 Other State, 1 Home State; 0 means none chosen,
     * which lasts if no quota has rows.
     */
    int quotaID = 0;
    /**
     * Category numbers: 1 OPEN, 2 SEBC, 3 SC, 4 ST; the view starts at OPEN.
     */
    int reservationID = 1;
    int collegeid = 0;

    /**
     * The three per-quota lists are read only for their sizes, which decide which quota buttons
     * show and which quota is chosen first.
     */
    ArrayList<GetterSetter_CutOff> arrayclosingai;
    ArrayList<GetterSetter_CutOff> arrayclosingos;
    ArrayList<GetterSetter_CutOff> arrayclosinghs;
    ArrayList<GetterSetter_CutOff> arrayclosingcommon;

    DatabaseHelperAllClosing dbhac;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cutoff, container, false);

        tvmsg = (TextView) rootView.findViewById(R.id.allclosing_tv_msg);

        tvAllIndia = (TextView) rootView.findViewById(R.id.cutoff_tv_allindia);
        tvOtherState = (TextView) rootView.findViewById(R.id.cutoff_tv_otherstate);
        tvHomeState = (TextView) rootView.findViewById(R.id.cutoff_tv_homestate);

        tvOpen = (TextView) rootView.findViewById(R.id.cutoff_tv_open);
        tvSebc = (TextView) rootView.findViewById(R.id.cutoff_tv_sebc);
        tvSC = (TextView) rootView.findViewById(R.id.cutoff_tv_sc);
        tvST = (TextView) rootView.findViewById(R.id.cutoff_tv_st);

        tvClosingCategory = (TextView) rootView.findViewById(R.id.cutoff_tv_closing);
        tvQuota = (TextView) rootView.findViewById(R.id.cutoff_tv_quota);

        // The subtitle of the first title row whose screen name equals "All Closing", ignoring
        // case, becomes the message; if none matches, the layout text stays.
        DatabaseHelper_AppTitle dbhal = new DatabaseHelper_AppTitle(getActivity());
        ArrayList<GetterSetter_AppTitle> arrayAlllink = dbhal.Select_Detail();
        for (int i = 0; i < arrayAlllink.size(); i++) {
            if (arrayAlllink.get(i).getScreenname().toString().equalsIgnoreCase("All Closing")) {
                String title = arrayAlllink.get(i).getSubtitle().toString().trim();
                tvmsg.setText(title);
                break;
            }
        }

        // The college id is copied once here, so a later change to College_Detail.collegeid does
        // not affect this view.
        collegeid = College_Detail.collegeid;
        dbhac = new DatabaseHelperAllClosing(getActivity());

        // The second argument is the quota number, matching the quotaID values set by the buttons.
        arrayclosingai = dbhac.select_Closing(collegeid, 3);
        arrayclosinghs = dbhac.select_Closing(collegeid, 1);
        arrayclosingos = dbhac.select_Closing(collegeid, 2);

        llMain = (LinearLayout) rootView.findViewById(R.id.cutoff_ll_cutoff);
        llQuota = (LinearLayout) rootView.findViewById(R.id.cutoff_ll_quota);

        // A quota button appears only when its quota has rows, and the whole quota row appears
        // when at least one does; with none, the list stays empty.
        boolean showQuotaRow = false;

        if (arrayclosingai.size() > 0) {
            showQuotaRow = true;
            tvAllIndia.setVisibility(View.VISIBLE);
        }

        if (arrayclosinghs.size() > 0) {
            showQuotaRow = true;
            tvHomeState.setVisibility(View.VISIBLE);
        }

        if (arrayclosingos.size() > 0) {
            showQuotaRow = true;
            tvOtherState.setVisibility(View.VISIBLE);
        }

        if (showQuotaRow)
            llQuota.setVisibility(View.VISIBLE);

        // The first quota shown is the first with rows in the order All India, Other State, Home
        // State, and setData runs once for it. For example, with no All India rows but rows for
        // Other State and Home State, only the Other State block runs, giving quotaID 2.
        if (arrayclosingai.size() > 0) {
            tvAllIndia.setBackgroundResource(R.drawable.toggle);
            tvAllIndia.setTextColor(Color.BLACK);
            tvQuota.setText("All India");
            quotaID = 3;
            setData();
        }

        if (arrayclosingos.size() > 0) {
            if (arrayclosingai.size() == 0) {
                tvOtherState.setBackgroundResource(R.drawable.toggle);
                tvOtherState.setTextColor(Color.BLACK);
                tvQuota.setText("Other State");
                quotaID = 2;
                setData();
            }
        }

        if (arrayclosinghs.size() > 0) {
            if (arrayclosingos.size() == 0 && arrayclosingai.size() == 0) {
                tvHomeState.setBackgroundResource(R.drawable.toggle);
                tvHomeState.setTextColor(Color.BLACK);
                tvQuota.setText("Home State");
                quotaID = 1;
                setData();
            }
        }


        // The three quota handlers differ only in which button is highlighted and which quotaID is
        // set; the chosen category stays as it was.
        tvAllIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllIndia.setBackgroundResource(R.drawable.toggle);
                tvOtherState.setBackgroundResource(R.drawable.toggle_white);
                tvHomeState.setBackgroundResource(R.drawable.toggle_white);

                tvAllIndia.setTextColor(Color.BLACK);
                tvOtherState.setTextColor(Color.GRAY);
                tvHomeState.setTextColor(Color.GRAY);

                tvQuota.setText("All India");

                quotaID = 3;
                setData();

            }
        });


        tvOtherState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllIndia.setBackgroundResource(R.drawable.toggle_white);
                tvOtherState.setBackgroundResource(R.drawable.toggle);
                tvHomeState.setBackgroundResource(R.drawable.toggle_white);

                tvAllIndia.setTextColor(Color.GRAY);
                tvOtherState.setTextColor(Color.BLACK);
                tvHomeState.setTextColor(Color.GRAY);

                tvQuota.setText("Other State");

                quotaID = 2;
                setData();

            }
        });

        tvHomeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllIndia.setBackgroundResource(R.drawable.toggle_white);
                tvOtherState.setBackgroundResource(R.drawable.toggle_white);
                tvHomeState.setBackgroundResource(R.drawable.toggle);

                tvAllIndia.setTextColor(Color.GRAY);
                tvOtherState.setTextColor(Color.GRAY);
                tvHomeState.setTextColor(Color.BLACK);

                tvQuota.setText("Home State");

                quotaID = 1;
                setData();

            }
        });


        // The four category handlers follow the same pattern, keeping the current quota and
        // setting reservationID from 1 to 4.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setBackgroundResource(R.drawable.toggle);
                tvSebc.setBackgroundResource(R.drawable.toggle_white);
                tvSC.setBackgroundResource(R.drawable.toggle_white);
                tvST.setBackgroundResource(R.drawable.toggle_white);

                tvOpen.setTextColor(Color.BLACK);
                tvSebc.setTextColor(Color.GRAY);
                tvSC.setTextColor(Color.GRAY);
                tvST.setTextColor(Color.GRAY);

                reservationID = 1;
                setData();

            }
        });


        tvSebc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setBackgroundResource(R.drawable.toggle_white);
                tvSebc.setBackgroundResource(R.drawable.toggle);
                tvSC.setBackgroundResource(R.drawable.toggle_white);
                tvST.setBackgroundResource(R.drawable.toggle_white);

                tvOpen.setTextColor(Color.GRAY);
                tvSebc.setTextColor(Color.BLACK);
                tvSC.setTextColor(Color.GRAY);
                tvST.setTextColor(Color.GRAY);

                reservationID = 2;
                setData();

            }
        });

        tvSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setBackgroundResource(R.drawable.toggle_white);
                tvSebc.setBackgroundResource(R.drawable.toggle_white);
                tvSC.setBackgroundResource(R.drawable.toggle);
                tvST.setBackgroundResource(R.drawable.toggle_white);


                tvOpen.setTextColor(Color.GRAY);
                tvSebc.setTextColor(Color.GRAY);
                tvSC.setTextColor(Color.BLACK);
                tvST.setTextColor(Color.GRAY);

                reservationID = 3;
                setData();

            }
        });


        tvST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOpen.setBackgroundResource(R.drawable.toggle_white);
                tvSebc.setBackgroundResource(R.drawable.toggle_white);
                tvSC.setBackgroundResource(R.drawable.toggle_white);
                tvST.setBackgroundResource(R.drawable.toggle);

                tvOpen.setTextColor(Color.GRAY);
                tvSebc.setTextColor(Color.GRAY);
                tvSC.setTextColor(Color.GRAY);
                tvST.setTextColor(Color.BLACK);

                reservationID = 4;
                setData();

            }
        });


        return rootView;
    }

    /**
     * Rebuilds the list for the current quotaID and reservationID: sets the category label,
     * queries the matching rows, clears llMain and adds one row per result showing the branch and
     * its rank.
     */
    void setData() {
        // Any reservationID other than 1, 2 or 3 is labelled ST.
        if (reservationID == 1)
            tvClosingCategory.setText("OPEN");
        else if (reservationID == 2)
            tvClosingCategory.setText("SEBC");
        else if (reservationID == 3)
            tvClosingCategory.setText("SC");
        else
            tvClosingCategory.setText("ST");

        arrayclosingcommon = dbhac.select_ClosingbyQuotaIDandReservationID(collegeid, quotaID, reservationID);
        // Old rows are removed before new ones are added, so each call shows only the current
        // selection.
        llMain.removeAllViews();

        if (arrayclosingcommon.size() > 0) {

            for (int i = 0; i < arrayclosingcommon.size(); i++) {
                // Each row is inflated without a parent and added to llMain at the end of the
                // loop.
                View v = getActivity().getLayoutInflater().inflate(R.layout.list_closing, null);

                TextView tvBranchName = (TextView) v.findViewById(R.id.list_closing_tv_branchname);
                TextView tvRank = (TextView) v.findViewById(R.id.list_closing_tv_open);

                // Admission code and common branch name are joined by " - ", so code 101 with name
                // Mechanical shows as "101 - Mechanical".
                String branchname = arrayclosingcommon.get(i).getBranchadmissioncode() + " - " + arrayclosingcommon.get(i).getBranchcommanname();

                tvBranchName.setText(branchname);
                // Appending an empty string turns the rank into text before it is set.
                tvRank.setText(arrayclosingcommon.get(i).getRank() + "");

                // Branch name and id are captured per row as finals for the click handler; quotaID
                // and reservationID are read from the fields at click time, which still match
                // because every change rebuilds the list.
                final String strBranchName = arrayclosingcommon.get(i).getBranchname();
                final int branchID = arrayclosingcommon.get(i).getBranchid();

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when round-wise rows exist for this branch under
                        // the current quota and category; otherwise the tap does nothing.
                        if (dbhac.select_allclosingroundwise(collegeid, branchID, reservationID, quotaID).size() > 0) {
                            Intent intent = new Intent(getActivity(), DialogClosingActivity.class);
                            intent.putExtra("CollegeID", collegeid);
                            intent.putExtra("BranchID", branchID);
                            intent.putExtra("QuotaID", quotaID);
                            intent.putExtra("ReservationID", reservationID);
                            intent.putExtra("BranchName", strBranchName);
                            startActivity(intent);
                        }

                    }
                });

                llMain.addView(v);
            }
        } else {
            // With no matching rows the list stays cleared and a short toast says no data is
            // available.
            Toast.makeText(getActivity(), "Sorry Data not available.", Toast.LENGTH_SHORT).show();
        }

    }
}
