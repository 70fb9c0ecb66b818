/*
 * Completes a sign-off reply: a one-element plain message or a decoded code 0 goes to
 * signOffListener.onSignOffFailed, while code 1 clears stored preferences, sets
 * SDKMethods.loggedIn to false, calls onSignOffSuccess and shows a short toast.
 */
package com.dratatec.ownconnectsdk;

import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

class LogoutResponse implements AsyncResponse{
    /**
     * Used only on the code 0 path to map the server message into toast text.
     */
    SDKMethods sdkMethods;


    @Override
    public void onResponse(JSONArray output) throws JSONException{
        String message = null;
        JSONArray data = null;
        String nonce = null;

        if(output.length() == 1){
            message = output.getString(0);
            SDKMethods.getInstance().signOffListener.onSignOffFailed(message);
        }else{
            nonce = output.getString(1);
            message = output.getString(0);
            data = new JSONArray(SDKMethods.base64XorDecrypt(message,nonce));
            int code = data.getInt(0);
            if(code == 0){
                message = data.getString(1);
                SDKMethods.getInstance().signOffListener.onSignOffFailed(message);
                // Reassigning message after the callback keeps the listener on the raw server
                // text, while only the toast gets the mapped text.
                message = sdkMethods.getMessage(message);
                Toast.makeText(SDKMethods.appContext,message,Toast.LENGTH_SHORT).show();
            }else if(code == 1){
                // Preferences are cleared before loggedIn changes and the listener fires; apply()
                // updates memory at once and writes to disk in the background.
                if(SDKMethods.prefs != null){
                    SharedPreferences.Editor editor = SDKMethods.prefs.edit();
                    editor.clear();
                    editor.apply();
                }
                SDKMethods.loggedIn = false;
                SDKMethods.getInstance().signOffListener.onSignOffSuccess();
                // The toast text is a fixed buildString result passed through getMessage.
                message = SDKMethods.getInstance().getMessage(new String(SDKMethods.buildString(new int[]{ -1975751530, 1216462349, -1153494737, -2143826832, 1422734027, -2040348244, -1319517207, 1703510955, 964602427, 1147713547, -451312520, -1967533038, 1768266352, -1920456738}, new int[]{ 8, 10, 19, 15, 17, 20, 23, 24, 23, 16, 10, 15, 6, 21})));
                Toast.makeText(SDKMethods.appContext,message,Toast.LENGTH_SHORT).show();
            }
        }

    }
}
