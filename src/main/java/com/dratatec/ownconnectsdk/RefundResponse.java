/*
 * Decodes a refund reply from payload and nonce and notifies refundListener: code 0 sends the
 * message at index 1 to onRefundError, code 1 the whole decoded array to onRefundResult, and other
 * codes trigger nothing.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class RefundResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        String message = null;
        JSONArray data = null;
        String nonce = null;
        nonce = output.getString(1);
        message = output.getString(0);
        data = new JSONArray(SDKMethods.base64XorDecrypt(message,nonce));
        int code = data.getInt(0);
        if(code == 0){
            message = data.getString(1);
            SDKMethods.getInstance().refundListener.onRefundError(message);
        }else if(code == 1){
            SDKMethods.getInstance().refundListener.onRefundResult(data);
        }
    }
}
