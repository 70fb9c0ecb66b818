/*
 * Handles the sign-off reply. On success it wipes the stored preferences, marks the SDK as logged
 * out, notifies the signOffListener and shows a short toast. On failure it notifies the listener
 * with the server message and toasts the text that checkErrorCode derives from it.
 */
package com.dratatec.ownconnectsdk;

import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$23 implements AsyncResponse
{
    /**
     * Used only in the status-0 branch to turn the server message into toast text, whereas the
     * success branch goes through the singleton.
     */
    SDKMethods sdkMethods;
    
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // Only a reply of exactly one element is an error. An empty reply falls through and throws
        // at getString(1).
        if (response.length() == 1) {
            final String error = response.getString(0);
            SDKMethods.getInstance().signOffListener.isSignOffFailed(error);
        }
        else {
            final String key = response.getString(1);
            final String encrypted = response.getString(0);
            final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
            final int status = result.getInt(0);
            if (status == 1) {
                // Clearing removes every stored key. apply() commits in the background, so the
                // on-disk write may finish after the listener below runs.
                if (SDKMethods.sharedpreferences != null) {
                    final SharedPreferences.Editor edit = SDKMethods.sharedpreferences.edit();
                    edit.clear();
                    edit.apply();
                }
                // The flag is cleared before the listener is told, so code running inside
                // isSignOffSuccess already sees the logged-out state.
                SDKMethods.isLogin = false;
                SDKMethods.getInstance().signOffListener.isSignOffSuccess();
                // The toast text is checkErrorCode applied to a fixed string, and 0 is the value
                // of Toast.LENGTH_SHORT.
                Toast.makeText(SDKMethods.context, SDKMethods.getInstance().checkErrorCode(new String(SDKMethods.deobfuscate(new int[] { -1975751530, 1216462349, -1153494737, -2143826832, 1422734027, -2040348244, -1319517207, 1703510955, 964602427, 1147713547, -451312520, -1967533038, 1768266352, -1920456738 }, new int[] { 8, 10, 19, 15, 17, 20, 23, 24, 23, 16, 10, 15, 6, 21 }))), 0).show();
            }
            else if (status == 0) {
                final String message = result.getString(1);
                SDKMethods.getInstance().signOffListener.isSignOffFailed(message);
                final String errorCode = this.sdkMethods.checkErrorCode(message);
                Toast.makeText(SDKMethods.context, errorCode, 0).show();
            }
        }
    }
}
