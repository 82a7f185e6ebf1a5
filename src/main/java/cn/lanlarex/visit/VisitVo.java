/*
 * Holds one visit row that the list adapter displays and the list screen uses for its id, and lets
 * it travel as a Parcelable. writeToParcel writes all seven fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. Because a parcel
 * has no field names, any change to one method must be matched exactly in the other.
 */
package cn.lanlarex.visit;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitVo implements Parcelable {

    private int id;
    private String workstageName;
    /**
     * A 64-bit value, passed to TimeUtils.formatTime for display and carried with writeLong and
     * readLong.
     */
    private long visitTime;
    private int status;
    private String strStatus;

    private String channel;
    private String visitCode;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public void setVisitCode(String visitCode) {
        this.visitCode = visitCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    /**
     * Leaves id, status and visitTime at 0 and the Strings null.
     */
    public VisitVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, String, long, int and then three Strings; the constructor below reads
        // the same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.workstageName);
        dest.writeLong(this.visitTime);
        dest.writeInt(this.status);
        dest.writeString(this.strStatus);
        dest.writeString(this.channel);
        dest.writeString(this.visitCode);
    }

    protected VisitVo(Parcel in) {
        this.id = in.readInt();
        this.workstageName = in.readString();
        this.visitTime = in.readLong();
        this.status = in.readInt();
        this.strStatus = in.readString();
        this.channel = in.readString();
        this.visitCode = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name when unparceling.
     */
    public static final Creator<VisitVo> CREATOR = new Creator<VisitVo>() {
        @Override
        public VisitVo createFromParcel(Parcel source) {
            return new VisitVo(source);
        }

        @Override
        public VisitVo[] newArray(int size) {
            // The new array holds only nulls until the parcel code fills it.
            return new VisitVo[size];
        }
    };
}
