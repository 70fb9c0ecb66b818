package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

/**
 * Accepts up to maxClients connections on its own thread. Each client gets the next slot index,
 * and that index is its id in every listener call.
 */
public class OwnBluetoothHub extends OwnBluetoothBase implements Runnable{

    private String[] names; // names of all connected devices
    private OwnBluetoothHubProtocol[] protocols; // message protocol through which communication runs

    protected BluetoothServerSocket serverSocket; // the server used to wait for clients to connect to

    private int maxClients; // The amount of clients the server can handle
    private int nextIndex; // The clients array index the next client will get placed in

    protected OwnBluetoothHubMessageListener messageListener; // message listener through which you can access received messages

    protected OwnBluetoothHubListener hubListener; // Here the connection listener is accessible

    protected String remoteName; // The name of the device which is connected most recently
    protected boolean connected; // Whether any device is connected or not

    @Override
    public void run() {
        BluetoothSocket socket;
        // The loop ends once nextIndex reaches maxClients. Slots are handed out in order and never
        // given out twice.
        while(this.nextIndex < this.maxClients) { // enough clients about?
            try {
                socket = serverSocket.accept(); // if not, accept connections made to the server
            } catch (IOException e) {
                // if the proces couldn't accept connections (anymore), stop accepting
                this.remoteName = null;
                return;
            }

            // A null socket takes no slot, and the loop accepts again.
            if(socket != null){
                // a client has been connected
                // report successful connection
                this.connected = true;
                this.remoteName = socket.getRemoteDevice().getName();
                OwnBluetoothHubProtocol protocol = new OwnBluetoothHubProtocol(this.messageListener, socket, this.nextIndex);
                // The protocol thread starts before onClientConnected, so messages for this id can
                // arrive before the connection is reported.
                protocol.start();
                this.protocols[this.nextIndex] = protocol;
                this.names[this.nextIndex] = this.remoteName;
                this.hubListener.onClientConnected(this.remoteName, this.nextIndex);
                // nextIndex advances only after the listener call, so the listener sees the id the
                // client was stored under.
                this.nextIndex++;
            }
        }
    }
}
