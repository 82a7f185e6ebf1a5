/*
 * Coupon batch value object that can travel between Android components as a Parcelable. Its fields
 * are plain values reached through getters and setters. writeToParcel and the Parcel constructor
 * give the wire format, and they must write and read the same fields in the same order with the
 * same types. CouponVo carries one of these, written through writeParcelable and read back with
 * this class's loader.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CouponBatchVo implements Parcelable {
    /**
     * Parcelable factory that rebuilds an instance through the protected Parcel constructor and
     * makes typed arrays for the framework.
     */
    public static final Parcelable.Creator<CouponBatchVo> CREATOR = new Parcelable.Creator<CouponBatchVo>() {
        @Override
        public CouponBatchVo createFromParcel(Parcel source) {
            return new CouponBatchVo(source);
        }

        @Override
        public CouponBatchVo[] newArray(int size) {
            return new CouponBatchVo[size];
        }
    };

    /**
     * Money, quantity and limitMoney are kept as strings here, while CouponVo stores its own
     * limitMoney as a BigDecimal.
     */
    private String couponName;
    private String money;
    private int isLimit;
    private String type;
    private int isPre;
    private String quantity;
    private int isFixPeriod;
    private String source;
    private String givenType;
    private String remark;

    private String strType;
    private String limitMoney;
    private int limitQuantity;
    private int isAllWorkstage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getIsFixPeriod() {
        return isFixPeriod;
    }

    public void setIsFixPeriod(int isFixPeriod) {
        this.isFixPeriod = isFixPeriod;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGivenType() {
        return givenType;
    }

    public void setGivenType(String givenType) {
        this.givenType = givenType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getIsAllWorkstage() {
        return isAllWorkstage;
    }

    public void setIsAllWorkstage(int isAllWorkstage) {
        this.isAllWorkstage = isAllWorkstage;
    }

    /**
     * These two lists are declared after the getters but are written and read last of all in the
     * parcel.
     */
    private ArrayList<String> strSource;
    private ArrayList<String> strGivenType;

    public ArrayList<String> getStrSource() {
        return strSource;
    }

    public void setStrSource(ArrayList<String> strSource) {
        this.strSource = strSource;
    }

    public ArrayList<String> getStrGivenType() {
        return strGivenType;
    }

    public void setStrGivenType(ArrayList<String> strGivenType) {
        this.strGivenType = strGivenType;
    }

    /**
     * No-argument constructor; strings and lists start as null and the int fields start as 0.
     */
    public CouponBatchVo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: each field added here must be read at the same position
        // in the Parcel constructor.
        dest.writeString(this.couponName);
        dest.writeString(this.money);
        dest.writeInt(this.isLimit);
        dest.writeString(this.type);
        dest.writeInt(this.isPre);
        dest.writeString(this.quantity);
        dest.writeInt(this.isFixPeriod);
        dest.writeString(this.source);
        dest.writeString(this.givenType);
        dest.writeString(this.remark);

        dest.writeString(this.strType);
        dest.writeString(this.limitMoney);
        dest.writeInt(this.limitQuantity);
        dest.writeInt(this.isAllWorkstage);
        // A null list is written as a null marker and comes back as null, not as an empty list.
        dest.writeStringList(this.strSource);
        dest.writeStringList(this.strGivenType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * read.
     */
    protected CouponBatchVo(Parcel in) {
        this.couponName = in.readString();
        this.money = in.readString();
        this.isLimit = in.readInt();
        this.type = in.readString();
        this.isPre = in.readInt();
        this.quantity = in.readString();
        this.isFixPeriod = in.readInt();
        this.source = in.readString();
        this.givenType = in.readString();
        this.remark = in.readString();

        this.strType = in.readString();
        this.limitMoney = in.readString();
        this.limitQuantity = in.readInt();
        this.isAllWorkstage = in.readInt();
        // Each list is rebuilt as a new ArrayList, or as null when null was written.
        this.strSource = in.createStringArrayList();
        this.strGivenType = in.createStringArrayList();
    }

}
