/*
 * Holds one entry of the dial-code list and can travel in a Parcel, such as an Intent extra or a
 * Bundle. writeToParcel and the Parcel constructor must keep the same field order: nationalCode,
 * region, regionEn, sorted, type. A new field must be added at the same place in both.
 */
package com.brarevio.loginpersonal.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dial code of the country list; type 1 marks a group header row holding only sorted.
 */
public class NationalCodeListVo implements Parcelable {

    private String nationalCode;
    private String region;
    private String regionEn;
    private String sorted;
    /**
     * Any value other than 1 marks an ordinary country row.
     */
    private int type;

    public NationalCodeListVo() {
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionEn() {
        return regionEn;
    }

    public void setRegionEn(String regionEn) {
        this.regionEn = regionEn;
    }

    public String getSorted() {
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null; writeString and readString carry null through unchanged.
        dest.writeString(nationalCode);
        dest.writeString(region);
        dest.writeString(regionEn);
        dest.writeString(sorted);
        dest.writeInt(type);
    }

    protected NationalCodeListVo(Parcel in) {
        nationalCode = in.readString();
        region = in.readString();
        regionEn = in.readString();
        sorted = in.readString();
        type = in.readInt();
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR for rebuilding
     * entries and arrays.
     */
    public static final Parcelable.Creator<NationalCodeListVo> CREATOR = new Parcelable.Creator<NationalCodeListVo>() {
        @Override
        public NationalCodeListVo createFromParcel(Parcel source) {
            return new NationalCodeListVo(source);
        }

        @Override
        public NationalCodeListVo[] newArray(int size) {
            return new NationalCodeListVo[size];
        }
    };
}
