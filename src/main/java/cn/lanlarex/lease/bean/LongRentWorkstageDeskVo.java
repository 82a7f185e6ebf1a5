/*
 * Holds one desk or room offer on a floor: ids and names, lease type and room ids, a BigDecimal
 * price and day price, a price unit, a minimum count, an area, an activity int, and left, selected
 * and total counts. Setters fill it. writeToParcel and the protected Parcel constructor move all
 * fifteen fields through an Android Parcel in one matching order, and CREATOR is the entry point
 * Android uses to rebuild it. selectCount is parceled like the other fields, so a chosen count
 * survives the handoff.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 楼层详情的
 */

public class LongRentWorkstageDeskVo implements Parcelable {

    private int id;
    private String img;
    private String name;
    private String nameEn;
    private int leaseTypeId;    //工位类型
    private int leaseRoomId;
    /**
     * Both prices are BigDecimal and may be null. They are parceled with writeSerializable and
     * readSerializable, so a null comes back as null.
     */
    private BigDecimal price;
    private BigDecimal dayPrice;//天
    private int priceUnit;
    private int minCount;
    /**
     * Area is a float, so it is written with writeFloat and read with readFloat. Using an int call
     * on either side would misalign the ints that follow.
     */
    private float area;
    private int isActivity;
    private int leftCount;
    /**
     * Starts at 0 for an object made with the no-argument constructor. The Parcel constructor
     * overwrites it with whatever value was written.
     */
    private int selectCount = 0;
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public LongRentWorkstageDeskVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public void setLeaseTypeId(int leaseTypeId) {
        this.leaseTypeId = leaseTypeId;
    }

    public int getLeaseRoomId() {
        return leaseRoomId;
    }

    public void setLeaseRoomId(int leaseRoomId) {
        this.leaseRoomId = leaseRoomId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(BigDecimal dayPrice) {
        this.dayPrice = dayPrice;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(int priceUnit) {
        this.priceUnit = priceUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeInt(this.leaseTypeId);
        dest.writeInt(this.leaseRoomId);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.dayPrice);
        dest.writeInt(this.priceUnit);
        dest.writeInt(this.minCount);
        dest.writeFloat(this.area);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.leftCount);
        dest.writeInt(this.selectCount);
        dest.writeInt(this.totalCount);
    }

    /**
     * Mirrors writeToParcel field for field. For example, the fifth and sixth reads are the ints
     * leaseTypeId and leaseRoomId, followed by two readSerializable calls for price and dayPrice
     * that match the two writeSerializable calls.
     */
    protected LongRentWorkstageDeskVo(Parcel in) {
        this.id = in.readInt();
        this.img = in.readString();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.leaseTypeId = in.readInt();
        this.leaseRoomId = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.dayPrice = (BigDecimal) in.readSerializable();
        this.priceUnit = in.readInt();
        this.minCount = in.readInt();
        this.area = in.readFloat();
        this.isActivity = in.readInt();
        this.leftCount = in.readInt();
        this.selectCount = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<LongRentWorkstageDeskVo> CREATOR = new Creator<LongRentWorkstageDeskVo>() {
        @Override
        public LongRentWorkstageDeskVo createFromParcel(Parcel source) {
            return new LongRentWorkstageDeskVo(source);
        }

        @Override
        public LongRentWorkstageDeskVo[] newArray(int size) {
            return new LongRentWorkstageDeskVo[size];
        }
    };
}
