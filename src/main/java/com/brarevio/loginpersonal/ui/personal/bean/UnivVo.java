/*
 * Mutable id and name pair with setters, parcelled so it can pass between Android components.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One university of the asset allUnivList.json.
 */
public class UnivVo implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, and the Parcel constructor must read them in that
        // same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public UnivVo() {
    }

    /**
     * Rebuilds the pair in write order; a null name comes back as null and the id defaults to
     * nothing else but what was written.
     */
    protected UnivVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<UnivVo> CREATOR = new Parcelable.Creator<UnivVo>() {
        @Override
        public UnivVo createFromParcel(Parcel source) {
            return new UnivVo(source);
        }

        @Override
        public UnivVo[] newArray(int size) {
            return new UnivVo[size];
        }
    };
}
