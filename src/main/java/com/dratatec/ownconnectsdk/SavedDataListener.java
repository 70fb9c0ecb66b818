package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

/**
 * <p>
 *     Interface for callback the result from the cloud
 * </p>
 *
 */
public interface SavedDataListener {


    /**
     * Return value after Connect Cloud  Success Save data.
     */
    void onSaveSuccess(JSONArray output);
    /**
     * Return value after Connect Cloud  Success Load data.
     */
    void onLoadSuccess(JSONArray output);

    /**
     * Return error message value after Connect Cloud Failed Load data.
     */
    void onLoadFailed(String output);
    /**
     * Return error message value after Connect Cloud Failed Save data.
     */
    void onSaveFailed(String output);
}
