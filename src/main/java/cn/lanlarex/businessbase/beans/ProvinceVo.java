/*
 * Province value object that can travel between Android components as a Parcelable and also serves
 * as one node of the tree that GeoDialog navigates through IGeoLeaf. It holds two code and name
 * pairs, but only geoName and the cities list feed the IGeoLeaf methods. Parcelling writes and
 * reads the five fields in one fixed order, and the cities go through CityVo's own factory.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import java.util.ArrayList;

public class ProvinceVo implements Parcelable, GeoDialog.IGeoLeaf {

    private String geoCode;
    private String geoName;
    private ArrayList<CityVo> cities;
    private String provinceCode;
    private String provinceName;

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public ArrayList<CityVo> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityVo> cities) {
        this.cities = cities;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public ProvinceVo() {
    }

    @Override
    public String getName() {
        // The GeoDialog label comes from geoName, not provinceName.
        return geoName;
    }

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Gives the cities list itself as the child nodes, which is null if no cities were ever
        // set.
        return cities;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoCode);
        dest.writeString(this.geoName);
        // Each city is written with its own Parcelable code; the constructor reads them back at
        // this same position through CityVo.CREATOR.
        dest.writeTypedList(this.cities);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a mismatch would corrupt every
     * later field.
     */
    protected ProvinceVo(Parcel in) {
        this.geoCode = in.readString();
        this.geoName = in.readString();
        this.cities = in.createTypedArrayList(CityVo.CREATOR);
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
    }

    public static final Parcelable.Creator<ProvinceVo> CREATOR = new Parcelable.Creator<ProvinceVo>() {
        @Override
        public ProvinceVo createFromParcel(Parcel source) {
            return new ProvinceVo(source);
        }

        @Override
        public ProvinceVo[] newArray(int size) {
            return new ProvinceVo[size];
        }
    };
}
