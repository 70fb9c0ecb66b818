// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android, v4): adds its
// tracking id and current screen to each hit and, in place of sending it to the service, logs it
// under the tag "GAv4".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
  private final Map<String, String> fields = new TreeMap<>();

  Tracker(String trackingId) {
    fields.put("&tid", trackingId);
  }

  public void setScreenName(String screenName) {
    fields.put("&cd", screenName);
  }

  public void send(Map<String, String> params) {
    Map<String, String> hit = new TreeMap<>(fields);
    hit.putAll(params);
    Log.i("GAv4", "Hit: " + hit);
  }
}
