/*
 * Robolectric tests that run app screens and the ksoap2 client against Support's local service
 * replacement, which stays up across tests and records every call it receives. The screen-hit
 * tests open the Admission screen and poll that record for a Log_ScreenHit_Insert call carrying
 * the test's own MobileNo. Each test sets a different Home.imei, so hits left by earlier tests
 * never match.
 */
package com.branora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.branora.design.CommonHTML;
import com.branora.design.Home;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

/** Screen hits and the SOAP client's reply and fault parsing. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Polls at least once, even for millis 0, because the loop is do-while; each pass runs pending
     * main-thread work for about 20 ms, then scans the record. Returns the first match, or null
     * once the deadline has passed.
     */
    private static Map<String, String> hitFor(String imei, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            Support.settle(20);
            for (Map<String, String> call : Support.server().received("Log_ScreenHit_Insert")) {
                if (imei.equals(call.get("MobileNo"))) {
                    return call;
                }
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private static Activity openAdmission() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonHTML.class)
                .putExtra("From", "Admission");
        // setup() takes the activity through create, start and resume, so work started in any of
        // them has begun before the caller polls.
        return Robolectric.buildActivity(CommonHTML.class, intent).setup().get();
    }

    @Test
    public void openingAScreenSendsAScreenHit() throws Exception {
        Support.server();
        Home.imei = "imei-screen-hit";
        Activity a = openAdmission();
        Map<String, String> hit = hitFor("imei-screen-hit", 5000);
        // The expected sizes come from the same activity's display rather than fixed numbers, so
        // they match whatever screen Robolectric configures.
        Point size = new Point();
        a.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals("Admission", hit.get("ScreenName"));
        assertEquals("", hit.get("Parameter"));
        assertEquals("" + size.y, hit.get("ScreenHeight"));
        assertEquals("" + size.x, hit.get("ScreenWidth"));
        assertEquals("CSAB-2015", hit.get("AppName"));
        assertEquals("40", hit.get("Remarks"));
    }

    @Test
    public void noScreenHitWithoutAConnectedNetwork() throws Exception {
        Support.server();
        Home.imei = "imei-offline-hit";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network the manager reports is replaced by one of the same type that is available
        // but disconnected, so no check against any of them finds a connection.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    DetailedState.DISCONNECTED, info.getType(), 0, true, State.DISCONNECTED));
        }
        openAdmission();
        // Only a one-second wait, because no hit should come; a null result shows only that none
        // arrived within that window.
        assertEquals(null, hitFor("imei-offline-hit", 1000));
    }

    /** A reply's result is a SoapPrimitive holding the JSON; a service fault is thrown by getResponse. */
    @Test
    public void replyIsParsedToPrimitiveAndFaultIsThrown() throws Exception {
        Support.server();
        // The app's own URL string, so this reaches the port Support's server listens on.
        String url = RuntimeEnvironment.getApplication().getString(R.string.URL);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        SoapObject request = new SoapObject("http://tempuri.org/", "Article_SelectDetailsByPK");
        PropertyInfo id = new PropertyInfo();
        id.setName("ArticleID");
        id.setValue(3);
        request.addProperty(id);
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(url).call("http://tempuri.org/Article_SelectDetailsByPK", envelope);
        Object result = envelope.getResponse();
        assertTrue(result instanceof SoapPrimitive);
        // The reply text is a JSON array, and the first object's Description is compared after
        // JSON parsing.
        assertEquals("<p>Sample article text: carry your \"rank card\" and ID.</p>",
                new JSONArray(result.toString()).getJSONObject(0).getString("Description"));

        // The same envelope is reused for an unknown method; call does not throw here, and the
        // fault surfaces only from getResponse below.
        envelope.setOutputSoapObject(new SoapObject("http://tempuri.org/", "No_Such_Method"));
        new HttpTransportSE(url).call("http://tempuri.org/No_Such_Method", envelope);
        try {
            envelope.getResponse();
            fail("no fault");
        } catch (SoapFault fault) {
            assertEquals("Unknown method: No_Such_Method", fault.faultstring);
        }
    }
}
