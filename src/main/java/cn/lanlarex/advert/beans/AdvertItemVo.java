/*
 * Parcelable pair of image and tap route for one advert page, so the item can be passed in intents
 * and bundles.
 */
package cn.lanlarex.advert.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advert page: its image and the route opened when it is tapped.
 */
public class AdvertItemVo implements Parcelable {
    private String image;
    private String action;

    public AdvertItemVo() {
    }

    /**
     * Reads image and then action, the same order in which writeToParcel writes them; changing one
     * order without the other would swap the two values.
     */
    protected AdvertItemVo(Parcel in) {
        image = in.readString();
        action = in.readString();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(action);
    }

    /**
     * Lets the framework rebuild single items, and arrays of them, from a parcel.
     */
    public static final Creator<AdvertItemVo> CREATOR = new Creator<AdvertItemVo>() {
        @Override
        public AdvertItemVo createFromParcel(Parcel in) {
            return new AdvertItemVo(in);
        }

        @Override
        public AdvertItemVo[] newArray(int size) {
            return new AdvertItemVo[size];
        }
    };
}
