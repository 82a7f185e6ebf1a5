/*
 * Holds one desk refund record as plain fields with getters and setters, and makes it Parcelable
 * so it can be passed between Android components. writeToParcel and the Parcel constructor handle
 * all twelve fields in one shared order, with floor last. CREATOR links the platform to that
 * constructor, and the two methods must stay in step whenever a field is added or moved.
 */
package cn.lanlarex.desk.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DeskRefundVo implements Parcelable {

    private int id;
    private long createTime;
    private int chanel;
    private int refundStatus;
    private String img;
    private double totalAmount;
    private double refundAmt;
    private String day;
    private String code;
    private int orderId;
    private String workstageName;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Declared after its accessors, but written and read last in the Parcel, after workstageName.
     */
    private String floor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getChanel() {
        return chanel;
    }

    public void setChanel(int chanel) {
        this.chanel = chanel;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public DeskRefundVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read in DeskRefundVo(Parcel) at the same position, because a
        // Parcel keeps no field names. For example, moving refundAmt before totalAmount in only
        // one method would silently swap the two amounts, since both are doubles.
        dest.writeInt(this.id);
        dest.writeLong(this.createTime);
        dest.writeInt(this.chanel);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.img);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.refundAmt);
        dest.writeString(this.day);
        dest.writeString(this.code);
        dest.writeInt(this.orderId);
        dest.writeString(this.workstageName);
        dest.writeString(this.floor);
    }

    /**
     * Protected, so instances are rebuilt from a Parcel through CREATOR. String fields such as img
     * or floor come back null if they were null when written.
     */
    protected DeskRefundVo(Parcel in) {
        this.id = in.readInt();
        this.createTime = in.readLong();
        this.chanel = in.readInt();
        this.refundStatus = in.readInt();
        this.img = in.readString();
        this.totalAmount = in.readDouble();
        this.refundAmt = in.readDouble();
        this.day = in.readString();
        this.code = in.readString();
        this.orderId = in.readInt();
        this.workstageName = in.readString();
        this.floor = in.readString();
    }

    /**
     * Found by the platform under this exact name. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of null slots for the caller to fill.
     */
    public static final Parcelable.Creator<DeskRefundVo> CREATOR = new Parcelable.Creator<DeskRefundVo>() {
        @Override
        public DeskRefundVo createFromParcel(Parcel source) {
            return new DeskRefundVo(source);
        }

        @Override
        public DeskRefundVo[] newArray(int size) {
            return new DeskRefundVo[size];
        }
    };
}
