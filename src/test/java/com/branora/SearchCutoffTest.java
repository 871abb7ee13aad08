/*
 * Robolectric tests for the Search Cutoff form, plus static helpers that PickersTest also uses.
 * open resets a static flag and builds the screen with "Merit" set to "not", the same way Home
 * does. click taps a view and returns the message of any dialog that click newly showed,
 * dismissing it. show insists that no dialog appears and returns the started intent. The form's
 * state is spread over statics on LastYearCutoff such as Stateflag, state_value, favouritecollege
 * and tvcity, and saved favourites are kept in storage, so a second open() restores them.
 */
package com.branora;

import static com.branora.CollegeDetailTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.branora.advertise.Advertise;
import com.branora.design.College_List;
import com.branora.design.LastYearCutoff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The Search Cutoff form. */
@RunWith(RobolectricTestRunner.class)
public class SearchCutoffTest {
    static final int CAT = R.id.cbselection_sp_category1, TYPE = R.id.cbselection_sp_collegetype1,
            ORDER = R.id.cbselection_sporder, STATE = R.id.cbselection_sp_state,
            FAV = R.id.cbselection_btn_addfavourite, MERIT = R.id.cbselection_ed_meritno;

    /** Opens Search Cutoff as Home does, with the spinner count a back press leaves. */
    static LastYearCutoff open() {
        // The static flag outlives the activity instance, so it is set to 0, the value a back
        // press leaves, as the last test shows.
        LastYearCutoff.spcollegeflag = 0;
        LastYearCutoff s = Robolectric.buildActivity(LastYearCutoff.class,
                new Intent().putExtra("Merit", "not")).setup().get();
        // Running the looper here lets the spinner selection callbacks posted during setup finish.
        idle();
        return s;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(LastYearCutoff s, String merit) {
        ((EditText) s.findViewById(MERIT)).setText(merit);
    }

    static void select(LastYearCutoff s, int spinnerId, int position) {
        ((Spinner) s.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** The home-state spinner position of a state. */
    static int state(String name) {
        // This is the index of the state in R.array.home_state, or -1 if it is not there. The
        // tests use it as a STATE spinner position.
        return Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.home_state)).indexOf(name);
    }

    static int position(LastYearCutoff s, int spinnerId) {
        return ((Spinner) s.findViewById(spinnerId)).getSelectedItemPosition();
    }

    static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Clicks a view; returns the message of the dialog this shows, or null. */
    static String click(Activity a, int id) {
        // If the click shows no dialog, getLatestDialog returns the same dialog as before or one
        // that is no longer showing, and in that case null is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(id).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == before || !d.isShowing()) {
            return null;
        }
        // The text is read from the standard android.R.id.message view. The dialog is then
        // dismissed so that a later click compares against a dialog that is no longer showing.
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return message;
    }

    static Intent show(LastYearCutoff s) {
        // A null result means the click opened no validation dialog, so a started intent must be
        // waiting.
        assertNull(click(s, R.id.cbselection_btn_show));
        return shadowOf(s).getNextStartedActivity();
    }

    private LastYearCutoff s;

    @Before
    public void openWithSampleData() throws Exception {
        Support.loadSampleData();
        s = open();
    }

    /** Show with the default form opens College_List with every filter as an extra. */
    @Test
    public void showOpensCutoffResultWithChosenFilters() throws Exception {
        // The AIR field starts at "1".
        assertEquals("1", text(s, MERIT));
        type(s, "4950");
        Intent next = show(s);
        assertEquals(College_List.class.getName(), next.getComponent().getClassName());
        // The merit number is sent as a long extra, parsed from the typed text.
        assertEquals(4950L, next.getLongExtra("MeritNO", 0));
        // The default form sends category "1", type "All", order by closing rank, quota 2, flag 0
        // and Stateflag 2.
        assertEquals("1", next.getStringExtra("Category_value"));
        assertEquals("All", next.getStringExtra("CollegeType"));
        assertEquals("INS_Cutoff.ClosingRank", next.getStringExtra("Order"));
        assertEquals(2, next.getIntExtra("Quota", 0));
        assertEquals(0, next.getIntExtra("flag", -1));
        assertEquals(2, LastYearCutoff.Stateflag);
    }

