package cn.calriro.iCOOL.ui.wifi;

import cn.calriro.iCOOL.ui.wifi.api.WifiAuth;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

    class WifiAuthActivity$1$1 extends TypeToken<ArrayList<WifiAuth>> {
    final WifiAuthActivity$1 outer;

    WifiAuthActivity$1$1(WifiAuthActivity$1 wifiAuthActivity$1) {
        super();
        outer = wifiAuthActivity$1;
    }
}
