/*
 * Wraps one FirebaseAnalytics instance behind a static holder, and each log method packs a single
 * string parameter into a Bundle logged under a fixed or given event name.
 */
package com.dratatec.ownengine.sdk.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the game's events to Firebase Analytics. It stays null until Initialize runs, so callers
 * that may run earlier check isInitialized first.
 */
public class AnalyticsManager {
    private static AnalyticsManager Instance;

    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Each call replaces the held instance with a new one bound to the given context.
     */
    public static void Initialize(Context context) {
        Instance = new AnalyticsManager(context);
    }

    public static boolean isInitialized() {
        return Instance != null;
    }

    public static AnalyticsManager getInstance() {
        return Instance;
    }

    /**
     * Ad clicks and impressions both carry the format under the same ad_format key.
     */
    public void logAdClickEvent(String adFormat) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        firebaseAnalytics.logEvent("ad_click", bundle);
    }

    public void logAdImpressionEvent(String adFormat) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        firebaseAnalytics.logEvent("ad_impression", bundle);
    }

    /**
     * The value always goes under the key "value", whatever the event name, e.g.
     * sendEvent("stage_clear", "3") logs stage_clear with value "3".
     */
    public void sendEvent(String eventName, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
