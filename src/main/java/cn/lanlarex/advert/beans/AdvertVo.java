/*
 * Carries one advert's data between Android components by writing itself into a Parcel and
 * rebuilding itself from one through CREATOR. writeToParcel and the Parcel constructor handle the
 * same fields in the same order: advID, showType, showSec, isShow, isError, createDate, type and
 * then the item list. Any new field must be added at the same position in both. Equality is
 * decided by advID alone.
 */
package cn.lanlarex.advert.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 广告信息，可通过Parcel传递
 */
public class AdvertVo implements Parcelable {

    /**
     * The Parcel framework calls this. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of nulls.
     */
    public static final Creator<AdvertVo> CREATOR = new Creator<AdvertVo>() {
        @Override
        public AdvertVo createFromParcel(Parcel source) {
            return new AdvertVo(source);
        }

        @Override
        public AdvertVo[] newArray(int size) {
            return new AdvertVo[size];
        }
    };
    //持续时间  单位为秒
    private float showSec = 1.5f;
    private String advID;
    private int showType;
    //是否已经显示过了
    private boolean isShow;
    //创建时间
    private String createDate;
    /*广告类型*/
    private int type;
    private boolean isError;
    private ArrayList<AdvertItemVo> itemList = new ArrayList<>();

    public AdvertVo() {
    }

    /**
     * Overwrites every field, including the 1.5 second default of showSec. The order of reads here
     * must mirror writeToParcel exactly, or values shift into the wrong fields.
     */
    protected AdvertVo(Parcel in) {
        this.advID = in.readString();
        this.showType = in.readInt();
        this.showSec = in.readFloat();
        this.isShow = in.readByte() != 0;
        this.isError = in.readByte() != 0;
        this.createDate = in.readString();
        this.type = in.readInt();
        // If a null list was written, createTypedArrayList returns null rather than the empty list
        // set by the field initialiser.
        this.itemList = in.createTypedArrayList(AdvertItemVo.CREATOR);
    }

    public String getAdvID() {
        return advID;
    }

    public void setAdvID(String advID) {
        this.advID = advID;
    }


    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public float getShowSec() {
        return showSec;
    }

    public void setShowSec(float showSec) {
        this.showSec = showSec;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, so changes the caller makes to it alter this object.
     */
    public ArrayList<AdvertItemVo> getAdvertItemVos() {
        return itemList;
    }

    public void setAdvertItemVos(ArrayList<AdvertItemVo> itemList) {
        this.itemList = itemList;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof AdvertVo) {
            AdvertVo vo = ((AdvertVo) o);
            // A null id on either side yields false, so an instance with no advID is not equal
            // even to itself.
            if (vo.getAdvID() != null && advID != null) {
                return advID.equals(vo.getAdvID());
            }
            return false;
        }
        return false;
    }

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.advID);
        dest.writeInt(this.showType);
        dest.writeFloat(this.showSec);
        // Each boolean is written as one byte, 1 or 0, and is restored with a non-zero test.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
        dest.writeString(this.createDate);
        dest.writeInt(this.type);
        dest.writeTypedList(this.itemList);
    }
}
