/*
 * Describes one billing period of a long-term desk order. It holds the period's start and end, the
 * expected, received, unpaid and overdue rent, the total paid, a pay-ability code, a payment
 * status, and note and invoice flags. DeskLongOrderVo embeds one of these as its current period
 * and sends it with writeParcelable. The Parcelable code writes thirteen slots in a fixed order,
 * mixing ints, longs and serialized BigDecimals, and the Parcel constructor reads them back in
 * that same order.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class DeskLongLeaseCyclesVo implements Parcelable{
    private int id;
    private int orderId;//订单id
    private long startTime;// 开始日期
    private long endTime;//结束日期
    /**
     * The money fields are BigDecimal, which keeps exact decimals, and any of them may be null.
     */
    private BigDecimal preAmount;// 预收租金
    private int canPay;//支付状态是否可以支付， 0 : 不可支付 1 : 可支付 2 : 已支付
    private BigDecimal realAmount;// 实收租金
    private BigDecimal notAmount;//未收租金
    private BigDecimal lateAmount;// 逾期租金
    private BigDecimal totalAmount;//实际支付的总金额
    private int payStatus;//支付状态，0-预收未支付，1-逾期，2-已支付
    /**
     * note and isInvoice are plain ints. This class passes them on unchanged and gives no meaning
     * to any value.
     */
    private int note;// 是否有备注信息
    private int isInvoice;// 是否开过发票

    /**
     * Returns the raw integer code, not a boolean, so callers compare it with the codes listed on
     * the field.
     */
    public int isCanPay() {
        return canPay;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(BigDecimal preAmount) {
        this.preAmount = preAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public BigDecimal getNotAmount() {
        return notAmount;
    }

    public void setNotAmount(BigDecimal notAmount) {
        this.notAmount = notAmount;
    }

    public BigDecimal getLateAmount() {
        return lateAmount;
    }

    public void setLateAmount(BigDecimal lateAmount) {
        this.lateAmount = lateAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public DeskLongLeaseCyclesVo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeSerializable(this.preAmount);
        // canPay sits between preAmount and realAmount in the layout. Moving it here without
        // moving the matching read in the constructor would misalign every later read.
        dest.writeInt(this.canPay);
        dest.writeSerializable(this.realAmount);
        dest.writeSerializable(this.notAmount);
        dest.writeSerializable(this.lateAmount);
        dest.writeSerializable(this.totalAmount);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.note);
        dest.writeInt(this.isInvoice);
    }

    /**
     * Reads back in write order. Each BigDecimal cast expects a serialized BigDecimal or null in
     * that slot.
     */
    protected DeskLongLeaseCyclesVo(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.preAmount = (BigDecimal) in.readSerializable();
        this.canPay = in.readInt();
        this.realAmount = (BigDecimal) in.readSerializable();
        this.notAmount = (BigDecimal) in.readSerializable();
        this.lateAmount = (BigDecimal) in.readSerializable();
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.payStatus = in.readInt();
        this.note = in.readInt();
        this.isInvoice = in.readInt();
    }

    /**
     * Android uses this creator for single objects and typed arrays, and the nested read in
     * DeskLongOrderVo also reaches it.
     */
    public static final Creator<DeskLongLeaseCyclesVo> CREATOR = new Creator<DeskLongLeaseCyclesVo>() {
        @Override
        public DeskLongLeaseCyclesVo createFromParcel(Parcel source) {
            return new DeskLongLeaseCyclesVo(source);
        }

        @Override
        public DeskLongLeaseCyclesVo[] newArray(int size) {
            return new DeskLongLeaseCyclesVo[size];
        }
    };
}
