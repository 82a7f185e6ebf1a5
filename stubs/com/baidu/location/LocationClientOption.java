// Stand-in for the Baidu location SDK's LocationClientOption, with the setters the code calls. The
// stand-in client reads none of them: it always answers with Android's last known fix.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void SetIgnoreCacheException(boolean value) {
    }

    public void setIgnoreKillProcess(boolean value) {
    }

    public void setIsNeedAddress(boolean value) {
    }

    public void setIsNeedAltitude(boolean value) {
    }

    public void setIsNeedLocationDescribe(boolean value) {
    }

    public void setIsNeedLocationPoiList(boolean value) {
    }

    public void setLocationNotify(boolean value) {
    }

    public void setNeedDeviceDirect(boolean value) {
    }

    public void setOpenGps(boolean value) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int locSensitivity) {
    }
}
