/*
 * Callback receiving either a JSON array result or an error message.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface RefundListener {
    void onRefundResult(JSONArray result);
    void onRefundError(String errorMessage);
}
