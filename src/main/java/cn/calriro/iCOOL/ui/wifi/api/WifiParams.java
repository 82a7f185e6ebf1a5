/*
 * Holds the login field values of a portal form as five strings, filled by Gson from the status
 * response and parcelled inside WifiAuthForm. Each field is written and read back in one fixed
 * order (cmd, handlerId, loginName, password, account), so adding or reordering a field means
 * changing writeToParcel and the Parcel constructor together.
 */
package cn.calriro.iCOOL.ui.wifi.api;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiParams implements Parcelable {
    /**
     * submitForm serializes this class with Gson and no naming annotations, so each field name
     * here becomes a posted form key, and renaming a field changes what the portal receives.
     */
    private String cmd;
    private String handlerId;
    private String loginName;
    private String password;
    private String account;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and read back as null, so fields left unset stay unset after a
        // round trip.
        dest.writeString(this.cmd);
        dest.writeString(this.handlerId);
        dest.writeString(this.loginName);
        dest.writeString(this.password);
        dest.writeString(this.account);
    }

    public WifiParams() {
    }

    protected WifiParams(Parcel in) {
        this.cmd = in.readString();
        this.handlerId = in.readString();
        this.loginName = in.readString();
        this.password = in.readString();
        this.account = in.readString();
    }

    public static final Creator<WifiParams> CREATOR = new Creator<WifiParams>() {
        @Override
        public WifiParams createFromParcel(Parcel source) {
            return new WifiParams(source);
        }

        @Override
        public WifiParams[] newArray(int size) {
            return new WifiParams[size];
        }
    };
}
