/*
 * Callback the single-client server calls once with the connected device's name.
 */
package com.dratatec.engine.bluetooth;

public interface OwnBluetoothServerListener {
    public void onClientConnected(String remoteName);
}
