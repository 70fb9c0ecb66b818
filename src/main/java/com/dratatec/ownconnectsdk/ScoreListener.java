package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

/**
 * <p>
 *     Interface for callback the result from the cloud
 * </p>
 *
 */
public interface ScoreListener {
    /**
     * Return value after Connect Cloud  Success Save data.
     */
    void onSaveScoreSuccess(JSONArray output);

    /**
     * Return error message value after Connect Cloud Failed Save data.
     */
    void onSaveScoreFailed(String output);

    /**
     * Return value after Connect Cloud  Success Get data.
     */
    void onGetScoreSuccess(JSONArray output);

    /**
     * Return error message value after Connect Cloud Failed Get data.
     */
    void onGetScoreFailed(String output);

    /**
     * Return value after Connect Cloud  Success List data.
     */
    void onListScoreSuccess(JSONArray output);

    /**
     * Return error message value after Connect Cloud Failed List data.
     */
    void onListScoreFailed(String output);
}
