/*
 * Task entry pairing a task name with its reward points, made Parcelable so it can travel between
 * Android components in an Intent or Bundle.
 */
package cn.lanlarex.urhttp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditTask implements Parcelable{


    private int rewardPoint;
    private String taskName;

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written int first, then string; the Parcel constructor reads them back in
        // this same order, so adding a field means changing both places the same way.
        dest.writeInt(this.rewardPoint);
        dest.writeString(this.taskName);
    }

    public CreditTask() {
    }

    protected CreditTask(Parcel in) {
        this.rewardPoint = in.readInt();
        this.taskName = in.readString();
    }

    /**
     * Creator used by the platform to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<CreditTask> CREATOR = new Parcelable.Creator<CreditTask>() {
        @Override
        public CreditTask createFromParcel(Parcel source) {
            return new CreditTask(source);
        }

        @Override
        public CreditTask[] newArray(int size) {
            return new CreditTask[size];
        }
    };
}
