/*
 * Handles the reply to a refund-token check and reports it to the singleton's iapListener. On
 * success the listener always receives a JSONArray. That array is empty when element 1 equals a
 * fixed string, and otherwise it is the nested array at element 1.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$4 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // An empty reply falls into the else branch and throws at getString(1).
        if (response.length() == 1) {
            final String error = response.getString(0);
            SDKMethods.getInstance().iapListener.isCekTokenRefundFailed(error);
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
            final int status = result.getInt(0);
            if (status == 0) {
                final String message = result.getString(1);
                SDKMethods.getInstance().iapListener.isCekTokenRefundFailed(message);
            }
            else if (status == 1) {
                // The empty array is the default, so a fixed-string reply still gives the listener
                // a non-null value.
                JSONArray refundTokens = new JSONArray();
                // get(1) returns the raw element, so a nested array never equals the string and
                // goes on to getJSONArray.
                if (!result.get(1).equals(new String(SDKMethods.deobfuscate(new int[] { -984199056, 1893456630, -2027407359 }, new int[] { 12, 17, 7 })))) {
                    refundTokens = result.getJSONArray(1);
                }
                SDKMethods.getInstance().iapListener.isCekTokenRefundSuccess(refundTokens);
            }
        }
    }
}
