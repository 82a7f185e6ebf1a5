/*
 * Extends the order-detail parcel with one more value, rentalPrice, so a row can travel through a
 * Parcel. The parent writes and reads its own fields first and this class appends the price after
 * them, so both directions must keep that order.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;

import java.math.BigDecimal;

/** A row of the hourly meeting order list (rentMeetingRoom/rentOrderList): the order detail plus its rental price. */
public class OrderMeetVO extends OrderMeetDetailsVO {
    private BigDecimal rentalPrice;

    public OrderMeetVO() {
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.rentalPrice);
    }

    /**
     * super(in) consumes the parent's fields first, which leaves the parcel positioned at the
     * serialized price.
     */
    protected OrderMeetVO(Parcel in) {
        super(in);
        this.rentalPrice = (BigDecimal) in.readSerializable();
    }

    public static final Creator<OrderMeetVO> CREATOR = new Creator<OrderMeetVO>() {
        @Override
        public OrderMeetVO createFromParcel(Parcel source) {
            return new OrderMeetVO(source);
        }

        @Override
        public OrderMeetVO[] newArray(int size) {
            return new OrderMeetVO[size];
        }
    };
}
