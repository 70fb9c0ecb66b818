package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Connects the socket to one chosen device on its own thread. devices and deviceIndices are filled
 * by DeviceReceiver during discovery.
 */
public class OwnBluetoothClient extends OwnBluetoothBase implements Runnable{

    private BluetoothSocket socket;
    private OwnBluetoothProtocol protocol;
    private OwnBluetoothMessageListener messageListener;
    OwnBluetoothClientListener clientListener; // Here the connection listener is accessible
    HashMap<String, Integer> deviceIndices;
    LinkedList<BluetoothDevice> devices;

    @Override
    public void run() {
        // Discovery is cancelled first because a running discovery slows a connection attempt.
        this.adapter.cancelDiscovery(); // stop discovery before connecting
        try {
            this.socket.connect(); // try to connect to the found device; blocking.

            // Create the message protocol and report successful connection
            this.protocol = new OwnBluetoothProtocol(this.messageListener, this.socket);
            this.protocol.start();
            // Called on this worker thread, after the protocol thread has started reading.
            this.clientListener.onConnected();
        } catch (IOException e) {
            // Unable to connect; close the socket and get out
            try {
                this.socket.close();
            } catch (IOException closeException) { }
            e.printStackTrace();
            // Called on this worker thread, after the socket has been closed.
            this.clientListener.onConnectFailed();
        }
    }
}
