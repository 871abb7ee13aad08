/*
 * Opens All_Closing for sample colleges and checks which quota cards are visible and what their
 * tables hold. The helpers build the intent from a college id and name, start the screen through
 * setup, and read the visibility of the three cards. Sample data is loaded before each screen, so
 * the ranks are fixed.
 */
package com.branora;

import static com.branora.CollegeDetailTest.shown;
import static com.branora.CollegeDetailTest.text;
import static com.branora.CollegeDetailTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.branora.design.All_Closing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** All_Closing tables per quota. */
@RunWith(RobolectricTestRunner.class)
public class AllClosingTest {

    /**
     * setup runs create, start and resume, so the tables are built before the test reads them.
     */
    static All_Closing open(Intent in) {
        return Robolectric.buildActivity(All_Closing.class, in).setup().get();
    }

    /**
     * The extras are keyed in lower case as collegeid and collegename.
     */
    static Intent college(int id, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), All_Closing.class)
                .putExtra("collegeid", id).putExtra("collegename", name);
    }

    /**
     * Marks each card + when shown and - when hidden, in All India, Home State, Other State order;
     * "-++" means only the two state cards are shown.
     */
    static String cards(All_Closing a) {
        return shown(a, R.id.allClosing_all_india_card, R.id.allClosing_home_state_card,
                R.id.allClosing_other_state_card);
    }

    /** College 1 shows its Home State and Other State tables with grouped ranks per category. */
    @Test
    public void allClosingShowsHomeAndOtherStateTables() throws Exception {
        Support.loadSampleData();
        All_Closing a = open(college(1, "Sample NIT Karnataka"));
        assertEquals("Sample NIT Karnataka", text(a, R.id.allclosing_tv_collegename));
        // The expected message and title keep their two leading spaces, so both are compared
        // exactly.
        assertEquals("  Sample closing ranks of every branch; ranks are made up.", text(a, R.id.allclosing_tv_msg));
        assertEquals("  All Closing", a.getTitle().toString());
        assertEquals("-++", cards(a));
        assertEquals("(HS) Home State - Karnataka", text(a, R.id.allclosing_tv_homestate));
        // The first row is the header. In each branch row the OBC, SC and ST ranks in the sample
        // data are 1.6, 5 and 9 times OPEN, for example 495, 792, 2,475 and 4,455, shown with
        // thousands separators.
        assertEquals(Arrays.asList("Branch=OPEN=OBC=SC=ST", "4110=495 =792 =2,475 =4,455 ",
                "4111=2,420 =3,872 =12,100 =21,780 ", "4112=4,950 =7,920 =24,750 =44,550 "),
                rows(a, R.id.allclosing_ll_mainhs));
        List<String> os = rows(a, R.id.allclosing_ll_mainos);
        assertEquals(4, os.size());
        // The Other State table also has a header and three rows; its first branch closes at 450,
        // against 495 in the home state table.
        assertEquals("4110=450 =720 =2,250 =4,050 ", os.get(1));
    }

    /** An All India only college shows one card; no college id shows none. */
    @Test
    public void allClosingShowsOnlyCardsWithCutoffs() throws Exception {
        Support.loadSampleData();
        All_Closing a = open(college(3, "Sample IIIT Pune"));
        assertEquals("+--", cards(a));
        List<String> ai = rows(a, R.id.allclosing_ll_mainai);
        // The table has a header and two branches; the third line shows 5,000 for OPEN, followed
        // by 8,000, 25,000 and 45,000 for the other categories.
        assertEquals(3, ai.size());
        assertEquals("4211=5,000 =8,000 =25,000 =45,000 ", ai.get(2));

        // An intent without collegeid hides all three cards.
        a = open(new Intent(RuntimeEnvironment.getApplication(), All_Closing.class));
        assertEquals("---", cards(a));
    }
}
