/*
 * Row model for the country table, with an auto-increment id, a country_id and a name. DBFlow
 * saves and loads it through the generated adapter, and Parcelable lets a row be passed in a
 * Parcel.
 */
package com.brarevio.loginpersonal.ui.personal.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CountryDbModel extends BaseModel implements Parcelable {
    /**
     * This stays zero until the adapter stores the auto-increment key, and only a positive value
     * makes exists() treat the row as saved.
     */
    public int id;
    public int country_id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, country_id, name must match the read order in the Parcel constructor
        // below.
        dest.writeInt(this.id);
        dest.writeInt(this.country_id);
        dest.writeString(this.name);
    }

    public CountryDbModel() {
    }

    protected CountryDbModel(Parcel in) {
        this.id = in.readInt();
        this.country_id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<CountryDbModel> CREATOR = new Creator<CountryDbModel>() {
        @Override
        public CountryDbModel createFromParcel(Parcel source) {
            return new CountryDbModel(source);
        }

        @Override
        public CountryDbModel[] newArray(int size) {
            return new CountryDbModel[size];
        }
    };
}
