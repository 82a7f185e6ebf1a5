/*
 * Carries one day-desk order: the workstation, its floor and picture, the day, the count, the unit
 * price and the amount paid, plus integer codes for payment way, status and whether cancelling is
 * allowed. It moves between screens in a Parcel, written and read field by field in one fixed
 * order.
 */
package cn.lanlarex.desk.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/** A row of the day-desk order list. */
public class DeskOrderVo implements Parcelable {
    private int id;
    private String workstageName;
    private String floor;
    private String img;
    private String day;
    private int count;
    /**
     * Money is kept as BigDecimal, so amounts keep their exact decimal digits.
     */
    private BigDecimal price;
    private BigDecimal payAmount;
    /**
     * payWay, orderStatus and isCanCancel are raw integer codes, and this class does not interpret
     * them.
     */
    private int payWay;
    private int orderStatus;
    private int isCanCancel;

    public DeskOrderVo() {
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

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.workstageName);
        dest.writeString(this.floor);
        dest.writeString(this.img);
        dest.writeString(this.day);
        dest.writeInt(this.count);
        // Parcel has no BigDecimal method, so the amounts go in as Serializable objects. A null
        // amount is written as null and read back as null.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.payAmount);
        dest.writeInt(this.payWay);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.isCanCancel);
    }

    /**
     * Reads the eleven values in the exact order writeToParcel wrote them. The casts rely on the
     * two Serializable slots holding a BigDecimal or null.
     */
    protected DeskOrderVo(Parcel in) {
        this.id = in.readInt();
        this.workstageName = in.readString();
        this.floor = in.readString();
        this.img = in.readString();
        this.day = in.readString();
        this.count = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.payWay = in.readInt();
        this.orderStatus = in.readInt();
        this.isCanCancel = in.readInt();
    }

    /**
     * Lets the platform rebuild orders and order arrays from a Parcel, such as one read from an
     * Intent extra.
     */
    public static final Creator<DeskOrderVo> CREATOR = new Creator<DeskOrderVo>() {
        @Override
        public DeskOrderVo createFromParcel(Parcel source) {
            return new DeskOrderVo(source);
        }

        @Override
        public DeskOrderVo[] newArray(int size) {
            return new DeskOrderVo[size];
        }
    };
}
