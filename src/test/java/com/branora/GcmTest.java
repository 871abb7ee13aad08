/*
 * Tests the GCM classes under Robolectric: registration, token refresh, and incoming messages
 * turned into notifications. The registration service is run directly on the test thread. Each run
 * is expected to send the local "registrationComplete" broadcast, while the "Subscribed to
 * /topics/global" log line, counted under the GcmPubSub tag, appears only on the first run. The
 * sentTokenToServer preference is set after that first run. Message tests build a data bundle and
 * pass it to MyGcmListenerService. They poll until a notification appears, then check its texts,
 * its big-text or picture style, and the intent held in its content PendingIntent. A local
 * HttpServer serves the picture for the image case.
 */
package com.branora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.branora.design.Home;
import com.branora.gcmhelper.MyGcmListenerService;
import com.branora.gcmhelper.MyInstanceIDListenerService;
import com.branora.gcmhelper.RegistrationIntentService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** GCM registration, token refresh and messages shown as notifications. */
@RunWith(RobolectricTestRunner.class)
public class GcmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void register() {
        // handleIntent runs the intent service's work synchronously, and idling the main looper
        // then delivers the local broadcast.
        Robolectric.buildIntentService(RegistrationIntentService.class,
                new Intent(app, RegistrationIntentService.class)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int subscribeLogs() {
        int n = 0;
        // The log records every message for the tag, so the count grows by one for each
        // subscribing run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GcmPubSub")) {
            if (item.msg.equals("Subscribed to /topics/global")) n++;
        }
        return n;
    }

    @Test
    public void firstRegistrationSubscribesTokenLaterRunsOnlyBroadcast() {
        // A one-element array lets the anonymous receiver change the count it captures.
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("registrationComplete"));

        register();
        assertEquals(1, broadcasts[0]);
        assertEquals(1, subscribeLogs());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));

        // The second run broadcasts again but logs no new subscription, so the count stays at 1.
        register();
        assertEquals(2, broadcasts[0]);
        assertEquals(1, subscribeLogs());
    }

    @Test
    public void tokenRefreshStartsRegistrationAgain() {
        register();
        // onTokenRefresh only asks to start the registration service, and Robolectric records the
        // start without running it. That is why register() is called by hand afterwards, and the
        // subscription is then logged a second time.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        register();
        assertEquals(2, subscribeLogs());
    }

    private Notification receive(String type, String action, String imgUrl) throws Exception {
        Bundle data = new Bundle();
        data.putString("message", "Counselling starts Monday");
        data.putString("name", "CSAB News");
        data.putString("type", type);
        data.putString("action", action);
        data.putString("imgUrl", imgUrl);
        // Clearing notifications first means each call sees only the notification its own message
        // produced.
        nm.cancelAll();
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/global", data);
        // The notification can appear after background work such as the image download. This waits
        // up to 100 × 50 ms, stopping as soon as one is active.
        for (int i = 0; i < 100 && nm.getActiveNotifications().length == 0; i++) Support.settle(50);
        List<Notification> all = new ArrayList<>(shadowOf(nm).getAllNotifications());
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("CSAB News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Counselling starts Monday", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return n;
    }

    private Intent tapTarget(Notification n) {
        // The shadow exposes the Intent saved inside the content PendingIntent, which is the
        // intent a tap would launch.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void textMessageNotifiesWithBigTextAndOpensHomeOrActionUrl() throws Exception {
        // A Text message gets big-text style, and its tap opens Home with FLAG_ACTIVITY_CLEAR_TOP
        // set.
        Notification n = receive("Text", null, null);
        assertEquals("Counselling starts Monday", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(Home.class.getName(), tapTarget(n).getComponent().getClassName());
        assertTrue((tapTarget(n).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // When an action URL is given, the tap instead views that URL.
        Intent view = tapTarget(receive("Text", "http://127.0.0.1/news", null));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/news", view.getDataString());

        // A message with no type still shows a notification that opens Home.
        n = receive(null, null, null);
        assertEquals(Home.class.getName(), tapTarget(n).getComponent().getClassName());
    }

    @Test
    public void imageMessageDownloadsPictureAndStillNotifiesWhenDownloadFails() throws Exception {
        // An odd 3 × 2 size lets the decoded bitmap be recognised by its width and height.
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Notification n = receive("image NOTIFICATION", "http://127.0.0.1/news", base + "/img.png");
            Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertNotNull(picture);
            assertEquals(3, picture.getWidth());
            assertEquals(2, picture.getHeight());
            assertEquals("http://127.0.0.1/news", tapTarget(n).getDataString());

            // Only /img.png has a handler, so this request gets an error response. A notification
            // still appears, with no picture, and its tap opens Home.
            n = receive("Image Notification", null, base + "/missing.png");
            assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
            assertEquals(Home.class.getName(), tapTarget(n).getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
