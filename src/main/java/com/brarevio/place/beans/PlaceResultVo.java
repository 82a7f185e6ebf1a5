/*
 * Carries a short result summary (space name, creation time, workstage name and main picture) as a
 * Parcelable bean. writeToParcel writes the four fields in order, and the Parcel constructor, used
 * by CREATOR, reads them back in that same order.
 */
package com.brarevio.place.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceResultVo implements Parcelable {
    private String spaceName;
    private long createTime;
    private String workstageName;
    private String mainPic;

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, long, string, string. The constructor below reads in exactly this
        // order, so swapping any two writes mixes up the strings or misreads the long.
        dest.writeString(this.spaceName);
        dest.writeLong(this.createTime);
        dest.writeString(this.workstageName);
        dest.writeString(this.mainPic);
    }

    public PlaceResultVo() {
    }

    /**
     * Reads all four fields, leaving the parcel position just past mainPic; it is called through
     * CREATOR rather than directly.
     */
    protected PlaceResultVo(Parcel in) {
        this.spaceName = in.readString();
        this.createTime = in.readLong();
        this.workstageName = in.readString();
        this.mainPic = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so the name CREATOR and the public
     * static modifiers are required.
     */
    public static final Parcelable.Creator<PlaceResultVo> CREATOR = new Parcelable.Creator<PlaceResultVo>() {
        @Override
        public PlaceResultVo createFromParcel(Parcel source) {
            return new PlaceResultVo(source);
        }

        @Override
        public PlaceResultVo[] newArray(int size) {
            return new PlaceResultVo[size];
        }
    };
}
