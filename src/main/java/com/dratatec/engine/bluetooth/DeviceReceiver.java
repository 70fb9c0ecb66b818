package com.dratatec.engine.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Broadcast receiver for bluetooth events (similar to an event listener)
class DeviceReceiver extends BroadcastReceiver{

    OwnBluetoothClient client; // bluetooth client instance

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // If found a device
        if(BluetoothDevice.ACTION_FOUND.equals(action)){
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String deviceName = device.getName();
            if(deviceName != null) { // skip nameless devices
                // Devices are keyed by name, so two devices with the same name count as one.
                Integer deviceIndex = client.deviceIndices.get(deviceName);
                if (deviceIndex == null) { // Only add devices one time
                    client.devices.add(device);
                    // The index is the device's position in client.devices. The list only grows
                    // here, so stored indices stay valid.
                    deviceIndex = client.devices.size() - 1;
                    client.deviceIndices.put(deviceName, deviceIndex);
                    // Reported once per name, after the device has been stored.
                    client.clientListener.onDeviceFound(deviceName);
                }
            }
        }
    }
}
