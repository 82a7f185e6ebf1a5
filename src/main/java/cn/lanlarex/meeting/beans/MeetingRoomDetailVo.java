/*
 * Holds one meeting room's details (location, contacts, prices, equipment flags, booking hours,
 * images, recommendations, time slots and company fields) as a mutable bean with plain getters and
 * setters, and turns it into an Android Parcel and back. writeToParcel and the Parcel constructor
 * work as a pair: they must touch every field in the same order with matching types, because a
 * Parcel stores values by position, not by name. CREATOR is the hook the platform calls to rebuild
 * an instance, and it hands off to that constructor. The nested lists depend on the CREATORs of
 * MeetingRoomLikeVo and UWTimePickerVo to rebuild their elements.
 */
package cn.lanlarex.meeting.beans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MeetingRoomDetailVo implements Parcelable {
    private String address;//房间地址
    private String stagePhone;//舞台电话
    private String trafficWay;//交通方式
    private String detail;//房间描述
    /**
     * Kept as BigDecimal rather than double, so amounts keep their exact decimal digits; inside
     * the Parcel it travels as a Serializable object, not as a primitive.
     */
    private BigDecimal memberPrice;//折后价格
    private double longitude;//经度
    private double latitude;//纬度
    private int workstageId;//舞台id
    private int commentCount;//评论数量
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so the receiving side
     * gets a fresh ArrayList holding the same strings.
     */
    private ArrayList<String> imgs;//轮播图
    private ArrayList<MeetingRoomLikeVo> likeList;//推荐/列表
    private int id;//房间id
    private int peopleCount;//可容纳用户数量
    private String name;//房间名字
    private String usedArrays;//房间用处
    private String themeArrays;//房间主题
    private String companyNameArrays;//房间适合公司名字
    private String userNameArrays;//房间适合用户名字
    private String img;//房间图片
    private BigDecimal price;//折前价格
    /**
     * Stored as an int, not a boolean, and passed through unchanged; nothing in this class reads
     * or checks the value, and the same holds for stereo, phone and television.
     */
    private int projector;//是否有投影仪
    private int stereo;//是否有音响
    private int phone;//是否有电话
    private int television;//是否有电视机
    private int isLong;//1是长时间可预定 0否短时间可预定
    private int isRent;//1可接租 0否不可接租
    /**
     * Plain ints with no unit or range check here; whatever a setter stores is parcelled as is,
     * even an endTime below startTime.
     */
    private int startTime;//会议营业 开始时间
    private int endTime;//会议 营业结束时间
    private float score;//资源对应得分
    private ArrayList<UWTimePickerVo> uwTimePickerVos;//会议 时间段
    protected String workstageName;//工作区名称
    private String reserveDate; //可预定时间 为空代表没有
    /**
     * These four fields sit at the tail of the parcel sequence, after reserveDate, and must keep
     * the same position in both writeToParcel and the Parcel constructor.
     */
    private String companyRule;
    private int companyId;
    private String companyName;
    /**
     * The Parcel calls here have no boolean form, so this flag travels as one byte: true as 1,
     * false as 0.
     */
    private boolean inLimit;

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStagePhone() {
        return stagePhone;
    }

    public void setStagePhone(String stagePhone) {
        this.stagePhone = stagePhone;
    }

    public String getTrafficWay() {
        return trafficWay;
    }

    public void setTrafficWay(String trafficWay) {
        this.trafficWay = trafficWay;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object and
     * in any parcel written from it later; setImgs likewise keeps the caller's reference.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<MeetingRoomLikeVo> getLikeList() {
        return likeList;
    }

    public void setLikeList(ArrayList<MeetingRoomLikeVo> likeList) {
        this.likeList = likeList;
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

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0f, false). It has to be declared
     * explicitly, because defining the Parcel constructor removes the implicit no-argument one.
     */
    public MeetingRoomDetailVo() {
    }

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

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.stagePhone);
        dest.writeString(this.trafficWay);
        dest.writeString(this.detail);
        // A null memberPrice is written as a null Serializable and read back as null, so callers
        // on either side must allow for a missing price.
        dest.writeSerializable(this.memberPrice);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.workstageId);
        dest.writeInt(this.commentCount);
        // A null list is written as a -1 length marker and comes back as null, not as an empty
        // list.
        dest.writeStringList(this.imgs);
        // Each MeetingRoomLikeVo writes itself through its own writeToParcel, so that class must
        // stay Parcelable for this call to compile.
        dest.writeTypedList(this.likeList);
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
        dest.writeTypedList(this.uwTimePickerVos);
        dest.writeString(this.workstageName);
        dest.writeString(this.reserveDate);
        dest.writeString(this.companyRule);
        dest.writeInt(this.companyId);
        dest.writeString(this.companyName);
        dest.writeByte(this.inLimit ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes. It is protected, so code outside the
     * package and subclasses builds instances through CREATOR or the public constructor.
     */
    protected MeetingRoomDetailVo(Parcel in) {
        this.address = in.readString();
        this.stagePhone = in.readString();
        this.trafficWay = in.readString();
        this.detail = in.readString();
        // The cast relies on this slot holding a BigDecimal, which is only true while the write
        // and read orders match; a mismatch surfaces here as a ClassCastException.
        this.memberPrice = (BigDecimal) in.readSerializable();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.workstageId = in.readInt();
        this.commentCount = in.readInt();
        this.imgs = in.createStringArrayList();
        // MeetingRoomLikeVo.CREATOR rebuilds each element; a list written as null is restored as
        // null.
        this.likeList = in.createTypedArrayList(MeetingRoomLikeVo.CREATOR);
        this.id = in.readInt();
        this.peopleCount = in.readInt();
        this.name = in.readString();
        this.usedArrays = in.readString();
        this.themeArrays = in.readString();
        this.companyNameArrays = in.readString();
        this.userNameArrays = in.readString();
        this.img = in.readString();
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
        // UWTimePickerVo.CREATOR must be the same type whose instances were written by
        // writeTypedList at the matching step.
        this.uwTimePickerVos = in.createTypedArrayList(UWTimePickerVo.CREATOR);
        this.workstageName = in.readString();
        this.reserveDate = in.readString();
        this.companyRule = in.readString();
        this.companyId = in.readInt();
        this.companyName = in.readString();
        // Any nonzero byte reads as true; only 0 gives false.
        this.inLimit = in.readByte() != 0;
    }

    /**
     * The platform looks up this field by the exact name CREATOR when it unmarshals the class, so
     * renaming it would make instances impossible to read from a Parcel.
     */
    public static final Creator<MeetingRoomDetailVo> CREATOR = new Creator<MeetingRoomDetailVo>() {
        @Override
        public MeetingRoomDetailVo createFromParcel(Parcel source) {
            return new MeetingRoomDetailVo(source);
        }

        @Override
        public MeetingRoomDetailVo[] newArray(int size) {
            // Allocates an array of nulls of the requested size for the platform to fill.
            return new MeetingRoomDetailVo[size];
        }
    };
}
