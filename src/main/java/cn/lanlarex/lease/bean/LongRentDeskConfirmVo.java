/*
 * Carries a long-rent desk confirmation between Android components: a workstage id, an image
 * string, start and end times as longs, a day count, a list of LongRentDeskConfirmItemVo entries,
 * and an order id with three BigDecimal amounts. Setters fill it. writeToParcel flattens every
 * field into a Parcel. The protected Parcel constructor, reached through CREATOR, rebuilds the
 * object by reading the same fields back in the same order. That shared order is the only contract
 * between the two halves, so any new field must be written and read at the same position.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 房间和工位的对象
 */

public class LongRentDeskConfirmVo implements Parcelable {
    private int workstageId; //工位ID
    private String img; //图片
    private long startDate; //开始时间
    private long endDate; //结束时间
    private int totalDay;  //总的租赁天数
    private ArrayList<LongRentDeskConfirmItemVo> desk; //楼层位置 和间数

    /**
     * These four fields have package access instead of private, so classes in the same package can
     * use them without the accessors. They are parceled like the rest.
     */
    int orderId;
    BigDecimal totalAmount;
    BigDecimal fristAmount;
    BigDecimal depositAmount;


    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public LongRentDeskConfirmVo() {
    }

    public ArrayList<LongRentDeskConfirmItemVo> getDesk() {
        return desk;
    }

    public void setDesk(ArrayList<LongRentDeskConfirmItemVo> desk) {
        this.desk = desk;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getFristAmount() {
        return fristAmount;
    }

    public void setFristAmount(BigDecimal fristAmount) {
        this.fristAmount = fristAmount;
    }

    public BigDecimal getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(BigDecimal depositAmount) {
        this.depositAmount = depositAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors one for one. desk
     * goes through writeTypedList, so each item writes itself, and a null list is recorded as
     * null. The amounts use writeSerializable, which also records a null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.workstageId);
        dest.writeString(this.img);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.totalDay);
        dest.writeTypedList(this.desk);
        dest.writeInt(this.orderId);
        dest.writeSerializable(this.totalAmount);
        dest.writeSerializable(this.fristAmount);
        dest.writeSerializable(this.depositAmount);
    }

    /**
     * Reads back in exactly the write order. For example, after the int workstageId and the string
     * img, the next two reads are the longs startDate and endDate, so swapping a pair on either
     * side would shift every later value. createTypedArrayList rebuilds desk through the item
     * type's CREATOR.
     */
    protected LongRentDeskConfirmVo(Parcel in) {
        this.workstageId = in.readInt();
        this.img = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.totalDay = in.readInt();
        this.desk = in.createTypedArrayList(LongRentDeskConfirmItemVo.CREATOR);
        this.orderId = in.readInt();
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.fristAmount = (BigDecimal) in.readSerializable();
        this.depositAmount = (BigDecimal) in.readSerializable();
    }

    public static final Creator<LongRentDeskConfirmVo> CREATOR = new Creator<LongRentDeskConfirmVo>() {
        @Override
        public LongRentDeskConfirmVo createFromParcel(Parcel source) {
            return new LongRentDeskConfirmVo(source);
        }

        @Override
        public LongRentDeskConfirmVo[] newArray(int size) {
            return new LongRentDeskConfirmVo[size];
        }
    };
}
