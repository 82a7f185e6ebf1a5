/*
 * Holds one visit order's fields and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes all thirteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order. A parcel carries no field names, so
 * adding, removing or reordering a field must change both methods the same way. If they differ,
 * every later value is read from the wrong slot, or with the wrong type, for example a long read
 * where an int was written.
 */
package cn.lanlarex.visit;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderVo implements Parcelable {

    private int id;
    private int visitType;
    private String name;
    private String workstageName;
    /**
     * Stored as a 64-bit long and carried with writeLong and readLong, so no precision is lost in
     * a parcel.
     */
    private long visitedDate;
    private int status;
    private String visitedName;
    private String guestNameStr;
    private String sendOrReceiveFlag;
    private String strStatus;
    private String visitTypeName;
    private String visitCode;
    private String channel;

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

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public long getVisitedDate() {
        return visitedDate;
    }

    public void setVisitedDate(long visitedDate) {
        this.visitedDate = visitedDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVisitedName() {
        return visitedName;
    }

    public void setVisitedName(String visitedName) {
        this.visitedName = visitedName;
    }

    public String getGuestNameStr() {
        return guestNameStr;
    }

    public void setGuestNameStr(String guestNameStr) {
        this.guestNameStr = guestNameStr;
    }

    public String getSendOrReceiveFlag() {
        return sendOrReceiveFlag;
    }

    public void setSendOrReceiveFlag(String sendOrReceiveFlag) {
        this.sendOrReceiveFlag = sendOrReceiveFlag;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public void setVisitTypeName(String visitTypeName) {
        this.visitTypeName = visitTypeName;
    }

    /**
     * Leaves every int and long at 0 and every String null, so callers must fill fields through
     * the setters.
     */
    public OrderVo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, int, two Strings, long, int and then seven Strings; the
        // constructor below must read the same sequence.
        dest.writeInt(this.id);
        dest.writeInt(this.visitType);
        dest.writeString(this.name);
        dest.writeString(this.workstageName);
        dest.writeLong(this.visitedDate);
        dest.writeInt(this.status);
        dest.writeString(this.visitedName);
        dest.writeString(this.guestNameStr);
        dest.writeString(this.sendOrReceiveFlag);
        dest.writeString(this.strStatus);
        dest.writeString(this.visitTypeName);
        // visitCode and channel come last here and are also read last, so they must stay paired in
        // both places.
        dest.writeString(this.visitCode);
        dest.writeString(this.channel);
    }

    /**
     * Reached through CREATOR when Android rebuilds the object; reading must mirror writeToParcel
     * type for type.
     */
    protected OrderVo(Parcel in) {
        this.id = in.readInt();
        this.visitType = in.readInt();
        this.name = in.readString();
        this.workstageName = in.readString();
        this.visitedDate = in.readLong();
        this.status = in.readInt();
        this.visitedName = in.readString();
        this.guestNameStr = in.readString();
        this.sendOrReceiveFlag = in.readString();
        this.strStatus = in.readString();
        this.visitTypeName = in.readString();
        this.visitCode = in.readString();
        this.channel = in.readString();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparceling,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<OrderVo> CREATOR = new Creator<OrderVo>() {
        @Override
        public OrderVo createFromParcel(Parcel source) {
            return new OrderVo(source);
        }

        @Override
        public OrderVo[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which the parcel code then
            // fills.
            return new OrderVo[size];
        }
    };
}
