/*
 * Describes one desk in a long-term lease check: the order and lease record it belongs to, the
 * desk's id, name and number, a completion status and the lease type. It is a plain holder made
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor share a fixed order of seven slots.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeskLongCheckDetailsVo implements Parcelable{
    private int orderId;//订单id
    private int leaseInfoId;//租赁信息id
    private String name;//工位名称
    private int deskId;//工位id
    private String deskNum;//工位编号
    private int status;//退房情况 1:已完成； 0: 未完成

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public void setLeaseTypeId(int leaseTypeId) {
        this.leaseTypeId = leaseTypeId;
    }

    /**
     * Declared after its accessors but still part of the parcel: it is the last slot written and
     * the last one read, after status.
     */
    private int leaseTypeId;//租赁类型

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

    public DeskLongCheckDetailsVo() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeInt(this.leaseInfoId);
        // name and deskNum may be null; writeString and readString carry null through unchanged.
        dest.writeString(this.name);
        dest.writeInt(this.deskId);
        dest.writeString(this.deskNum);
        dest.writeInt(this.status);
        dest.writeInt(this.leaseTypeId);
    }

    /**
     * Reads the seven slots in the order writeToParcel wrote them; leaseTypeId comes last.
     */
    protected DeskLongCheckDetailsVo(Parcel in) {
        this.orderId = in.readInt();
        this.leaseInfoId = in.readInt();
        this.name = in.readString();
        this.deskId = in.readInt();
        this.deskNum = in.readString();
        this.status = in.readInt();
        this.leaseTypeId = in.readInt();
    }

    /**
     * Android uses this creator to rebuild single objects and to allocate arrays of them.
     */
    public static final Creator<DeskLongCheckDetailsVo> CREATOR = new Creator<DeskLongCheckDetailsVo>() {
        @Override
        public DeskLongCheckDetailsVo createFromParcel(Parcel source) {
            return new DeskLongCheckDetailsVo(source);
        }

        @Override
        public DeskLongCheckDetailsVo[] newArray(int size) {
            return new DeskLongCheckDetailsVo[size];
        }
    };
}
