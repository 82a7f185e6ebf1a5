/*
 * Holds one long-term desk order: its workstage, amounts, status, desk count, payment way, current
 * billing period and lease entries. It nests two other parcelable types, so its parcel layout
 * depends on theirs. A single DeskLongLeaseCyclesVo is written with writeParcelable, and a list of
 * DeskLongLeaseInfosVo is written as a typed list. writeToParcel and the Parcel constructor share
 * a ten-slot order that ends with payWay.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DeskLongOrderVo implements Parcelable{
    private int id;//订单id
    private int workstageId;//工社id
    private String workStageName;
    private BigDecimal totalAmount;//	总租赁金额（总租金）
    private BigDecimal payAmount;//	支付总金额
    private int orderStatus;//	订单状态
    private int goodsSize;//	工位数量
    /**
     * May be null. writeParcelable records a null marker, and readParcelable then returns null.
     */
    private DeskLongLeaseCyclesVo currentLeaseOrderCycle;//当前租期
    /**
     * Declared as ArrayList, which matches the type createTypedArrayList returns, so the Parcel
     * constructor assigns it directly.
     */
    private ArrayList<DeskLongLeaseInfosVo> leaseOrderInfos;

    /**
     * Declared after the other fields; it is written and read last, after the lease list.
     */
    private int payWay;//支付方式,1:微信,2:支付宝,3:路牛卡

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public void setWorkStageName(String workStageName) {
        this.workStageName = workStageName;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(int goodsSize) {
        this.goodsSize = goodsSize;
    }

    public DeskLongLeaseCyclesVo getCurrentLeaseOrderCycle() {
        return currentLeaseOrderCycle;
    }

    public void setCurrentLeaseOrderCycle(DeskLongLeaseCyclesVo currentLeaseOrderCycle) {
        this.currentLeaseOrderCycle = currentLeaseOrderCycle;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<DeskLongLeaseInfosVo> getLeaseOrderInfos() {
        return leaseOrderInfos;
    }

    public void setLeaseOrderInfos(ArrayList<DeskLongLeaseInfosVo> leaseOrderInfos) {
        this.leaseOrderInfos = leaseOrderInfos;
    }

    public DeskLongOrderVo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.workstageId);
        dest.writeString(this.workStageName);
        dest.writeSerializable(this.totalAmount);
        dest.writeSerializable(this.payAmount);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.goodsSize);
        // writeParcelable stores the class name before the object and allows null. readParcelable
        // then needs a class loader that can see DeskLongLeaseCyclesVo.
        dest.writeParcelable(this.currentLeaseOrderCycle,flags);
        // Elements are flattened without their class names, so reading needs
        // DeskLongLeaseInfosVo.CREATOR, which the constructor supplies. A null list is sent as
        // null.
        dest.writeTypedList(this.leaseOrderInfos);
        dest.writeInt(payWay);
    }

    /**
     * Reads the ten slots in write order. The nested period is read before the lease list,
     * matching writeToParcel.
     */
    protected DeskLongOrderVo(Parcel in) {
        this.id = in.readInt();
        this.workstageId = in.readInt();
        this.workStageName = in.readString();
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.orderStatus = in.readInt();
        this.goodsSize = in.readInt();
        this.currentLeaseOrderCycle = in.readParcelable(DeskLongLeaseCyclesVo.class.getClassLoader());
        this.leaseOrderInfos = in.createTypedArrayList(DeskLongLeaseInfosVo.CREATOR);
        this.payWay = in.readInt();
    }

    /**
     * Android uses this creator to rebuild orders and to allocate order arrays.
     */
    public static final Creator<DeskLongOrderVo> CREATOR = new Creator<DeskLongOrderVo>() {
        @Override
        public DeskLongOrderVo createFromParcel(Parcel source) {
            return new DeskLongOrderVo(source);
        }

        @Override
        public DeskLongOrderVo[] newArray(int size) {
            return new DeskLongOrderVo[size];
        }
    };
}
