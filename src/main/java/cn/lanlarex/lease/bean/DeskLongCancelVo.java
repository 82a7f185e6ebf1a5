/*
 * Holds the summary of one refund request for a long-term desk lease and passes it between Android
 * components as a Parcelable. The summary is its id, status, type, the cash returned and the
 * affected desks. writeToParcel and the Parcel constructor share one five-slot order (id, status,
 * refundType, amount, list), and the two must stay in step. The desk list reuses
 * DeskLongCancelDetailItemVo, the same element type the detail record in this package carries.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class DeskLongCancelVo implements Parcelable{
    private int id;///	退订信息id
    private int status;//	0待审核，1已同意，2已拒绝
    private int refundType;//退租，退订，换租，续租
    private BigDecimal totalAllAmount;//返回现金
    /**
     * May be null; it is carried through the parcel as null rather than as an empty list.
     */
    private List<DeskLongCancelDetailItemVo> list;

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BigDecimal getTotalAllAmount() {
        return totalAllAmount;
    }

    public void setTotalAllAmount(BigDecimal totalAllAmount) {
        this.totalAllAmount = totalAllAmount;
    }

    public List<DeskLongCancelDetailItemVo> getList() {
        return list;
    }

    public void setList(List<DeskLongCancelDetailItemVo> list) {
        this.list = list;
    }

    public DeskLongCancelVo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // Here status is written before refundType, the reverse of DeskLongCancelDetailVo. The
        // constructor mirrors this order, so the two classes' parcel layouts are not
        // interchangeable.
        dest.writeInt(this.status);
        dest.writeInt(this.refundType);
        dest.writeSerializable(this.totalAllAmount);
        dest.writeTypedList(this.list);
    }

    /**
     * Reads the five slots in write order. The amount cast accepts null, and the list is rebuilt
     * element by element through the item CREATOR.
     */
    protected DeskLongCancelVo(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.refundType = in.readInt();
        this.totalAllAmount = (BigDecimal) in.readSerializable();
        this.list = in.createTypedArrayList(DeskLongCancelDetailItemVo.CREATOR);
    }

    public static final Creator<DeskLongCancelVo> CREATOR = new Creator<DeskLongCancelVo>() {
        @Override
        public DeskLongCancelVo createFromParcel(Parcel source) {
            return new DeskLongCancelVo(source);
        }

        @Override
        public DeskLongCancelVo[] newArray(int size) {
            return new DeskLongCancelVo[size];
        }
    };
}
