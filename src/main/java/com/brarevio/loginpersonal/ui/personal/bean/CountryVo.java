/*
 * Data holder for a country with an id, a name, its provinces and its universities, used as a node
 * for GeoDialog. getLeaves exposes only provs, so univs are reachable only through getUnivs. When
 * Gson handles this class, both lists go through ListTypeAdapterFactory. Both are parcelled as
 * typed lists in a fixed order.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import com.brarevio.loginpersonal.ui.personal.db.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

public class CountryVo implements Parcelable,GeoDialog.IGeoLeaf {

    /**
     * id : 1
     * name : 中国
     * provs : [{"id":1,"name":"四川"}]
     * univs : [{"id":1,"name":"四川"},{"id":1,"name":"四川"}]
     */

    private int id;
    private String name;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private ArrayList<ProvinceVo> provs;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private ArrayList<UnivVo> univs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<? extends GeoDialog.IGeoLeaf> getLeaves() {
        // Returns the provs list itself, or null when none was set.
        return provs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ProvinceVo> getProvs() {
        return provs;
    }

    public void setProvs(ArrayList<ProvinceVo> provs) {
        this.provs = provs;
    }

    public ArrayList<UnivVo> getUnivs() {
        return univs;
    }

    public void setUnivs(ArrayList<UnivVo> univs) {
        this.univs = univs;
    }

    public CountryVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.provs);
        dest.writeTypedList(this.univs);
    }

    /**
     * Reads each list with its element type's CREATOR, so ProvinceVo and UnivVo must both stay
     * Parcelable.
     */
    protected CountryVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.provs = in.createTypedArrayList(ProvinceVo.CREATOR);
        this.univs = in.createTypedArrayList(UnivVo.CREATOR);
    }

    public static final Parcelable.Creator<CountryVo> CREATOR = new Parcelable.Creator<CountryVo>() {
        @Override
        public CountryVo createFromParcel(Parcel source) {
            return new CountryVo(source);
        }

        @Override
        public CountryVo[] newArray(int size) {
            return new CountryVo[size];
        }
    };
}
