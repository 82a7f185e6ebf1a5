/*
 * A Parcelable record of one meeting room booking: where the room is, who books it, which date and
 * time span, how much it costs, which equipment it has, any coupons, and a credit status. Apart
 * from plain getters and setters, its only logic is the Parcel round trip. writeToParcel writes
 * fields in one fixed sequence, the protected Parcel constructor reads them back in that same
 * sequence, and CREATOR lets Android rebuild the object from a Parcel.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * No setter checks or derives a value. For example, totalPrice is stored as given and is never
 * computed here from rentalPrice and hours.
 */
public class RoomReserveVo implements Parcelable {

    private String workstageAddress;//地址
    private String stageName;//工位名字
    private String meetingroomName;//会议室名字
    private int floor;//楼层
    private String pic;//场地URL

    /**
     * Stored and sent through the parcel as a raw int; this class gives its codes no meaning.
     */
    private int meetingType;
    //预约信息
    private String name;// 预订人姓名
    private String tel;//预订人联系方式
    private String emial;//预订人邮箱
    /**
     * Dates and times in this class are kept as text and are never parsed or checked here.
     */
    private String selectDate;//预订日期
    private String openStartTime;//会议室开放开始时间
    private String openEndTime;//会议室开放结束时间
    private int peopleNumber;//预约人数
    private String time;//时间段
    /**
     * Kept as a String, so no hour arithmetic happens in this class.
     */
    private String hours;//小时数
    /**
     * Both prices are BigDecimal, which keeps amounts exact. They cross the parcel as Serializable
     * objects, and a null price is written and read back as null.
     */
    private BigDecimal totalPrice;//总金额
    private BigDecimal rentalPrice;//单价

    private int plantId;
    private int meetingRoomId;
    private String startTime;// 开始时间
    private String endTime;//结束时间
    /**
     * May be null. writeTypedList then writes a null marker, and createTypedArrayList gives null
     * back.
     */
    private ArrayList<CompanyVo> list;

    //  设备
    private int meetingRoomTel;//电话
    /**
     * The four equipment values are plain ints copied through the parcel unchanged.
     */
    private int meetingRoomProjector;//投影仪
    private int meetingRoomSound;//音响
    private int meetingRoomVideo;//视频

    private String city;

    /**
     * A second hours field, separate from hours; nothing here keeps the two in step.
     */
    private String payHours;
    private int allowTime;
    /**
     * An int flag, not a boolean, so any value other than the expected ones passes through
     * unchanged.
     */
    private int byHours;//是否按小时收费

    //红包券
    private int isCoupons;//是否有红包券
    /**
     * Stored independently of isCoupons; the flag is not derived from whether this list is empty.
     */
    private ArrayList<CouponVo> listCouponsVo;

    private int roomType;
    //芝麻信用
    private int zhimaStatus = 0;

    /**
     * Leaves every reference field null and every int 0 until the setters run.
     */
    public RoomReserveVo() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmial() {
        return emial;
    }

