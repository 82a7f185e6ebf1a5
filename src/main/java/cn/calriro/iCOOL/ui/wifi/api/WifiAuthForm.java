/*
 * Holds a portal login form, made of the URL to post to (action) and its field values (params); it
 * is filled by Gson from the status response and carried between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, action then params, or
 * a restored form gets its fields mixed up.
 */
package cn.calriro.iCOOL.ui.wifi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiAuthForm implements Parcelable {
    private String action;
    private WifiParams params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public WifiAuthForm() {
    }

    public WifiParams getParams() {
        return params;
    }

    public void setParams(WifiParams params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeParcelable(this.params, flags);
    }

    protected WifiAuthForm(Parcel in) {
        this.action = in.readString();
        // WifiParams' own class loader is needed so the nested Parcelable can be recreated; a null
        // params round-trips as null.
        this.params = in.readParcelable(WifiParams.class.getClassLoader());
    }

    public static final Creator<WifiAuthForm> CREATOR = new Creator<WifiAuthForm>() {
        @Override
        public WifiAuthForm createFromParcel(Parcel source) {
            return new WifiAuthForm(source);
        }

        @Override
        public WifiAuthForm[] newArray(int size) {
            return new WifiAuthForm[size];
        }
    };
}
