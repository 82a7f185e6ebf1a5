/*
 * Pairs a code string with a list of MeetingRoomCityVo entries and carries both through an Android
 * Parcel, writing and reading code first and then the list.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeetingRoomeCityTitleVo implements Parcelable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<MeetingRoomCityVo> getList() {
        return list;
    }

    public void setList(ArrayList<MeetingRoomCityVo> list) {
        this.list = list;
    }

    private ArrayList<MeetingRoomCityVo> list;

    public MeetingRoomeCityTitleVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // Each element must be rebuildable by MeetingRoomCityVo.CREATOR. A null list is read back
        // as null, not as an empty list.
        dest.writeTypedList(this.list);
    }

    /**
     * Reads code, then the list, matching writeToParcel; CREATOR calls this.
     */
    protected MeetingRoomeCityTitleVo(Parcel in) {
        this.code = in.readString();
        this.list = in.createTypedArrayList(MeetingRoomCityVo.CREATOR);
    }

    public static final Parcelable.Creator<MeetingRoomeCityTitleVo> CREATOR = new Parcelable.Creator<MeetingRoomeCityTitleVo>() {
        @Override
        public MeetingRoomeCityTitleVo createFromParcel(Parcel source) {
            return new MeetingRoomeCityTitleVo(source);
        }

        @Override
        public MeetingRoomeCityTitleVo[] newArray(int size) {
            return new MeetingRoomeCityTitleVo[size];
        }
    };
}
