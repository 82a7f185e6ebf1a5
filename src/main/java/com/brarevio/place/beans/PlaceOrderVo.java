/*
 * Holds one place reservation order as a plain bean that can be passed between activities or
 * processes as a Parcelable. Getters and setters store and return each field unchanged.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Money values are BigDecimal and travel as
 * Serializable, while ids, times and flags travel as int or long.
 */
package com.brarevio.place.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PlaceOrderVo implements Parcelable {
    private int id;
    /**
     * Kept as BigDecimal so amounts keep their exact decimal digits; it stays null until it is set
     * or read from a parcel.
     */
    private BigDecimal totalAmount;
    private long createTime;
    private String name;
    private int payWay;
    private int workstageId;
    private int orderStatus;
    private BigDecimal reservePrice;
    /**
     * Stored as a long here and in endTimeDate, next to the int startTime and endTime; the two
     * pairs are set independently and nothing here keeps them in agreement.
     */
    private long startTimeDate;
    private long endTimeDate;
    private int placeId;
    private int startTime;
    private int endTime;
    private String workstageName;
    private String img;
    private String placeName;
    private int hours;
    /**
     * An int flag kept exactly as delivered; nothing in this class maps its values to a meaning,
     * and the same holds for isCanComment.
     */
    private int isCanCancel;
    private String reserveDate;
    private int paySource;
    private String companyName;
    private int isCanComment;
    /**
     * Starts at zero rather than null, so an order built with the no-argument constructor reports
     * no discount. The parcel constructor replaces it with whatever was written, which is null if
     * a caller had set null.
     */
    private BigDecimal couponAmount=BigDecimal.ZERO;

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getIsCanComment() {
        return isCanComment;
    }

    public void setIsCanComment(int isCanComment) {
        this.isCanComment = isCanComment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(BigDecimal reservePrice) {
        this.reservePrice = reservePrice;
    }

    public long getStartTimeDate() {
        return startTimeDate;
    }

    public void setStartTimeDate(long startTimeDate) {
        this.startTimeDate = startTimeDate;
    }

    public long getEndTimeDate() {
        return endTimeDate;
    }

    public void setEndTimeDate(long endTimeDate) {
        this.endTimeDate = endTimeDate;
    }

    public int getPlaceId() {
        return placeId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Android looks up this static field by name to rebuild orders from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PlaceOrderVo> CREATOR = new Creator<PlaceOrderVo>() {
        @Override
        public PlaceOrderVo createFromParcel(Parcel source) {
            return new PlaceOrderVo(source);
        }

        @Override
        public PlaceOrderVo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new PlaceOrderVo[size];
        }
    };

    public PlaceOrderVo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel holds no field names,
     * so each read takes whatever value sits at the current position.
     */
    protected PlaceOrderVo(Parcel in) {
        this.id = in.readInt();
        // readSerializable returns a Serializable, so the cast to BigDecimal throws
        // ClassCastException if a different type sits in this slot. That happens when the read
        // order has drifted from the write order.
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.payWay = in.readInt();
        this.workstageId = in.readInt();
        this.orderStatus = in.readInt();
        this.reservePrice = (BigDecimal) in.readSerializable();
        this.startTimeDate = in.readLong();
        this.endTimeDate = in.readLong();
        this.placeId = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.workstageName = in.readString();
        this.img = in.readString();
        this.placeName = in.readString();
        this.hours = in.readInt();
        this.isCanCancel = in.readInt();
        this.reserveDate = in.readString();
        this.paySource = in.readInt();
        this.companyName = in.readString();
        this.isCanComment = in.readInt();
        this.couponAmount = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a field is added, for example between name and payWay, it must be written here and
        // read at the same place in the constructor. Otherwise every later read shifts, and payWay
        // would receive the new value.
        dest.writeInt(this.id);
        // writeSerializable also accepts null, so a null amount comes back as null rather than
        // failing.
        dest.writeSerializable(this.totalAmount);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeInt(this.payWay);
        dest.writeInt(this.workstageId);
        dest.writeInt(this.orderStatus);
        dest.writeSerializable(this.reservePrice);
        dest.writeLong(this.startTimeDate);
        dest.writeLong(this.endTimeDate);
        dest.writeInt(this.placeId);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.workstageName);
        dest.writeString(this.img);
        dest.writeString(this.placeName);
        dest.writeInt(this.hours);
        dest.writeInt(this.isCanCancel);
        dest.writeString(this.reserveDate);
        dest.writeInt(this.paySource);
        dest.writeString(this.companyName);
        dest.writeInt(this.isCanComment);
        dest.writeSerializable(this.couponAmount);
    }
}
