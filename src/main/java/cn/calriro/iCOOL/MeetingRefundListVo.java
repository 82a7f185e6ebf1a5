/*
 * Carries one meeting-room refund record between components as a Parcelable. Getters expose the
 * fields read-only, and the Parcel constructor is the only code shown that fills them.
 * writeToParcel and the Parcel constructor must keep the same order and types field for field:
 * three ints, four strings, the two amounts as nullable values, then four long times.
 */
package cn.calriro.iCOOL;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One meeting-room refund as GET meetingroomRefund/getRefundList and getRefundInfo return it.
 */
public class MeetingRefundListVo implements Parcelable {

    private int id;
    private int orderId;
    private int status;
    private String name;
    private String workstageName;
    private String address;
    private String img;
    /**
     * Boxed Double so an absent amount can stay null. That is why both amounts travel with
     * writeValue and readValue instead of writeDouble.
     */
    private Double totalAmount;
    private Double amount;
    /**
     * Plain long times default to 0 when absent, unlike the amounts, which can be null.
     */
    private long startTime;
    private long endTime;
    private long refundTime;
    private long applyTime;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public String getAddress() {
        return address;
    }

    public String getImg() {
        return img;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public MeetingRefundListVo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go in at the same
     * position in both methods, or every later field is read from the wrong bytes.
     */
    protected MeetingRefundListVo(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.status = in.readInt();
        this.name = in.readString();
        this.workstageName = in.readString();
        this.address = in.readString();
        this.img = in.readString();
        // readValue returns whatever writeValue stored, including null. The class loader is what
        // Parcel uses to resolve the value's class.
        this.totalAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.refundTime = in.readLong();
        this.applyTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.workstageName);
        dest.writeString(this.address);
        dest.writeString(this.img);
        // writeValue stores a type tag with the value, so a null amount survives the round trip as
        // null.
        dest.writeValue(this.totalAmount);
        dest.writeValue(this.amount);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.refundTime);
        dest.writeLong(this.applyTime);
    }

    /**
     * Android rebuilds instances through this field. Parcelable requires it to be a public static
     * field named CREATOR.
     */
    public static final Parcelable.Creator<MeetingRefundListVo> CREATOR = new Parcelable.Creator<MeetingRefundListVo>() {
        @Override
        public MeetingRefundListVo createFromParcel(Parcel source) {
            return new MeetingRefundListVo(source);
        }

        @Override
        public MeetingRefundListVo[] newArray(int size) {
            return new MeetingRefundListVo[size];
        }
    };
}
