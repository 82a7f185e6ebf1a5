/*
 * Holds a label's numeric id and name and carries them through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order, id then name. CREATOR is what the platform calls to
 * rebuild an instance from a parcel.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company label chosen for a post (sent as postCompanyLabels[0].id).
 */
public class FeedLabelVo implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FeedLabelVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor. A new field has to be added at the
        // same position in both.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected FeedLabelVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<FeedLabelVo> CREATOR = new Creator<FeedLabelVo>() {
        @Override
        public FeedLabelVo createFromParcel(Parcel source) {
            return new FeedLabelVo(source);
        }

        @Override
        public FeedLabelVo[] newArray(int size) {
            return new FeedLabelVo[size];
        }
    };
}
