package com.dratatec.tahubulat;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Schedules the game's notification: an alarm that fires NotificationReceiver. There is one
 * alarm at a time, request code 1234, which MainActivity.onResume cancels.
 */
public class NotificationController {
    /**
     * The last notification that waited for the notification permission (request 9001).
     */
    public static String LAST_TITLE = "";
    public static String LAST_MSG = "";
    public static long LAST_MILLIS;

    private static NotificationController instance;
    private Activity activity;

    private NotificationController(Activity activity) {
        this.activity = activity;
    }

    public static void Initialize(Activity activity) {
        instance = new NotificationController(activity);
    }

    public static NotificationController getInstance() {
        return instance;
    }

    /**
     * Shows title and msg at the wall-clock time millis. With askPermission, on Android 13 and
     * later without the notification permission, they are kept in LAST_TITLE, LAST_MSG and
     * LAST_MILLIS and the permission is requested instead; MainActivity schedules them when it
     * is granted.
     */
    public void startServiceAlarm(String title, String msg, long millis, boolean askPermission) {
        if (askPermission && Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            LAST_TITLE = title;
            LAST_MSG = msg;
            LAST_MILLIS = millis;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9001);
            return;
        }
        Intent alarmIntent = new Intent(activity, NotificationReceiver.class);
        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("message", msg);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 1234, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
    }
}
