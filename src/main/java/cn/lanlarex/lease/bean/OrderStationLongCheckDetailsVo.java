/*
 * Holds seven values tied to one desk: an order id, a lease info id, a name, a desk id and desk
 * number, a status int and a lease type id. It stores these values and moves them through an
 * Android Parcel. writeToParcel writes all seven, and the protected Parcel constructor, which
 * CREATOR calls, reads them back in the same order.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStationLongCheckDetailsVo implements Parcelable {

    private int orderId;
    private int leaseInfoId;
    private String name; //色块名字
    private int deskId;// 工位ID
    private String deskNum;// 工位号
    private int status; //状态

    /**
     * Declared after the other fields, and written and read last in the parcel methods to match.
     */
    private int leaseTypeId;

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public void setLeaseTypeId(int leaseTypeId) {
        this.leaseTypeId = leaseTypeId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getLeaseInfoId() {
        return leaseInfoId;
    }

    public void setLeaseInfoId(int leaseInfoId) {
        this.leaseInfoId = leaseInfoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getDeskNum() {
        return deskNum;
    }

    public void setDeskNum(String deskNum) {
        this.deskNum = deskNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OrderStationLongCheckDetailsVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeInt(this.leaseInfoId);
        dest.writeString(this.name);
        dest.writeInt(this.deskId);
        dest.writeString(this.deskNum);
        dest.writeInt(this.status);
        dest.writeInt(this.leaseTypeId);
    }

    /**
     * Reads back int, int, String, int, String, int, int, the exact type sequence written above.
     * For example, deskNum is the second readString, so adding a string earlier on only one side
     * would hand it the wrong value.
     */
    protected OrderStationLongCheckDetailsVo(Parcel in) {
        this.orderId = in.readInt();
        this.leaseInfoId = in.readInt();
        this.name = in.readString();
        this.deskId = in.readInt();
        this.deskNum = in.readString();
        this.status = in.readInt();
        this.leaseTypeId = in.readInt();
    }

    public static final Parcelable.Creator<OrderStationLongCheckDetailsVo> CREATOR = new Parcelable.Creator<OrderStationLongCheckDetailsVo>() {
        @Override
        public OrderStationLongCheckDetailsVo createFromParcel(Parcel source) {
            return new OrderStationLongCheckDetailsVo(source);
        }

        @Override
        public OrderStationLongCheckDetailsVo[] newArray(int size) {
            return new OrderStationLongCheckDetailsVo[size];
        }
    };
}
