/*
 * Handles the reply to inserting a main log entry and gives the new log id to the singleton's
 * insertLogMainListener. Every callback is guarded, so with no listener registered the reply is
 * decoded and then dropped.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$8 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // A one-element or empty reply is a failure. optString(0) gives an empty string when
        // nothing is there.
        if (response.length() < 2) {
            if (SDKMethods.getInstance().insertLogMainListener != null) {
                SDKMethods.getInstance().insertLogMainListener.isInsertLogMainFailed(response.optString(0));
            }
            return;
        }
        final String key = response.getString(1);
        final String encrypted = response.getString(0);
        final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
        final int status = result.getInt(0);
        if (status == 0) {
            final String message = result.getString(1);
            if (SDKMethods.getInstance().insertLogMainListener != null) {
                SDKMethods.getInstance().insertLogMainListener.isInsertLogMainFailed(message);
            }
        }
        else {
            // The id must be an integer at index 1, or getInt throws JSONException.
            final int idLogMain = result.getInt(1);
            if (SDKMethods.getInstance().insertLogMainListener != null) {
                SDKMethods.getInstance().insertLogMainListener.getIdLogMain(idLogMain);
            }
        }
    }
}
