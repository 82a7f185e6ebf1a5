/*
 * Holds one coupon batch record as plain fields with getters and setters, and lets Android carry
 * it between components through a Parcel. writeToParcel and the Parcel constructor handle the same
 * twenty-two fields in the same order, each with the matching typed write and read. The Parcel
 * layout is therefore positional: adding, removing or reordering a field on one side without the
 * other shifts every later read. The static CREATOR is what the framework, including
 * readParcelable in ShowCouponVo, uses to rebuild instances.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class MeetingCouponVo implements Parcelable {

    private int id;
    private String batchNo;
    private String couponName;
    private long createAt;
    private long createBy;
    private int distributeStatus;
    private int floatDayCount;
    private int givenType;
    private int isAllWorkstage;
    private int isFixPeriod;
    private int isLimit;
    private int isPre;
    private int limitQuantity;
    /**
     * money is the only field that is neither a primitive nor a String, and it travels through the
     * Parcel as a Serializable.
     */
    private BigDecimal money;
    private int quantity;
    private String remark;
    private String source;
    private int status;
    private String strDistributeStatus;
    private String strType;
    private String strTypeEn;
    private int type;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public int getDistributeStatus() {
        return distributeStatus;
    }

    public void setDistributeStatus(int distributeStatus) {
        this.distributeStatus = distributeStatus;
    }

    public int getFloatDayCount() {
        return floatDayCount;
    }

    public void setFloatDayCount(int floatDayCount) {
        this.floatDayCount = floatDayCount;
    }

    public int getGivenType() {
        return givenType;
    }

    public void setGivenType(int givenType) {
        this.givenType = givenType;
    }

    public int getIsAllWorkstage() {
        return isAllWorkstage;
    }

    public void setIsAllWorkstage(int isAllWorkstage) {
        this.isAllWorkstage = isAllWorkstage;
    }

    public int getIsFixPeriod() {
        return isFixPeriod;
    }

    public void setIsFixPeriod(int isFixPeriod) {
        this.isFixPeriod = isFixPeriod;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getIsPre() {
        return isPre;
    }

    public void setIsPre(int isPre) {
        this.isPre = isPre;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrDistributeStatus() {
        return strDistributeStatus;
    }

    public void setStrDistributeStatus(String strDistributeStatus) {
        this.strDistributeStatus = strDistributeStatus;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrTypeEn() {
        return strTypeEn;
    }

    public void setStrTypeEn(String strTypeEn) {
        this.strTypeEn = strTypeEn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves every int and long at 0 and every object field at null, for callers that fill the
     * record through the setters.
     */
    public MeetingCouponVo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the Parcel layout; the Parcel constructor below must read the
        // same types in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.batchNo);
        dest.writeString(this.couponName);
        // createAt and createBy are longs and need writeLong; writing either as an int would
        // misalign every field read after it.
        dest.writeLong(this.createAt);
        dest.writeLong(this.createBy);
        dest.writeInt(this.distributeStatus);
        dest.writeInt(this.floatDayCount);
        dest.writeInt(this.givenType);
        dest.writeInt(this.isAllWorkstage);
        dest.writeInt(this.isFixPeriod);
        dest.writeInt(this.isLimit);
        dest.writeInt(this.isPre);
        dest.writeInt(this.limitQuantity);
        // BigDecimal goes through Java serialization, which keeps its exact value and scale at the
        // cost of a heavier write than the surrounding primitives.
        dest.writeSerializable(this.money);
        dest.writeInt(this.quantity);
        // writeString accepts null and readString gives null back, so unset text fields round-trip
        // as null.
        dest.writeString(this.remark);
        dest.writeString(this.source);
        dest.writeInt(this.status);
        dest.writeString(this.strDistributeStatus);
        dest.writeString(this.strType);
        dest.writeString(this.strTypeEn);
        dest.writeInt(this.type);
    }

    /**
     * Used by CREATOR to rebuild an instance; it must mirror writeToParcel field by field.
     */
    protected MeetingCouponVo(Parcel in) {
        this.id = in.readInt();
        this.batchNo = in.readString();
        this.couponName = in.readString();
        this.createAt = in.readLong();
        this.createBy = in.readLong();
        this.distributeStatus = in.readInt();
        this.floatDayCount = in.readInt();
        this.givenType = in.readInt();
        this.isAllWorkstage = in.readInt();
        this.isFixPeriod = in.readInt();
        this.isLimit = in.readInt();
        this.isPre = in.readInt();
        this.limitQuantity = in.readInt();
        // readSerializable returns a Serializable, so the cast has to match the BigDecimal written
        // by writeSerializable.
        this.money = (java.math.BigDecimal) in.readSerializable();
        this.quantity = in.readInt();
        this.remark = in.readString();
        this.source = in.readString();
        this.status = in.readInt();
        this.strDistributeStatus = in.readString();
        this.strType = in.readString();
        this.strTypeEn = in.readString();
        this.type = in.readInt();
    }

    /**
     * The framework looks up this public static field named CREATOR to unparcel the class;
     * renaming it or making it non-static breaks reading.
     */
    public static final Creator<MeetingCouponVo> CREATOR = new Creator<MeetingCouponVo>() {
        @Override
        public MeetingCouponVo createFromParcel(Parcel source) {
            return new MeetingCouponVo(source);
        }

        @Override
        public MeetingCouponVo[] newArray(int size) {
            // newArray only allocates the array, and every slot starts as null.
            return new MeetingCouponVo[size];
        }
    };

}
