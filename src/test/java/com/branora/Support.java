package com.branora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.branora.design.Disclaimer;
import com.branora.design.Update;
import com.branora.start.StartApp;
import com.branora.stubs.server.SoapServer;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test support: the service replacement, and its sample data loaded by the app's own Update
 * screen.
 */
public class Support {
    private static SoapServer server;

    /** The service replacement on the port the app's URL strings name, started once. */
    public static synchronized SoapServer server() {
        if (server == null) {
            server = SoapServer.start(17331, new File("stubs/server/data.xml"));
        }
        return server;
    }

    /** Runs Update as Disclaimer would for version 3, then returns the Disclaimer intent it opened. */
    public static Intent loadSampleData() throws Exception {
        server();
        Disclaimer.AppVersionNo = 3;
        Disclaimer.strWebforDashboard = "<p>Sample dashboard</p>";
        Activity update = Robolectric.buildActivity(Update.class).setup().get();
        Intent next = StartApp.waitForNextScreen(update, 10000);
        if (next == null) {
            throw new AssertionError("Update did not finish");
        }
        return next;
    }

    /** Lets background tasks finish and runs what they post to the main thread. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
