/*
 * A parcelable holder for one hometown: a user id plus country, province and city, each as an id
 * and a name. It is filled through its setters or rebuilt from a Parcel through CREATOR, which
 * reads the seven fields back in the order writeToParcel wrote them.
 */
package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's hometown (UserVo.userHometowns, sent back as userHometowns[i].*); countryId 10086 is "other".
 */
public class UserHometownVo implements Parcelable {

    private int userId;
    private int countryId;
    private String countryName;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;

    /**
     * No-argument constructor for building an instance and filling it through setters; ints start
     * at 0 and names at null.
     */
    public UserHometownVo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as ints and strings interleaved; the Parcel constructor must read
        // them in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.userId);
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
    }

    /**
     * Read order mirrors writeToParcel; a name written as null is read back as null.
     */
    protected UserHometownVo(Parcel in) {
        this.userId = in.readInt();
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<UserHometownVo> CREATOR = new Creator<UserHometownVo>() {
        @Override
        public UserHometownVo createFromParcel(Parcel source) {
            return new UserHometownVo(source);
        }

        @Override
        public UserHometownVo[] newArray(int size) {
            return new UserHometownVo[size];
        }
    };
}
