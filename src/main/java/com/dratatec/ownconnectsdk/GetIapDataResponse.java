/*
 * Turns an IAP data reply into iapListener calls: a plain error or a decoded code 0 goes to
 * isGetIAPDataFailed, and a decoded code 1 hands the whole decoded array, code included, to
 * loadIAPData.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class GetIapDataResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        JSONArray data = null;
        String message = null;
        String nonce = null;
        // A one-element reply is an unencoded error message with no nonce, so it is passed on
        // without decoding.
        if(output.length() == 1){
            message = output.getString(0);
            SDKMethods.getInstance().iapListener.isGetIAPDataFailed(message);
        }else{
            nonce = output.getString(1);
            message = output.getString(0);
            data = new JSONArray(SDKMethods.base64XorDecrypt(message,nonce));
            int code = data.getInt(0);
            if(code == 0){
                message = data.getString(1);
                SDKMethods.getInstance().iapListener.isGetIAPDataFailed(message);
            }else if(code == 1){
                SDKMethods.getInstance().iapListener.loadIAPData(data);
            }
        }

    }
}
