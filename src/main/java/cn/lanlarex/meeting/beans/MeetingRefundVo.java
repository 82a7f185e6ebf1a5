/*
 * Carries one refund record for a meeting-room booking: refund and order ids, channel and status
 * codes, amount, times, room and complex details, a coupon number and discount hours. It is filled
 * through setters after the no-arg constructor and passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor handle every one of the 21 fields
 * in the same sequence, and CREATOR rebuilds instances through that constructor, so field order in
 * those two methods, not declaration order, defines the format.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field declarations are spread between accessor pairs, so the parcel methods near the end are the
 * one place that lists every field.
 */
public class MeetingRefundVo implements Parcelable {
    /**
     * refund_id:退款ID
     */
    private int refundId;
    /**
     * order_id:预约单ID
     */
    private int orderId;
    /**
     * refund_channel:退款方式
     * refund_status:退款状态
     * refund_amt:退款金额*
     * pic:图片url
     * refund_url_time:预计到账时间
     * create_time:退款时间
     * city:城市名
     * floor：楼层
     * room_name：会议室名
     * scheduled_time：预订时间
     * people_num：参会人数
     */
    private int refundChannel;
    private int refundStatus;
    /**
     * Stored as a double, so the amount is parceled with writeDouble and not as a decimal object.
     */
    private double refundAmt;
    private String pic;
    /**
     * A double, even though it sits beside string time fields; it is written near the end of the
     * parcel, after workstageId.
     */
    private double refundUrtime;

    /**
     * The getter and setter appear above the discountHours field, which is parceled last.
     */
    public double getDiscountHours() {
        return discountHours;
    }

    public void setDiscountHours(double discountHours) {
        this.discountHours = discountHours;
    }

    /** 折扣时间 */
    private double discountHours;

    /**
     * A string time, separate from the long createAt; the two are set independently and both are
     * parceled.
     */
    private String createTime;
    private String city;
    private int floor;
    private String roomName;
    private String scheduledTime;


    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * 综合体名称
     */
    private String stageName;

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRefundChannel() {
        return refundChannel;
    }

    public void setRefundChannel(int refundChannel) {
        this.refundChannel = refundChannel;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Declared after its accessors but parceled between stageName and scheduledTime.
     */
    private int peopleNum;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * room_id:房间id
     */

    private int roomId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A separate int from meetingType; each has its own accessors and its own slot in the parcel.
     */
    private int type;

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    /**
     * meetingType:会议室类型
     */

    private int meetingType;

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * create_at:预订时间
     */
    private long createAt;


    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * couponNo:优惠券编号
     */
    private String couponNo;

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    /**
     * workstage_id:综合体ID
     */
    private int workstageId;



    /**
     * Leaves every field at the Java default (0, 0.0 or null) until setters fill it.
     */
    public MeetingRefundVo() {

    }

    public double getRefundUrtime() {
        return refundUrtime;
    }

    public void setRefundUrtime(double refundUrtime) {
        this.refundUrtime = refundUrtime;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence runs from ids through room details to coupon and complex, then the
        // two doubles refundUrtime and discountHours; the constructor mirrors it exactly.
        dest.writeInt(this.refundId);
        dest.writeInt(this.orderId);
        dest.writeInt(this.refundChannel);
        dest.writeInt(this.refundStatus);
        // The amount travels as a raw double, so any rounding already present in the value is
        // carried as is.
        dest.writeDouble(this.refundAmt);
        dest.writeString(this.pic);
        dest.writeString(this.createTime);
        dest.writeString(this.city);
        dest.writeInt(this.floor);
        dest.writeString(this.roomName);
        dest.writeString(this.stageName);
        dest.writeInt(this.peopleNum);
        dest.writeString(this.scheduledTime);
        dest.writeInt(this.roomId);
        dest.writeInt(this.type);
        dest.writeInt(this.meetingType);
        // createAt is the only long and must be read back with readLong at the same position.
        dest.writeLong(this.createAt);
        dest.writeString(this.couponNo);
        dest.writeInt(this.workstageId);
        // These two doubles are the last values in the parcel; a field added after them must also
        // be read after them.
        dest.writeDouble(this.refundUrtime);
        dest.writeDouble(this.discountHours);
    }

    /**
     * Used only by CREATOR; each read must match the type and position of the matching write, for
     * example readDouble for refundAmt as the fifth value.
     */
    protected MeetingRefundVo(Parcel in) {
        this.refundId = in.readInt();
        this.orderId = in.readInt();
        this.refundChannel = in.readInt();
        this.refundStatus = in.readInt();
        this.refundAmt = in.readDouble();
        this.pic = in.readString();
        this.createTime = in.readString();
        this.city = in.readString();
        this.floor = in.readInt();
        this.roomName = in.readString();
        this.stageName = in.readString();
        this.peopleNum = in.readInt();
        this.scheduledTime = in.readString();
        this.roomId = in.readInt();
        this.type = in.readInt();
        this.meetingType = in.readInt();
        this.createAt = in.readLong();
        this.couponNo = in.readString();
        this.workstageId = in.readInt();
        // Must stay after workstageId and before discountHours to match the write order.
        this.refundUrtime = in.readDouble();
        this.discountHours = in.readDouble();
    }

    /**
     * Android uses createFromParcel to rebuild one record and newArray to size arrays of records.
     */
    public static final Parcelable.Creator<MeetingRefundVo> CREATOR = new Parcelable.Creator<MeetingRefundVo>() {
        @Override
        public MeetingRefundVo createFromParcel(Parcel source) {
            return new MeetingRefundVo(source);
        }

        @Override
        public MeetingRefundVo[] newArray(int size) {
            return new MeetingRefundVo[size];
        }
    };
}
