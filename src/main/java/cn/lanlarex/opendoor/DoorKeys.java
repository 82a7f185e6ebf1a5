package cn.lanlarex.opendoor;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.www.utils.SPUtils;

/**
 * Keys handed to the vendor BLE service: a door permission's key in the 8-hex-digit form the
 * service takes, and the locker key kept with the Bluetooth data (empty until one is stored).
 */
public class DoorKeys {

    public static String getKeyPart(int key) {
        return String.format("%08X", key);
    }

    public static String getOpenDoorKey() {
        return (String) SPUtils.get(ApplicationConfig.getInstance().getContext(), "USER_BLUETOOTH", "USER_BLUETOOTH_KEY", "");
    }
}
