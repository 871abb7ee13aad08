/*
 * Shows the closing rank of one branch for each round. The college, branch, reservation and quota
 * ids come from the starting intent, and the database returns one row per round. Each row is
 * inflated into its own line in a vertical container, in the order the database gives.
 */
package com.branora.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelperAllClosing;
import com.branora.gettersetter.GetterSetter_CutOff;

import java.util.ArrayList;

/**
 * Round-wise closing ranks of one branch, opened from the CUTOFF tab of College_Detail.
 */
public class DialogClosingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_closing);
        setTitle("Round wise Closing Rank");
        Intent intent = getIntent();
        String branchName = intent.getStringExtra("BranchName");
        new Every_Time().Insert_data(this, "Closing Roundwise", branchName);
        ((TextView) findViewById(R.id.dialogclosing_tv_branchname)).setText(branchName);

        // Missing extras fall back to 0 for college and branch, 1 for reservation and 3 for quota,
        // so an intent without extras still queries with those values.
        ArrayList<GetterSetter_CutOff> arrayround = new DatabaseHelperAllClosing(this).select_allclosingroundwise(
                intent.getIntExtra("CollegeID", 0), intent.getIntExtra("BranchID", 0),
                intent.getIntExtra("ReservationID", 1), intent.getIntExtra("QuotaID", 3));
        LinearLayout llRounds = (LinearLayout) findViewById(R.id.dialogclosing_ll_rounds);
        // An empty result adds no rows, so only the branch name is shown.
        for (int i = 0; i < arrayround.size(); i++) {
            // This reuses the list_closing row layout: its branch name field holds the round
            // label, such as "Round 2", and its open field holds the rank text.
            View v = getLayoutInflater().inflate(R.layout.list_closing, null);
            ((TextView) v.findViewById(R.id.list_closing_tv_branchname)).setText("Round " + arrayround.get(i).getRound());
            ((TextView) v.findViewById(R.id.list_closing_tv_open)).setText(arrayround.get(i).getRank());
            llRounds.addView(v);
        }
    }
}
