/*
 * Posts a push message as a notification with a downloaded picture. doInBackground fetches and
 * decodes the image at imgUrl off the main thread. onPostExecute builds the tap intent, either
 * Home or a view of the action URL, and wraps it in a PendingIntent. It then posts the
 * notification under a random id.
 */
package com.branora.gcmhelper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.branora.R;
import com.branora.design.Home;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

/**
 * Downloads a message's image, then posts it as a big-picture notification with the message's
 * title and text. A tap opens Home, or the "action" URL when the message has one.
 */
public class ImageNotificationTask extends AsyncTask<String, Void, Bitmap> {
    private final Context context;
    private final String name, message, imgUrl, action;

    public ImageNotificationTask(Context context, String name, String message, String imgUrl, String action) {
        this.context = context;
        this.name = name;
        this.message = message;
        this.imgUrl = imgUrl;
        this.action = action;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            // The stream is closed in the finally block whether decoding succeeds or throws.
            InputStream in = new URL(imgUrl).openStream();
            try {
                // decodeStream returns null when the data is not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed download also gives null; onPostExecute still posts the notification.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Intent intent;
        // A null action opens Home. Any other text is parsed as a URI and opened for viewing; a
        // web link, for example, opens in a browser.
        if (action == null) {
            intent = new Intent(context, Home.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        }
        // For Home, CLEAR_TOP closes the screens above an existing Home instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message))
                .setContentTitle(name)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998. Distinct ids keep earlier
        // notifications instead of replacing them, though two messages can draw the same id.
        notificationManager.notify(new Random().nextInt(8999) + 1000, notificationBuilder.build());
    }
}
