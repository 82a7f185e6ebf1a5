/*
 * Holds the data used to book a meeting room and turns it into an Android Parcel and back. Its
 * parcel sequence starts with the total amount, the open window and the reserve date, then repeats
 * room fields that are also in MeetingRoomDetailVo, and ends with the company and coupon data;
 * writeToParcel and the Parcel constructor must agree field for field. CompanyVo, CouponVo and
 * UWTimePickerVo each provide the CREATOR used to rebuild their lists. Many field names match
 * MeetingRoomDetailVo, but the two classes lay out their parcels differently, so a Parcel written
 * by one cannot be read as the other.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MeetingRoomReserveVo implements Parcelable {

    /**
     * Only ever set from outside; nothing here derives it from price, peopleCount or the chosen
     * times.
     */
    private BigDecimal totalAmount;//总价
    /**
     * Separate from startTime and endTime below; the class never links the two pairs, so setting
     * one pair leaves the other untouched.
     */
    private int openStartTime;//开始时间
    private int openEndTime;//结束时间
    /**
     * A plain string with no parsing or format check here; null is parcelled and restored as null.
     */
    private String reserveDate;
    private int id;//房间id
    private int peopleCount;//可容纳用户数量
    private String name;//房间名字
    private String usedArrays;//房间用处
    private String themeArrays;//房间主题
    private String companyNameArrays;//房间适合公司名字
    private String userNameArrays;//房间适合用户名字
    private String img;//房间图片
    private BigDecimal price;//折前价格
    private int projector;//是否有投影仪
    private int stereo;//是否有音响
    private int phone;//是否有电话
    private int television;//是否有电视机
    private int isLong;//1是长时间可预定 0否短时间可预定
    private int isRent;//1可接租 0否不可接租
    private int startTime;//会议营业 开始时间
    private int endTime;//会议 营业结束时间
    private float score;//得分
    private ArrayList<UWTimePickerVo> uwTimePickerVos;//会议 时间段
    protected String workstageName;//工作区名称

    /**
     * Sent through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean limitCompany;//是否能预约
    private int isCompanyInside;//1工作区内部 2工作区外部
    /**
     * Written with writeTypedList, so each CompanyVo must be Parcelable; a null list round-trips
     * as null, not as an empty list.
     */
    private ArrayList<CompanyVo> list;//公司集合
    /**
     * The class never checks this flag against listCouponsVo, so the list can be filled or empty
     * whatever the flag holds.
     */
    private int isCoupons;//0不能用优惠劵  1可以用优惠劵
    private ArrayList<CouponVo> listCouponsVo;//优惠劵集合

    public int getIsCompanyInside() {
        return isCompanyInside;
    }

    public void setIsCompanyInside(int isCompanyInside) {
        this.isCompanyInside = isCompanyInside;
    }

    public int getIsCoupons() {
        return isCoupons;
    }

    public void setIsCoupons(int isCoupons) {
        this.isCoupons = isCoupons;
    }

    public ArrayList<CouponVo> getListCouponsVo() {
        return listCouponsVo;
    }

    public void setListCouponsVo(ArrayList<CouponVo> listCouponsVo) {
        this.listCouponsVo = listCouponsVo;
    }

    public boolean isLimitCompany() {
        return limitCompany;
    }

    public void setLimitCompany(boolean limitCompany) {
        this.limitCompany = limitCompany;
    }

    /**
     * Returns the stored list itself, not a copy; setList likewise keeps the caller's reference.
     */
    public ArrayList<CompanyVo> getList() {
        return list;
    }

    public void setList(ArrayList<CompanyVo> list) {
        this.list = list;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(int openStartTime) {
        this.openStartTime = openStartTime;
    }

    public int getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(int openEndTime) {
        this.openEndTime = openEndTime;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }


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

    public String getCompanyNameArrays() {
        return companyNameArrays;
    }

    public void setCompanyNameArrays(String companyNameArrays) {
        this.companyNameArrays = companyNameArrays;
    }

    public String getUserNameArrays() {
        return userNameArrays;
    }

    public void setUserNameArrays(String userNameArrays) {
        this.userNameArrays = userNameArrays;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return uwTimePickerVos;
    }

    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.uwTimePickerVos = uwTimePickerVos;
    }

    /**
     * Leaves all fields at their Java defaults. It is required because declaring the Parcel
     * constructor removes the implicit no-argument one.
     */
    public MeetingRoomReserveVo() {
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // totalAmount leads the sequence, so the constructor's first read must also be the
        // Serializable for totalAmount.
        dest.writeSerializable(this.totalAmount);
        dest.writeInt(this.openStartTime);
        dest.writeInt(this.openEndTime);
        dest.writeString(this.reserveDate);
        dest.writeInt(this.id);
        dest.writeInt(this.peopleCount);
        dest.writeString(this.name);
        dest.writeString(this.usedArrays);
        dest.writeString(this.themeArrays);
        dest.writeString(this.companyNameArrays);
        dest.writeString(this.userNameArrays);
        dest.writeString(this.img);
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
        // Each UWTimePickerVo writes itself; a null list is written as a -1 length marker.
        dest.writeTypedList(this.uwTimePickerVos);
        dest.writeString(this.workstageName);
        // Booleans travel as one byte here, 1 for true and 0 for false.
        dest.writeByte(this.limitCompany ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isCompanyInside);
        dest.writeTypedList(this.list);
        dest.writeInt(this.isCoupons);
        dest.writeTypedList(this.listCouponsVo);
    }

    /**
     * Reads in the same order writeToParcel writes; being protected, it is reached from outside
     * the package through CREATOR.
     */
    protected MeetingRoomReserveVo(Parcel in) {
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.openStartTime = in.readInt();
        this.openEndTime = in.readInt();
        this.reserveDate = in.readString();
        this.id = in.readInt();
        this.peopleCount = in.readInt();
        this.name = in.readString();
        this.usedArrays = in.readString();
        this.themeArrays = in.readString();
        this.companyNameArrays = in.readString();
        this.userNameArrays = in.readString();
        this.img = in.readString();
        // The cast relies on the write and read orders staying aligned; a mismatch fails here with
        // a ClassCastException.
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
        // Any nonzero byte reads as true; only 0 gives false.
        this.limitCompany = in.readByte() != 0;
        this.isCompanyInside = in.readInt();
        // CompanyVo.CREATOR rebuilds each company; a list written as null stays null.
        this.list = in.createTypedArrayList(CompanyVo.CREATOR);
        this.isCoupons = in.readInt();
        // The last read must match the last write, so any field added to the tail of writeToParcel
        // needs a read appended here as well.
        this.listCouponsVo = in.createTypedArrayList(CouponVo.CREATOR);
    }

    /**
     * The platform finds this field by the exact name CREATOR when it unmarshals the class;
     * renaming it breaks reading instances from a Parcel.
     */
    public static final Creator<MeetingRoomReserveVo> CREATOR = new Creator<MeetingRoomReserveVo>() {
        @Override
        public MeetingRoomReserveVo createFromParcel(Parcel source) {
            return new MeetingRoomReserveVo(source);
        }

        @Override
        public MeetingRoomReserveVo[] newArray(int size) {
            // Allocates an array of nulls of the requested size for the platform to fill.
            return new MeetingRoomReserveVo[size];
        }
    };
}
