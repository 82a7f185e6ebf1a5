/*
 * Describes one city entry, holding city and province codes and names, a type value and a count,
 * as a Parcelable value object. The six fields are written and read in the same order: type, the
 * four strings, then count. equals and hashCode both use all six fields, so objects that compare
 * equal also produce equal hash codes.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingRoomCityVo implements Parcelable {

    /**
     * Defaults to 0, and new objects keep that value unless setType is called.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MeetingRoomCityVo() {

    }

    /**
     * Reads type, the four strings and count in the same order writeToParcel writes them.
     */
    protected MeetingRoomCityVo(Parcel in) {
        this.type = in.readInt();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.count = in.readInt();
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    private String cityCode;
    private String cityName;
    private String provinceCode;
    private String provinceName;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Declared after its accessors, but it is the last value in both writeToParcel and the Parcel
     * constructor.
     */
    private int count;

    /**
     * Android calls createFromParcel to rebuild one entry and newArray to size arrays of entries.
     */
    public static final Creator<MeetingRoomCityVo> CREATOR = new Creator<MeetingRoomCityVo>() {
        @Override
        public MeetingRoomCityVo createFromParcel(Parcel source) {
            return new MeetingRoomCityVo(source);
        }

        @Override
        public MeetingRoomCityVo[] newArray(int size) {
            return new MeetingRoomCityVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel format and must match the Parcel constructor.
        dest.writeInt(this.type);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeInt(this.count);
    }

    @Override
    public boolean equals(Object o) {
        // A reference to the same object returns true at once; instanceof then rejects null and
        // unrelated types.
        if (this == o) return true;
        if (!(o instanceof MeetingRoomCityVo)) return false;

        MeetingRoomCityVo that = (MeetingRoomCityVo) o;

        // Each string is compared null-safely, so two nulls count as equal and null against a
        // value does not; type and count must match exactly too.
        return !(provinceCode != null ? !provinceCode.equals(that.provinceCode) : that.provinceCode != null) && type == that.type && count == that.count && !(cityCode != null ? !cityCode.equals(that.cityCode) : that.cityCode != null) && !(cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) && !(provinceName != null ? !provinceName.equals(that.provinceName) : that.provinceName != null);

    }

    @Override
    public int hashCode() {
        // For example, with type 1, four null strings and count 0, the result goes 1, 31, 961,
        // 29791, 923521, then 28629151.
        int result = type;
        result = 31 * result + (cityCode != null ? cityCode.hashCode() : 0);
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + (provinceCode != null ? provinceCode.hashCode() : 0);
        result = 31 * result + (provinceName != null ? provinceName.hashCode() : 0);
        result = 31 * result + count;
        return result;
    }
}
