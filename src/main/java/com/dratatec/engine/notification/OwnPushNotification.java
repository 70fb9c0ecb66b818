/*
 * Shows a local notification when a broadcast is received. onReceive reads the id, className,
 * title and message extras and passes them to showNotification. That method builds a notification
 * on the "default" channel whose tap opens the activity class named by className. The id serves as
 * both the notification id and the PendingIntent request code, so a later broadcast with the same
 * id replaces the shown notification. If className is missing or cannot be resolved, the exception
 * is printed and the notification is still posted without a tap action.
 */
package com.dratatec.engine.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;

public class OwnPushNotification extends BroadcastReceiver {

	private static void showNotification(Context context, String className,
			int id, String title, String notificationText) {
		// Channels are required from API 26; because the channel id is fixed, creating it on every
		// call does not add duplicates.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.createNotificationChannel(new NotificationChannel("default",
							"Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default").setContentTitle(title)
				.setContentText(notificationText).setAutoCancel(true);

		try {
			Intent notificationIntent = new Intent(context,
					Class.forName(className));

			// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
			// request code, and FLAG_IMMUTABLE is required on newer Android versions.
			PendingIntent intent = PendingIntent.getActivity(context,
					id, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			mBuilder.setContentIntent(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The icon is looked up by the resource name icon_game in the app's drawables;
		// getIdentifier returns 0 when no such resource exists.
		mBuilder.setSmallIcon(context.getResources().getIdentifier(
				"icon_game", "drawable", context.getPackageName()));

		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		mBuilder.setSound(soundUri);

		((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id,
				mBuilder.build());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id extra falls back to 0, so such broadcasts all share one notification slot.
		int id = intent.getIntExtra("id", 0);

		String className = intent.getStringExtra("className");

		String title = intent.getStringExtra("title");
		String notificationText = intent.getStringExtra("message");

		showNotification(context, className, id, title, notificationText);
	}
}
