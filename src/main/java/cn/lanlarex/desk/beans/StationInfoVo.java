/*
 * Describes a workstation offered for booking, with its location, opening hours, price, amenity
 * flags, the chosen date, the booking user's contact, a credit-verification status, and lists of
 * usable coupons and companies, and lets it travel between Android components as a Parcelable.
 * Accessors only read or replace fields. writeToParcel and the Parcel constructor walk the fields
 * in declaration order and must stay in step, since a Parcel holds values by position. The price
 * goes through Java serialization and the two lists as typed lists whose elements are rebuilt with
 * the CREATOR fields of CouponVo and CompanyVo.
 */
package cn.lanlarex.desk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StationInfoVo implements Parcelable {
    private int            id;
    private String         workstageAddress;
    private String         workstageName;
    private String         floor;
    private String         img;
    private int            isCoupon;
    /**
     * Kept as BigDecimal, so it cannot use the primitive Parcel writers and is written with
     * writeSerializable; null is allowed and reads back as null.
     */
    private BigDecimal price;
    private String         openTime;
    private String         closeTime;
    private String         manager;
    private String         mobile;
    private int            isWifi;
    private int            isMeetingRoom;
    private int            isRelaxZone;
    private int            isActivity;
    private int            isReproTyp;
    private int            isPhoneBooth;
    private int            isSelfSupermarket;
    private int            isCoffeeHouse;
    private int            isPurifiedWater;
    private String         date;
    private String         userName;
    private String         userMobile;
    private int            count;
    /**
     * The initializer only matters for instances built with the no-arg constructor; the Parcel
     * constructor overwrites it with the parceled value.
     */
    private int zhimaStatus = 0;  //芝麻信用状态 0 无，1已认证
    /**
     * Both lists may be null; writeTypedList stores null as a length of -1 and
     * createTypedArrayList returns null for it.
     */
    private ArrayList<CouponVo> list;
    private ArrayList<CompanyVo> listCompany;

    /**
     * Leaves zhimaStatus and the other numbers at 0 and every reference, including price, at null.
     */
    public StationInfoVo() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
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

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * Returns the stored BigDecimal, which stays null unless set or read from a parcel that
     * carried a value.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public int getIsMeetingRoom() {
        return isMeetingRoom;
    }

    public void setIsMeetingRoom(int isMeetingRoom) {
        this.isMeetingRoom = isMeetingRoom;
    }

    public int getIsRelaxZone() {
        return isRelaxZone;
    }

    public void setIsRelaxZone(int isRelaxZone) {
        this.isRelaxZone = isRelaxZone;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsReproTyp() {
        return isReproTyp;
    }

    public void setIsReproTyp(int isReproTyp) {
        this.isReproTyp = isReproTyp;
    }

    public int getIsPhoneBooth() {
        return isPhoneBooth;
    }

    public void setIsPhoneBooth(int isPhoneBooth) {
        this.isPhoneBooth = isPhoneBooth;
    }

    public int getIsSelfSupermarket() {
        return isSelfSupermarket;
    }

    public void setIsSelfSupermarket(int isSelfSupermarket) {
        this.isSelfSupermarket = isSelfSupermarket;
    }

    public int getIsCoffeeHouse() {
        return isCoffeeHouse;
    }

    public void setIsCoffeeHouse(int isCoffeeHouse) {
        this.isCoffeeHouse = isCoffeeHouse;
    }

    public int getIsPurifiedWater() {
        return isPurifiedWater;
    }

    public void setIsPurifiedWater(int isPurifiedWater) {
        this.isPurifiedWater = isPurifiedWater;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CouponVo> getList() {
        return list;
    }

    public void setList(ArrayList<CouponVo> list) {
        this.list = list;
    }

    public ArrayList<CompanyVo> getListCompany() {
        return listCompany;
    }

    public void setListCompany(ArrayList<CompanyVo> listCompany) {
        this.listCompany = listCompany;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are contained.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, and the constructor below must read the same types
        // in the same sequence. An int and a String swapped here would misalign every read after
        // that point.
        dest.writeInt(this.id);
        dest.writeString(this.workstageAddress);
        dest.writeString(this.workstageName);
        dest.writeString(this.floor);
        dest.writeString(this.img);
        dest.writeInt(this.isCoupon);
        // Uses Java serialization because Parcel has no dedicated writer for BigDecimal; the
        // constructor casts the result back.
        dest.writeSerializable(this.price);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeString(this.manager);
        dest.writeString(this.mobile);
        dest.writeInt(this.isWifi);
        dest.writeInt(this.isMeetingRoom);
        dest.writeInt(this.isRelaxZone);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.isReproTyp);
        dest.writeInt(this.isPhoneBooth);
        dest.writeInt(this.isSelfSupermarket);
        dest.writeInt(this.isCoffeeHouse);
        dest.writeInt(this.isPurifiedWater);
        dest.writeString(this.date);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeInt(this.count);
        dest.writeInt(this.zhimaStatus);
        // Coupons first, then companies; each element is flattened by its own writeToParcel.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.listCompany);
    }

    /**
     * Reached through CREATOR; mirrors writeToParcel step by step.
     */
    protected StationInfoVo(Parcel in) {
        this.id = in.readInt();
        this.workstageAddress = in.readString();
        this.workstageName = in.readString();
        this.floor = in.readString();
        this.img = in.readString();
        this.isCoupon = in.readInt();
        // readSerializable returns Serializable, so the cast restores the type; a null passes
        // through the cast unchanged.
        this.price = (BigDecimal) in.readSerializable();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.manager = in.readString();
        this.mobile = in.readString();
        this.isWifi = in.readInt();
        this.isMeetingRoom = in.readInt();
        this.isRelaxZone = in.readInt();
        this.isActivity = in.readInt();
        this.isReproTyp = in.readInt();
        this.isPhoneBooth = in.readInt();
        this.isSelfSupermarket = in.readInt();
        this.isCoffeeHouse = in.readInt();
        this.isPurifiedWater = in.readInt();
        this.date = in.readString();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.count = in.readInt();
        this.zhimaStatus = in.readInt();
        // The element CREATORs come from the coupon and company classes; the list order here must
        // match the two writeTypedList calls.
        this.list = in.createTypedArrayList(CouponVo.CREATOR);
        this.listCompany = in.createTypedArrayList(CompanyVo.CREATOR);
    }

    /**
     * Android finds this field by its exact name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<StationInfoVo> CREATOR = new Creator<StationInfoVo>() {
        @Override
        public StationInfoVo createFromParcel(Parcel source) {
            return new StationInfoVo(source);
        }

        @Override
        public StationInfoVo[] newArray(int size) {
            return new StationInfoVo[size];
        }
    };
}
