/*
 * Parcelable with no state: writeToParcel writes nothing and the parcel constructor reads nothing,
 * so each unparcelled copy is a new empty object.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponWorkstageVo implements Parcelable {

    public CouponWorkstageVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Reads nothing, matching what writeToParcel wrote, so parcels that hold this object stay
     * aligned.
     */
    protected CouponWorkstageVo(Parcel in) {
    }

    public static final Creator<CouponWorkstageVo> CREATOR = new Creator<CouponWorkstageVo>() {
        @Override
        public CouponWorkstageVo createFromParcel(Parcel source) {
            return new CouponWorkstageVo(source);
        }

        @Override
        public CouponWorkstageVo[] newArray(int size) {
            return new CouponWorkstageVo[size];
        }
    };
}
