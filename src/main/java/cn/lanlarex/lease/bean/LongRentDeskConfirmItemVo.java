/*
 * Describes one desk line on a long-term rental confirmation: its kind, id, name, unit price, the
 * count being confirmed, the rentable maximum and the price unit. Three public constants name the
 * desk kinds, and deskType starts as the first of them. The class is Parcelable, with a seven-slot
 * layout shared by writeToParcel and the Parcel constructor.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class LongRentDeskConfirmItemVo implements Parcelable {

    public static final int LONG_RENT_DESK_MOVE=1;//开放工位-迁入
    public static final int LONG_RENT_DESK=2;// 开放工位-新租
    public static final int LONG_RENT_DESK_EXCLUSIVE_OFFICE=3;// 独立办公室

    /**
     * Starts as LONG_RENT_DESK_MOVE for objects built with the no-argument constructor. The Parcel
     * constructor overwrites it, because field initializers run before the constructor body.
     */
    private int deskType=LONG_RENT_DESK_MOVE ;//工位类型  1:开放工位-迁入；2:开放工位-新租；3:独立办公室
    private int deskId;
    private String deskName;
    private BigDecimal deskPrice;//工位单价
    private int deskCount;//	确认工位数
    /**
     * The setters store any int; nothing here keeps deskCount within deskMaxCount, so 5 with a
     * maximum of 3 is stored as is.
     */
    private int deskMaxCount;//	可租赁数
    private int priceUnit;//价格单位，1：元/人/月 ，2：元/㎡/月

    public LongRentDeskConfirmItemVo() {
    }

    /**
     * Reads deskId, deskName and deskPrice before deskType. The parcel layout differs from the
     * field declaration order, so edits must follow writeToParcel, not the field list.
     */
    protected LongRentDeskConfirmItemVo(Parcel in) {
        this.deskId = in.readInt();
        this.deskName = in.readString();
        this.deskPrice = (BigDecimal) in.readSerializable();
        this.deskType=in.readInt();
        this.deskCount=in.readInt();
        this.deskMaxCount=in.readInt();
        this.priceUnit=in.readInt();
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getDeskName() {
        return deskName;
    }

    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public BigDecimal getDeskPrice() {
        return deskPrice;
    }

    public void setDeskPrice(BigDecimal deskPrice) {
        this.deskPrice = deskPrice;
    }

    public int getDeskType() {
        return deskType;
    }

    public void setDeskType(int deskType) {
        this.deskType = deskType;
    }

    public int getDeskCount() {
        return deskCount;
    }

    public void setDeskCount(int deskCount) {
        this.deskCount = deskCount;
    }

    public int getDeskMaxCount() {
        return deskMaxCount;
    }

    public void setDeskMaxCount(int deskMaxCount) {
        this.deskMaxCount = deskMaxCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deskId);
        dest.writeString(this.deskName);
        // A null price passes through: readSerializable returns null and the cast keeps it.
        dest.writeSerializable(this.deskPrice);
        dest.writeInt(this.deskType);
        dest.writeInt(this.deskCount);
        dest.writeInt(this.deskMaxCount);
        dest.writeInt(this.priceUnit);
    }

    /**
     * Android uses this creator to rebuild single items and to allocate item arrays.
     */
    public static final Parcelable.Creator<LongRentDeskConfirmItemVo> CREATOR = new Parcelable.Creator<LongRentDeskConfirmItemVo>() {
        @Override
        public LongRentDeskConfirmItemVo createFromParcel(Parcel in) {
            return new LongRentDeskConfirmItemVo(in);
        }

        @Override
        public LongRentDeskConfirmItemVo[] newArray(int size) {
            return new LongRentDeskConfirmItemVo[size];
        }
    };
}
