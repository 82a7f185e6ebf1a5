/*
 * Pairs a coupon batch with an id and a show flag; FeedPostCell parses its post response into this
 * type. It parcels its two ints first and then hands the nested MeetingCouponVo to that class's
 * own Parcelable code, and reading mirrors that order.
 */
package com.brarevio.sociality.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowCouponVo implements Parcelable {

    private int id;
    private int isCouponShow;
    private MeetingCouponVo couponBatch;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCouponShow() {
        return isCouponShow;
    }

    public void setIsCouponShow(int isCouponShow) {
        this.isCouponShow = isCouponShow;
    }

    public MeetingCouponVo getCouponBatch() {
        return couponBatch;
    }

    public void setCouponBatch(MeetingCouponVo couponBatch) {
        this.couponBatch = couponBatch;
    }


    public ShowCouponVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.isCouponShow);
        // writeParcelable records the nested object's class before its fields, so a null
        // couponBatch is written as a null marker and reads back as null.
        dest.writeParcelable(this.couponBatch, flags);
    }

    protected ShowCouponVo(Parcel in) {
        this.id = in.readInt();
        this.isCouponShow = in.readInt();
        // readParcelable resolves the class name written above, so the loader passed here must be
        // able to load MeetingCouponVo.
        this.couponBatch = in.readParcelable(MeetingCouponVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShowCouponVo> CREATOR = new Parcelable.Creator<ShowCouponVo>() {
        @Override
        public ShowCouponVo createFromParcel(Parcel source) {
            return new ShowCouponVo(source);
        }

        @Override
        public ShowCouponVo[] newArray(int size) {
            return new ShowCouponVo[size];
        }
    };

}
