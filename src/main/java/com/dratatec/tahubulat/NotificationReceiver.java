/*
 * On each alarm broadcast it makes sure the notification channel exists, builds a tap intent to
 * the app's launch activity, and posts the notification under a fixed id.
 */
package com.dratatec.tahubulat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Shows the notification that NotificationController scheduled, from the "title" and "message"
 * extras. Tapping it opens the game.
 */
public class NotificationReceiver extends BroadcastReceiver {
    /**
     * The builder below must use the same id as the channel created in onReceive.
     */
    private static final String CHANNEL_ID = "tahu_bulat";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and creating one again with the same id is allowed, so
        // this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE is needed for PendingIntents on Android 12 and later; the launch intent
        // opens the app's main entry.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getResources().getIdentifier("icon_game", "drawable", context.getPackageName()))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The fixed id means a new notification replaces the previous one instead of stacking.
        manager.notify(1234, builder.build());
    }
}
