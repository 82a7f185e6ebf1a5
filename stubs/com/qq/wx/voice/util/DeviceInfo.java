// Stand-in for the WeChat voice SDK's DeviceInfo: getDNS() gives the device's DNS servers, joined
// with ';' (read from the system properties where Android keeps them; empty when none is known).
package com.qq.wx.voice.util;

import java.lang.reflect.Method;

public class DeviceInfo {

    public static String getDNS() {
        StringBuilder dns = new StringBuilder();
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            for (String key : new String[]{"net.dns1", "net.dns2"}) {
                String value = (String) get.invoke(null, key);
                if (value != null && value.length() > 0) {
                    if (dns.length() > 0) {
                        dns.append(';');
                    }
                    dns.append(value);
                }
            }
        } catch (Exception e) {
            // system properties not readable: no DNS known
        }
        return dns.toString();
    }
}
