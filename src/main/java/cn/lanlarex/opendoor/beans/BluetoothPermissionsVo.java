/*
 * Carries one offline door permission as a Parcelable, so it can travel in intents and bundles.
 * Equality and hashing use the MAC alone, so a HashSet keeps one permission per lock.
 */
package cn.lanlarex.opendoor.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One offline door permission: the lock's MAC, its vendor key and the dates it is valid between
 * ("yyyy-MM-dd HH:mm:ss" or millis, read with OpenDoorUtils.parseTime). Equal by MAC.
 */
public class BluetoothPermissionsVo implements Parcelable {

    private String mac;
    private int mileviaKey;
    private String name;
    private String startDate;
    private String stopDate;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMileviaKey() {
        return mileviaKey;
    }

    public void setMileviaKey(int mileviaKey) {
        this.mileviaKey = mileviaKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    public BluetoothPermissionsVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other scrambles the fields.
     */
    protected BluetoothPermissionsVo(Parcel in) {
        this.mac = in.readString();
        this.mileviaKey = in.readInt();
        this.name = in.readString();
        this.startDate = in.readString();
        this.stopDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeInt(this.mileviaKey);
        dest.writeString(this.name);
        dest.writeString(this.startDate);
        dest.writeString(this.stopDate);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<BluetoothPermissionsVo> CREATOR = new Parcelable.Creator<BluetoothPermissionsVo>() {
        @Override
        public BluetoothPermissionsVo createFromParcel(Parcel source) {
            return new BluetoothPermissionsVo(source);
        }

        @Override
        public BluetoothPermissionsVo[] newArray(int size) {
            return new BluetoothPermissionsVo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothPermissionsVo)) return false;
        BluetoothPermissionsVo that = (BluetoothPermissionsVo) o;
        // Only the MAC counts: two permissions for the same lock with different keys or dates are
        // equal. Two null MACs are equal too.
        return mac != null ? mac.equals(that.mac) : that.mac == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: the MAC's hash, or 0 for a null MAC.
        return mac != null ? mac.hashCode() : 0;
    }
}
