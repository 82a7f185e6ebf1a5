/*
 * Holds one code and name pair and parcels it so it can pass between Android components. As a
 * GeoDialog.IGeoLeaf it supplies a name and has no children below it.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import java.util.ArrayList;

/**
 * One area (workstage) under a city of the asset cities.json; the last level, so it has no leaves.
 */
public class AreaVo implements Parcelable, GeoDialog.IGeoLeaf {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Null rather than an empty list marks that no level lies below this one, so a caller that
        // walks the leaves must check for null before iterating.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: code, then name.
        dest.writeString(code);
        dest.writeString(name);
    }

    public AreaVo() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, and a null code or name comes
     * back as null.
     */
    protected AreaVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR when it rebuilds an AreaVo from a
     * Parcel.
     */
    public static final Parcelable.Creator<AreaVo> CREATOR = new Parcelable.Creator<AreaVo>() {
        @Override
        public AreaVo createFromParcel(Parcel source) {
            return new AreaVo(source);
        }

        @Override
        public AreaVo[] newArray(int size) {
            return new AreaVo[size];
        }
    };
}
