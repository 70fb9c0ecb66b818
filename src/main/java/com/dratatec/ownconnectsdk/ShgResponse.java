/*
 * Handles an SHG reply with decryptPayload and calls the listener from getSHGListener() with no
 * null check, so one must be set first. A one-element plain message or a decoded code 0 goes to
 * onSHGFailed.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class ShgResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        String message = null;
        JSONArray data = null;
        String nonce = null;

        if(output.length() == 1){
            message = output.getString(0);
            SDKMethods.getInstance().getSHGListener().onSHGFailed(message);
        }else{
            nonce = output.getString(1);
            message = output.getString(0);
            data = new JSONArray(SDKMethods.decryptPayload(message,nonce));
            int code = data.getInt(0);
            if(code == 0){
                message = data.getString(1);
                SDKMethods.getInstance().getSHGListener().onSHGFailed(message);
            }else if(code == 1){
                // Success unwraps the nested array at index 1, so the listener never sees the
                // code; a non-array there throws JSONException.
                data = data.getJSONArray(1);
                SDKMethods.getInstance().getSHGListener().onSHGSuccess(data);
            }
        }
    }
}
