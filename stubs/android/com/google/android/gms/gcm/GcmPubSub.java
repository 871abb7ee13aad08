// Stand-in for Google Play services' GcmPubSub: validates a topic subscription
// and records it locally in SharedPreferences "gcm_pubsub" (no GCM server here).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.regex.Pattern;

public class GcmPubSub {
    private static final String TAG = "GcmPubSub";
    private static final String PREFS = "gcm_pubsub";
    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9_.~%-]+");

    private final Context context;

    private GcmPubSub(Context context) {
        this.context = context;
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context.getApplicationContext());
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + token);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        // This stub records the subscription only in local SharedPreferences, while the real
        // GcmPubSub sends it to the GCM server over the network.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.edit().putString(topic, token).commit()) {
            throw new IOException("Could not record subscription to " + topic);
        }
        Log.i(TAG, "Subscribed to " + topic);
    }
}
