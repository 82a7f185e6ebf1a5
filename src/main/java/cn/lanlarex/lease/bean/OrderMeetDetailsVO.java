/*
 * Holds the details of one meeting-room order as a flat record. Times are kept as strings, amounts
 * as doubles, and counts and options as ints, along with contact and location text. Apart from
 * accessors there is no logic. writeToParcel writes all forty-four fields into an Android Parcel,
 * and the protected Parcel constructor, called by CREATOR, reads them back in the identical
 * sequence. Two fields, timeLength and discountHours, are boxed Double and can hold null, so they
 * go through writeValue and readValue instead of writeDouble and readDouble.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderMeetDetailsVO implements Parcelable {

    /**
     * Every time value here is a plain string, including createTime, startTime, endTime, payTime,
     * scheduledTime, cancelTime and the open start and end times. Nothing in the class parses
     * them, so their format is whatever the setter received.
     */
    private String createTime;
    /**
     * couponAmount, totalAmount, orderAmt and singlePrice are primitive doubles. An unset one
     * reads as 0.0 rather than null, and each is parceled with writeDouble.
     */
    private double couponAmount;
    private String couponNo;
    /**
     * Unlike the other numbers this is a boxed Double, so it can be null. getTimeLength returns
     * that null as is, and unboxing it into a double would throw NullPointerException.
     */
    private Double timeLength;
    /**
     * isremind, video, projector, sound, allowCoupon, isCancel and openCrowd are stored as raw
     * ints. The class gives their values no meaning, and an unset one is 0.
     */
    private int isremind;
    private String stageName;
    /**
     * tel is an int, while userPhone and mobile are strings. Each is parceled with the int or
     * string call that matches its type.
     */
    private int tel;
    private int roomId;
    private String userEmail;
    private String openEndtime;
    private int peopleNum;
    private String endTime;
    private String payTime;
    private String city;
    private String startTime;
    private String roomName;
    private double totalAmount;
    private String userName;
    private String scheduledTime;
    private String userPhone;
    private int video;
    private double orderAmt;
    private int orderId;
    private int projector;
    private double singlePrice;
    private String openStarttime;
    private int orderChanel;
    private String pic;
    private int orderStatus;
    private int remindTime;
    private int floor;
    private int sound;
    private int payWay;
    private String name;
    private String mobile;
    private int openCrowd;
    /**
     * Like timeLength, this is a nullable Double. It goes through writeValue and readValue so that
     * a null survives the parcel.
     */
    private Double discountHours;
    private int allowCoupon;
    private String cancelTime;
    private int isCancel;
    private String rentArea;
    private int meetingType;
    private String companyName;
    /**
     * payType is declared last and is also last in both writeToParcel and the Parcel constructor.
     * A field appended here must be appended at the end of both methods too.
     */
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * Returns the boxed value directly, so callers that need a primitive must handle null
     * themselves.
     */
    public Double getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Double timeLength) {
        this.timeLength = timeLength;
    }

    public int getIsremind() {
        return isremind;
    }

    public void setIsremind(int isremind) {
        this.isremind = isremind;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getTel() {
        return tel;
    }

    public void setTel(int tel) {
        this.tel = tel;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getOpenEndtime() {
        return openEndtime;
    }

    public void setOpenEndtime(String openEndtime) {
        this.openEndtime = openEndtime;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public double getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(double orderAmt) {
        this.orderAmt = orderAmt;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getProjector() {
        return projector;
    }

    public void setProjector(int projector) {
        this.projector = projector;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getOpenStarttime() {
        return openStarttime;
    }

    public void setOpenStarttime(String openStarttime) {
        this.openStarttime = openStarttime;
    }

    public int getOrderChanel() {
        return orderChanel;
    }

    public void setOrderChanel(int orderChanel) {
        this.orderChanel = orderChanel;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOpenCrowd() {
        return openCrowd;
    }

    public void setOpenCrowd(int openCrowd) {
        this.openCrowd = openCrowd;
    }

    public Double getDiscountHours() {
        return discountHours;
    }

    public void setDiscountHours(Double discountHours) {
        this.discountHours = discountHours;
    }

    public int getAllowCoupon() {
        return allowCoupon;
    }

    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public String getRentArea() {
        return rentArea;
    }

    public void setRentArea(String rentArea) {
        this.rentArea = rentArea;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Leaves every String and Double null and every int and double at zero. A record built this
     * way and only partly filled still parcels, because writeString and writeValue both accept
     * null.
     */
    public OrderMeetDetailsVO() {
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with the call that matches its type, in declaration order. For example:
     * createTime as a String, then couponAmount as a double, then couponNo as a String, then
     * timeLength through writeValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeDouble(this.couponAmount);
        dest.writeString(this.couponNo);
        // writeValue writes a type tag before the value, so the reader must use readValue here,
        // not readDouble.
        dest.writeValue(this.timeLength);
        dest.writeInt(this.isremind);
        dest.writeString(this.stageName);
        dest.writeInt(this.tel);
        dest.writeInt(this.roomId);
        dest.writeString(this.userEmail);
        dest.writeString(this.openEndtime);
        dest.writeInt(this.peopleNum);
        dest.writeString(this.endTime);
        dest.writeString(this.payTime);
        dest.writeString(this.city);
        dest.writeString(this.startTime);
        dest.writeString(this.roomName);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.userName);
        dest.writeString(this.scheduledTime);
        dest.writeString(this.userPhone);
        dest.writeInt(this.video);
        dest.writeDouble(this.orderAmt);
        dest.writeInt(this.orderId);
        dest.writeInt(this.projector);
        dest.writeDouble(this.singlePrice);
        dest.writeString(this.openStarttime);
        dest.writeInt(this.orderChanel);
        dest.writeString(this.pic);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.remindTime);
        dest.writeInt(this.floor);
        dest.writeInt(this.sound);
        dest.writeInt(this.payWay);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.openCrowd);
        dest.writeValue(this.discountHours);
        dest.writeInt(this.allowCoupon);
        dest.writeString(this.cancelTime);
        dest.writeInt(this.isCancel);
        dest.writeString(this.rentArea);
        dest.writeInt(this.meetingType);
        dest.writeString(this.companyName);
        dest.writeInt(this.payType);
    }

    /**
     * Must read in the same sequence and with the same types as writeToParcel. Reading
     * couponAmount with readInt, for instance, would consume only part of the double, and every
     * later field down to payType would come back wrong.
     */
    protected OrderMeetDetailsVO(Parcel in) {
        this.createTime = in.readString();
        this.couponAmount = in.readDouble();
        this.couponNo = in.readString();
        // readValue takes a class loader, here Double's. The cast back to Double yields null if
        // null was written.
        this.timeLength = (Double) in.readValue(Double.class.getClassLoader());
        this.isremind = in.readInt();
        this.stageName = in.readString();
        this.tel = in.readInt();
        this.roomId = in.readInt();
        this.userEmail = in.readString();
        this.openEndtime = in.readString();
        this.peopleNum = in.readInt();
        this.endTime = in.readString();
        this.payTime = in.readString();
        this.city = in.readString();
        this.startTime = in.readString();
        this.roomName = in.readString();
        this.totalAmount = in.readDouble();
        this.userName = in.readString();
        this.scheduledTime = in.readString();
        this.userPhone = in.readString();
        this.video = in.readInt();
        this.orderAmt = in.readDouble();
        this.orderId = in.readInt();
        this.projector = in.readInt();
        this.singlePrice = in.readDouble();
        this.openStarttime = in.readString();
        this.orderChanel = in.readInt();
        this.pic = in.readString();
        this.orderStatus = in.readInt();
        this.remindTime = in.readInt();
        this.floor = in.readInt();
        this.sound = in.readInt();
        this.payWay = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.openCrowd = in.readInt();
        // Takes the same nullable path as timeLength, read between openCrowd and allowCoupon
        // exactly where it was written.
        this.discountHours = (Double) in.readValue(Double.class.getClassLoader());
        this.allowCoupon = in.readInt();
        this.cancelTime = in.readString();
        this.isCancel = in.readInt();
        this.rentArea = in.readString();
        this.meetingType = in.readInt();
        this.companyName = in.readString();
        this.payType = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only creates an empty array of the requested size.
     */
    public static final Creator<OrderMeetDetailsVO> CREATOR = new Creator<OrderMeetDetailsVO>() {
        @Override
        public OrderMeetDetailsVO createFromParcel(Parcel source) {
            return new OrderMeetDetailsVO(source);
        }

        @Override
        public OrderMeetDetailsVO[] newArray(int size) {
            return new OrderMeetDetailsVO[size];
        }
    };
}
