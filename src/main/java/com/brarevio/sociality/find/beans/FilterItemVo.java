/*
 * Holds a filter choice's numeric id and display name as a Parcelable, so a list of choices can be
 * passed between components. writeToParcel and the Parcel constructor both use the order id, then
 * filterName.
 */
package com.brarevio.sociality.find.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a find-people filter (interest tag, workstage, skill, constellation).
 */
public class FilterItemVo implements Parcelable {

    private int id;
    private String filterName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public FilterItemVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.filterName);
    }

    /**
     * Reads in the same order as writeToParcel. Any added field must go at the same position on
     * both sides.
     */
    protected FilterItemVo(Parcel in) {
        this.id = in.readInt();
        this.filterName = in.readString();
    }

    public static final Creator<FilterItemVo> CREATOR = new Creator<FilterItemVo>() {
        @Override
        public FilterItemVo createFromParcel(Parcel source) {
            return new FilterItemVo(source);
        }

        @Override
        public FilterItemVo[] newArray(int size) {
            return new FilterItemVo[size];
        }
    };
}
