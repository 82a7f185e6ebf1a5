/*
 * Parcelable holder for one picker step: two ints and a taken flag, with plain getters and
 * setters. writeToParcel and the Parcel constructor must keep the same order (time, index, then
 * the flag as one byte), because a Parcel is read back by position. CREATOR is the static field
 * Android looks up to rebuild instances and arrays of them.
 */
package cn.lanlarex.www.ui.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One half-hour step of a UWTimePicker: time is the first step of the day the picker starts at,
 * index the step itself, noAvailable marks a taken step.
 */
public class UWTimePickerVo implements Parcelable {
    private int time;
    private int index;
    private boolean isNoAvailable;

    public UWTimePickerVo() {
    }

    protected UWTimePickerVo(Parcel in) {
        time = in.readInt();
        index = in.readInt();
        // Any non-zero byte reads back as taken; writeToParcel writes only 1 or 0.
        isNoAvailable = in.readByte() != 0;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isNoAvailable() {
        return isNoAvailable;
    }

    public void setIsNoAvailable(boolean isNoAvailable) {
        this.isNoAvailable = isNoAvailable;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeInt(index);
        // The flag is written as a single byte, 1 for taken and 0 otherwise, to match the read in
        // the Parcel constructor.
        dest.writeByte((byte) (isNoAvailable ? 1 : 0));
    }

    public static final Creator<UWTimePickerVo> CREATOR = new Creator<UWTimePickerVo>() {
        @Override
        public UWTimePickerVo createFromParcel(Parcel in) {
            return new UWTimePickerVo(in);
        }

        @Override
        public UWTimePickerVo[] newArray(int size) {
            return new UWTimePickerVo[size];
        }
    };
}
