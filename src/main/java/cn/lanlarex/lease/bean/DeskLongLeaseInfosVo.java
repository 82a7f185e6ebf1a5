/*
 * Holds one leased desk type of an order, with its price, counts and dates, and moves it through a
 * Parcel with fifteen fields written and read in the same order. currentNum is the only field with
 * a setter and is parcelled too, so a count chosen on the cancel screen survives being passed on
 * in a Parcel.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * One desk type leased in an order.
 */
public class DeskLongLeaseInfosVo implements Parcelable {
    private int id;
    private int orderId;
    private int leaseInfoId;
    private int leaseTypeId;//1-based index of long_rent_station_type; 3 is an office
    private String name;
    private String img;
    /**
     * Area is a float and is parcelled with writeFloat and readFloat, so it carries float
     * precision only.
     */
    private float area;
    /**
     * buyPrice has no default; a new instance holds null until it is filled.
     */
    private BigDecimal buyPrice;
    private int priceUnit;
    private int deskSum;//desks of an office
    private int count;
    private int leftCount;//desks that may still be cancelled
    /**
     * Starts at 0 in a new instance; setCurrentNum applies no bound against count or leftCount.
     */
    private int currentNum;//chosen on the cancel screen
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getLeaseInfoId() {
        return leaseInfoId;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public float getArea() {
        return area;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public int getDeskSum() {
        return deskSum;
    }

    public int getCount() {
        return count;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Explicit no-argument constructor, needed beside the Parcel one.
     */
    public DeskLongLeaseInfosVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values without names, so this order is the format: reordering here without
     * reordering the constructor's reads swaps fields of the same type, for example count and
     * leftCount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.leaseInfoId);
        dest.writeInt(this.leaseTypeId);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeFloat(this.area);
        // BigDecimal goes as a Serializable because Parcel has no decimal writer.
        dest.writeSerializable(this.buyPrice);
        dest.writeInt(this.priceUnit);
        dest.writeInt(this.deskSum);
        dest.writeInt(this.count);
        dest.writeInt(this.leftCount);
        dest.writeInt(this.currentNum);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    protected DeskLongLeaseInfosVo(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.leaseInfoId = in.readInt();
        this.leaseTypeId = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.area = in.readFloat();
        this.buyPrice = (BigDecimal) in.readSerializable();
        this.priceUnit = in.readInt();
        this.deskSum = in.readInt();
        this.count = in.readInt();
        this.leftCount = in.readInt();
        this.currentNum = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Looked up by name when unparcelling; the order detail's createTypedArrayList also uses it
     * for each element.
     */
    public static final Creator<DeskLongLeaseInfosVo> CREATOR = new Creator<DeskLongLeaseInfosVo>() {
        @Override
        public DeskLongLeaseInfosVo createFromParcel(Parcel source) {
            return new DeskLongLeaseInfosVo(source);
        }

        @Override
        public DeskLongLeaseInfosVo[] newArray(int size) {
            return new DeskLongLeaseInfosVo[size];
        }
    };
}
