/*
 * Carries one order's display fields, its paying company and three amounts, and parcels them
 * between Android components. Every field has a getter and a setter. writeToParcel and the Parcel
 * constructor must keep the same field order, and the amounts travel as serialised BigDecimal.
 */
package com.brarevio.orderbase.pay;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;

import java.math.BigDecimal;

/**
 * The order handed to the pay screen (IntentDataUtil "OrderPayVo", route OrderPay).
 */
public class OrderPayVo implements Parcelable {

    private int id;
    private String name;
    private String desc;
    private String imgUrl;
    private long createTime;
    private CompanyVo payCompany;
    /**
     * The three amounts are BigDecimal rather than double, so money values keep their exact
     * decimal digits; nothing here checks that they add up.
     */
    private BigDecimal shouldPay;
    private BigDecimal couponPay;
    private BigDecimal totalPay;

    public OrderPayVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public CompanyVo getPayCompany() {
        return payCompany;
    }

    public void setPayCompany(CompanyVo payCompany) {
        this.payCompany = payCompany;
    }

    public BigDecimal getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(BigDecimal shouldPay) {
        this.shouldPay = shouldPay;
    }

    public BigDecimal getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(BigDecimal couponPay) {
        this.couponPay = couponPay;
    }

    public BigDecimal getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(BigDecimal totalPay) {
        this.totalPay = totalPay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the contract with the Parcel constructor: id, name, desc, imgUrl,
        // createTime, payCompany, then the three amounts.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.createTime);
        // writeParcelable records the class name with the object, so a null payCompany is written
        // as null and read back as null.
        dest.writeParcelable(this.payCompany, flags);
        // BigDecimal is not Parcelable, so it goes through Java serialisation, and a null amount
        // round-trips as null.
        dest.writeSerializable(this.shouldPay);
        dest.writeSerializable(this.couponPay);
        dest.writeSerializable(this.totalPay);
    }

    protected OrderPayVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.imgUrl = in.readString();
        this.createTime = in.readLong();
        // CompanyVo's class loader is passed so that the nested Parcelable class can be resolved
        // when the Parcel is read.
        this.payCompany = in.readParcelable(CompanyVo.class.getClassLoader());
        // All three amounts share one type, so reading them in another order would not fail; it
        // would swap their values, which is why the order must match writeToParcel.
        this.shouldPay = (BigDecimal) in.readSerializable();
        this.couponPay = (BigDecimal) in.readSerializable();
        this.totalPay = (BigDecimal) in.readSerializable();
    }

    public static final Creator<OrderPayVo> CREATOR = new Creator<OrderPayVo>() {
        @Override
        public OrderPayVo createFromParcel(Parcel source) {
            return new OrderPayVo(source);
        }

        @Override
        public OrderPayVo[] newArray(int size) {
            return new OrderPayVo[size];
        }
    };
}
