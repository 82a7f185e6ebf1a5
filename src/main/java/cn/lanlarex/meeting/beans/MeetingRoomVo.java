/*
 * Holds one meeting room's data as plain fields with getters and setters: size, names, price,
 * equipment flags, bookable hours, location, owning company and several text lists. It also
 * flattens that data into an Android Parcel so the room can be passed between components.
 * writeToParcel and the Parcel constructor handle the same fields in one fixed sequence, and
 * CREATOR rebuilds instances through that constructor. Both sides must agree on that sequence, not
 * on the order in which the fields are declared. The no-argument constructor leaves every field at
 * its Java default.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Fields are declared in scattered places between their accessors. Only writeToParcel and the
 * Parcel constructor list all 29 of them together, so any added field must go into both at the
 * same position, or every later field is read from the wrong bytes.
 */
public class MeetingRoomVo implements Parcelable {
    private int peopleCount;//会议室规模（参会人员数）
    private String name;//会议室名称
    private String nameEn;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsCompanyInside() {
        return isCompanyInside;
    }

    public void setIsCompanyInside(int isCompanyInside) {
        this.isCompanyInside = isCompanyInside;
    }

    /**
     * 省份名称
     */
    private String provinceName;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 详细地址
     */
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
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

    public int getProjector() {
        return projector;
    }

    public void setProjector(int projector) {
        this.projector = projector;
    }

    public int getStereo() {
        return stereo;
    }

    public void setStereo(int stereo) {
        this.stereo = stereo;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public int getTelevision() {
        return television;
    }

    public void setTelevision(int television) {
        this.television = television;
    }

    public int getIsLong() {
        return isLong;
    }

    public void setIsLong(int isLong) {
        this.isLong = isLong;
    }

    public int getIsRent() {
        return isRent;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }


    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    private int id;
    private String img;//会议室图片
    private BigDecimal price;//会议室费用
    /**
     * The four equipment flags below use the 1/2 codes noted beside them. Until a setter runs they
     * hold 0, which is neither of the listed codes.
     */
    private int projector;//是否有投影仪（1是 ,2否)
    private int stereo;//是否提供立体声（1是 ,2否)
    private int phone;//是否提供电话（1是，2否）
    private int television;//是否提供电视（1是 ,2否)
    private int isLong;//是否支持长期预定（1是，2否）
    private int isRent;//是否支持按 时/天 租用（1是 ,2否)：1.按时租用 2.按天租用

    /**
     * Leaves strings, price and the time-picker list null, every int code and score at 0, and
     * inLimit false. Callers fill the object through the setters.
     */
    public MeetingRoomVo() {
    }

    private int startTime;//可预定时间-开始时间
    private int endTime;//可预定时间-结束时间

    public String getUsedArrays() {
        return usedArrays;
    }

    public void setUsedArrays(String usedArrays) {
        this.usedArrays = usedArrays;
    }

    public String getThemeArrays() {
        return themeArrays;
    }

    public void setThemeArrays(String themeArrays) {
        this.themeArrays = themeArrays;
    }

    public String getUserNameArrays() {
        return userNameArrays;
    }

    public void setUserNameArrays(String userNameArrays) {
        this.userNameArrays = userNameArrays;
    }

    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.uwTimePickerVos = uwTimePickerVos;
    }

    public String getCompanyNameArrays() {
        return companyNameArrays;
    }

    public void setCompanyNameArrays(String companyNameArrays) {
        this.companyNameArrays = companyNameArrays;
    }

    /**
     * These four strings are parcelled as used, theme, companyName, then userName. So
     * companyNameArrays goes before userNameArrays, which is not their declaration order here.
     */
    private String usedArrays;
    private String themeArrays;
    private String userNameArrays;
    private String companyNameArrays;

    /**
     * Parcelled as a typed list, so every element must be a UWTimePickerVo that
     * UWTimePickerVo.CREATOR can rebuild. A null list comes back as null rather than as an empty
     * list.
     */
    private ArrayList<UWTimePickerVo> uwTimePickerVos;
    private float score;

