/*
 * Callback pair: success gets an int login status, failure a string.
 */
package com.dratatec.ownconnectsdk;

public interface BukaGameListener {
    void onOpenGameSuccess(int loginStatus);
    void onOpenGameFailed(String output);
}
