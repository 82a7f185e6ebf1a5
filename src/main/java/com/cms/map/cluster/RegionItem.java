/*
 * Holds a workstage's id, name, coordinates and place count, and makes them parcelable for passing
 * between components. The Parcel constructor is declared before writeToParcel, but both use the
 * same sequence: id, name, latitude, longitude, placeNum. CREATOR rebuilds single items and
 * arrays.
 */
package com.cms.map.cluster;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A workstage on the workstage map (map/workStageMap): its position and how many places it has.
 */
public class RegionItem implements Parcelable {

    private int workStageId;
    private String workStageName;
    private double latitude;
    private double longitude;
    private int placeNum;

    public int getWorkStageId() {
        return workStageId;
    }

    public void setWorkStageId(int workStageId) {
        this.workStageId = workStageId;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public void setWorkStageName(String workStageName) {
        this.workStageName = workStageName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPlaceNum() {
        return placeNum;
    }

    public void setPlaceNum(int placeNum) {
        this.placeNum = placeNum;
    }

    public RegionItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any new field must be added at the same
     * position in both.
     */
    protected RegionItem(Parcel in) {
        workStageId = in.readInt();
        workStageName = in.readString();
        // Latitude comes before longitude on both sides. Since both are doubles, swapping one side
        // would raise no error and just transpose the position.
        latitude = in.readDouble();
        longitude = in.readDouble();
        placeNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workStageId);
        dest.writeString(workStageName);
        // Kept in the same order as the reads above.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(placeNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegionItem> CREATOR = new Creator<RegionItem>() {
        @Override
        public RegionItem createFromParcel(Parcel in) {
            return new RegionItem(in);
        }

        @Override
        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };
}
