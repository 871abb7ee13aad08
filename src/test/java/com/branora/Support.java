package com.branora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.branora.design.Disclaimer;
import com.branora.design.Update;
import com.branora.start.StartApp;
import com.branora.stubs.server.SoapServer;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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

    public interface Job {
        void run() throws Exception;
    }

    /**
     * Runs the job while the service's address answers every call with this result, or, for null,
     * while nothing listens there; then the sample service is back.
     */
    public static void withReply(String result, Job job) throws Exception {
        server().stop();
        server = null;
        HttpServer http = null;
        if (result != null) {
            final byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><Reply xmlns=\"http://tempuri.org/\"><Result>"
                    + result.replace("&", "&amp;").replace("<", "&lt;")
                    + "</Result></Reply></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 17331), 0);
            http.createContext("/", exchange -> {
                exchange.getRequestBody().readAllBytes();
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            });
            http.start();
        }
        try {
            job.run();
        } finally {
            if (http != null) {
                http.stop(0);
            }
            server();
        }
    }

    /** Settles while a progress dialog shows, ten seconds at most. */
    public static void settleWhileLoading() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof ProgressDialog) || !d.isShowing()) {
                return;
            }
            settle(20);
        }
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
