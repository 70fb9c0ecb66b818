/*
 * Callbacks for finding a named device and for connection success or failure.
 */
package com.dratatec.engine.bluetooth;

public interface OwnBluetoothClientListener{
    public void onDeviceFound(String deviceName);
    public void onConnected();
    public void onConnectFailed();
}
