/*
 * Row model for the province table: an auto-increment id, the country_id the province belongs to,
 * its own province_id and a name. It is saved through DBFlow's generated adapter and is Parcelable
 * for passing rows between components.
 */
package com.brarevio.loginpersonal.ui.personal.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ProvinceDbModel extends BaseModel implements Parcelable {

    /**
     * This is zero before the first save, and only a positive id makes the adapter report the row
     * as existing.
     */
    public int id;
    /**
     * This holds the country_id value for the province; the table stores it as a plain INTEGER
     * column.
     */
    public int country_id;
    public int province_id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must follow this exact sequence of four fields.
        dest.writeInt(this.id);
        dest.writeInt(this.country_id);
        dest.writeInt(this.province_id);
        dest.writeString(this.name);
    }

    public ProvinceDbModel() {
    }

    protected ProvinceDbModel(Parcel in) {
        this.id = in.readInt();
        this.country_id = in.readInt();
        this.province_id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<ProvinceDbModel> CREATOR = new Creator<ProvinceDbModel>() {
        @Override
        public ProvinceDbModel createFromParcel(Parcel source) {
            return new ProvinceDbModel(source);
        }

        @Override
        public ProvinceDbModel[] newArray(int size) {
            return new ProvinceDbModel[size];
        }
    };
}
