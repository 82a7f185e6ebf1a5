// Stand-in for the vendor BLE door SDK's BleDevContext: a discovered lock, by its 9-byte device
// id ("mac", as the locks advertise it in their manufacturer data) and its Bluetooth device.
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothDevice;

public class BleDevContext {

    public final byte[] mac;
    public final BluetoothDevice device;

    public BleDevContext(byte[] mac, BluetoothDevice device) {
        this.mac = mac;
        this.device = device;
    }
}
