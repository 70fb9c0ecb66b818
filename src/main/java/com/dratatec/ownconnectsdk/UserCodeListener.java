/*
 * Callbacks for the user-code requests: getting a code, checking it, setting a player name and
 * updating the code, each with its own success or failure method.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface UserCodeListener {
    void getUserCodeSuccess(String userCode);
    void isGetUserCodeFailed(String output);
    void isCheckUserCodeFailed(String output);
    void isSetPlayerNameSuccess(JSONArray output);
    void isSetPlayerNameFailed(String output, String additionalMessage);
    void isupdateUserCodeSuccess(JSONArray output);
    void isupdateUserCodeFailed(String output, String errorCode);
}
