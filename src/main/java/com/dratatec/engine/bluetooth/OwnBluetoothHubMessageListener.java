/*
 * Receives each hub client's text messages and its disconnect, tagged by slot id.
 */
package com.dratatec.engine.bluetooth;

public interface OwnBluetoothHubMessageListener {
    public void onMessage(String message, int id);
    public void onClientDisconnected(int id);
}
