/*
 * Handles the reply to a saved-data request and hands the data to the singleton's
 * savedDataListener, always as a JSON array. Element 1 of the decrypted result is a string. It is
 * either one fixed value, which is passed through wrapped in a single-element array, or JSON array
 * text, which is parsed before delivery.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$33 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        if (response.length() == 1) {
            final String error = response.getString(0);
            SDKMethods.getInstance().savedDataListener.isGetSavedDataFailed(error);
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            // This handler decrypts with xor_decrypt_2, not xor_decrypt.
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt_2(encrypted, key));
            final int status = result.getInt(0);
            if (status == 0) {
                final String message = result.getString(1);
                SDKMethods.getInstance().savedDataListener.isGetSavedDataFailed(message);
            }
            else if (status == 1) {
                final String savedData = result.getString(1);
                // A match is wrapped as [savedData] because that fixed value is not parsed as
                // JSON.
                if (savedData.equals(new String(SDKMethods.deobfuscate(new int[] { 1521325951, -1569895358, 1892011972 }, new int[] { 10, 16, 24 })))) {
                    final JSONArray wrappedData = new JSONArray();
                    wrappedData.put(savedData);
                    SDKMethods.getInstance().savedDataListener.loadSavedData(wrappedData);
                }
                else {
                    // Any other string must be JSON array text, or this constructor throws
                    // JSONException.
                    final JSONArray parsedData = new JSONArray(savedData);
                    SDKMethods.getInstance().savedDataListener.loadSavedData(parsedData);
                }
            }
        }
    }
}
