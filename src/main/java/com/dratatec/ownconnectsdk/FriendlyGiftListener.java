/*
 * Success and failure callbacks for two gift requests; claim success also gives an int reward and
 * JSON friend data.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface FriendlyGiftListener {
    void friendGetGiftSuccess(JSONArray output);
    void friendGetGiftFailed(String output);
    void playerClaimGiftSuccess(int rewardGot, JSONArray friendData);
    void playerClaimGiftFailed(String output);
}
