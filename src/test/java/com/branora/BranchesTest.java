/*
 * Robolectric tests drive the branch list screen and the per-branch college screen over the sample
 * data, checking window titles, row texts, search boxes, type toggles and the activity each tap
 * starts. Each test loads the sample data before building its activity. Rows are read by asking
 * the list adapter to build every row, so the checks see the adapter's current, possibly filtered,
 * contents rather than only the rows laid out on screen. The branch names and the text and click
 * helpers come from CollegeDetailTest.
 */
package com.branora;

import static com.branora.CollegeDetailTest.CSE;
import static com.branora.CollegeDetailTest.ECE;
import static com.branora.CollegeDetailTest.ME;
import static com.branora.CollegeDetailTest.click;
import static com.branora.CollegeDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.branora.design.All_Branches;
import com.branora.design.Branchwise_Colleges;
import com.branora.design.College_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All_Branches and Branchwise_Colleges. */
@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

    /** One text view of each list row, as shown. */
    static List<String> column(Activity a, int listId, int textId) {
        // The count comes from the adapter on each pass, so after a search it is the filtered
        // count. Passing null as the convert view makes getView build a fresh row for every
        // position, including rows that would be off screen.
        ListView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), textId));
        }
        return out;
    }

    /**
     * Setting the text is what triggers the screen's search. Support.settle(1000) then runs so the
     * filter's results are in place before the caller reads the title or the rows.
     */
    static void type(Activity a, int id, String s) throws Exception {
        ((EditText) a.findViewById(id)).setText(s);
        Support.settle(1000);
    }

    static Branchwise_Colleges branchwise(int branchId, String name) {
        // These extra keys are the same ones the branch list puts on its intent, as the first test
        // checks. Branch 1 is CSE and branch 3 is ME in the sample data.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Branchwise_Colleges.class)
                .putExtra("Branchid", branchId).putExtra("BranchName", name);
        // setup() takes the activity through create, start and resume, so the list is built before
        // the test reads it.
        return Robolectric.buildActivity(Branchwise_Colleges.class, in).setup().get();
    }

    /** Branches with HTML intake and college counts; search narrows the list and a tap opens its colleges. */
    @Test
    public void allBranchesListsSearchesAndOpensBranchwiseColleges() throws Exception {
        Support.loadSampleData();
        All_Branches a = Robolectric.buildActivity(All_Branches.class).setup().get();
        assertEquals("Branches (4)", a.getTitle().toString());
        // Rows appear in this order. CSE's 360 intake is four colleges at 90 each, as the
        // branchwise test shows. The intake and college-count texts carry their own wording,
        // including a trailing space after "Intake".
        assertEquals(Arrays.asList(CSE, ECE, ME, "Civil Engineering"),
                column(a, R.id.allbranches_list, R.id.list_allbranches_tv_branchname));
        assertEquals(Arrays.asList("360 Intake ", "180 Intake ", "180 Intake ", "120 Intake "),
                column(a, R.id.allbranches_list, R.id.list_allbranches_tv_intake_value));
        assertEquals(Arrays.asList("in 4 Colleges", "in 3 Colleges", "in 3 Colleges", "in 2 Colleges"),
                column(a, R.id.allbranches_list, R.id.list_allbranches_tv_noofcollege_value));

        // The upper-case "MECH" still finds "Mechanical Engineering", and the title count drops to
        // 1.
        type(a, R.id.allbranches_ed_search, "MECH");
        assertEquals("Branches (1)", a.getTitle().toString());
        // The tap goes to row 0 of the filtered list. It must carry ME's id 3, not the id of the
        // first unfiltered row.
        shadowOf((ListView) a.findViewById(R.id.allbranches_list)).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Branchwise_Colleges.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("Branchid", 0));
        assertEquals(ME, next.getStringExtra("BranchName"));
    }

    /** The search also matches the intake; clearing it shows all again. */
    @Test
    public void branchSearchMatchesCountsAndClears() throws Exception {
        Support.loadSampleData();
        All_Branches a = Robolectric.buildActivity(All_Branches.class).setup().get();
        // the filtering half, which runs off the main thread, leaves the shown rows alone
        ListAdapter adapter = ((ListView) a.findViewById(R.id.allbranches_list)).getAdapter();
        // performFiltering is protected on Filter, so it is reached by reflection. Calling it
        // alone never publishes results, so the adapter still holds all 4 rows.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((Filterable) adapter).getFilter(), "180");
        assertEquals(4, adapter.getCount());
        // "180" matches the "180 Intake" text of ECE and ME only. CSE's 360 and Civil's 120 do not
        // contain it.
        type(a, R.id.allbranches_ed_search, "180");
        assertEquals("Branches (2)", a.getTitle().toString());
        assertEquals(Arrays.asList(ECE, ME), column(a, R.id.allbranches_list, R.id.list_allbranches_tv_branchname));
        // An empty query brings back all four branches.
        type(a, R.id.allbranches_ed_search, "");
        assertEquals("Branches (4)", a.getTitle().toString());
    }

    /** Colleges of CSE with summed intake and fees; the NIT toggle filters and a tap opens the college. */
    @Test
    public void branchwiseCollegesFilterByTypeAndOpenCollege() throws Exception {
        Support.loadSampleData();
        Branchwise_Colleges a = branchwise(1, CSE);
        // The title is the branch name plus " Branch (n)", where n counts the rows shown.
        assertEquals(CSE + " Branch (4)", a.getTitle().toString());
        assertEquals(Arrays.asList("Sample IIIT Karnataka", "Sample IIIT Pune", "Sample NIT Karnataka",
                "Sample NIT Tamil Nadu"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_collegename));
        assertEquals(Arrays.asList("90", "90", "90", "90"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_intake));
        // Row 2 is Sample NIT Karnataka, which College_Detail shows as college 1 with "125000/-
        // Year (NIT)".
        assertEquals("₹ 125000/- Year",
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_collegefees).get(2));
        // NIT Karnataka's 450 matches the CSE closing rank in its CUTOFF tab under the default
        // Other State quota.
        assertEquals(Arrays.asList("2600", "3000", "450", "1500"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_lastyearcutoff_value));

        // The NIT toggle keeps the two NIT rows in their earlier order.
        click(a, R.id.branchwise_tv_nit);
        Support.settle(1000);
        assertEquals(CSE + " Branch (2)", a.getTitle().toString());
        assertEquals(Arrays.asList("Sample NIT Karnataka", "Sample NIT Tamil Nadu"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_collegename));
        // Row 1 after filtering is Sample NIT Tamil Nadu, which is college 2. CutoffResultTest
        // shows the same id for it.
        shadowOf((ListView) a.findViewById(R.id.branchwisecolleges_list1)).performItemClick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(College_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("CollegeID", 0));
    }

    /** The GFTI toggle, All restoring the list, and a trimmed search. */
    @Test
    public void branchwiseTogglesAndSearch() throws Exception {
        Support.loadSampleData();
        Branchwise_Colleges a = branchwise(3, ME);
        assertEquals(ME + " Branch (3)", a.getTitle().toString());
        // Tapping the view with id branchwise_tv_cfi leaves only the GFTI college of ME.
        click(a, R.id.branchwise_tv_cfi);
        Support.settle(1000);
        assertEquals(Arrays.asList("Sample GFTI West Bengal"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_collegename));
        // The All toggle restores the three colleges and the count in the title.
        click(a, R.id.branchwise_tv_all);
        Support.settle(1000);
        assertEquals(ME + " Branch (3)", a.getTitle().toString());
        // The surrounding spaces and the lower case still match "Tamil Nadu". The query is trimmed
        // and compared without case.
        type(a, R.id.branchwisecolleges_tv_search, " tamil ");
        assertEquals(ME + " Branch (1)", a.getTitle().toString());
        assertEquals(Arrays.asList("Sample NIT Tamil Nadu"),
                column(a, R.id.branchwisecolleges_list1, R.id.list_branchwisecollege_tv_collegename));
    }
}
