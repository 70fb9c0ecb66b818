package com.dratatec.engine.bluetooth;

// Listener for messages and disconnects on a connection between devices
public interface OwnBluetoothMessageListener{
    // This method fires when a message has been sent from your connection
    abstract void onMessage(String msg);
    /**
     * Called from the protocol thread when a read fails or the stream has ended.
     */
    abstract void onDisconnected();
}
