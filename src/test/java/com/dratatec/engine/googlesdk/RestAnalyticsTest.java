/*
 * Checks that one OwnAnalytics instance forwards each event and screen to two outputs. It writes a
 * Google Analytics hit to the "GAv4" log tag and a Firebase Analytics event to the
 * "FirebaseAnalytics" tag. The test reads both back from ShadowLog in the order they were sent.
 */
package com.dratatec.engine.googlesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratatec.engine.OwnActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RestAnalyticsTest {

    @Test
    public void eventsAndScreensReachGoogleAndFirebaseAnalytics() {
        // create stores the static instance with the tracking id; the activity is only built, not
        // taken through setup.
        OwnAnalytics.create("UA-1234-1", Robolectric.buildActivity(OwnActivity.class).get());

        OwnAnalytics.instance.trackEvent("ui", "click", "play button", 1);
        OwnAnalytics.instance.trackScreen("Home Screen:Banner");

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        assertEquals(2, hits.size());
        // Spaces in the label become underscores ("play button" to "play_button"), and the
        // tracking id is sent as &tid.
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&ea=click, &ec=ui, &el=play_button, &ev=1, &t=event, &tid=UA-1234-1"));
        assertTrue(hits.get(1).msg, hits.get(1).msg.contains("&cd=Home Screen:Banner, &t=screenview"));

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(2, events.size());
        // The event name joins category, action and label with underscores, and the value goes in
        // as a parameter.
        assertTrue(events.get(0).msg, events.get(0).msg.startsWith("ui_click_play_button "));
        assertTrue(events.get(0).msg, events.get(0).msg.contains("value=1"));
        assertTrue(events.get(1).msg, events.get(1).msg.startsWith("Home Screen:Banner "));
        // The screen name keeps its text as the event name, while the screen parameter has its
        // space and colon turned into underscores.
        assertTrue(events.get(1).msg, events.get(1).msg.contains("screen=Home_Screen_Banner"));
    }
}