    public void setEmial(String emial) {
        this.emial = emial;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getMeetingRoomName() {
        return meetingroomName;
    }

    public void setMeetingRoomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public int getPlantId() {
        return plantId;
    }

    public void setPlantId(int plantId) {
        this.plantId = plantId;
    }

    public int getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(int meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<CompanyVo> getList() {
        return list;
    }

    public void setList(ArrayList<CompanyVo> list) {
        this.list = list;
    }

    public int getMeetingRoomTel() {
        return meetingRoomTel;
    }

    public void setMeetingRoomTel(int meetingRoomTel) {
        this.meetingRoomTel = meetingRoomTel;
    }

    public int getMeetingRoomProjector() {
        return meetingRoomProjector;
    }

    public void setMeetingRoomProjector(int meetingRoomProjector) {
        this.meetingRoomProjector = meetingRoomProjector;
    }

    public int getMeetingRoomSound() {
        return meetingRoomSound;
    }

    public void setMeetingRoomSound(int meetingRoomSound) {
        this.meetingRoomSound = meetingRoomSound;
    }

    public int getMeetingRoomVideo() {
        return meetingRoomVideo;
    }

    public void setMeetingRoomVideo(int meetingRoomVideo) {
        this.meetingRoomVideo = meetingRoomVideo;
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

    public int getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(int allowTime) {
        this.allowTime = allowTime;
    }

    public String getPayHours() {
        return payHours;
    }

    public void setPayHours(String payHours) {
        this.payHours = payHours;
    }

    public int getByHours() {
        return byHours;
    }

    public void setByHours(int byHours) {
        this.byHours = byHours;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.emial);
        dest.writeString(this.stageName);
        dest.writeString(this.meetingroomName);
        dest.writeInt(this.peopleNumber);
        dest.writeString(this.time);
        dest.writeString(this.hours);
        // Serializable is used because BigDecimal is not Parcelable. The constructor casts the
        // result back to BigDecimal.
        dest.writeSerializable(this.totalPrice);
        dest.writeSerializable(this.rentalPrice);
        dest.writeInt(this.plantId);
        dest.writeInt(this.meetingRoomId);
        dest.writeString(this.startTime);
        dest.writeString(this.pic);
        dest.writeString(this.endTime);
        dest.writeInt(this.floor);
        dest.writeInt(this.allowTime);
        dest.writeString(this.payHours);
        dest.writeInt(this.byHours);
        dest.writeInt(this.meetingRoomTel);
        dest.writeInt(this.meetingRoomProjector);
        dest.writeInt(this.meetingRoomSound);
        dest.writeInt(this.meetingRoomVideo);
        dest.writeInt(this.isCoupons);
        dest.writeInt(this.roomType);
        dest.writeString(this.selectDate);
        dest.writeString(this.workstageAddress);
        dest.writeInt(this.meetingType);
        dest.writeString(this.city);
        dest.writeString(this.openStartTime);
        dest.writeString(this.openEndTime);
        // Both lists are written with their elements' own Parcelable code. The constructor reads
        // them in this same coupon-then-company order.
        dest.writeTypedList(this.listCouponsVo);
        dest.writeTypedList(this.list);
        // Written last, so it must stay the final read in the constructor.
        dest.writeInt(this.zhimaStatus);
    }

    /**
     * Used only through CREATOR. Each read consumes the next value in the sequence writeToParcel
     * produced, so the two methods must change together.
     */
    protected RoomReserveVo(Parcel in) {
        this.name = in.readString();
        this.tel = in.readString();
        this.emial = in.readString();
        this.stageName = in.readString();
        this.meetingroomName = in.readString();
        this.peopleNumber = in.readInt();
        this.time = in.readString();
        this.hours = in.readString();
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.rentalPrice = (BigDecimal) in.readSerializable();
        this.plantId = in.readInt();
        this.meetingRoomId = in.readInt();
        this.startTime = in.readString();
        this.pic = in.readString();
        this.endTime = in.readString();
        this.floor = in.readInt();
        this.allowTime = in.readInt();
        this.payHours = in.readString();
        this.byHours = in.readInt();
        this.meetingRoomTel = in.readInt();
        this.meetingRoomProjector = in.readInt();
        this.meetingRoomSound = in.readInt();
        this.meetingRoomVideo = in.readInt();
        this.isCoupons = in.readInt();
        this.roomType = in.readInt();
        this.selectDate = in.readString();
        this.workstageAddress = in.readString();
        this.meetingType = in.readInt();
        this.city = in.readString();
        this.openStartTime = in.readString();
        this.openEndTime = in.readString();
        // Rebuilds each element with its class's CREATOR into a new ArrayList.
        this.listCouponsVo = in.createTypedArrayList(CouponVo.CREATOR);
        this.list = in.createTypedArrayList(CompanyVo.CREATOR);
        this.zhimaStatus = in.readInt();
    }

    /**
     * Android looks up a public static field named CREATOR on Parcelable classes, so this name and
     * modifier are required for unparcelling.
     */
    public static final Creator<RoomReserveVo> CREATOR = new Creator<RoomReserveVo>() {
        @Override
        public RoomReserveVo createFromParcel(Parcel source) {
            return new RoomReserveVo(source);
        }

        @Override
        public RoomReserveVo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new RoomReserveVo[size];
        }
    };
}
