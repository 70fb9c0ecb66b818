/*
 * Handles the reply to a voucher check and tells the singleton's voucherListener whether the
 * voucher is valid. An invalid result carries a message, and a valid one carries the string at
 * index 1.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

final class SDKMethods$6 implements AsyncResponse
{
    @Override
    public final void processFinish(final JSONArray response) throws JSONException {
        // Any reply shorter than two elements counts as invalid, and an empty reply gives
        // optString(0) as an empty string.
        if (response.length() < 2) {
            SDKMethods.getInstance().voucherListener.isVoucherNotValid(response.optString(0));
            return;
        }
        final String key = response.getString(1);
        final String encrypted = response.getString(0);
        final JSONArray result = new JSONArray(SDKMethods.xor_decrypt(encrypted, key));
        final int status = result.getInt(0);
        if (status == 0) {
            final String message = result.getString(1);
            SDKMethods.getInstance().voucherListener.isVoucherNotValid(message);
        }
        else if (status == 1) {
            // Element 1 must be present on success, or getString throws JSONException.
            final String voucher = result.getString(1);
            SDKMethods.getInstance().voucherListener.isVoucherValid(voucher);
        }
    }
}
