/*
 * City under a province with a code and a name. It is Parcelable so it can go in intents, and a
 * GeoDialog leaf so the picker can show it.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import java.util.ArrayList;

/**
 * City node under a ProvinceVo for GeoDialog: the last level, so it has no leaves.
 */
public class CityVo implements Parcelable, GeoDialog.IGeoLeaf {

    private String geoCode;
    private String geoName;

    public CityVo() {
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    @Override
    public String getName() {
        // The picker gets geoName as the label.
        return geoName;
    }

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Returns null because no level lies below a city.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoCode);
        dest.writeString(this.geoName);
    }

    /**
     * Reads geoCode and then geoName, matching the order in writeToParcel.
     */
    protected CityVo(Parcel in) {
        this.geoCode = in.readString();
        this.geoName = in.readString();
    }

    public static final Parcelable.Creator<CityVo> CREATOR = new Parcelable.Creator<CityVo>() {
        @Override
        public CityVo createFromParcel(Parcel source) {
            return new CityVo(source);
        }

        @Override
        public CityVo[] newArray(int size) {
            return new CityVo[size];
        }
    };
}
