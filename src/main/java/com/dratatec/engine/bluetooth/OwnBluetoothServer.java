package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Waits on its own thread for a single client, then hands the socket to a protocol and reports the
 * connection.
 */
public class OwnBluetoothServer extends OwnBluetoothBase implements Runnable{

    protected BluetoothServerSocket serverSocket; // the server used to wait for clients to connect to
    protected OwnBluetoothProtocol protocol; // message protocol through which communication runs

    protected OwnBluetoothMessageListener messageListener; // message listener through which you can access received messages

    protected OwnBluetoothServerListener listener; // Here the connection listener is accessible

    protected String remoteName; // The name of the device which is connected most recently
    protected boolean connected; // Whether any device is connected or not

    @Override
    public void run() {
        BluetoothSocket socket; // the client when connected
        // accept is repeated while it returns null. Only the first non-null socket is used, and no
        // further clients are accepted.
        do {
            try {
                socket = serverSocket.accept(); // accept connections made to the server
            } catch (IOException e) {
                this.remoteName = null;
                return;
            }
        } while(socket == null);

        // Create the message protocol and report successful connection
        this.connected = true;
        this.remoteName = socket.getRemoteDevice().getName();
        this.protocol = new OwnBluetoothProtocol(this.messageListener, socket);
        // The protocol thread starts before onClientConnected, so messages can arrive before the
        // connection is reported.
        this.protocol.start();
        this.listener.onClientConnected(this.remoteName);
    }
}
