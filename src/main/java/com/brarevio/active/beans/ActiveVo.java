/*
 * Carries one ticket record, read through getters only. Parcelable support writes the fields in a
 * fixed order that the Parcel constructor reads back in the same order, so both lists must change
 * together or later fields are read as the wrong type. ticketPrice travels through
 * writeSerializable because Parcel has no writer for BigDecimal.
 */
package com.brarevio.active.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One activity ticket (enrolment) of the user, as listed by activityTicketsApp/getList and handed
 * to the detail screen as a Parcelable.
 */
public class ActiveVo implements Parcelable {
    private int activityEnrollId;
    private int activityId;
    private String name;
    private String ticketName;
    private String appImage;
    private String address;
    /** sponsor */
    private String userName;
    private long startTime;
    private long endTime;
    /** 0 free, 1 paid */
    private int type;
    /** "buy" when a ticket was bought */
    private String canSignup;
    /** 2 awaiting payment */
    private int isPay;
    /** 1 cancellable */
    private int isCancel;
    /**
     * May be null; writeSerializable records a null and readSerializable returns it.
     */
    private BigDecimal ticketPrice;

    /**
     * Leaves every field at its default: 0 for numbers and null for strings and the price.
     */
    public ActiveVo() {
    }

    public int getActivityEnrollId() {
        return activityEnrollId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAddress() {
        return address;
    }

    public String getUserName() {
        return userName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public String getCanSignup() {
        return canSignup;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public BigDecimal getTicketPrice() {
        return ticketPrice;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, which the Parcel constructor must match, is: two ints, five strings,
        // two longs, an int, a string, two ints, then the price.
        dest.writeInt(this.activityEnrollId);
        dest.writeInt(this.activityId);
        dest.writeString(this.name);
        dest.writeString(this.ticketName);
        dest.writeString(this.appImage);
        dest.writeString(this.address);
        dest.writeString(this.userName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.type);
        dest.writeString(this.canSignup);
        dest.writeInt(this.isPay);
        dest.writeInt(this.isCancel);
        // BigDecimal is Serializable, so it goes across as a Java-serialized object.
        dest.writeSerializable(this.ticketPrice);
    }

    /**
     * Reached through CREATOR; each read must match the write at the same position in
     * writeToParcel.
     */
    protected ActiveVo(Parcel in) {
        this.activityEnrollId = in.readInt();
        this.activityId = in.readInt();
        this.name = in.readString();
        this.ticketName = in.readString();
        this.appImage = in.readString();
        this.address = in.readString();
        this.userName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.type = in.readInt();
        this.canSignup = in.readString();
        this.isPay = in.readInt();
        this.isCancel = in.readInt();
        // The cast holds because writeToParcel wrote a BigDecimal or null at this position.
        this.ticketPrice = (BigDecimal) in.readSerializable();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild an ActiveVo from a Parcel,
     * such as one carried in an Intent or Bundle.
     */
    public static final Parcelable.Creator<ActiveVo> CREATOR = new Parcelable.Creator<ActiveVo>() {
        @Override
        public ActiveVo createFromParcel(Parcel source) {
            return new ActiveVo(source);
        }

        @Override
        public ActiveVo[] newArray(int size) {
            // The array starts with null slots, which the framework fills.
            return new ActiveVo[size];
        }
    };
}
