/*
 * Holds one order's id, amount, payment way, duration, creation time and picture as a Parcelable.
 * writeToParcel and the Parcel constructor process the six fields in one fixed order. Any field
 * you add must take the same position in both methods, or every later field is read from the wrong
 * bytes.
 */
package cn.lanlarex.meetinganddesk.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/** The order that the pay-state page shows. */
public class OrderInfo implements Parcelable {
    private String orderId;
    /**
     * BigDecimal keeps the amount exact. It is sent with writeSerializable because Parcel has no
     * writer for BigDecimal.
     */
    private BigDecimal orderAmt;
    private int payWay;
    private double timeLength;
    private String createTime;
    private String pic;

    public OrderInfo() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public double getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(double timeLength) {
        this.timeLength = timeLength;
    }

    /**
     * createTime and pic have no setters, so within this class they get values only from the
     * Parcel constructor.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeSerializable(this.orderAmt);
        dest.writeInt(this.payWay);
        dest.writeDouble(this.timeLength);
        dest.writeString(this.createTime);
        dest.writeString(this.pic);
    }

    /**
     * Reads in the exact order written above: orderId, orderAmt, payWay, timeLength, createTime,
     * pic.
     */
    protected OrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.orderAmt = (BigDecimal) in.readSerializable();
        this.payWay = in.readInt();
        this.timeLength = in.readDouble();
        this.createTime = in.readString();
        this.pic = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
