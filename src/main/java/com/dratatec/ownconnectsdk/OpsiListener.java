/*
 * Callback pair reporting a boolean status and a text message.
 */
package com.dratatec.ownconnectsdk;

public interface OpsiListener {
    void onOpsiStatus(boolean isOk);
    void onOpsiMessage(String message);
}
