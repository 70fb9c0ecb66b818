/*
 * Seven requests, each with a success and a failure callback. Most successes deliver JSON arrays,
 * some with an int count beside them; the like request reports a boolean. Failures give a message
 * string, and two also add a second value: an extra message or an int date.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface TahuBulatListener {
    void setSensusTabul1Success(JSONArray output);
    void isSetSensusTabul1Failed(String output, String additionalMessage);
    void getDataSensusTabul2Success(JSONArray data, int maxQuestion);
    void isGetDataSensusTabul2Failed(String output);
    void submitSensusTabul2Success(JSONArray output);
    void isSubmitSensusTabul2Failed(String output, int nextDate);
    void isGetListPostMemeSuccess(JSONArray data, int totalLoaded);
    void isGetListPostMemeFailed(String output);
    void isRefreshListPostMemeSuccess(JSONArray data, int totalLoaded);
    void isRefreshListPostMemeFailed(String output);
    void isLikePostMemeSuccess(boolean status);
    void isLikePostMemeFailed(String output);
    void isSubmitPostMemeSuccess(JSONArray output);
    void isSubmitPostMemeFailed(String output);
}
