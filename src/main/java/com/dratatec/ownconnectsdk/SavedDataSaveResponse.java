/*
 * Handles a save reply for savedDataListener, decoding through decryptPayload. A one-element plain
 * message or a decoded code 0 goes to onSaveFailed; on code 1 the string at index 1 always reaches
 * onSaveSuccess wrapped or parsed as a JSON array.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class SavedDataSaveResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        String message = null;
        JSONArray data = null;
        String nonce = null;
        if(output.length() == 1){
            message = output.getString(0);
            SDKMethods.getInstance().savedDataListener.onSaveFailed(message);
        }else{
            nonce = output.getString(1);
            message = output.getString(0);
            data = new JSONArray(SDKMethods.decryptPayload(message,nonce));
            int code = data.getInt(0);
            if(code == 0){
                message = data.getString(1);
                SDKMethods.getInstance().savedDataListener.onSaveFailed(message);
            } else if(code == 1){
                message = data.getString(1);
                // A match with the fixed buildString value is wrapped as a one-element array; any
                // other text must itself be JSON array text, so [5,7] becomes a two-element array
                // and plain words make new JSONArray throw JSONException.
                if(message.equals(new String(SDKMethods.buildString(new int[]{ 1521325951, -1569895358, 1892011972}, new int[]{ 10, 16, 24})))){
                    JSONArray retData = new JSONArray();
                    retData.put(message);
                    SDKMethods.getInstance().savedDataListener.onSaveSuccess(retData);
                }else{
                    JSONArray retData = new JSONArray(message);
                    SDKMethods.getInstance().savedDataListener.onSaveSuccess(retData);
                }
            }
        }
    }
}
