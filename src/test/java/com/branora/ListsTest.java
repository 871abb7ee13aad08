/*
 * Robolectric tests for the college, reporting-centre, website and HTML screens, plus database
 * helpers that are read directly. Each test first loads fixture rows with Support.loadSampleData
 * and only then builds its activity. The helpers here work together as follows. texts flattens a
 * view into the strings it shows. row asks a ListView's adapter for a row view. clickIn taps a
 * view inside that row and returns the intent that was queued. html starts CommonHTML with a
 * chosen "From" extra and returns its WebView. column and type come from BranchesTest.
 */
package com.branora;

import static com.branora.BranchesTest.column;
import static com.branora.BranchesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branora.databasehelper.DatabaseHelper_AllBranches;
import com.branora.databasehelper.DatabaseHelperforAllUniversity;
import com.branora.databasehelper.DatabaseHelpercomaseperatedBranch;
import com.branora.design.All_Colleges;
import com.branora.design.College_Detail;
import com.branora.design.CommonHTML;
import com.branora.design.Disclaimer;
import com.branora.design.Important_Website;
import com.branora.design.ReportingCentresActivity;
import com.branora.gettersetter.AllBranchBean;
import com.branora.gettersetter.GetterSetter_College;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All_Colleges, reporting centres, CommonHTML, websites, unused helpers. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Every text a view shows, in layout order. */
    static List<String> texts(View v) {
        // The walk is depth-first. A TextView adds its text, which includes subclasses such as
        // buttons and checkboxes. A ViewGroup adds its children's texts in index order. Any other
        // view adds nothing.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The row is built through the adapter's getView with no recycled view, so it is a fresh view
     * for any adapter position, whether or not the ListView has laid that position out.
     */
    static View row(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The tap only reaches a listener if the adapter attached it inside getView, because the row
     * comes from row() and not from the ListView on screen.
     */
    static Intent clickIn(Activity a, View row, int id) {
        row.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each call builds a new CommonHTML activity. What it loads is chosen by the "From" extra
     * together with the stored sample data.
     */
    static WebView html(String from) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommonHTML.class).putExtra("From", from);
        return Robolectric.buildActivity(CommonHTML.class, in).setup().get().findViewById(R.id.admission_web);
    }

    /** Every college with fees and branch codes; a tap opens its detail. */
    @Test
    public void allCollegesListsFeesAndBranchesAndOpensDetail() throws Exception {
        Support.loadSampleData();
        All_Colleges a = Robolectric.buildActivity(All_Colleges.class).setup().get();
        ListView list = a.findViewById(R.id.allcolleges_list);
        // There are five colleges in the sample data, and the list shows one row per college.
        assertEquals(5, list.getCount());
        // The expected strings are every text in row 3, in layout order. The branch codes are the
        // same ones DatabaseHelpercomaseperatedBranch returns for college 1 in the last test of
        // this class.
        assertEquals(Arrays.asList("Sample NIT Karnataka", "Fees: ", "₹ 125000 /- Year", "1", "4110, 4111, 4112", ">"),
                texts(row(a, R.id.allcolleges_list, 3)));
        shadowOf(list).performItemClick(3);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(College_Detail.class.getName(), next.getComponent().getClassName());
        // Position 3 opens college id 1, so the list order is not the id order.
        assertEquals(1, next.getIntExtra("CollegeID", 0));
    }

    /** Centres with count, live filter, dial and website taps. */
    @Test
    public void reportingCentresFilterDialAndOpenWebsite() throws Exception {
        Support.loadSampleData();
        ReportingCentresActivity a = Robolectric.buildActivity(ReportingCentresActivity.class).setup().get();
        // The title shows how many rows are currently visible. It is rebuilt after each search
        // typed below.
        assertEquals("Reporting Centres (3)", a.getTitle().toString());
        assertEquals(Arrays.asList("Sample Centre Bengaluru", "Sample Centre Chennai", "Sample Centre Kolkata"),
                column(a, R.id.reportingcenter_lst, R.id.list_reportingcenter_name));
        // A centre with no fax value shows "-" in the fax column.
        assertEquals(Arrays.asList("080-20000011", "044-20000012", "-"),
                column(a, R.id.reportingcenter_lst, R.id.list_reportingcenter_tv_fax_value));
        View first = row(a, R.id.reportingcenter_lst, 0);
        Intent dial = clickIn(a, first, R.id.list_reportingcenter_tv_phone_value);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Both the phone tap and the fax tap dial the shown value with "tel:+" put in front of it.
        // For example, the fax "080-20000011" becomes "tel:+080-20000011".
        assertEquals("tel:+080-20000001", dial.getDataString());
        assertEquals("tel:+080-20000011", clickIn(a, first, R.id.list_reportingcenter_tv_fax_value).getDataString());
        Intent web = clickIn(a, first, R.id.list_reportingcenter_tv_website_value);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://sample-nit-karnataka.example", web.getDataString());

        // Upper-case "SARANI" still matches one centre, so the filter ignores case. It also looks
        // beyond the name: "044-" keeps only the centre whose numbers start with it.
        type(a, R.id.reportingcenter_ed_search, "SARANI");
        assertEquals("Reporting Centres (1)", a.getTitle().toString());
        type(a, R.id.reportingcenter_ed_search, "044-");
        assertEquals(Arrays.asList("Sample Centre Chennai"),
                column(a, R.id.reportingcenter_lst, R.id.list_reportingcenter_name));
        type(a, R.id.reportingcenter_ed_search, "example");
        // All three centres contain "example" in some field they are searched on, so the count
        // goes back to 3.
        assertEquals("Reporting Centres (3)", a.getTitle().toString());
    }

    /** "Admission" and "Key Dates" show their stored pages, any other From the dashboard HTML. */
    @Test
    public void commonHtmlPicksPageByFrom() throws Exception {
        Support.loadSampleData();
        WebView web = html("Admission");
        // The activity title is set to the "From" value.
        assertEquals("Admission", ((Activity) web.getContext()).getTitle().toString());
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Sample admission process"));
        assertTrue(shadowOf(html("Key Dates")).getLastLoadData().data.contains("Sample key dates"));
        // Any "From" value other than Admission and Key Dates loads the static
        // Disclaimer.strWebforDashboard unchanged. Setting the static here makes the exact loaded
        // data known in advance.
        Disclaimer.strWebforDashboard = "<p>Dashboard for ListsTest</p>";
        assertEquals("<p>Dashboard for ListsTest</p>", shadowOf(html("Disclaimer")).getLastLoadData().data);
    }

    /** Website titles in order; a tap opens the site. */
    @Test
    public void importantWebsitesOpenTheirUrl() throws Exception {
        Support.loadSampleData();
        Important_Website a = Robolectric.buildActivity(Important_Website.class).setup().get();
        assertEquals(Arrays.asList("Sample Counselling Board", "Sample Entrance Exam", "Sample Ranks Portal"),
                column(a, R.id.website_list, R.id.list_website_tv_title));
        // Position 1 is the second title in the list, and tapping it opens that site's URL with
        // ACTION_VIEW.
        shadowOf((ListView) a.findViewById(R.id.website_list)).performItemClick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://exam.example", next.getDataString());
    }

    /** Universities with ids, a college's branch codes, and a branch name search. */
    @Test
    public void unusedHelpersReadSampleData() throws Exception {
        Support.loadSampleData();
        Context c = RuntimeEnvironment.getApplication();
        // These helpers are called directly instead of through a screen, and are checked against
        // the same sample data.
        List<GetterSetter_College> unis = new DatabaseHelperforAllUniversity(c).select_Allcollege();
        assertEquals(2, unis.size());
        assertEquals("Sample University of Karnataka", unis.get(0).getCollegecommanname());
        assertEquals(2, unis.get(1).getCollegeid());
        assertEquals("4110, 4111, 4112", new DatabaseHelpercomaseperatedBranch(c).select_ComaSeperatedbranch(1));
        // The lower-case search "comp" matches exactly one branch. Its intake total and college
        // count come back as text with HTML tags, ready to be shown as formatted text.
        List<AllBranchBean> found = new DatabaseHelper_AllBranches(c).filter_Branch("comp");
        assertEquals(1, found.size());
        assertEquals("1", found.get(0).getBranchID());
        assertEquals("<b>360</b> Intake ", found.get(0).getSum_Intake());
        assertEquals("in <b>4</b> Colleges", found.get(0).getTotal_College());
    }
}
