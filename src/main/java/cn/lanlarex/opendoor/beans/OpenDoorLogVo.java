/*
 * Holds one door-opening record (phone number, device code, type and status codes, a result text
 * and a time value) and moves it through Android Parcels. Identity rests on the time value alone:
 * equals and hashCode both read only openTimeLong, so two records with the same time but different
 * devices count as the same entry in sets and maps.
 */
package cn.lanlarex.opendoor.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenDoorLogVo implements Parcelable {

    public String mobile;
    public String deviceCode;
    public int openType;
    public int openStatus;
    private String openResult;
    public long openTimeLong;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenDoorLogVo)) {
            return false;
        }

        OpenDoorLogVo that = (OpenDoorLogVo) o;

        return openTimeLong == that.openTimeLong;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int by XOR of its high and low halves, the same as
        // Long.hashCode; for 0x0000000100000002 this gives 1 ^ 2 = 3.
        return (int) (openTimeLong ^ (openTimeLong >>> 32));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public long getOpenTimeLong() {
        return openTimeLong;
    }

    public void setOpenTimeLong(long openTimeLong) {
        this.openTimeLong = openTimeLong;
    }

    public OpenDoorLogVo() {
    }

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (mobile, deviceCode, openType, openStatus, openResult, openTimeLong)
        // must match the read order in the Parcel constructor, since Parcel values carry no names.
        dest.writeString(this.mobile);
        dest.writeString(this.deviceCode);
        dest.writeInt(this.openType);
        dest.writeInt(this.openStatus);
        dest.writeString(this.openResult);
        dest.writeLong(this.openTimeLong);
    }

    protected OpenDoorLogVo(Parcel in) {
        this.mobile = in.readString();
        this.deviceCode = in.readString();
        this.openType = in.readInt();
        this.openStatus = in.readInt();
        this.openResult = in.readString();
        this.openTimeLong = in.readLong();
    }

    public static final Parcelable.Creator<OpenDoorLogVo> CREATOR = new Parcelable.Creator<OpenDoorLogVo>() {
        @Override
        public OpenDoorLogVo createFromParcel(Parcel source) {
            return new OpenDoorLogVo(source);
        }

        @Override
        public OpenDoorLogVo[] newArray(int size) {
            return new OpenDoorLogVo[size];
        }
    };
}