    /**
     * Returns the stored list itself, not a copy, so changes made through it by a caller change
     * this object.
     */
    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return uwTimePickerVos;
    }


    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    /**
     * Protected rather than private, so same-package classes and subclasses can reach the field
     * without going through its accessor.
     */
    protected String workstageName;
    private String companyRule;
    private int companyId;
    private String companyName;
    /**
     * Parcelled as one byte, 1 for true and 0 for false; reading treats any non-zero byte as true.
     */
    private boolean inLimit;//会议使用是否有限制

    public String getCompanyRule() {
        return companyRule;
    }

    public void setCompanyRule(String companyRule) {
        this.companyRule = companyRule;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isInLimit() {
        return inLimit;
    }

    public void setInLimit(boolean inLimit) {
        this.inLimit = inLimit;
    }

    /**
     * Defaults to 0, which the note beside it reads as "no", until a setter runs.
     */
    private int isCompanyInside;//是否是公司自己场馆设置(0：否，1：是)

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.peopleCount);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeString(this.usedArrays);
        dest.writeString(this.themeArrays);
        dest.writeString(this.companyNameArrays);
        dest.writeString(this.userNameArrays);
        dest.writeString(this.img);
        // BigDecimal is not Parcelable, so price goes through Java serialization. A null price is
        // written as null and read back as null.
        dest.writeSerializable(this.price);
        dest.writeInt(this.projector);
        dest.writeInt(this.stereo);
        dest.writeInt(this.phone);
        dest.writeInt(this.television);
        dest.writeInt(this.isLong);
        dest.writeInt(this.isRent);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeFloat(this.score);
        dest.writeTypedList(this.uwTimePickerVos);
        dest.writeString(this.workstageName);
        dest.writeString(this.companyRule);
        dest.writeInt(this.companyId);
        dest.writeString(this.companyName);
        dest.writeByte(this.inLimit ? (byte) 1 : (byte) 0);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.address);
        // isCompanyInside is the last value written. A new field stays aligned only if it is
        // appended after this write and after the matching read.
        dest.writeInt(this.isCompanyInside);
    }

    /**
     * Mirrors writeToParcel read for read and is reached through CREATOR. The Parcel must have
     * been filled by this class's writeToParcel, starting at the current read position.
     */
    protected MeetingRoomVo(Parcel in) {
        this.id = in.readInt();
        this.peopleCount = in.readInt();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.usedArrays = in.readString();
        this.themeArrays = in.readString();
        this.companyNameArrays = in.readString();
        this.userNameArrays = in.readString();
        this.img = in.readString();
        // The cast assumes the serialized object is a BigDecimal, which holds when the Parcel came
        // from writeToParcel.
        this.price = (BigDecimal) in.readSerializable();
        this.projector = in.readInt();
        this.stereo = in.readInt();
        this.phone = in.readInt();
        this.television = in.readInt();
        this.isLong = in.readInt();
        this.isRent = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.score = in.readFloat();
        this.uwTimePickerVos = in.createTypedArrayList(UWTimePickerVo.CREATOR);
        this.workstageName = in.readString();
        this.companyRule = in.readString();
        this.companyId = in.readInt();
        this.companyName = in.readString();
        this.inLimit = in.readByte() != 0;
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.address = in.readString();
        this.isCompanyInside = in.readInt();
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild rooms, for example when one
     * travels in an Intent extra or a Bundle. createFromParcel hands the Parcel straight to the
     * protected constructor.
     */
    public static final Parcelable.Creator<MeetingRoomVo> CREATOR = new Parcelable.Creator<MeetingRoomVo>() {
        @Override
        public MeetingRoomVo createFromParcel(Parcel source) {
            return new MeetingRoomVo(source);
        }

        @Override
        public MeetingRoomVo[] newArray(int size) {
            // Creates only the array; all of its size slots are null.
            return new MeetingRoomVo[size];
        }
    };
}
