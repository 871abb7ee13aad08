/*
 * Subscribes one GCM registration token to every topic in RegistrationIntentService.TOPICS, with
 * one request per topic.
 */
package com.branora.gcmhelper;

import android.content.Context;

import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;

/**
 * Subscribes a GCM token to each of RegistrationIntentService's topics.
 */
public class TopicSubscriber {

    public void subscribe(Context context, String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(context);
        for (String topic : RegistrationIntentService.TOPICS) {
            // Each name gets the /topics/ prefix; an IOException stops the loop and leaves the
            // later topics unsubscribed.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
