/*
 * Holds a unit's numeric id and name and carries them through a Parcel. The write and read sides
 * keep the same order, id then name. CREATOR rebuilds instances and arrays from a parcel.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A salary type or budget unit offered for a demand post; its id is sent.
 */
public class FeedUnitVo implements Parcelable {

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

    public FeedUnitVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, or the id and name would be read from the
        // wrong positions.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected FeedUnitVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<FeedUnitVo> CREATOR = new Creator<FeedUnitVo>() {
        @Override
        public FeedUnitVo createFromParcel(Parcel source) {
            return new FeedUnitVo(source);
        }

        @Override
        public FeedUnitVo[] newArray(int size) {
            return new FeedUnitVo[size];
        }
    };
}
