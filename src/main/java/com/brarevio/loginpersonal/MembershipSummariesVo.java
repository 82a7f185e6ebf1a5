/*
 * Parcelable holder for one membership: a member number and its list of AccountSummariesVo
 * entries. The list is written with writeTypedList and read back with createTypedArrayList using
 * AccountSummariesVo.CREATOR. Each entry is therefore flattened and rebuilt by that class's own
 * parcel code, in the order it was written.
 */
package com.brarevio.loginpersonal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MembershipSummariesVo implements Parcelable {

    private String MemberNo;
    private ArrayList<AccountSummariesVo> AccountSummaries;

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String MemberNo) {
        this.MemberNo = MemberNo;
    }

    public ArrayList<AccountSummariesVo> getAccountSummaries() {
        return AccountSummaries;
    }

    public void setAccountSummaries(ArrayList<AccountSummariesVo> AccountSummaries) {
        this.AccountSummaries = AccountSummaries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MemberNo);
        // A null list is written as a -1 length marker and read back as null, so null survives the
        // round trip instead of becoming an empty list.
        dest.writeTypedList(this.AccountSummaries);
    }

    public MembershipSummariesVo() {
    }

    protected MembershipSummariesVo(Parcel in) {
        this.MemberNo = in.readString();
        // Must follow the MemberNo read, mirroring the order used in writeToParcel.
        this.AccountSummaries = in.createTypedArrayList(AccountSummariesVo.CREATOR);
    }

    public static final Parcelable.Creator<MembershipSummariesVo> CREATOR = new Parcelable.Creator<MembershipSummariesVo>() {
        @Override
        public MembershipSummariesVo createFromParcel(Parcel source) {
            return new MembershipSummariesVo(source);
        }

        @Override
        public MembershipSummariesVo[] newArray(int size) {
            return new MembershipSummariesVo[size];
        }
    };
}
