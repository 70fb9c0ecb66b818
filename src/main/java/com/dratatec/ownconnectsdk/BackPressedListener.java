/*
 * Callback for a back press, given a screen string.
 */
package com.dratatec.ownconnectsdk;

public interface BackPressedListener {
    void onBackPressed(String screen);
}
