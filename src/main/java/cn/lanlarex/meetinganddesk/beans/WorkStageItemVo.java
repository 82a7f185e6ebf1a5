/*
 * Carries a workstage's id, name and city, and is Parcelable so it can sit inside WorkStageVo's
 * typed list. Fields are written and read back in the order id, stageName, city.
 */
package cn.lanlarex.meetinganddesk.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** A workstage of a city; an item with id 0 stands for the city title row. */
public class WorkStageItemVo implements Parcelable {
    /**
     * Stays 0 when setId is never called, which is the same value the class comment gives to a
     * title row.
     */
    private int id;
    private String stageName;
    private String city;

    public WorkStageItemVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.stageName);
        dest.writeString(this.city);
    }

    protected WorkStageItemVo(Parcel in) {
        this.id = in.readInt();
        this.stageName = in.readString();
        this.city = in.readString();
    }

    /**
     * WorkStageVo passes this CREATOR to createTypedArrayList to rebuild each element of its list.
     */
    public static final Creator<WorkStageItemVo> CREATOR = new Creator<WorkStageItemVo>() {
        @Override
        public WorkStageItemVo createFromParcel(Parcel source) {
            return new WorkStageItemVo(source);
        }

        @Override
        public WorkStageItemVo[] newArray(int size) {
            return new WorkStageItemVo[size];
        }
    };
}
