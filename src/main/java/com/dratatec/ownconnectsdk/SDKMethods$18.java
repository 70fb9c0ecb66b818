/*
 * Handles the reply to a language-option request and tells the singleton's opsiBahasaListener
 * whether the option is on or whether the lookup failed. The listener is used without a null
 * check, so it must be set before the reply arrives.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$18 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // This check also catches an empty reply, in which case optString(0) supplies an empty
        // string as the error.
        if (response.length() < 2) {
            SDKMethods.getInstance().opsiBahasaListener.isGetOpsiBahasaFailed(response.optString(0));
            return;
        }
        final String key = response.getString(1);
        final String encrypted = response.getString(0);
        final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
        System.out.println("PRINT OUTPUT OPSIBAHASA " + result.toString());
        final int status = result.getInt(0);
        // A status other than 0 or 1 reaches no callback.
        if (status == 0) {
            final String message = result.getString(1);
            SDKMethods.getInstance().opsiBahasaListener.isGetOpsiBahasaFailed(message);
        }
        else if (status == 1) {
            // Only the integer 1 maps to true. Any other value, such as 0 or 2, maps to false.
            final int opsiBahasa = result.getInt(1);
            if (opsiBahasa == 1) {
                SDKMethods.getInstance().opsiBahasaListener.isOpsiBahasaIndonesia(true);
            }
            else {
                SDKMethods.getInstance().opsiBahasaListener.isOpsiBahasaIndonesia(false);
            }
        }
    }
}
