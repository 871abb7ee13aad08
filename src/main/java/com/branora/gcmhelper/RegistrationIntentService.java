/*
 * Fetches a GCM registration token and subscribes it to topics through TopicSubscriber. Success is
 * recorded in the default shared preferences under "sentTokenToServer", so later runs skip the
 * work. Every run ends with a local "registrationComplete" broadcast, whether the token was just
 * sent, failed or had been sent before.
 */
package com.branora.gcmhelper;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.branora.R;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {
    static final String[] TOPICS = {"global"};
    Context context;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Set before subscribeTopics runs, because that method passes it to TopicSubscriber.
        context = getApplicationContext();

        // Once this flag is true, later runs skip fetching a token until a token refresh clears it.
        boolean sentToken = sharedPreferences
                .getBoolean("sentTokenToServer", false);

        if (!sentToken) {
            try {
                InstanceID instanceID = InstanceID.getInstance(this);
                // getToken does network I/O. It may do so here because onHandleIntent runs on the
                // service's worker thread.
                String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                        "GCM", null);


                Log.i("RegIntentService", "GCM Registration Token received");

                subscribeTopics(token);

                // Written only after the subscription returns without an exception.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
            } catch (Exception e) {
                Log.d("RegIntentService", "Failed to complete token refresh", e);

                // Leaving the flag false means the next start of this service tries again.
                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            }
            // Notify UI that registration has completed.
            Intent registrationComplete = new Intent("registrationComplete");
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        } else {
            Log.i("REGGCM", "Already Registered");
            Intent registrationComplete = new Intent("registrationComplete");
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        }
    }

    private void subscribeTopics(String token) throws IOException {
        TopicSubscriber sub = new TopicSubscriber();
        sub.subscribe(context, token);
    }
}
