/*
 * Holds a suggested room (id, name, image and price) and makes it Parcelable so it can travel
 * between screens. writeToParcel and the Parcel constructor keep the same field order. The price
 * goes as a Serializable BigDecimal and may be null.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/** A room shown under a meeting room detail as one the user may also like. */
public class MeetingRoomLikeVo implements Parcelable {
    private int id;
    private String name;
    private String img;
    private BigDecimal price;

    public MeetingRoomLikeVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        // writeSerializable also writes a null price, which the Parcel constructor reads back as
        // null.
        dest.writeSerializable(this.price);
    }

    /**
     * Reads in the order writeToParcel wrote: id, name, img, price. A change to one side must be
     * mirrored on the other.
     */
    protected MeetingRoomLikeVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.price = (BigDecimal) in.readSerializable();
    }

    public static final Creator<MeetingRoomLikeVo> CREATOR = new Creator<MeetingRoomLikeVo>() {
        @Override
        public MeetingRoomLikeVo createFromParcel(Parcel source) {
            return new MeetingRoomLikeVo(source);
        }

        @Override
        public MeetingRoomLikeVo[] newArray(int size) {
            // newArray only allocates the array. Its entries stay null until they are filled.
            return new MeetingRoomLikeVo[size];
        }
    };
}
