/*
 * Groups a city's name and code with its list of WorkStageItemVo entries and sends the whole tree
 * through a Parcel, rebuilding the items with their own CREATOR. Equality rests on geoCode and
 * cityName only. Two instances with different stage lists therefore count as the same city in list
 * lookups and hash-based collections.
 */
package cn.lanlarex.meetinganddesk.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/** A city with its workstages; geoCode 0 stands for all cities. */
public class WorkStageVo implements Parcelable {
    private String cityName;
    private int geoCode;
    private ArrayList<WorkStageItemVo> stageList;

    public WorkStageVo() {
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(int geoCode) {
        this.geoCode = geoCode;
    }

    public ArrayList<WorkStageItemVo> getStageList() {
        return stageList;
    }

    public void setStageList(ArrayList<WorkStageItemVo> stageList) {
        this.stageList = stageList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkStageVo)) {
            return false;
        }
        WorkStageVo other = (WorkStageVo) o;
        // The name check is null-safe, so two null names match. Example: geoCode 10 with name A
        // equals another geoCode 10 with name A, whatever their stageList holds.
        return geoCode == other.geoCode && (cityName == null ? other.cityName == null : cityName.equals(other.cityName));
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals because equal objects always share geoCode. Objects
        // with the same code but different names only land in the same hash bucket.
        return geoCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityName);
        dest.writeInt(this.geoCode);
        // A null list is written as a marker, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.stageList);
    }

    protected WorkStageVo(Parcel in) {
        this.cityName = in.readString();
        this.geoCode = in.readInt();
        this.stageList = in.createTypedArrayList(WorkStageItemVo.CREATOR);
    }

    public static final Creator<WorkStageVo> CREATOR = new Creator<WorkStageVo>() {
        @Override
        public WorkStageVo createFromParcel(Parcel source) {
            return new WorkStageVo(source);
        }

        @Override
        public WorkStageVo[] newArray(int size) {
            return new WorkStageVo[size];
        }
    };
}
