/*
 * Holds one refund's cost, refund amount, two reference numbers, a time text and a numeric apply
 * time. It is Parcelable, so instances can be passed through intents and bundles. Getters and
 * setters only store and return values, without checks, so any field may be null.
 */
package com.brarevio.orderbase.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundFooter implements Parcelable {

    private long applyTime;

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    private String cost;
    private String refund;
    private String rNumber;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getrNumber() {
        return rNumber;
    }

    public void setrNumber(String rNumber) {
        this.rNumber = rNumber;
    }

    public String getoNumber() {
        return oNumber;
    }

    public void setoNumber(String oNumber) {
        this.oNumber = oNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String oNumber;
    private String time;

    public RefundFooter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order (five strings, then the long); the Parcel
        // constructor must read them back in exactly this order, so a new field has to be added in
        // both places at the same position.
        dest.writeString(this.cost);
        dest.writeString(this.refund);
        dest.writeString(this.rNumber);
        dest.writeString(this.oNumber);
        dest.writeString(this.time);
        dest.writeLong(this.applyTime);
    }

    protected RefundFooter(Parcel in) {
        this.cost = in.readString();
        this.refund = in.readString();
        this.rNumber = in.readString();
        this.oNumber = in.readString();
        this.time = in.readString();
        this.applyTime = in.readLong();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparceling, so it
     * must stay public static final and named CREATOR.
     */
    public static final Creator<RefundFooter> CREATOR = new Creator<RefundFooter>() {
        @Override
        public RefundFooter createFromParcel(Parcel source) {
            return new RefundFooter(source);
        }

        @Override
        public RefundFooter[] newArray(int size) {
            return new RefundFooter[size];
        }
    };
}
