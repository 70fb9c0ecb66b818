/*
 * Sends each screen view and event to both a Google Analytics tracker and Firebase Analytics.
 * create builds the shared instance from a tracking id, and it must be called before instance is
 * used.
 */
package com.dratatec.engine.googlesdk;

import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratatec.engine.OwnActivity;

public class OwnAnalytics{

    public static OwnAnalytics instance;
    private FirebaseAnalytics firebaseAnalytics;
    private Tracker tracker;

    private String trackingId;

    /**
     * The tracker for the given id is created once here and reused for every hit.
     */
    private OwnAnalytics(String GAid, OwnActivity activity){
        this.trackingId = GAid;
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(activity);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        this.tracker = googleAnalytics.newTracker(GAid);
    }

    /**
     * Usage example:
     * OwnAnalytics.instance.trackScreen("Home Screen:Banner:New Users")
     * @param name Name of the screen
     */
    public void trackScreen(String name){
        this.tracker.setScreenName(name);
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());

        Bundle bundle = new Bundle();
        // Only this parameter has spaces and colons replaced, so "Home Screen:Banner" becomes
        // "Home_Screen_Banner". The Firebase event name below keeps the raw name.
        bundle.putString("screen", name.replaceAll(" ", "_").replaceAll(":", "_"));

        this.firebaseAnalytics.logEvent(name, bundle);
    }

    /**
     * Example usage:
     * OwnAnalytics.instance.trackEvent("ui", "click", "play", 1);
     * @param category The event category (ex: User, Charge)
     * @param action The specific action
     * @param l The label e.g. button name
     * @param value The value
     */
    public void trackEvent(String category, String action, String l, long value){
        // Google Analytics gets spaces turned into underscores, but colons are kept. A null
        // argument throws here, before anything is sent.
        this.tracker.send(new HitBuilders.EventBuilder().setCategory(category.replaceAll(" ", "_")).setAction(action.replaceAll(" ", "_")).setLabel(l.replaceAll(" ", "_")).setValue(value).build());

        Bundle bundle = new Bundle();
        String cat = category.replaceAll(" ", "_").replaceAll(":", "_");
        String act = action.replaceAll(" ", "_").replaceAll(":", "_");
        String lab = l.replaceAll(" ", "_").replaceAll(":", "_");
        bundle.putString("category", cat);
        bundle.putString("action", act);
        bundle.putString("label", lab);
        bundle.putString("value", "" + value);

        // The event name joins the cleaned parts. For example, trackEvent("ui", "click", "play",
        // 1) logs "ui_click_play", with the value stored as the text "1".
        this.firebaseAnalytics.logEvent(cat + "_" + act + "_" + lab, bundle);
    }

    /**
     * Each call replaces the shared instance with a new one.
     */
    public static OwnAnalytics create(String GAid, OwnActivity activity){
        instance = new OwnAnalytics(GAid, activity);
        return instance;
    }

}
