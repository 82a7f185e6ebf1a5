/*
 * Holds one meeting-room reservation entry: room details, opening hours as both ints and strings,
 * a rental price, equipment values, and list state (header or content style, index and step, a
 * date, and a selected date and address). Instances are built with the no-arg constructor and
 * filled through setters. They move between Android components as a Parcelable: writeToParcel
 * writes every field in a fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR calls that constructor. A field added to one method must sit at the same
 * position in the other, or every later value is read from the wrong bytes.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The class is marked deprecated but still works as a full Parcelable, with CREATOR and both
 * constructors.
 */
@Deprecated
public class MeetRoomReserVo implements Parcelable {

    /**
     * Value that setLayoutStyle takes for an entry marked as a header; layoutStyle holds either
     * this or LAYOUT_STYLE_CONTENT.
     */
    public static final int LAYOUT_STYLE_HEADER = 0;

    /**
     * Default layoutStyle value, so an entry counts as content unless
     * setLayoutStyle(LAYOUT_STYLE_HEADER) is called.
     */
    public static final int LAYOUT_STYLE_CONTENT = 1;

    private int layoutStyle = LAYOUT_STYLE_CONTENT;
    /**
     * Starts at -1 until setIndex is called, and indexStep starts at 1; both survive parceling
     * because they are written and read as ints.
     */
    private int index = -1;
    private int indexStep = 1;
    private long date;
    /**
     * Created eagerly, so the getter on a freshly constructed object never returns null; after
     * unparceling it holds whatever readParcelable returns.
     */
    private WorkStageItemVo workStageItemVo = new WorkStageItemVo();
    /**
     * Null until setUwTimePickerVos is called on a new object, but the Parcel constructor always
     * assigns a new ArrayList here before filling it.
     */
    private ArrayList<UWTimePickerVo> uwTimePickerVos;


    /*
     * @field meetingroom_id:预约房间ID
     */
    private int meetingroomId;
    /*
     * @field meetingroom_name:预约房间名字
     */
    private String meetingroomName = "";
    /*
     * @field meetingroom_state:预约房间状态
     */
    private int meetingroomState;
    /**
     * These two fields are read through getRoom_type and getRent_area but written through
     * setRoomType and setRentArea, so the getter and setter names differ.
     */
    private int roomType;
    private String rentArea;

    /*
     * @field open_crowd:开放人群
     */
    private int openCrowd;
    /*
    是否可用优惠券
     */
    private int allowCoupon;
    private int floor;
    /*
     * @field people_number:容纳人数
     */
    private int peopleNumber;
    /*
     * @field reservation_scheduled_type:会议类型
     */
    private int meetingType;
    /*
     * @field comment:备注
     */
    private String comment;
    /*
     * @field open_type:开放类型
     */
    private int openType;
    /*
     * @field open_starttime:开放开始时间
     */
    private int openStarttime;
    /*
     * @field open_endtime:开放结束时间
     */
    private int openEndtime;

    /**
     * The string forms of the opening times are stored separately from the int openStarttime and
     * openEndtime; nothing in this class derives one form from the other.
     */
    private String strOpenStarttime;

    private String strOpenEndtime;

    private String reserveTime;

    /**
     * A BigDecimal keeps the price exact, and it is parceled with writeSerializable rather than as
     * a primitive.
     */
    private BigDecimal rentalPrice;

    private String pic;
    private int tel;
    private int projector;
    private int sound;
    private int video;

    //须要进行时间隔断的时间
    private long selectDate;
    //用于隔断标识的地址
    private String selectAddress;

    /**
     * Leaves every field at its declared default, for example index -1, indexStep 1 and an empty
     * meetingroomName, unlike the Parcel constructor, which overwrites them all.
     */
    public MeetRoomReserVo() {
    }


    public int getMeetingroomState() {
        return meetingroomState;
    }

    public void setMeetingroomState(int meetingroomState) {
        this.meetingroomState = meetingroomState;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRentArea(String rentArea) {
        this.rentArea = rentArea;
    }

    public void setOpenCrowd(int openCrowd) {
        this.openCrowd = openCrowd;
    }

    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
    }

    /**
     * Returns roomType; see the note on the field about the naming.
     */
    public int getRoom_type() {
        return roomType;
    }

    public String getRent_area() {
        return rentArea;
    }

    public int getOpen_crowd() {
        return openCrowd;
    }

    public int getAllow_coupon() {
        return allowCoupon;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }


    public long getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(long selectDate) {
        this.selectDate = selectDate;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(String selectAddress) {
        this.selectAddress = selectAddress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndexStep() {
        return indexStep;
    }

    public void setIndexStep(int indexStep) {
        this.indexStep = indexStep;
    }


    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return uwTimePickerVos;
    }

    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.uwTimePickerVos = uwTimePickerVos;
    }

    public int getMeetingRoomId() {
        return meetingroomId;
    }

