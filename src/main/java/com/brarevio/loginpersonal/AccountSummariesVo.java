/*
 * Parcelable holder of one account's balance and point type, both kept as strings. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, Balance then PointType,
 * because a Parcel is read back by position. CREATOR rebuilds instances through that constructor.
 */
package com.brarevio.loginpersonal;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountSummariesVo implements Parcelable {

    private String Balance;
    private String PointType;

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getPointType() {
        return PointType;
    }

    public void setPointType(String PointType) {
        this.PointType = PointType;
    }

    public static final String STAR = "STAR$";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Balance);
        dest.writeString(this.PointType);
    }

    public AccountSummariesVo() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. A new field must be added at the same position
     * in both methods.
     */
    protected AccountSummariesVo(Parcel in) {
        this.Balance = in.readString();
        this.PointType = in.readString();
    }

    public static final Parcelable.Creator<AccountSummariesVo> CREATOR = new Parcelable.Creator<AccountSummariesVo>() {
        @Override
        public AccountSummariesVo createFromParcel(Parcel source) {
            return new AccountSummariesVo(source);
        }

        @Override
        public AccountSummariesVo[] newArray(int size) {
            return new AccountSummariesVo[size];
        }
    };
}
