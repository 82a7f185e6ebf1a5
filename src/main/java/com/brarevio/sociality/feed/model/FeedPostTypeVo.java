/*
 * Parcelable holder of two lists: information units and company labels. writeToParcel writes
 * infoUnit as a typed list and companyLabel as a generic list. The Parcel constructor reads them
 * back in the same order with the matching calls, so both sides must change together.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description:广播类型
 */

public class FeedPostTypeVo implements Parcelable {

    private ArrayList<FeedUnitVo> infoUnit;
    private ArrayList<FeedLabelVo> companyLabel;

    public ArrayList<FeedUnitVo> getInfoUnit() {
        return infoUnit;
    }

    public void setInfoUnit(ArrayList<FeedUnitVo> infoUnit) {
        this.infoUnit = infoUnit;
    }

    public ArrayList<FeedLabelVo> getCompanyLabel() {
        return companyLabel;
    }

    public void setCompanyLabel(ArrayList<FeedLabelVo> companyLabel) {
        this.companyLabel = companyLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.infoUnit);
        dest.writeList(this.companyLabel);
    }

    public FeedPostTypeVo() {
    }

    /**
     * companyLabel gets a new empty list before readList fills it, using FeedLabelVo's class
     * loader to rebuild the elements.
     */
    protected FeedPostTypeVo(Parcel in) {
        this.infoUnit = in.createTypedArrayList(FeedUnitVo.CREATOR);
        this.companyLabel = new ArrayList<FeedLabelVo>();
        in.readList(this.companyLabel, FeedLabelVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FeedPostTypeVo> CREATOR = new Parcelable.Creator<FeedPostTypeVo>() {
        @Override
        public FeedPostTypeVo createFromParcel(Parcel source) {
            return new FeedPostTypeVo(source);
        }

        @Override
        public FeedPostTypeVo[] newArray(int size) {
            return new FeedPostTypeVo[size];
        }
    };
}
