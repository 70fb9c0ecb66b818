/*
 * Error callbacks: connection error without details, or another with a message.
 */
package com.dratatec.ownconnectsdk;

public interface ExcListener {
    void onConnectionError();
    void onError(String output);
}
