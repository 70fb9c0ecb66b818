package com.dratatec.ownconnectsdk;

import org.json.JSONArray;

/**
 * <p>
 *     Interface for callback the result from the cloud
 * </p>
 *
 */
public interface TutupGameListener {


    /**
     * Return value after Connect Cloud Tutupgame success execute.
     * @param msg Result from cloud server
     */
    void onExitGameSuccess(JSONArray msg);
    /**
     * Return error message value after Connect Cloud Tutupgame  failed execute.
     * @param msg Error message from cloud server
     */
    void onExitGameFailed(String msg);
}
