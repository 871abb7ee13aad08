/*
 * Robolectric tests for the state, branch and college pickers that Search Cutoff opens. Before
 * each test, sample data is loaded and the cutoff screen is opened with SearchCutoffTest.open.
 * picker then taps a label, takes the intent it queued and builds the picker from that intent. The
 * selections are held in static collections on LastYearCutoff, which the picker's checkboxes and
 * buttons change directly. When OK is pressed, the cutoff screen turns these collections into its
 * label text. Most helpers run the main looper after acting, so that list loading and filtering
 * posted to the looper has finished before rows are read.
 */
package com.branora;

import static com.branora.CollegeDetailTest.text;
import static com.branora.SearchCutoffTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.*;

import com.branora.design.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The state, branch and college pickers of Search Cutoff. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    static final int CITIES = R.id.selectcity_list, BRANCHES = R.id.branch_list, COLLEGES = R.id.favourite_list,
            CITY = R.id.cbselection_tv_selectcity, BRANCH = R.id.cbselection_tv_selectbranch,
            COLLEGE = R.id.cbselection_tv_selectcollege;

    /** Taps a label on Search Cutoff and starts the picker it opens. */
    private static Activity picker(LastYearCutoff s, int labelId, Class<? extends Activity> type) {
        s.findViewById(labelId).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The picker is built from the intent that was captured, so it gets whatever extras Search
        // Cutoff put on it. Running the looper lets posted list loading finish before any row is
        // read.
        Activity p = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return p;
    }

    private static ListView list(Activity p, int id) {
        idle();
        return (ListView) p.findViewById(id);
    }

    private static CheckBox box(Activity p, int listId, int row) {
        // The checkbox is the first child of the row. getChildAt on a ListView returns only rows
        // that are laid out, so the index means a visible position, and after filtering, index 0
        // is the first row that matched.
        return (CheckBox) ((ViewGroup) list(p, listId).getChildAt(row)).getChildAt(0);
    }

    private static void search(Activity p, int id, String text) {
        ((EditText) p.findViewById(id)).setText(text);
        idle();
    }

    /**
     * A new Search Cutoff screen is built for each test, after the sample data has been loaded.
     */
    private LastYearCutoff s;

    @Before
    public void openWithSampleData() throws Exception {
        Support.loadSampleData();
        s = open();
    }

    /** Clear, two states checked, OK: Search Cutoff reads "States (2 Selected)". */
    @Test
    public void stateSelectionIsShownOnSearchCutoff() throws Exception {
        Activity p = picker(s, CITY, Select_City.class);
        // Row 3 is already checked when the picker opens, which shows that the picker starts from
        // the current selection.
        assertTrue(box(p, CITIES, 3).isChecked());
        click(p, R.id.city_btn_reset);
        assertTrue(LastYearCutoff.city_value.isEmpty());
        assertFalse(box(p, CITIES, 3).isChecked());
        box(p, CITIES, 0).performClick();
        box(p, CITIES, 2).performClick();
        // Checking row 1 a second time unchecks it, so only rows 0 and 2 remain in city_value.
        box(p, CITIES, 1).performClick();
        box(p, CITIES, 1).performClick();
        assertEquals("[Karnataka, Tamil Nadu]", LastYearCutoff.city_value.toString());
        // OK writes the count into the cutoff label and finishes the picker.
        click(p, R.id.city_btn_ok);
        assertEquals("States (2 Selected)", text(s, CITY));
        assertTrue(p.isFinishing());

        p = picker(s, CITY, Select_City.class);
        click(p, R.id.city_btn_all);
        // All selects all four states. With every state chosen, the label reads "All States"
        // rather than showing a count.
        assertEquals(4, LastYearCutoff.city_value.size());
        click(p, R.id.city_btn_ok);
        assertEquals("All States", text(s, CITY));
    }

    /** The branch search filters rows; checks made while filtered count; All selects every branch. */
    @Test
    public void branchPickerFiltersAndCountsSelection() throws Exception {
        Activity p = picker(s, BRANCH, Select_Branch.class);
        click(p, R.id.branch_btn_reset);
        assertTrue(LastYearCutoff.branch_value.isEmpty());
        // With "MECH" typed, one row is visible, and checking it selects that branch. When the
        // search is cleared, all four rows return and the branch keeps its check at full-list
        // position 2.
        search(p, R.id.branch_ed_search, "MECH");
        assertEquals(1, list(p, BRANCHES).getAdapter().getCount());
        box(p, BRANCHES, 0).performClick();
        search(p, R.id.branch_ed_search, "");
        assertEquals(4, list(p, BRANCHES).getAdapter().getCount());
        assertTrue(box(p, BRANCHES, 2).isChecked());
        // Row 0 of the full list adds a second branch. branch_value keeps the order in which items
        // were checked, so Mechanical is listed first even though it sits lower in the list.
        box(p, BRANCHES, 0).performClick();
        click(p, R.id.branch_btn_ok);
        assertEquals("Branches (2 Selected)", text(s, BRANCH));
        assertEquals("[Mechanical Engineering, Computer Science and Engineering]",
                LastYearCutoff.branch_value.toString());

        p = picker(s, BRANCH, Select_Branch.class);
        click(p, R.id.branch_btn_all);
        assertEquals(4, LastYearCutoff.branch_value.size());
        click(p, R.id.branch_btn_ok);
        assertEquals("All Branches", text(s, BRANCH));
    }

    /** The college picker lists the chosen college type, filters by name and stores college ids. */
    @Test
    public void collegePickerFollowsCollegeTypeAndSearch() throws Exception {
        Activity p = picker(s, COLLEGE, Select_College.class);
        // Five colleges are listed for the default college type.
        assertEquals(5, list(p, COLLEGES).getAdapter().getCount());
        search(p, R.id.favourite_ed_search, "iiit");
        assertEquals(2, list(p, COLLEGES).getAdapter().getCount());
        click(p, R.id.favourite_btn_reset);
        assertTrue(LastYearCutoff.favouritcollege.isEmpty());
        box(p, COLLEGES, 1).performClick();
        // favouritcollege stores college ids, not names. Row 1 of the "iiit" results is college 3.
        assertEquals("[3]", LastYearCutoff.favouritcollege.toString());
        click(p, R.id.favourite_btn_ok);
        assertEquals("Colleges (1 Selected)", text(s, COLLEGE));

        // Changing the college type puts the label back to "All Colleges". The picker then lists
        // only the two colleges of that type, and All selects their ids, 1 and 2.
        select(s, R.id.cbselection_sp_collegetype1, 1);
        assertEquals("All Colleges", text(s, COLLEGE));
        p = picker(s, COLLEGE, Select_College.class);
        assertEquals(2, list(p, COLLEGES).getAdapter().getCount());
        click(p, R.id.favourite_btn_all);
        assertEquals("[1, 2]", LastYearCutoff.favouritcollege.toString());
    }

    /** Colleges picked and saved as favourite are restored with their count on the next opening. */
    @Test
    public void savedCollegeSelectionKeepsItsLabel() throws Exception {
        Activity p = picker(s, COLLEGE, Select_College.class);
        click(p, R.id.favourite_btn_reset);
        box(p, COLLEGES, 0).performClick();
        box(p, COLLEGES, 1).performClick();
        click(p, R.id.favourite_btn_ok);
        assertEquals("Colleges (2 Selected)", text(s, COLLEGE));
        // The favourite saves the college selection. After reopening, the label reads "College (2
        // Selected)", in the singular, which is a different string from the one the picker's OK
        // wrote.
        click(s, R.id.cbselection_btn_addfavourite);

        LastYearCutoff again = open();
        assertEquals(2, LastYearCutoff.favouritcollege.size());
        assertEquals("College (2 Selected)", text(again, COLLEGE));
    }

    /** A favourite saved after Clear (all states) is not restored as an older state subset. */
    @Test
    public void favouriteSavedAfterClearRestoresAllStates() throws Exception {
        // The first favourite saves a single state. Clear followed by OK with nothing checked
        // gives "All States", and that is saved again, so the reopened screen must show the second
        // save and not the stored subset from the first.
        Activity p = picker(s, CITY, Select_City.class);
        click(p, R.id.city_btn_reset);
        box(p, CITIES, 0).performClick();
        click(p, R.id.city_btn_ok);
        click(s, R.id.cbselection_btn_addfavourite);
        p = picker(s, CITY, Select_City.class);
        click(p, R.id.city_btn_reset);
        click(p, R.id.city_btn_ok);
        assertEquals("All States", text(s, CITY));
        click(s, R.id.cbselection_btn_addfavourite);

        LastYearCutoff again = open();
        assertEquals("All States", text(again, CITY));
    }
}
