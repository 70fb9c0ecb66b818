/*
 * Decodes an opsi reply and notifies opsiListener: code 0 sends the message at index 1 to
 * onOpsiMessage, and code 1 reduces the integer at index 1 to a boolean for onOpsiStatus.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class OpsiResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        String message = null;
        JSONArray data = null;
        String nonce = null;
        nonce = output.getString(1);
        message = output.getString(0);
        data = new JSONArray(SDKMethods.base64XorDecrypt(message,nonce));
        System.out.println("PRINT OUTPUT OPSIBAHASA "+data.toString());
        int code = data.getInt(0);
        if(code == 0){
            message = data.getString(1);
            SDKMethods.getInstance().opsiListener.onOpsiMessage(message);
        }else if(code == 1){
            // Only the value 1 yields true; 0, 2 or any other integer yields false.
            if (data.getInt(1) == 1) {
                SDKMethods.getInstance().opsiListener.onOpsiStatus(true);
            } else {
                SDKMethods.getInstance().opsiListener.onOpsiStatus(false);
            }

        }

    }
}
