/*
 * Data holder for a province with its country id, its own id, a name and a list of universities,
 * used by GeoDialog through IGeoLeaf. getLeaves returns null, so univs are not exposed as a
 * further level through the interface. Unlike CountryVo, it parcels univs with the untyped
 * writeList and readList pair.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.GeoDialog;

import com.brarevio.loginpersonal.ui.personal.db.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

public class ProvinceVo implements Parcelable,GeoDialog.IGeoLeaf{

    /**
     * country_id : 1
     * id : 1
     * name : 四川
     * univs : [{"id":1,"name":"四川"},{"id":1,"name":"四川"}]
     */

    private int country_id;
    private int id;
    private String name;
    @JsonAdapter(ListTypeAdapterFactory.class)
    private ArrayList<UnivVo> univs;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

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
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<UnivVo> getUnivs() {
        return univs;
    }

    public void setUnivs(ArrayList<UnivVo> univs) {
        this.univs = univs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.country_id);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList records each element's type along with its data, so readList needs UnivVo's
        // class loader to rebuild the elements.
        dest.writeList(this.univs);
    }

    public ProvinceVo() {
    }

    /**
     * Fields are read in the order written: country_id, id, name, univs.
     */
    protected ProvinceVo(Parcel in) {
        this.country_id = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        // The list is created before readList fills it, so univs is never null after unparcelling.
        this.univs = new ArrayList<UnivVo>();
        in.readList(this.univs, UnivVo.class.getClassLoader());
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
