/*
 * Robolectric tests that drive the Home dashboard and check the screens it starts. Each test
 * builds Home through home() and then reads the intents it started from the shadow's queue, taking
 * one intent per getNextStartedActivity call. The tests depend on state that exists outside the
 * activity: the static Home.imei, the static Advertise.interstitial and the registration table.
 * For that reason, each test prepares that state before home() runs setup, because setup is when
 * Home reads it.
 */
package com.branora;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.branora.advertise.Advertise;
import com.branora.databasehelper.DatabaseHelper_Registration;
import com.branora.design.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The Home dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() takes the activity through create, start and resume, so anything Home does on
     * creation has already happened when this returns. That includes reading the device id,
     * loading the ad and starting Registration.
     */
    private static Activity home() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** Home records the device id, loads the interstitial, asks to register and opens Search Cutoff. */
    @Test
    public void homeRegistersDeviceLoadsAdAndOpensSearchCutoff() {
        // The shadow is given a device id before home() runs. Home reads the id during setup, so
        // setting it later would not reach Home.imei.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("356938035643809");
        // The static is cleared so that the isLoaded check can only pass if Home itself creates
        // and loads an interstitial during setup.
        Advertise.interstitial = null;

        Activity home = home();
        assertEquals("356938035643809", Home.imei);
        assertTrue(Advertise.interstitial.isLoaded());
        // This first queued intent is Registration, because no registration row has been stored in
        // this test's database.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Registration.class.getName(), next.getComponent().getClassName());

        // The Registration intent has already been taken off the queue, so the next intent is the
        // one started by the cutoff button.
        home.findViewById(R.id.home_btn_cutoff).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(LastYearCutoff.class.getName(), next.getComponent().getClassName());
        // This is the same "Merit" value that SearchCutoffTest.open passes when it opens the
        // screen the way Home does.
        assertEquals("not", next.getStringExtra("Merit"));
    }

    /** Once a registration row is stored Home no longer opens Registration. */
    @Test
    public void storedRegistrationSkipsRegistrationScreen() {
        // A registration row is stored before Home is built, so Home sees it during setup. The
        // null result then shows that setup started no activity at all.
        new DatabaseHelper_Registration(RuntimeEnvironment.getApplication())
                .Insert_Detail("1", "Asha", "9000000000", "asha@example.com", "Pune", "2015-06-01");
        assertNull(shadowOf(home()).getNextStartedActivity());
    }

    /** Every dashboard button opens its own screen with the extra that screen needs. */
    @Test
    public void eachDashboardButtonOpensItsScreen() {
        Activity home = home();
        // This discards the Registration intent queued by setup, so that each button's own intent
        // is the next one read.
        shadowOf(home).getNextStartedActivity();
        // Each row holds a button id, the expected activity class and the expected "From" extra.
        // An expected null also matches an intent with no "From" extra, because getStringExtra
        // returns null for a missing key.
        Object[][] buttons = {
                {R.id.home_btn_colleges, All_Colleges.class, null},
                {R.id.home_btn_branches, All_Branches.class, null},
                {R.id.home_btn_reporting, ReportingCentresActivity.class, null},
                {R.id.home_btn_admission, CommonHTML.class, "Admission"},
                {R.id.home_btn_keydates, CommonHTML.class, "Key Dates"},
                {R.id.home_btn_websites, Important_Website.class, null},
                {R.id.home_btn_articles, Article.class, null},
                {R.id.home_btn_disclaimer, CommonHTML.class, "Disclaimer"},
        };
        for (Object[] b : buttons) {
            home.findViewById((Integer) b[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            assertEquals(b[2], next.getStringExtra("From"));
        }
    }
}
