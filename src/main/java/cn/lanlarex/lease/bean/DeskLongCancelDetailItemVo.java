/*
 * Holds one cancellation line item and carries it between components as a Parcel: writeToParcel
 * writes the seven fields, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * One desk type of a cancellation.
 */
public class DeskLongCancelDetailItemVo implements Parcelable {
    private int id;
    private int leaseTypeId;
    private String name;
    private String img;
    private BigDecimal price;
    private int priceUnit;
    private int count;

    public int getId() {
        return id;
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

    public BigDecimal getPrice() {
        return price;
    }

    public int getPriceUnit() {
        return priceUnit;
    }

    public int getCount() {
        return count;
    }

    /**
     * Kept explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * one.
     */
    public DeskLongCancelDetailItemVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order and types here must match the Parcel constructor field for field; price goes as a
     * Serializable because Parcel has no BigDecimal writer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.leaseTypeId);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeSerializable(this.price);
        dest.writeInt(this.priceUnit);
        dest.writeInt(this.count);
    }

    protected DeskLongCancelDetailItemVo(Parcel in) {
        this.id = in.readInt();
        this.leaseTypeId = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.priceUnit = in.readInt();
        this.count = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild the object, so it must keep
     * that name.
     */
    public static final Creator<DeskLongCancelDetailItemVo> CREATOR = new Creator<DeskLongCancelDetailItemVo>() {
        @Override
        public DeskLongCancelDetailItemVo createFromParcel(Parcel source) {
            return new DeskLongCancelDetailItemVo(source);
        }

        @Override
        public DeskLongCancelDetailItemVo[] newArray(int size) {
            return new DeskLongCancelDetailItemVo[size];
        }
    };
}
