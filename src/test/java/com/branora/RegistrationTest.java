/*
 * Robolectric tests for the Registration form. submit writes five values into the fields in FIELDS
 * order, clears old errors, taps Register and runs the main looper. errors reads back the error
 * text of each field. Support supplies a fake service that records each call by method name with
 * its parameters, helpers that give background work time to finish, and withReply, which makes the
 * service answer with a chosen reply. The tests check which calls were sent, the rows stored by
 * DatabaseHelper_Registration, the toast and dialog shown, and whether the form finishes.
 */
package com.branora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.branora.databasehelper.DatabaseHelper_Registration;
import com.branora.design.Registration;
import com.branora.gettersetter.GetterSetter_Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Registration. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * The order of FIELDS fixes the order of the values given to submit and of the errors
     * returned: name, code, mobile, email, city.
     */
    private static final int[] FIELDS = {R.id.registration_ed_name, R.id.registration_ed_code,
            R.id.registration_ed_mob, R.id.registration_ed_email, R.id.registration_ed_city};

    private static void submit(Activity a, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            EditText field = a.findViewById(FIELDS[i]);
            field.setText(values[i]);
            // Old errors are cleared first, so that errors() shows only what this submission
            // marked.
            field.setError(null);
        }
        a.findViewById(R.id.registration_btn_register).performClick();
        // Running the looper finishes validation and posted UI work. Sending to the service may
        // still be running after this, so callers wait with Support.settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> errors(Activity a) {
        String[] errors = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            CharSequence error = ((EditText) a.findViewById(FIELDS[i])).getError();
            errors[i] = error == null ? null : error.toString();
        }
        return Arrays.asList(errors);
    }

    @Test
    public void validRegistrationIsSentStoredThankedAndFinishes() throws Exception {
        Support.server();
        Activity a = Robolectric.buildActivity(Registration.class).setup().get();
        submit(a, "Reg Tester", "91", "9876543210", "reg.tester@example.com", "Pune");
        // The send completes asynchronously, so the test keeps settling in short steps, up to 250
        // of them, until the activity finishes.
        for (int i = 0; i < 250 && !a.isFinishing(); i++) {
            Support.settle(20);
        }
        assertTrue(a.isFinishing());
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = null;
        // Recorded calls can build up across tests, so the loop keeps the last InsertUser call
        // whose Name matches this test's name.
        for (Map<String, String> call : Support.server().received("InsertUser")) {
            if ("Reg Tester".equals(call.get("Name"))) {
                sent = call;
            }
        }
        // The code and the number are joined before they are sent and stored: "91" + "9876543210"
        // = "919876543210".
        assertEquals("919876543210", sent.get("MobileNo"));
        assertEquals("reg.tester@example.com", sent.get("Email"));
        assertEquals("Pune", sent.get("City"));
        // AppName is set by the app, not taken from any form field.
        assertEquals("CSAB-2015", sent.get("AppName"));
        List<GetterSetter_Registration> rows = new DatabaseHelper_Registration(a).Select_Detail();
        assertEquals(1, rows.size());
        assertEquals("Reg Tester", rows.get(0).getName());
        assertEquals("919876543210", rows.get(0).getMobile());
        assertEquals("reg.tester@example.com", rows.get(0).getEmail());
        assertEquals("Pune", rows.get(0).getCity());
    }

    /** Each rule at its boundary; only the first failing field is marked and nothing is sent. */
    @Test
    public void onlyFirstFailingFieldGetsAnError() throws Exception {
        Support.server();
        // The count is taken first so that the final check compares only calls made during this
        // test.
        int before = Support.server().received("InsertUser").size();
        Activity a = Robolectric.buildActivity(Registration.class).setup().get();
        submit(a, "", "", "", "", "");
        assertEquals(Arrays.asList("Enter Proper Name", null, null, null, null), errors(a));
        submit(a, "Abc", "9", "98765", "bad", "x");
        assertEquals(Arrays.asList(null, "Enter Proper Code", null, null, null), errors(a));
        submit(a, "Abc", "91", "987654321", "bad", "x");
        assertEquals(Arrays.asList(null, null, "Enter 10 digit Mobile Number", null, null), errors(a));
        submit(a, "Abc", "91", "98765432101", "bad", "x");
        assertEquals(Arrays.asList(null, null, "Enter 10 digit Mobile Number", null, null), errors(a));
        submit(a, "Abc", "91", "9876543210", "a@b.c", "x");
        assertEquals(Arrays.asList(null, null, null, "Enter Proper Email", null), errors(a));
        submit(a, "Abc", "91", "9876543210", "ab.example.com", "x");
        assertEquals(Arrays.asList(null, null, null, "Enter Proper Email", null), errors(a));
        submit(a, "Abc", "91", "9876543210", "a@b.co", "Ab");
        assertEquals(Arrays.asList(null, null, null, null, "Enter Proper City Name"), errors(a));
        // Even after waiting, the form has not finished and no new InsertUser call has arrived.
        Support.settle(300);
        assertFalse(a.isFinishing());
        assertEquals(before, Support.server().received("InsertUser").size());
    }

    /** Details that do not reach the service are neither stored nor thanked, and the form stays. */
    @Test
    public void failedSendStoresNothingAndKeepsTheForm() throws Exception {
        // A null reply stands for a service that returns nothing. The test then waits out the
        // loading phase before checking the dialog.
        Support.withReply(null, () -> {
            Activity a = Robolectric.buildActivity(Registration.class).setup().get();
            submit(a, "Lost Tester", "91", "9876543210", "lost@example.com", "Pune");
            Support.settleWhileLoading();
            assertEquals("Connection Problem\nCheck Your Internet Connection",
                    shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            // No toast of any kind has been shown, so the thank-you message was never displayed.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertTrue(new DatabaseHelper_Registration(a).Select_Detail().isEmpty());
            assertFalse(a.isFinishing());
        });
    }

    @Test
    public void offlineShowsConnectionDialogSendsNothingAndSkipFinishes() throws Exception {
        Support.server();
        int before = Support.server().received("InsertUser").size();
        Activity a = Robolectric.buildActivity(Registration.class).setup().get();
        // With no active network the form shows the connection dialog without calling the service.
        // Skip then closes the form even though nothing was registered.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        submit(a, "Offline Tester", "91", "9876543210", "off@example.com", "Pune");
        Support.settle(500);
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Problem\nCheck Your Internet Connection",
                shadowOf(d).getMessage().toString());
        assertEquals(before, Support.server().received("InsertUser").size());
        assertTrue(new DatabaseHelper_Registration(a).Select_Detail().isEmpty());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.registration_btn_skip).performClick();
        assertTrue(a.isFinishing());
    }
}