    public void setMeetingRoomId(int meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public String getMeetingRoomName() {
        return meetingroomName;
    }

    public void setMeetingRoomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getStrOpenStarttime() {
        return strOpenStarttime;
    }

    public void setStrOpenStarttime(String strOpenStarttime) {
        this.strOpenStarttime = strOpenStarttime;
    }

    public String getStrOpenEndtime() {
        return strOpenEndtime;
    }

    public void setStrOpenEndtime(String strOpenEndtime) {
        this.strOpenEndtime = strOpenEndtime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTel() {
        return tel;
    }

    public void setTel(int tel) {
        this.tel = tel;
    }

    public int getProjector() {
        return projector;
    }

    public void setProjector(int projector) {
        this.projector = projector;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getOpenEndtime() {
        return openEndtime;
    }

    public void setOpenEndtime(int openEndtime) {
        this.openEndtime = openEndtime;
    }

    public int getOpenStarttime() {
        return openStarttime;
    }

    public void setOpenStarttime(int openStarttime) {
        this.openStarttime = openStarttime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public WorkStageItemVo getWorkStageItemVo() {
        return workStageItemVo;
    }

    public void setWorkStageItemVo(WorkStageItemVo workStageItemVo) {
        this.workStageItemVo = workStageItemVo;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with layoutStyle, selectDate and selectAddress, then the list
        // fields, then the room fields, and the Parcel constructor reads in exactly this order.
        dest.writeInt(this.layoutStyle);
        dest.writeLong(this.selectDate);
        dest.writeString(this.selectAddress);

        dest.writeInt(this.index);
        dest.writeInt(this.indexStep);
        dest.writeLong(this.date);
        // Passes the caller's flags on, so the nested WorkStageItemVo is written under the same
        // flags as this object.
        dest.writeParcelable(this.workStageItemVo, flags);
        // writeList records the list's size and elements, and the constructor reads them back with
        // readList.
        dest.writeList(this.uwTimePickerVos);

        dest.writeInt(this.meetingroomId);
        dest.writeString(this.meetingroomName);
        dest.writeInt(this.meetingroomState);
        dest.writeInt(this.roomType);
        dest.writeString(this.rentArea);
        dest.writeInt(this.openCrowd);
        dest.writeInt(this.allowCoupon);
        dest.writeInt(this.floor);
        dest.writeInt(this.peopleNumber);
        dest.writeInt(this.meetingType);
        dest.writeString(this.comment);
        dest.writeInt(this.openType);
        dest.writeInt(this.openStarttime);
        dest.writeInt(this.openEndtime);
        dest.writeString(this.strOpenStarttime);
        dest.writeString(this.strOpenEndtime);
        dest.writeString(this.reserveTime);
        // The BigDecimal goes in as a Serializable and must come back with readSerializable plus a
        // cast, at the same position.
        dest.writeSerializable(this.rentalPrice);
        dest.writeString(this.pic);
        dest.writeInt(this.tel);
        dest.writeInt(this.projector);
        dest.writeInt(this.sound);
        dest.writeInt(this.video);
        // The rentPlant fields are declared below CREATOR but are still parceled, last in both
        // write and read.
        dest.writeString(this.rentPlantName);
        dest.writeInt(this.rentPlantId);
    }

    /**
     * Used only by CREATOR; each read below must match the type and position of the matching write
     * in writeToParcel.
     */
    protected MeetRoomReserVo(Parcel in) {
        this.layoutStyle = in.readInt();
        this.selectDate = in.readLong();
        this.selectAddress = in.readString();

        this.index = in.readInt();
        this.indexStep = in.readInt();
        this.date = in.readLong();
        // Uses WorkStageItemVo's class loader so the nested Parcelable's class can be found when
        // it is rebuilt.
        this.workStageItemVo = in.readParcelable(WorkStageItemVo.class.getClassLoader());
        // readList adds into an existing list, so a new list is made first, and the field is never
        // null after unparceling.
        this.uwTimePickerVos = new ArrayList<UWTimePickerVo>();
        in.readList(this.uwTimePickerVos, UWTimePickerVo.class.getClassLoader());

        this.meetingroomId = in.readInt();
        this.meetingroomName = in.readString();
        this.meetingroomState = in.readInt();
        this.roomType = in.readInt();
        this.rentArea = in.readString();
        this.openCrowd = in.readInt();
        this.allowCoupon = in.readInt();
        this.floor = in.readInt();
        this.peopleNumber = in.readInt();
        this.meetingType = in.readInt();
        this.comment = in.readString();
        this.openType = in.readInt();
        this.openStarttime = in.readInt();
        this.openEndtime = in.readInt();
        this.strOpenStarttime = in.readString();
        this.strOpenEndtime = in.readString();
        this.reserveTime = in.readString();
        // The cast matches the writeSerializable call for rentalPrice, which is the only
        // Serializable field in the parcel.
        this.rentalPrice = (BigDecimal) in.readSerializable();
        this.pic = in.readString();
        this.tel = in.readInt();
        this.projector = in.readInt();
        this.sound = in.readInt();
        this.video = in.readInt();
        this.rentPlantName = in.readString();
        this.rentPlantId = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild one entry and newArray to size arrays of entries
     * when unparceling.
     */
    public static final Parcelable.Creator<MeetRoomReserVo> CREATOR = new Parcelable.Creator<MeetRoomReserVo>() {
        @Override
        public MeetRoomReserVo createFromParcel(Parcel source) {
            return new MeetRoomReserVo(source);
        }

        @Override
        public MeetRoomReserVo[] newArray(int size) {
            return new MeetRoomReserVo[size];
        }
    };

    /**
     * Read and written last in the parcel, after video.
     */
    private String rentPlantName;
    private int rentPlantId;

    public int getRentPlantId() {
        return rentPlantId;
    }

    public void setRentPlantId(int rentPlantId) {
        this.rentPlantId = rentPlantId;
    }

    public String getRentPlantName() {
        return rentPlantName;
    }

    public void setRentPlantName(String rentPlantName) {
        this.rentPlantName = rentPlantName;
    }
}
