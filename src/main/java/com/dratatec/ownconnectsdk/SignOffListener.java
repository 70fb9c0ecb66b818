package com.dratatec.ownconnectsdk;

/**
 * <p>
 *     Interface for callback the result from the cloud
 * </p>
 *
 */
public interface SignOffListener {
    /**
     * Return value after Connect Cloud Sign Off Success.
     */

    void onSignOffSuccess();
    /**
     * Return value after Connect Cloud Sign Off  Failed.
     */
    void onSignOffFailed(String output);
}
