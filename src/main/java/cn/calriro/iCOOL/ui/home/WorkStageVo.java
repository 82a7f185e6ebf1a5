/*
 * Holds a work stage id and name that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Each field accepts several JSON key spellings. writeToParcel and the
 * Parcel constructor must handle the two strings in the same order, id then name, or they come
 * back swapped.
 */
package cn.calriro.iCOOL.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkStageVo implements Parcelable {

    /**
     * Gson fills this from workStageId, stageId or id; if more than one is present, the last one
     * read wins.
     */
    @SerializedName(value = "workStageId", alternate = {"stageId","id"})
    private String workStageId;

    @SerializedName(value = "workStageName", alternate = "stageName")
    private String workStageName;

    public String getWorkStageId() {
        return workStageId;
    }

    public void setWorkStageId(String workStageId) {
        this.workStageId = workStageId;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public void setWorkStageName(String workStageName) {
        this.workStageName = workStageName;
    }

    public WorkStageVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workStageId);
        dest.writeString(this.workStageName);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected WorkStageVo(Parcel in) {
        this.workStageId = in.readString();
        this.workStageName = in.readString();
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
