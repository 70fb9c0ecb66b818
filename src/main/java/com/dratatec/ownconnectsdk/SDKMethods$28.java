/*
 * Handles the reply carrying gacha data and reports it to the listener returned by getSHGListener.
 * Unlike most handlers here, it decrypts with xor_decrypt_2, so the reply must be encoded to match
 * that routine.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$28 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        if (response.length() == 1) {
            final String error = response.getString(0);
            SDKMethods.getInstance().getSHGListener().isGetDataGachaFailed(error);
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            // The decrypted text must be a JSON array of the form [status, message-or-data].
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt_2(encrypted, key));
            final int status = result.getInt(0);
            if (status == 0) {
                final String message = result.getString(1);
                SDKMethods.getInstance().getSHGListener().isGetDataGachaFailed(message);
            }
            else if (status == 1) {
                // On success, element 1 must itself be a JSON array, or getJSONArray throws
                // JSONException.
                final JSONArray gachaData = result.getJSONArray(1);
                SDKMethods.getInstance().getSHGListener().getDataGachaSuccess(gachaData);
            }
        }
    }
}
