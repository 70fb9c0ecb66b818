/*
 * Callback the hub calls with each accepted client's name and slot index.
 */
package com.dratatec.engine.bluetooth;

public interface OwnBluetoothHubListener {
    public void onClientConnected(String remoteName, int id);
}
