/*
 * Robolectric tests of the startup chain: Splash opens Splash1, which opens Disclaimer after a
 * delay. Disclaimer opens Update when the service's data version is ahead of the stored one,
 * Update returns to Disclaimer, and Disclaimer's agree button opens Home.
 * StartApp.waitForNextScreen waits up to the given milliseconds and gives null if no screen
 * starts. The static fields Disclaimer.AppVersionNo and strWebforDashboard carry the version and
 * message on to Update.
 */
package com.branora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.branora.databasehelper.AppVersion;
import com.branora.databasehelper.DatabaseHelperCity;
import com.branora.design.Disclaimer;
import com.branora.design.Home;
import com.branora.design.Splash;
import com.branora.design.Splash1;
import com.branora.design.Update;
import com.branora.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Splash, Splash1, Disclaimer and Update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsPlayServicesDialogAndOpensDisclaimerAfterSplash1() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Play services are missing on this host: the resolution dialog shows, and no GCM
        // registration starts.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Splash1.class.getName(), next.getComponent().getClassName());

        Activity splash1 = Robolectric.buildActivity(Splash1.class, next).setup().get();
        // Nothing starts within 2.5 s, then Disclaimer starts within the next 2 s, so Splash1's
        // delay lies roughly between 2.5 and 4.5 seconds.
        assertNull(StartApp.waitForNextScreen(splash1, 2500));
        next = StartApp.waitForNextScreen(splash1, 2000);
        assertEquals(Disclaimer.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disclaimerOpensUpdateForNewerVersionAndUpdateFillsTheDatabase() throws Exception {
        Support.server();
        Activity disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        Intent next = StartApp.waitForNextScreen(disclaimer, 8000);
        assertEquals(Update.class.getName(), next.getComponent().getClassName());
        // Disclaimer stored the service's version, 3, in the static field Update reads next.
        assertEquals(3, Disclaimer.AppVersionNo);
        assertTrue(Disclaimer.strWebforDashboard.contains("Sample dashboard"));

        Activity update = Robolectric.buildActivity(Update.class, next).setup().get();
        next = StartApp.waitForNextScreen(update, 10000);
        assertEquals(Disclaimer.class.getName(), next.getComponent().getClassName());
        // New helper objects read back what Update wrote: version 3, the dashboard message and the
        // four sample cities.
        assertEquals(3, new AppVersion(update).Select_Detail());
        assertTrue(new AppVersion(update).Select_DashBoardMessage().contains("Sample dashboard"));
        assertEquals(4, new DatabaseHelperCity(update).select_City().size());
    }

    /** An update that the database refuses, that finds no service or that gets no array keeps the data and version. */
    @Test
    public void failedUpdateKeepsDataAndVersionAndOkReturnsToDisclaimer() throws Exception {
        // Sets up the stored version 3 and four cities, which each failed attempt below must leave
        // as they are.
        Support.loadSampleData();
        // Asks Update for version 4, so a stored version still at 3 afterwards shows the failure
        // did not advance it.
        Disclaimer.AppVersionNo = 4;
        // Three failures in turn: a query on a table the database lacks, no listener at all, and a
        // result that is not a JSON array. withReply restores the sample server after each one.
        Support.withReply("[{\"Query\":\"insert into No_Such_Table values (1)\"}]", StartTest::failedUpdate);
        Support.withReply(null, StartTest::failedUpdate);
        Support.withReply("Service unavailable", StartTest::failedUpdate);
    }

    private static void failedUpdate() throws Exception {
        Activity update = Robolectric.buildActivity(Update.class).setup().get();
        // Waits, ten seconds at most, until the progress dialog is gone, so the latest dialog is
        // then the failure alert.
        Support.settleWhileLoading();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Database Update Failed.\nPlease Try Again.",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals(3, new AppVersion(update).Select_Detail());
        assertEquals(4, new DatabaseHelperCity(update).select_City().size());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Even with 0 ms, settle idles the main looper, so the click's posted work runs before the
        // next screen is checked.
        Support.settle(0);
        Intent next = shadowOf(update).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), next.getComponent().getClassName());
        assertTrue(update.isFinishing());
    }

    @Test
    public void disclaimerWithCurrentDataStoresMessageAndAgreeOpensHome() throws Exception {
        Support.loadSampleData();
        // Overwrites the stored message so the check below proves that Disclaimer saved the fresh
        // one.
        new AppVersion(RuntimeEnvironment.getApplication()).update_DashBoardMessage("old");
        Activity disclaimer = Robolectric.buildActivity(Disclaimer.class).setup().get();
        // After loadSampleData the stored and service versions are both 3, so Disclaimer opens no
        // Update within 3 s.
        assertNull(StartApp.waitForNextScreen(disclaimer, 3000));
        assertTrue(new AppVersion(disclaimer).Select_DashBoardMessage().contains("Sample dashboard"));

        disclaimer.findViewById(R.id.disclaimer_btn_agree).performClick();
        Intent next = shadowOf(disclaimer).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(disclaimer.isFinishing());
    }
}
