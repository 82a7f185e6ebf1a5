/*
 * A Parcelable holder that pairs a sort key string with a list of NationalCodeListVo entries,
 * written to and read back from a Parcel in the same field order.
 */
package com.brarevio.loginpersonal.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseCountryVo implements Parcelable {

    private String sorted;
    private List<NationalCodeListVo> nationalCodeList;
    public ChooseCountryVo() {
    }

    public String getSorted() {
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public List<NationalCodeListVo> getNationalCodeList() {
        return nationalCodeList;
    }

    public void setNationalCodeList(List<NationalCodeListVo> nationalCodeList) {
        this.nationalCodeList = nationalCodeList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: the string first, then the typed list.
        dest.writeString(sorted);
        dest.writeTypedList(nationalCodeList);
    }

    protected ChooseCountryVo(Parcel in) {
        sorted=in.readString();
        // The list is rebuilt through NationalCodeListVo.CREATOR, so that type must stay
        // Parcelable. A list written as null comes back as null, not empty.
        nationalCodeList=in.createTypedArrayList(NationalCodeListVo.CREATOR);
    }

    public static final Parcelable.Creator<ChooseCountryVo> CREATOR = new Parcelable.Creator<ChooseCountryVo>() {
        @Override
        public ChooseCountryVo createFromParcel(Parcel source) {
            return new ChooseCountryVo(source);
        }

        @Override
        public ChooseCountryVo[] newArray(int size) {
            return new ChooseCountryVo[size];
        }
    };
}
