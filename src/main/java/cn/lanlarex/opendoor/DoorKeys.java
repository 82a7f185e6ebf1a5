package cn.lanlarex.opendoor;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.www.utils.SPUtils;

/**
 * Keys handed to the vendor BLE service: a door permission's key in the 8-hex-digit form the
 * service takes, and the locker key: the user's token that the login stores with the user's data.
 */
public class DoorKeys {

    public static String getKeyPart(int key) {
        return String.format("%08X", key);
    }

    public static String getOpenDoorKey() {
        return (String) SPUtils.get(ApplicationConfig.getInstance().getContext(), "USER_INFO", "USER_INFO_TOKEN", "");
    }
}
