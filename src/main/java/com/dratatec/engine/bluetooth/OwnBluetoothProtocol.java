package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;

// Here the message protocol is defined
public class OwnBluetoothProtocol implements Runnable{

    private OwnBluetoothMessageListener listener; // The message listener
    private boolean running; // If the class is checking for messages or not

    private InputStream input; // The input stream
    private OutputStream output; // The output stream
    private BluetoothSocket socket; // The socket the streams come from

    // The constructor that takes a BluetoothMessageListener and a BluetoothSocket and then opens and input and output stream
    public OwnBluetoothProtocol(OwnBluetoothMessageListener l, BluetoothSocket socket){
        this.listener = l;
        this.socket = socket;

        //create and open in- and output streams from the bluetooth socket
        try {
            this.input = socket.getInputStream();
            this.output = socket.getOutputStream();
            this.running = false;
        } catch (Exception e) { }
    }

    // Starts the protocol by starting the thread
    public void start() {
        // running is set before the thread starts, so the read loop enters at once.
        this.running = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Each read delivers at most 1024 bytes as one message, so one message from the peer may
        // arrive split, or merged with another.
        byte[] buffer = new byte[1024];
        int numBytes;
        while(this.running) {
            try {
                //read the stream into String msg using the default charset
                numBytes = this.input.read(buffer);
                // running is checked again after the blocking read, so bytes read after running
                // turns false are not delivered.
                if (this.running) {
                    String msg;
                    // When the stream ends, read returns -1, this constructor throws, and the
                    // catch reports a disconnect once and ends the loop.
                    msg = new String(buffer, 0, numBytes);
                    this.listener.onMessage(msg); //Notify the listeners that a message has been read on the InputStream.
                }
            } catch (Exception e) {
                this.listener.onDisconnected();
                this.running = false;
                try { this.socket.close(); } catch (Exception ignored) { }
            }
        }
    }

}
