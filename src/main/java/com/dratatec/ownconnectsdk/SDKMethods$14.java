/*
 * Handles the asynchronous reply to a user-code update and reports it to the user-code listener on
 * the SDKMethods singleton. A one-element reply is an error. Otherwise the reply is decrypted into
 * [status, message, optional detail] on failure, or into a result array on success. Every failure
 * callback takes both a message and a detail string.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$14 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // An empty reply goes to the else branch, where getString(1) throws JSONException.
        if (response.length() == 1) {
            final String error = response.getString(0);
            if (SDKMethods.getInstance().getUserCodeListener() != null) {
                SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeFailed(error, new String(SDKMethods.deobfuscate(new int[0], new int[0])));
            }
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
            // Prints the whole decrypted array to standard output before dispatching on it.
            System.out.println("PRINT OUTPUT UPDATEUSERCODE " + result.toString());
            final int status = result.getInt(0);
            if (status == 0) {
                final String message = result.getString(1);
                String detail = new String(SDKMethods.deobfuscate(new int[0], new int[0]));
                // Only a third element overrides the default detail. For example, [0, "m", "d"]
                // reports ("m", "d"), while [0, "m"] keeps the default.
                if (result.length() > 2) {
                    detail = result.getString(2);
                }
                if (SDKMethods.getInstance().getUserCodeListener() != null) {
                    SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeFailed(message, detail);
                }
            }
            else if (status == 1) {
                if (SDKMethods.getInstance().getUserCodeListener() != null) {
                    // The success callback receives the full decrypted array, with the status
                    // still at index 0.
                    SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeSuccess(result);
                }
            }
        }
    }
}
