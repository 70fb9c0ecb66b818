/*
 * Handles the asynchronous reply to a user-code request and passes the outcome to the user-code
 * listener held by the SDKMethods singleton. The decrypted array's first element chooses between
 * the failure callback, which gets the message, and the success callback, which gets the user
 * code.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$13 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // A single element is an error; otherwise [payload, key] decrypts to [status, data]
        if (response.length() == 1) {
            final String error = response.getString(0);
            // Every callback is skipped when no listener is registered, so a reply that arrives
            // without one is dropped.
            if (SDKMethods.getInstance().getUserCodeListener() != null) {
                SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(error);
            }
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            // The decrypted text must be a JSON array, or the constructor throws JSONException out
            // of processFinish.
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
            final int status = result.getInt(0);
            if (status == 0) {
                final String message = result.getString(1);
                if (SDKMethods.getInstance().getUserCodeListener() != null) {
                    SDKMethods.getInstance().getUserCodeListener().isGetUserCodeFailed(message);
                }
            }
            else if (status == 1) {
                final String userCode = result.getString(1);
                if (SDKMethods.getInstance().getUserCodeListener() != null) {
                    SDKMethods.getInstance().getUserCodeListener().getUserCodeSuccess(userCode);
                }
            }
        }
    }
}
