// Stand-in for the Baidu location SDK's LocationClientOption, with the obfuscated setters the code
// calls (p = setLocationMode, j = setCoorType, w = setScanSpan, the boolean ones = the SDK's
// setIsNeed.../setOpenGps... flags, s and t = the SDK's further tuning calls). The stand-in client
// reads none of them: it always answers with Android's last known fix.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void p(LocationMode mode) {
    }

    public void j(String coorType) {
    }

    public void w(int scanSpan) {
    }

    public void a(boolean value) {
    }

    public void k(boolean value) {
    }

    public void l(boolean value) {
    }

    public void m(boolean value) {
    }

    public void n(boolean value) {
    }

    public void o(boolean value) {
    }

    public void q(boolean value) {
    }

    public void r(boolean value) {
    }

    public void u(boolean value) {
    }

    public void s() {
    }

    public void t(int wifiCacheTimeOut, int a, int b) {
    }
}
