/*
 * Turns each incoming GCM message into a notification. onMessageReceived reads message, name,
 * action, type and imgUrl from the payload and hands them to either ImageNotificationTask or
 * showNotification. The text path builds a big-text notification whose tap opens Home or the
 * action link.
 */
package com.branora.gcmhelper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.branora.R;
import com.branora.design.Home;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Random;

public class MyGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle extra) {
        String message = extra.getString("message");
        String name = extra.getString("name");
        String action = extra.getString("action");

        String type = extra.getString("type");
        String imgUrl = extra.getString("imgUrl");

        // Only "Image Notification", in any letter case, takes the image path; every other value,
        // or none, is shown as a text notification.
        if ("Image Notification".equalsIgnoreCase(type)) {
            new ImageNotificationTask(this, name, message, imgUrl, action).execute();
            Log.i("MyGcmListenerService", "onMessageReceived: ImageNotification invoked");
        } else {
            showNotification(message, name, action);
        }
    }


    /**
     * action is parsed as a URI and opened with ACTION_VIEW. When it is absent, the tap opens Home
     * instead.
     */
    private void showNotification(String message, String name, String action) {
        Intent intent;
        if (action == null) {
            intent = new Intent(this, Home.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        }
        // If the target activity is already in its task, the activities above it are closed and it
        // comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Notifications with the same target share this pending intent, so it stays usable after a
        // tap on one of them.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentTitle(name)
                .setContentText(message)

                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);




        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998. A fresh random id lets a
        // new notification sit beside earlier ones instead of replacing them, unless two ids
        // happen to match.
        Random rand = new Random();
        int value = rand.nextInt(8999) + 1000;
        notificationManager.notify(value /* ID of notification */, notificationBuilder.build());
    }


}
