/*
 * Sends broadcasts to the OwnPushNotification receiver and inspects the notification it posts
 * through the shadow NotificationManager. This covers the title, text, icon and the activity it
 * opens, plus the case where the named screen class does not exist.
 */
package com.dratatec.engine.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dratatec.tahubulat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RestPushNotificationTest {

    @Test
    public void pushBroadcastShowsNotificationWithTitleAndMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit broadcast carrying the notification id, the activity class to open, and the
        // title and message.
        app.sendBroadcast(new Intent(app, OwnPushNotification.class)
                .putExtra("id", 7)
                .putExtra("className", MainActivity.class.getName())
                .putExtra("title", "Tahu Bulat")
                .putExtra("message", "Tahu bulat digoreng dadakan!"));
        // Runs the queued broadcast on the main looper so the receiver posts before the checks.
        ShadowLooper.idleMainLooper();

        // The notification is posted under the id extra, 7 here.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertNotNull(shown);
        assertEquals("Tahu Bulat", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tahu bulat digoreng dadakan!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon is the drawable resource named "icon_game", looked up by name in the
        // app's package.
        assertEquals(app.getResources().getIdentifier("icon_game", "drawable", app.getPackageName()), shown.getSmallIcon().getResId());
        // Tapping it opens the screen named.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The content intent is an activity PendingIntent for the class named in the extras.
        assertTrue(shadowOf(shown.contentIntent).isActivity());
    }

    @Test
    public void pushWithAnUnknownScreenStillShowsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // There is no id extra, so the notification is posted under id 0.
        app.sendBroadcast(new Intent(app, OwnPushNotification.class)
                .putExtra("className", "com.dratatec.tahubulat.NoSuchScreen")
                .putExtra("title", "Tahu Bulat")
                .putExtra("message", "Lima ratusan!"));
        ShadowLooper.idleMainLooper();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Lima ratusan!", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An unknown class still shows the text, but with no content intent.
        assertNull(shown.contentIntent);
    }
}
