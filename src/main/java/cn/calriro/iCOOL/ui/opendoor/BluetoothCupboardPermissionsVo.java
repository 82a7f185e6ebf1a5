/*
 * A Parcelable value object for one Bluetooth cupboard permission: rule, device, member, floor and
 * a start and stop time stored as long values. Apart from the parcel code it holds only getters
 * and setters. In the shown adapter, floorName is the text shown for an entry and deviceCode2 is
 * the key that keeps duplicates out of the list. Parcel support lets an instance be passed in an
 * Intent or Bundle and rebuilt on the other side through CREATOR.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothCupboardPermissionsVo implements Parcelable {

    private int ruleId;
    private String ruleName;
    private long stopDate;
    private int deviceId;
    private String deviceName;
    private String deviceCode;
    private String memberName;
    private String floorName;
    private String floor;
    private long startDate;
    /**
     * Compared with equals in the list adapter to reject duplicate entries, so two entries with
     * the same value are treated as the same cupboard.
     */
    private String deviceCode2;

    public String getDeviceCode2() {
        return deviceCode2;
    }

    public void setDeviceCode2(String deviceCode2) {
        this.deviceCode2 = deviceCode2;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public long getStopDate() {
        return stopDate;
    }

    public void setStopDate(long stopDate) {
        this.stopDate = stopDate;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * The public no-argument constructor leaves every field at its default (0 or null) for the
     * setters to fill.
     */
    public BluetoothCupboardPermissionsVo() {
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Writes the eleven fields in a fixed order that the Parcel constructor must read back in
     * exactly the same order and with the same types. For example, swapping the deviceName and
     * deviceCode writes without swapping the reads would give each field the other's value. A new
     * field has to be added in the same place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ruleId);
        dest.writeString(this.ruleName);
        dest.writeLong(this.stopDate);
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceCode);
        dest.writeString(this.memberName);
        dest.writeString(this.floorName);
        dest.writeString(this.floor);
        dest.writeLong(this.startDate);
        dest.writeString(this.deviceCode2);
    }

    /**
     * Rebuilds an instance in the order writeToParcel used; ruleId first as an int, deviceCode2
     * last as a string.
     */
    protected BluetoothCupboardPermissionsVo(Parcel in) {
        this.ruleId = in.readInt();
        this.ruleName = in.readString();
        this.stopDate = in.readLong();
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.deviceCode = in.readString();
        this.memberName = in.readString();
        this.floorName = in.readString();
        this.floor = in.readString();
        this.startDate = in.readLong();
        this.deviceCode2 = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel and to make typed
     * arrays of them.
     */
    public static final Creator<BluetoothCupboardPermissionsVo> CREATOR = new Creator<BluetoothCupboardPermissionsVo>() {
        @Override
        public BluetoothCupboardPermissionsVo createFromParcel(Parcel source) {
            return new BluetoothCupboardPermissionsVo(source);
        }

        @Override
        public BluetoothCupboardPermissionsVo[] newArray(int size) {
            return new BluetoothCupboardPermissionsVo[size];
        }
    };
}
