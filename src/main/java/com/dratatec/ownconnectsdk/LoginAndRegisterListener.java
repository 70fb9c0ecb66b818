/*
 * Outcomes for login (success, failure, banned, not activated) and for registration (success or
 * failure); failures carry a string, the others JSON arrays.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface LoginAndRegisterListener {
    void isLoginSuccess(JSONArray output);
    void isLoginFailed(String output);
    void isLoginBanned(JSONArray output);
    void isLoginNotActivated(JSONArray output);
    void isRegisterSuccess(JSONArray output);
    void isRegisterFailed(String output);
}
