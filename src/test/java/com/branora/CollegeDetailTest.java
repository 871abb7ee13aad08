/*
 * Tests College_Detail for two sample colleges: its header texts, the website link, the INTAKE
 * rows with a bold total, and the CUTOFF rows that reload as quota and category toggles are
 * tapped. They also cover DialogClosingActivity, which a cutoff row opens when that branch has
 * round-wise ranks. Because much of the screen's content is filled in through work posted to the
 * main looper, the helpers idle that looper after building the activity and after every click. The
 * branch names and the text, click and visibility helpers here are also used statically by
 * BranchesTest and CutoffResultTest.
 */
package com.branora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.design.College_Detail;
import com.branora.design.DialogClosingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** College_Detail with its INTAKE and CUTOFF tabs, and the round-wise closing screen. */
@RunWith(RobolectricTestRunner.class)
public class CollegeDetailTest {
    static final String CSE = "Computer Science and Engineering";
    static final String ECE = "Electronics and Communication Engineering";
    static final String ME = "Mechanical Engineering";

    static College_Detail open(int collegeId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), College_Detail.class)
                .putExtra("CollegeID", collegeId);
        College_Detail a = Robolectric.buildActivity(College_Detail.class, in).setup().get();
        // Idling runs the work posted during setup, so the tab contents exist before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searching from the window's decor view reaches views inside the tabs as well as the main
        // layout.
        return text(a.getWindow().getDecorView(), id);
    }

    /** "+" for each view shown, "-" for each gone. */
    static String shown(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Only VISIBLE counts as "+". Both GONE and INVISIBLE give "-", so "-++" means the
            // first view is not visible.
            b.append(a.findViewById(id).getVisibility() == View.VISIBLE ? '+' : '-');
        }
        return b.toString();
    }

    /** Each row of a list layout, its texts joined by "=". */
    static List<String> rows(Activity a, int listId) {
        LinearLayout ll = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ll.getChildCount(); i++) {
            // A child's texts are joined with "=", so a branch row with intake 45 reads "4110 -
            // CSE - <full name>=45".
            out.add(String.join("=", ListsTest.texts(ll.getChildAt(i))));
        }
        return out;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets the click handler's posted work, such as a tab reload, finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** College 1's details and website, INTAKE rows with their total, CUTOFF reloads on taps. */
    @Test
    public void collegeDetailShowsContactsIntakeAndCutoffs() throws Exception {
        Support.loadSampleData();
        College_Detail a = open(1);
        // The title is the short name followed by the college code in parentheses.
        assertEquals("Sample NIT Karnataka (101)", a.getTitle().toString());
        assertEquals("Sample National Institute of Technology Karnataka",
                text(a, R.id.collegedetail_tv_collegefullname));
        assertEquals("080-10000001", text(a, R.id.collegedetail_tv_phone_value));
        assertEquals("office@sample-nit-karnataka.example", text(a, R.id.collegedetail_tv_email_value));
        // The fees text appends the college type in parentheses after the amount.
        assertEquals("125000/- Year (NIT)", text(a, R.id.collegedetail_tv_fees_value));
        click(a, R.id.collegedetail_tv_website_value);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The website click opens the site through an ACTION_VIEW intent whose data is an http
        // URL.
        assertEquals("http://sample-nit-karnataka.example", web.getDataString());

        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("INTAKE", tabs.getTabAt(0).getText());
        assertEquals("CUTOFF", tabs.getTabAt(1).getText());
        // College 1 hides the All India intake toggle and shows Home State and Other State.
        assertEquals("-++", shown(a, R.id.intake_tv_ai, R.id.intake_tv_hs, R.id.intake_tv_os));
        // The last row totals the branch rows: 45 + 30 + 30 = 105.
        assertEquals(Arrays.asList("4110 - CSE - " + CSE + "=45",
                "4111 - ECE - " + ECE + "=30",
                "4112 - ME - " + ME + "=30", "Total =105"),
                rows(a, R.id.collegedetail_ll_intake_ai));
        LinearLayout intake = a.findViewById(R.id.collegedetail_ll_intake_ai);
        TextView total = intake.getChildAt(3).findViewById(R.id.list_intake_tv_branchname);
        // Only the label of the total row is checked for bold type.
        assertEquals(Typeface.BOLD, total.getTypeface().getStyle());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // With no tap yet, the quota label reads Other State and the category reads OPEN.
        assertEquals("-++", shown(a, R.id.cutoff_tv_allindia, R.id.cutoff_tv_homestate, R.id.cutoff_tv_otherstate));
        assertEquals("Other State", text(a, R.id.cutoff_tv_quota));
        assertEquals("OPEN", text(a, R.id.cutoff_tv_closing));
        // Ranks are shown with grouping commas, so 2200 appears as 2,200.
        assertEquals(Arrays.asList("4110 - " + CSE + "=450",
                "4111 - " + ECE + "=2,200", "4112 - " + ME + "=4,500"),
                rows(a, R.id.cutoff_ll_cutoff));

        // Switching to Home State reloads the rows, and CSE's closing rank moves from 450 to 495.
        click(a, R.id.cutoff_tv_homestate);
        assertEquals("Home State", text(a, R.id.cutoff_tv_quota));
        assertEquals("4110 - " + CSE + "=495",
                rows(a, R.id.cutoff_ll_cutoff).get(0));
        // The SC category toggle reloads all three rows with that category's ranks.
        click(a, R.id.cutoff_tv_sc);
        assertEquals("SC", text(a, R.id.cutoff_tv_closing));
        assertEquals(Arrays.asList("4110 - " + CSE + "=2,475",
                "4111 - " + ECE + "=12,100", "4112 - " + ME + "=24,750"),
                rows(a, R.id.cutoff_ll_cutoff));
    }

    /** A NULL fee shows "*", and only the All India intake tab and quota toggle appear. */
    @Test
    public void collegeWithoutFeesAndOnlyAllIndiaData() throws Exception {
        Support.loadSampleData();
        College_Detail a = open(4);
        assertEquals("Sample GFTI West Bengal (301)", a.getTitle().toString());
        // A NULL fee shows only "*", without the "/- Year" text or the type suffix.
        assertEquals("*", text(a, R.id.collegedetail_tv_fees_value));
        // College 4 has only All India intake, so "+--" shows that toggle alone.
        assertEquals("+--", shown(a, R.id.intake_tv_ai, R.id.intake_tv_hs, R.id.intake_tv_os));
        assertEquals(Arrays.asList("4310 - ME - Mechanical Engineering=60", "4311 - CE - Civil Engineering=60",
                "Total =120"),
                rows(a, R.id.collegedetail_ll_intake_ai));
        assertEquals("+--", shown(a, R.id.cutoff_tv_allindia, R.id.cutoff_tv_homestate, R.id.cutoff_tv_otherstate));
        // With no home or other state data, the CUTOFF tab starts on the All India quota instead
        // of Other State.
        assertEquals("All India", text(a, R.id.cutoff_tv_quota));
        assertEquals("4310 - Mechanical Engineering=4,000",
                rows(a, R.id.cutoff_ll_cutoff).get(0));
    }

    /** A CUTOFF row with rounds opens the round-wise screen; a row without rounds opens nothing. */
    @Test
    public void branchRowWithRoundsOpensRoundwiseClosing() throws Exception {
        Support.loadSampleData();
        College_Detail a = open(1);
        // Home State is chosen first, so the intent's QuotaID is 1. That matches CutoffResultTest,
        // where the home state uses quota 1 rows.
        click(a, R.id.cutoff_tv_homestate);
        LinearLayout list = a.findViewById(R.id.cutoff_ll_cutoff);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Each id is 1: college 1, branch 1 (CSE), quota 1, and reservation 1 for the default OPEN
        // category.
        assertEquals(DialogClosingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("CollegeID", 0));
        assertEquals(1, next.getIntExtra("BranchID", 0));
        assertEquals(1, next.getIntExtra("QuotaID", 0));
        assertEquals(1, next.getIntExtra("ReservationID", 0));

        Activity d = Robolectric.buildActivity(DialogClosingActivity.class, next).setup().get();
        // The branch title stacks the code and short name over the full name, split by a newline.
        assertEquals("4110 - CSE\n" + CSE, text(d, R.id.dialogclosing_tv_branchname));
        // The last round's 495 equals the Home State closing rank shown in the CUTOFF row.
        assertEquals(Arrays.asList("Round 1=396", "Round 2=446", "Round 3=495"),
                rows(d, R.id.dialogclosing_ll_rounds));

        // The earlier started intent was already taken, so null here shows that the ECE row, which
        // has no rounds, started nothing.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
