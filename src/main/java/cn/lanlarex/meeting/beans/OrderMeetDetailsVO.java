/*
 * Holds the details of one meeting-room order and flattens them into an Android Parcel: times,
 * room, people, amounts, coupon, payment and reminder settings, user contact and status codes.
 * writeToParcel and the Parcel constructor walk the same 44 fields in one fixed sequence, and
 * CREATOR rebuilds instances through that constructor. Most values are strings, ints or primitive
 * doubles. Only timeLength and discountHours are boxed Doubles that may be null, so only they go
 * through writeValue and readValue. Times stay as strings; nothing here parses or checks them.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters and setters only store and return values, and no amount is derived here. totalAmount,
 * orderAmt, couponAmount and singlePrice hold whatever the setters or the Parcel gave them, and
 * each is 0.0 by default.
 */
public class OrderMeetDetailsVO implements Parcelable {
    /**
     * 下单时间
     */
    private String createTime;
    /**
     * 优惠券可抵扣金额
     */
    private double couponAmount;
    /**
     * 优惠券编码
     */
    private String couponNo;
    /**
     * 使用优惠券预定时长(小时)
     */
    private Double timeLength;
    /**
     * 是否已提醒（1：已提醒 0：未提醒）
     */
    private int isremind;
    /**
     * 所在工位环节
     */
    private String stageName;
    /**
     * 电话
     */
    private int tel;
    /**
     * 会议室ID
     */
    private int roomId;
    /**
     * 用户邮箱
     */
    private String userEmail;
    /**
     * 公开使用截止时间
     */
    private String openEndtime;
    /**
     * 预定人数
     */
    private int peopleNum;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 订单支付时间
     */
    private String payTime;
    /**
     * 所在城市
     */
    private String city;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 会议名称
     */
    private String roomName;
    /**
     * 订单支付金额
     */
    private double totalAmount;
    /**
     * 预定人
     */
    private String userName;
    /**
     * 预定时间
     */
    private String scheduledTime;
    /**
     * 使用人手机号
     */
    private String userPhone;
    /**
     * 视频会议设备(0：无，1：有)
     */
    private int video;
    /**
     * 订单总费用
     */
    private double orderAmt;
    /**
     * 订单id
     */
    private int orderId;
    /**
     * 投影仪（0：无，1：有）
     */
    private int projector;
    /**
     * 单价
     */
    private double singlePrice;
    /**
     * 公开使用开始时间
     */
    private String openStarttime;
    /**
     * 订单渠道（1.APP 2.webpc 3.webWap 4.APP 5.渠道)
     */
    private int orderChanel;
    /**
     * 会议室图片
     */
    private String pic;
    /**
     * 订单状态（0：待付款，-1：已取消，-2：已超时，-5：已退款，1：已支付）
     */
    private int orderStatus;
    /**
     * 提醒时间(分钟)
     */
    private int remindTime;
    /**
     * 楼层
     */
    private int floor;
    /**
     * 音响设备（0：无，1：有）
     */
    private int sound;
    /**
     * 支付方式(1:微信 2:支付宝)
     */
    private int payWay;
    /**
     * 使用人姓名
     */
    private String name;
    /**
     * 使用人手机号
     */
    private String mobile;
    /**
     * 使用人群（0：仅企业内部使用，1：回馈大众）
     */
    private int openCrowd;
    /**
     * 预定时间内折扣时长（小时）（发起订单需要）
     */
    private Double discountHours;
    /**
     * 是否允许使用优惠券
     */
    private int allowCoupon;
    /**
     * 取消时间
     */
    private String cancelTime;
    /**
     * 是否取消
     */
    private int isCancel;

    /**
     * payType is declared apart from the other fields and is the last value parcelled. It and
     * payWay are separate ints, each 0 until set, and neither setter touches the other.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * 使用面积
     */
    private String rentArea;
    /**
     * 会议类型
     */
    private int meetingType;
    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 支付方式（1.微信 2,支付宝
     */
    private int payType;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A primitive double, so an unset coupon amount reads 0.0, and that value cannot be told apart
     * from a real zero.
     */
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
     * A boxed Double, so it returns null when never set or when the Parcel carried null. Callers
     * that unbox it must check for null first.
     */
    public Double getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Double timeLength) {
        this.timeLength = timeLength;
    }

    /**
     * A fresh object holds 0, which the field note reads as not yet reminded.
     */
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

    /**
     * startTime and endTime are free-form strings. Nothing here compares them or checks their
     * format.
     */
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

    /**
     * Like projector and sound, defaults to 0, which the field notes read as "none".
     */
    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    /**
     * Independent of totalAmount, singlePrice and couponAmount. No method here combines them, so
     * any agreement among the amounts rests on whoever sets them.
     */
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

    /**
     * Defaults to 0, the pending-payment code in the field note. An object built with the
     * no-argument constructor and never set therefore reads as awaiting payment. The negative
     * codes mark the cancelled, timed-out and refunded states.
     */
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

    /**
     * Defaults to 0, which the field note reads as internal company use only.
     */
    public int getOpenCrowd() {
        return openCrowd;
    }

    public void setOpenCrowd(int openCrowd) {
        this.openCrowd = openCrowd;
    }

    /**
     * Nullable like timeLength; a null value passes through the Parcel unchanged.
     */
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
     * Leaves the strings and the two boxed Doubles null and every int and double at 0; callers
     * populate the object through the setters.
     */
    public OrderMeetDetailsVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeDouble(this.couponAmount);
        dest.writeString(this.couponNo);
        // writeValue records a type tag before the number. That lets a null timeLength be written
        // and later read back as null, which writeDouble cannot express.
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
        // Uses the same nullable tagged encoding as timeLength.
        dest.writeValue(this.discountHours);
        dest.writeInt(this.allowCoupon);
        dest.writeString(this.cancelTime);
        dest.writeInt(this.isCancel);
        dest.writeString(this.rentArea);
        dest.writeInt(this.meetingType);
        dest.writeString(this.companyName);
        // payType is the last value. New fields stay aligned only if they are appended after this
        // write and after its read in the constructor.
        dest.writeInt(this.payType);
    }

    /**
     * Rebuilds the order by reading back exactly what writeToParcel wrote, in the same order; it
     * is called through CREATOR.
     */
    protected OrderMeetDetailsVO(Parcel in) {
        this.createTime = in.readString();
        this.couponAmount = in.readDouble();
        this.couponNo = in.readString();
        // The cast to Double also accepts null, matching a null written by writeValue.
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
     * Parcel looks up this public static field to rebuild orders, for example from an Intent extra
     * or a Bundle. createFromParcel just hands the Parcel to the constructor.
     */
    public static final Parcelable.Creator<OrderMeetDetailsVO> CREATOR = new Parcelable.Creator<OrderMeetDetailsVO>() {
        @Override
        public OrderMeetDetailsVO createFromParcel(Parcel source) {
            return new OrderMeetDetailsVO(source);
        }

        @Override
        public OrderMeetDetailsVO[] newArray(int size) {
            // Creates only the array; its slots are null.
            return new OrderMeetDetailsVO[size];
        }
    };
}
