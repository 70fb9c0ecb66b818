/*
 * Receives ShgResponse results: a failure message, or the inner success array.
 */
package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

public interface SHGListener {
    public void onSHGFailed(String output);
    public void onSHGSuccess(JSONArray output);
}
