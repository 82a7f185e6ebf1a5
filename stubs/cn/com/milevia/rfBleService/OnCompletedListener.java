// Stand-in for the vendor BLE door SDK's OnCompletedListener: the answer to a door command
// (result 0 opened, 1 wrong key, 2 Bluetooth link broken, 3 timed out).
package cn.com.milevia.rfBleService;

public interface OnCompletedListener {

    void OnCompleted(byte[] devId, int result, Integer extra);
}
