package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * Base of the client, hub and server, which all use this adapter.
 */
public abstract class OwnBluetoothBase {

	protected BluetoothAdapter adapter; // The bluetooth adapter; used to discover other devices and to connect.
	
}
