/*
 * Receives a broadcast carrying a prebuilt Notification and an integer id as extras, and posts it
 * through the system NotificationManager. A missing id defaults to 0, so broadcasts without one
 * replace each other's notification.
 */
package com.talbeto.crimebot;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastNotifications extends BroadcastReceiver {
    private static final String TAG = "com.talbeto.crimebot.not";
    public static String NOTIFICATION_ID = "notification_id";
    public static String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG,"FCM alarm BEEEEP");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);

        // Posting with an id that is already shown updates that notification instead of adding
        // another.
        notificationManager.notify(id, notification);

        Log.d(TAG,"FCM alarm notifica per " + id);

    }
}
