/*
 * Row model for the university table: an auto-increment id, the country_id and province_id the
 * university belongs to, its own univ_id and a name. DBFlow persists it through the generated
 * adapter, and it is Parcelable so rows can be handed between components.
 */
package com.brarevio.loginpersonal.ui.personal.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UnivDbModel extends BaseModel implements Parcelable {
    /**
     * This stays zero until insert, and a positive value is what makes exists() count the row as
     * stored.
     */
    public int id;
    public int country_id;
    /**
     * These two ids place the university under a province and a country and are written as plain
     * INTEGER columns.
     */
    public int province_id;
    public int univ_id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are written first, then the name, and the Parcel constructor reads them back in
        // exactly this order.
        dest.writeInt(this.id);
        dest.writeInt(this.country_id);
        dest.writeInt(this.province_id);
        dest.writeInt(this.univ_id);
        dest.writeString(this.name);
    }

    public UnivDbModel() {
    }

    protected UnivDbModel(Parcel in) {
        this.id = in.readInt();
        this.country_id = in.readInt();
        this.province_id = in.readInt();
        this.univ_id = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<UnivDbModel> CREATOR = new Creator<UnivDbModel>() {
        @Override
        public UnivDbModel createFromParcel(Parcel source) {
            return new UnivDbModel(source);
        }

        @Override
        public UnivDbModel[] newArray(int size) {
            return new UnivDbModel[size];
        }
    };
}
