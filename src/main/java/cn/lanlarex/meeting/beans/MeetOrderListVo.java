/*
 * Holds one meeting order row and carries it between screens as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order and with the same types.
 * MeetingOrderDetailVo calls both first and appends its own fields after them, so adding or moving
 * a field here shifts the subclass's data as well. The two money amounts travel as Serializable
 * BigDecimal objects, which keeps their exact value and also a null.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/** A row of the meeting order list (meetingroomOrder/orderList); also the base of the order detail. */
public class MeetOrderListVo implements Parcelable {
    private int id;
    private int meetingroomId;
    private String meetingroomName;
    private String workStageName;
    private String address;
    private String img;
    private int count;
    /**
     * price and payAmount are BigDecimal, so decimal amounts are kept exactly. Either may be null,
     * and the parcel carries that null through.
     */
    private BigDecimal price;
    private BigDecimal payAmount;
    private int orderStatus;
    private int isCancel;
    private int isComment;
    private int isHikvision;
    /**
     * startTime and endTime are longs and are parcelled with writeLong, so they come back
     * unchanged.
     */
    private long startTime;
    private long endTime;

    /**
     * The no-argument constructor leaves every field at its default, for filling through the
     * setters.
     */
    public MeetOrderListVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMeetingroomId() {
        return meetingroomId;
    }

    public void setMeetingroomId(int meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public String getMeetingroomName() {
        return meetingroomName;
    }

    public void setMeetingroomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public void setWorkStageName(String workStageName) {
        this.workStageName = workStageName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsHikvision() {
        return isHikvision;
    }

    public void setIsHikvision(int isHikvision) {
        this.isHikvision = isHikvision;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from here down is the contract with the Parcel constructor. Any change
        // must be made on both sides in the same place.
        dest.writeInt(this.id);
        dest.writeInt(this.meetingroomId);
        dest.writeString(this.meetingroomName);
        dest.writeString(this.workStageName);
        dest.writeString(this.address);
        dest.writeString(this.img);
        dest.writeInt(this.count);
        // writeSerializable also writes a null, so a missing amount comes back as null, not as
        // zero.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.payAmount);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.isCancel);
        dest.writeInt(this.isComment);
        dest.writeInt(this.isHikvision);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * The constructor is protected so that MeetingOrderDetailVo can read these fields first
     * through super(in).
     */
    protected MeetOrderListVo(Parcel in) {
        this.id = in.readInt();
        this.meetingroomId = in.readInt();
        this.meetingroomName = in.readString();
        this.workStageName = in.readString();
        this.address = in.readString();
        this.img = in.readString();
        this.count = in.readInt();
        // The cast matches the BigDecimal written by writeSerializable in the same position.
        this.price = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.orderStatus = in.readInt();
        this.isCancel = in.readInt();
        this.isComment = in.readInt();
        this.isHikvision = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * MeetingOrderDetailVo declares its own CREATOR, which hides this one for that class, so an
     * unparcelled detail comes back with its extra fields.
     */
    public static final Creator<MeetOrderListVo> CREATOR = new Creator<MeetOrderListVo>() {
        @Override
        public MeetOrderListVo createFromParcel(Parcel source) {
            return new MeetOrderListVo(source);
        }

        @Override
        public MeetOrderListVo[] newArray(int size) {
            // newArray only allocates the array. Its entries stay null until they are filled.
            return new MeetOrderListVo[size];
        }
    };
}
