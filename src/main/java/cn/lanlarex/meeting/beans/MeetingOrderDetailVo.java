/*
 * Extends the order row with the detail fields, and parcels them after the inherited ones.
 * writeToParcel calls super first and the Parcel constructor calls super(in) first, so both sides
 * handle the base fields before these. The two sides must stay matched field for field.
 * Participants are written as a typed list and rebuilt with Participant.CREATOR.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import java.math.BigDecimal;
import java.util.ArrayList;

/** The detail of a meeting order (meetingroomOrder/orderDetail): a list row plus the amounts, the company, the note, the place and the participants. */
public class MeetingOrderDetailVo extends MeetOrderListVo {
    /**
     * amount and couponAmount are BigDecimal like the base amounts. Both may be null and are
     * parcelled as Serializable.
     */
    private BigDecimal amount;
    private BigDecimal couponAmount;
    private String companyName;
    private long createTime;
    private String note;
    private int paySource;
    private String reserveDate;
    /**
     * latitude and longitude default to 0 until set. They are parcelled as doubles, so a 0 comes
     * back as 0.
     */
    private double latitude;
    private double longitude;
    /**
     * The participant list may be null. writeTypedList writes a null marker for it, and
     * createTypedArrayList gives null back.
     */
    private ArrayList<Participant> list;

    public MeetingOrderDetailVo() {
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<Participant> getList() {
        return list;
    }

    public void setList(ArrayList<Participant> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first puts the base fields at the front of the parcel, where the Parcel
        // constructor's super(in) reads them.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.amount);
        dest.writeSerializable(this.couponAmount);
        dest.writeString(this.companyName);
        dest.writeLong(this.createTime);
        dest.writeString(this.note);
        dest.writeInt(this.paySource);
        dest.writeString(this.reserveDate);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeTypedList(this.list);
    }

    protected MeetingOrderDetailVo(Parcel in) {
        // This must stay the first statement: Java requires it, and the base fields come first in
        // the parcel.
        super(in);
        this.amount = (BigDecimal) in.readSerializable();
        this.couponAmount = (BigDecimal) in.readSerializable();
        this.companyName = in.readString();
        this.createTime = in.readLong();
        this.note = in.readString();
        this.paySource = in.readInt();
        this.reserveDate = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // Each participant is rebuilt with Participant.CREATOR, which must read exactly what
        // Participant writes for itself.
        this.list = in.createTypedArrayList(Participant.CREATOR);
    }

    /**
     * This CREATOR hides the base one, so a parcelled detail is rebuilt as a MeetingOrderDetailVo
     * with all its fields.
     */
    public static final Creator<MeetingOrderDetailVo> CREATOR = new Creator<MeetingOrderDetailVo>() {
        @Override
        public MeetingOrderDetailVo createFromParcel(Parcel source) {
            return new MeetingOrderDetailVo(source);
        }

        @Override
        public MeetingOrderDetailVo[] newArray(int size) {
            return new MeetingOrderDetailVo[size];
        }
    };
}
