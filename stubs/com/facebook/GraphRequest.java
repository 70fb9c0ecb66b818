// Stand-in for the Facebook SDK's GraphRequest, "me" requests only: answers, on the main looper,
// with the requested fields (each parameter's value, comma-separated) of the token's profile;
// a field the profile lacks comes back empty. A token without a profile gets a null object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (accessToken != null && accessToken.profile != null) {
                    me = new JSONObject();
                    try {
                        for (String key : parameters.keySet()) {
                            for (String field : parameters.getString(key, "").split(",")) {
                                if (!field.isEmpty()) me.put(field, accessToken.profile.optString(field));
                            }
                        }
                    } catch (JSONException e) {
                        throw new FacebookException(e.getMessage());
                    }
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
