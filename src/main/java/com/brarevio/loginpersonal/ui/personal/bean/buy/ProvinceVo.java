/*
 * Holds one province's code, name and list of cities, and hands that list to GeoDialog as the
 * leaves of an IGeoLeaf so the picker can step from a province down to its cities. Parcelable lets
 * the whole tree travel in a Parcel, and each city is rebuilt through CityVo's own creator.
 */
package com.brarevio.loginpersonal.ui.personal.bean.buy;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import com.brarevio.loginpersonal.ui.personal.bean.CityVo;

import java.util.ArrayList;

public class ProvinceVo implements Parcelable, GeoDialog.IGeoLeaf {

    private String code;
    private String name;
    private ArrayList<CityVo> citys;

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

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Returns the same list object as getCitys, so the picker sees exactly the cities that
        // were set, or null if none were.
        return citys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityVo> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CityVo> citys) {
        this.citys = citys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields go in the order code, name, citys, and the Parcel constructor must read them
        // in that same order or values land in the wrong fields.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeTypedList(citys);
    }

    public ProvinceVo() {
    }

    protected ProvinceVo(Parcel in) {
        code = in.readString();
        name = in.readString();
        // A list written as null comes back null, not as an empty list.
        citys = in.createTypedArrayList(CityVo.CREATOR);
    }

    public static final Creator<ProvinceVo> CREATOR = new Creator<ProvinceVo>() {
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
