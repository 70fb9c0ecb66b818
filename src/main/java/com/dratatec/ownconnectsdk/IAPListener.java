/*
 * Success and failure callbacks for loading and sending data; results come as JSON arrays,
 * failures as strings.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface IAPListener {
    void loadIAPData(JSONArray output);
    void isGetIAPDataFailed(String output);
    void isSendIAPSuccess(JSONArray output);
    void isSendIAPFailed(String output);
}
