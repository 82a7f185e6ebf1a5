/*
 * Carries one long-term desk order between screens as a Parcel: money, times, status codes and two
 * nested lists of pay cycles and leased desk types. writeToParcel and the Parcel constructor must
 * list the fields in the same order and with matching types, since a Parcel holds no field names;
 * the nested lists go through writeTypedList and come back through each element class's CREATOR.
 * Six fields have setters, so screens may adjust the id, start and end times, payWay, payAmount
 * and toPayAmount of a loaded order.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Long-term desk order detail, as leaseOrder/orderDetail returns it.
 */
public class DeskLongDetailVo implements Parcelable {
    private int id;
    private String workStageName;
    private String companyName;
    private String userName;//who placed the order
    /**
     * Times are kept as raw long values and passed through unchanged; no conversion happens in
     * this class.
     */
    private long createTime;
    private long payTime;//0 when not paid yet
    private long startTime;
    private long endTime;
    private int orderStatus;//1 unpaid, 2 paying, 3 awaiting check-in, 4 checked in, 7 partly paid, 8 cancel applied, 9 cancelled
    private int payWay;//11 / 12
    private int payMethod;//pay cycle, 1-4 by the long_rent_desk array, 5 custom
    private int defineMethod;//months of a custom cycle
    private int submitStatus;
    private int isCanRefund;//1 when a cancellation may be applied for
    private long refundDate;
    private int currentCycleId;
    /**
     * Amounts are BigDecimal, keeping exact decimal values; no getter substitutes a default, so a
     * new instance returns null until the fields are filled.
     */
    private BigDecimal productAmount;
    private BigDecimal couponAmount;
    private BigDecimal otherAmount;
    private BigDecimal payAmount;
    private BigDecimal realAmount;//paid
    private BigDecimal notAmount;//unpaid
    private BigDecimal toPayAmount;//due now
    private BigDecimal depositPrice;
    /**
     * Both lists are returned by reference, so changes made through the getters change this order.
     */
    private ArrayList<DeskLongLeaseCyclesVo> leaseOrderCycles;
    private ArrayList<DeskLongLeaseInfosVo> leaseOrderInfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getDefineMethod() {
        return defineMethod;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public int getCurrentCycleId() {
        return currentCycleId;
    }

    public BigDecimal getProductAmount() {
        return productAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public BigDecimal getOtherAmount() {
        return otherAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    /**
     * payAmount and toPayAmount are independent fields; setting one does not recompute the other,
     * realAmount or notAmount.
     */
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public BigDecimal getNotAmount() {
        return notAmount;
    }

    public BigDecimal getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(BigDecimal toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public ArrayList<DeskLongLeaseCyclesVo> getLeaseOrderCycles() {
        return leaseOrderCycles;
    }

    public ArrayList<DeskLongLeaseInfosVo> getLeaseOrderInfos() {
        return leaseOrderInfos;
    }

    /**
     * The empty constructor must stay explicit, because otherwise the Parcel constructor would be
     * the only one.
     */
    public DeskLongDetailVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields five to eight are four longs in the order create, pay, start, end; swapping two of
     * these writes without swapping the matching reads would silently exchange those times rather
     * than fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.workStageName);
        dest.writeString(this.companyName);
        dest.writeString(this.userName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.payWay);
        dest.writeInt(this.payMethod);
        dest.writeInt(this.defineMethod);
        dest.writeInt(this.submitStatus);
        dest.writeInt(this.isCanRefund);
        dest.writeLong(this.refundDate);
        dest.writeInt(this.currentCycleId);
        // writeSerializable is used because Parcel has no BigDecimal writer; each amount is stored
        // as a Java serialization record.
        dest.writeSerializable(this.productAmount);
        dest.writeSerializable(this.couponAmount);
        dest.writeSerializable(this.otherAmount);
        dest.writeSerializable(this.payAmount);
        dest.writeSerializable(this.realAmount);
        dest.writeSerializable(this.notAmount);
        dest.writeSerializable(this.toPayAmount);
        dest.writeSerializable(this.depositPrice);
        // Typed lists write each element through its own writeToParcel; the matching reads need
        // the element classes' CREATOR fields.
        dest.writeTypedList(this.leaseOrderCycles);
        dest.writeTypedList(this.leaseOrderInfos);
    }

    /**
     * Reads must follow writeToParcel exactly; an extra or missing read shifts every later field
     * and can misread a long as two ints.
     */
    protected DeskLongDetailVo(Parcel in) {
        this.id = in.readInt();
        this.workStageName = in.readString();
        this.companyName = in.readString();
        this.userName = in.readString();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.orderStatus = in.readInt();
        this.payWay = in.readInt();
        this.payMethod = in.readInt();
        this.defineMethod = in.readInt();
        this.submitStatus = in.readInt();
        this.isCanRefund = in.readInt();
        this.refundDate = in.readLong();
        this.currentCycleId = in.readInt();
        this.productAmount = (BigDecimal) in.readSerializable();
        this.couponAmount = (BigDecimal) in.readSerializable();
        this.otherAmount = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.realAmount = (BigDecimal) in.readSerializable();
        this.notAmount = (BigDecimal) in.readSerializable();
        this.toPayAmount = (BigDecimal) in.readSerializable();
        this.depositPrice = (BigDecimal) in.readSerializable();
        // createTypedArrayList builds a new ArrayList from the elements in the order they were
        // written.
        this.leaseOrderCycles = in.createTypedArrayList(DeskLongLeaseCyclesVo.CREATOR);
        this.leaseOrderInfos = in.createTypedArrayList(DeskLongLeaseInfosVo.CREATOR);
    }

    /**
     * The platform finds this public static CREATOR by name when it unparcels this type.
     */
    public static final Creator<DeskLongDetailVo> CREATOR = new Creator<DeskLongDetailVo>() {
        @Override
        public DeskLongDetailVo createFromParcel(Parcel source) {
            return new DeskLongDetailVo(source);
        }

        @Override
        public DeskLongDetailVo[] newArray(int size) {
            return new DeskLongDetailVo[size];
        }
    };
}