    /** Other choices and home state map to their codes; Reset restores defaults and sets flag 5. */
    @Test
    public void showMapsCodesForHomeStateAndAfterReset() throws Exception {
        select(s, CAT, 3);
        select(s, TYPE, 3);
        select(s, ORDER, 2);
        s.findViewById(R.id.radiohome).performClick();
        select(s, STATE, state("Tamil Nadu"));
        Intent next = show(s);
        // The category code is the spinner position plus one: position 3 gives "4", and position 1
        // later gives "2". Picking a home state sets Quota and Stateflag to 1 and puts the state's
        // name in state_value.
        assertEquals("4", next.getStringExtra("Category_value"));
        assertEquals("3", next.getStringExtra("CollegeType"));
        assertEquals("INS_College.StateID", next.getStringExtra("Order"));
        assertEquals(1, next.getIntExtra("Quota", 0));
        assertEquals(1, LastYearCutoff.Stateflag);
        assertEquals("[Tamil Nadu]", LastYearCutoff.state_value.toString());

        type(s, "777");
        // The static label is set to a non-default text so that the test can show Reset rewriting
        // it.
        LastYearCutoff.tvcity.setText("States (2 Selected)");
        s.findViewById(R.id.cbselection_btn_reset).performClick();
        idle();
        assertEquals("1", text(s, MERIT));
        assertEquals(0, position(s, CAT) + position(s, TYPE) + position(s, ORDER));
        assertTrue(checked(s, R.id.radioall));
        assertEquals("All States", text(s, R.id.cbselection_tv_selectcity));
        assertEquals("All Branches", text(s, R.id.cbselection_tv_selectbranch));
        assertEquals("All Colleges", text(s, R.id.cbselection_tv_selectcollege));
        // Reset selects all five colleges. The next Show then sends flag 5 instead of 0.
        assertEquals(5, LastYearCutoff.favouritcollege.size());
        select(s, CAT, 1);
        next = show(s);
        assertEquals("2", next.getStringExtra("Category_value"));
        assertEquals("All", next.getStringExtra("CollegeType"));
        assertEquals(5, next.getIntExtra("flag", -1));
        assertEquals(2, next.getIntExtra("Quota", 0));
    }

    /** Missing, zero, too large AIR and a home state left unchosen each show their dialog. */
    @Test
    public void showRejectsBadAirAndMissingHomeState() throws Exception {
        type(s, "");
        assertEquals("Enter AIR.", click(s, R.id.cbselection_btn_show));
        // Both "0" and "2000001" are rejected and the field is emptied, while "2000000" is
        // accepted, so the accepted range is 1 to 2,000,000 inclusive.
        for (String bad : new String[] {"0", "2000001"}) {
            type(s, bad);
            assertEquals("AIR must be between 0 to 20,00,000.", click(s, R.id.cbselection_btn_show));
            assertEquals("", text(s, MERIT));
        }
        type(s, "2000000");
        assertEquals(2000000L, show(s).getLongExtra("MeritNO", 0));

        // With home quota chosen and no state picked, Show opens the dialog and starts no
        // activity.
        s.findViewById(R.id.radiohome).performClick();
        assertEquals("Select Home State.", click(s, R.id.cbselection_btn_show));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** Add Favourite stores the form, and the next opening of the screen restores it. */
    @Test
    public void favouriteIsRestoredOnNextOpening() throws Exception {
        type(s, "");
        // Saving a favourite needs a merit number, and its message is worded differently from
        // Show's.
        assertEquals("Enter Merit Number.", click(s, FAV));
        type(s, "3000");
        select(s, CAT, 2);
        select(s, TYPE, 2);
        select(s, ORDER, 2);
        s.findViewById(R.id.radiohome).performClick();
        select(s, STATE, state("Tamil Nadu"));
        assertEquals("Your Favourite is Saved.", click(s, FAV));

        // open() builds a new instance, and that instance restores the saved favourite, including
        // the home quota.
        LastYearCutoff again = open();
        assertEquals("3000", text(again, MERIT));
        assertEquals(2, position(again, CAT));
        assertEquals(2, position(again, TYPE));
        assertEquals(2, position(again, ORDER));
        assertTrue(checked(again, R.id.radiohome));
        assertEquals(state("Tamil Nadu"), position(again, STATE));
        assertEquals(1, show(again).getIntExtra("Quota", 0));
    }

    /** A favourite with the first state in the list as home state restores that state. */
    @Test
    public void favouriteWithFirstHomeStateIsRestored() throws Exception {
        s.findViewById(R.id.radiohome).performClick();
        // Position 1 holds the first state, and the test checks that a favourite saved with it
        // restores that same position.
        select(s, STATE, 1);
        assertEquals("Your Favourite is Saved.", click(s, FAV));

        LastYearCutoff again = open();
        assertTrue(checked(again, R.id.radiohome));
        assertEquals(1, position(again, STATE));
    }

    /** Back shows the loaded interstitial and closes the screen. */
    @Test
    public void backShowsInterstitialAndFinishes() {
        // The interstitial is prepared first. The back press then logs that it was shown under the
        // InterstitialAd tag, finishes the screen and leaves the flag at 0.
        Advertise.display(s);
        s.onBackPressed();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(l -> l.msg.startsWith("Interstitial shown: ")));
        assertTrue(s.isFinishing());
        assertEquals(0, LastYearCutoff.spcollegeflag);
    }
}
