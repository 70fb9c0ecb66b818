/*
 * Reports an update-user-code reply to the listener from getUserCodeListener(), skipping calls
 * when it is null. Failures carry a message and an error code, and success passes the whole
 * decoded array to isupdateUserCodeSuccess.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;
import org.json.JSONException;

class UpdateUserCodeResponse implements AsyncResponse{

    @Override
    public void onResponse(JSONArray output) throws JSONException {
        String message = null;
        JSONArray data = null;
        String nonce = null;

        if(output.length() == 1){
            message = output.getString(0);
            if(SDKMethods.getInstance().getUserCodeListener() != null){
                // A plain one-element error has no error code, so the same default the decoded
                // path starts from is passed.
                SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeFailed(message,new String(SDKMethods.buildString(new int[]{},new int[]{})));
            }
        }else{
            nonce = output.getString(1);
            message = output.getString(0);
            data = new JSONArray(SDKMethods.base64XorDecrypt(message,nonce));
            System.out.println("PRINT OUTPUT UPDATEUSERCODE "+data.toString());
            int code = data.getInt(0);
            if(code == 0){
                message = data.getString(1);
                String errorCode = new String(SDKMethods.buildString(new int[]{},new int[]{}));
                // Index 2 is optional: [0,"msg","E5"] yields E5, while [0,"msg"] keeps the
                // default.
                if(data.length() > 2){
                    errorCode = data.getString(2);
                }
                if(SDKMethods.getInstance().getUserCodeListener() != null){
                    SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeFailed(message,errorCode);
                }
            }else if(code == 1){
                if(SDKMethods.getInstance().getUserCodeListener() != null){
                    SDKMethods.getInstance().getUserCodeListener().isupdateUserCodeSuccess(data);
                }
            }
        }

    }
}
