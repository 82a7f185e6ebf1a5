/*
 * Holds the full record of one refund request on a long-term desk lease and lets it cross Android
 * component boundaries as a Parcelable. The record covers its type, status, two timestamps, four
 * money amounts, the desks it covers, an account number and a reject reason. Data enters through
 * setters or the Parcel constructor and leaves through getters or writeToParcel. A Parcel carries
 * no field names, so writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order and with matching types. CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class DeskLongCancelDetailVo implements Parcelable{
    private int id;//	退订信息id
    private int refundType;//	退订类型：续租、换租、退租、减租
    private int status;//	状态：0待审核；1已同意；2已拒绝
    /**
     * Both times are kept as raw long values and copied through the parcel unchanged; no
     * conversion happens in this class.
     */
    private long refundTime;//	申请时间
    private long refundDate;//	退订日期
    private int payMethod;//	退款方式：1：原路退回
    private int orderId;//	续租后的新订单id
    /**
     * The four amounts are BigDecimal, so they hold exact decimal values. Each may be null and
     * travels through the parcel as a Serializable.
     */
    private BigDecimal otherAllAmount;//	减免金额
    private BigDecimal totalAllAmount;//	退款金额
    private BigDecimal allAmount;//	退订总金额
    private BigDecimal depositPrice;//	保证金
    /**
     * May be null: writeTypedList and createTypedArrayList carry a null list as null. Each element
     * is rebuilt through DeskLongCancelDetailItemVo.CREATOR.
     */
    private List<DeskLongCancelDetailItemVo> list;//	退租的工位信息
    private String accountNo;//	路牛卡账户
    private String rejectReason;//	拒绝原因

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(BigDecimal depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public BigDecimal getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(BigDecimal allAmount) {
        this.allAmount = allAmount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(long refundDate) {
        this.refundDate = refundDate;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getOtherAllAmount() {
        return otherAllAmount;
    }

    public void setOtherAllAmount(BigDecimal otherAllAmount) {
        this.otherAllAmount = otherAllAmount;
    }

    public BigDecimal getTotalAllAmount() {
        return totalAllAmount;
    }

    public void setTotalAllAmount(BigDecimal totalAllAmount) {
        this.totalAllAmount = totalAllAmount;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too.
     */
    public List<DeskLongCancelDetailItemVo> getList() {
        return list;
    }

    public void setList(List<DeskLongCancelDetailItemVo> list) {
        this.list = list;
    }

    public DeskLongCancelDetailVo() {
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, refundType, status, two longs, payMethod, orderId, four
        // BigDecimals, the list, then two strings. Inserting a field on only one side shifts every
        // later read.
        dest.writeInt(this.id);
        dest.writeInt(this.refundType);
        dest.writeInt(this.status);
        dest.writeLong(this.refundTime);
        dest.writeLong(this.refundDate);
        dest.writeInt(this.payMethod);
        dest.writeInt(this.orderId);
        // writeSerializable uses Java serialization, which keeps the BigDecimal scale, so 12.50
        // comes back as 12.50 rather than 12.5.
        dest.writeSerializable(this.otherAllAmount);
        dest.writeSerializable(this.totalAllAmount);
        dest.writeSerializable(this.allAmount);
        dest.writeSerializable(this.depositPrice);
        dest.writeTypedList(this.list);
        dest.writeString(this.accountNo);
        dest.writeString(this.rejectReason);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading in write order. Each
     * cast expects its Serializable slot to hold a BigDecimal or null.
     */
    protected DeskLongCancelDetailVo(Parcel in) {
        this.id = in.readInt();
        this.refundType = in.readInt();
        this.status = in.readInt();
        this.refundTime = in.readLong();
        this.refundDate = in.readLong();
        this.payMethod = in.readInt();
        this.orderId = in.readInt();
        this.otherAllAmount = (BigDecimal) in.readSerializable();
        this.totalAllAmount = (BigDecimal) in.readSerializable();
        this.allAmount = (BigDecimal) in.readSerializable();
        this.depositPrice =(BigDecimal) in.readSerializable();
        this.list = in.createTypedArrayList(DeskLongCancelDetailItemVo.CREATOR);
        accountNo = in.readString();
        rejectReason = in.readString();
    }

    /**
     * Android calls createFromParcel to unmarshal one record and newArray to size arrays for typed
     * array reads.
     */
    public static final Creator<DeskLongCancelDetailVo> CREATOR = new Creator<DeskLongCancelDetailVo>() {
        @Override
        public DeskLongCancelDetailVo createFromParcel(Parcel source) {
            return new DeskLongCancelDetailVo(source);
        }

        @Override
        public DeskLongCancelDetailVo[] newArray(int size) {
            return new DeskLongCancelDetailVo[size];
        }
    };
}
