/*
 * Tests the result list that the last-year cutoff form opens when Show is pressed, over the sample
 * data. They check the "n Records Found" title, each row's college id, name, branch and rank, the
 * footer message, the search box, and the empty-result dialog. Before each test the data is loaded
 * and a fresh form is opened into s. Tests then fill the form with helpers statically imported
 * from SearchCutoffTest and build College_List from the intent that Show produces.
 */
package com.branora;

import static com.branora.CollegeDetailTest.text;
import static com.branora.SearchCutoffTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.*;

import com.branora.design.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

/** The cutoff result list. */
@RunWith(RobolectricTestRunner.class)
public class CutoffResultTest {

    private static Activity result(Intent intent) {
        // Idling after setup lets the list's posted loading finish before rows are read.
        Activity r = Robolectric.buildActivity(College_List.class, intent).setup().get();
        idle();
        return r;
    }

    /** Each shown row as "college id|short name|branch code|rank". */
    private static List<String> rows(Activity r) {
        ListView list = (ListView) r.findViewById(R.id.college_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder b = new StringBuilder();
            for (int id : new int[] {R.id.list_college_collegeid, R.id.list_college_collegename,
                    R.id.list_college_branchname, R.id.list_college_meritno}) {
                // The separator is added only once something is already in the builder, so rows
                // never start with "|".
                b.append(b.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(b.toString());
        }
        return rows;
    }

    private LastYearCutoff s;

    @Before
    public void openWithSampleData() throws Exception {
        Support.loadSampleData();
        s = open();
    }

    /** Show with AIR 4950 lists the all-India rows at or above it, and a tap opens the college. */
    @Test
    public void showListsMatchingCutoffsAndOpensCollege() throws Exception {
        // With AIR 4950 the all-India rows come back with ranks 5,000, 5,200 and 6,500, in that
        // ascending order.
        type(s, "4950");
        Activity r = result(show(s));
        assertEquals("3 Records Found", r.getTitle().toString());
        assertEquals(Arrays.asList("3|Sample IIIT Pune|ECE|5,000", "2|Sample NIT Tamil Nadu|CE|5,200",
                "4|Sample GFTI West Bengal|CE|6,500"), rows(r));
        assertEquals("Sample closing ranks of last year; ranks are made up.",
                text(r, R.id.collegelist_tv_msg));

        ListView list = (ListView) r.findViewById(R.id.college_list);
        // Row 0 is Sample IIIT Pune, so the intent carries college id 3.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(College_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CollegeID", 0));
    }

    /** Home state uses that state's quota 1 rows; category and college type narrow the rows. */
    @Test
    public void homeStateCategoryAndCollegeTypeSelectRows() throws Exception {
        type(s, "4950");
        // The home quota for Karnataka returns a rank of exactly 4,950. The entered rank itself
        // counts as a match.
        s.findViewById(R.id.radiohome).performClick();
        select(s, R.id.cbselection_sp_state, state("Karnataka"));
        assertEquals(Arrays.asList("1|Sample NIT Karnataka|ME|4,950"), rows(result(show(s))));

        // The form goes back to all-India with rank 4000, then category index 1 and college type
        // index 2. Only the two IIIT colleges' CSE and ECE rows remain.
        s.findViewById(R.id.radioall).performClick();
        type(s, "4000");
        select(s, R.id.cbselection_sp_category1, 1);
        select(s, R.id.cbselection_sp_collegetype1, 2);
        assertEquals(Arrays.asList("5|Sample IIIT Karnataka|CSE|4,160", "3|Sample IIIT Pune|CSE|4,800",
                "5|Sample IIIT Karnataka|ECE|6,720", "3|Sample IIIT Pune|ECE|8,000"), rows(result(show(s))));
    }

    /** The search box filters rows, updates the title and never leaves the chosen colleges. */
    @Test
    public void searchFiltersWithinChosenColleges() throws Exception {
        // favouritcollege is a static list, so its entries persist between tests unless cleared.
        // Filling it with 3 and 4 limits the result to those colleges.
        LastYearCutoff.favouritcollege.clear();
        LastYearCutoff.favouritcollege.addAll(Arrays.asList(3, 4));
        Activity r = result(show(s));
        assertEquals("4 Records Found", r.getTitle().toString());
        // "Sample" is in every name, so the count and title stay at 4.
        BranchesTest.type(r, R.id.collegebranch_search, "Sample");
        assertEquals("4 Records Found", r.getTitle().toString());
        assertEquals(4, rows(r).size());
        // The lower-case "pune" still matches Sample IIIT Pune's two rows.
        BranchesTest.type(r, R.id.collegebranch_search, "pune");
        assertEquals("2 Records Found", r.getTitle().toString());
        assertEquals("3|Sample IIIT Pune|CSE|3,000", rows(r).get(0));
        // "4311" does not appear in any shown column. It matches college 4's Civil Engineering
        // branch code, so the search also looks at branch codes.
        BranchesTest.type(r, R.id.collegebranch_search, "4311");
        assertEquals(Arrays.asList("4|Sample GFTI West Bengal|CE|6,500"), rows(r));
    }

    /** With no matching rows a dialog says so and its OK closes the screen. */
    @Test
    public void noRowsShowsDialogAndOkCloses() throws Exception {
        // A rank this large matches no row.
        type(s, "2000000");
        Activity r = result(show(s));
        assertEquals("0 Records Found", r.getTitle().toString());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry college not found.",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Pressing OK on the dialog finishes the result screen.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(r.isFinishing());
    }
}
