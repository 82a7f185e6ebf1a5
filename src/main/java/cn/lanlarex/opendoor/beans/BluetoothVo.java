/*
 * Carries a version string and a list of permission entries, and lets them pass through Android
 * Parcels; two instances count as equal when their versions match, whatever their permission lists
 * hold.
 */
package cn.lanlarex.opendoor.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BluetoothVo implements Parcelable {

    private String version;
    private List<BluetoothPermissionsVo> permissions;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public List<BluetoothPermissionsVo> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<BluetoothPermissionsVo> permissions) {
        this.permissions = permissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written version first, then the list, and the Parcel constructor must read
        // them back in the same order.
        dest.writeString(this.version);
        dest.writeList(this.permissions);
    }

    public BluetoothVo() {
    }

    protected BluetoothVo(Parcel in) {
        this.version = in.readString();
        // readList fills an existing list, so a fresh ArrayList is created first; the permission
        // class loader is passed so the entries can be rebuilt.
        this.permissions = new ArrayList<BluetoothPermissionsVo>();
        in.readList(this.permissions, BluetoothPermissionsVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BluetoothVo> CREATOR = new Parcelable.Creator<BluetoothVo>() {
        @Override
        public BluetoothVo createFromParcel(Parcel source) {
            return new BluetoothVo(source);
        }

        @Override
        public BluetoothVo[] newArray(int size) {
            return new BluetoothVo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof BluetoothVo)) return false;

        BluetoothVo that = (BluetoothVo) o;

        // Two null versions are equal, and permissions take no part, so equals stays consistent
        // with hashCode, which also reads only version.
        return version != null ? version.equals(that.version) : that.version == null;

    }

    @Override
    public int hashCode() {
        return version != null ? version.hashCode() : 0;
    }
}
