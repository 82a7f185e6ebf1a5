/*
 * Carries the details of one workstation order (times, amounts, payment and order status, company
 * invoice header, amenity flags and the coupons used) and flattens them into an Android Parcel so
 * the object can be passed between components. Getters and setters only read or replace fields.
 * The real contract is between writeToParcel and the Parcel constructor, which must handle the
 * same fields with the same types in the same sequence, because a Parcel stores values by
 * position, not by name. CREATOR is the entry point the framework calls to rebuild an instance,
 * and the nested CouponsVo follows the same pattern inside this object's parcel.
 */
package cn.lanlarex.desk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Fields are declared in scattered places (companyId, companyName, payType and orderStatus sit
 * between methods), so the parcel methods, not the declaration order, define the wire layout.
 */
public class OrderStationDetailsVO implements Parcelable {

    private long createTime;
    private String  userName;
    private String  manager;
    private String  img;
    private String  openTime;
    private String  workstageName;
    private int     id;
    private double totalAmount;
    private String  thirdPayId;
    private String  payNumber;
    private String  userPhone;
    private double payAmount;
    private String  code;
    private int     payStatus;
    private int     payWay;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Written and read last in the parcel; a new field should be appended after it at the same
     * position in both writeToParcel and the Parcel constructor.
     */
    private int companyId;
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    //公司抬头名称
    private String companyName;

    /**
     *0 移动支付， 1 线下支付，3 公司支付
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * A fresh instance holds 0 here until set, which the codes documented on getPayType read as
     * mobile payment.
     */
    private int payType;

    private double couponAmount;// (number, optional): 优惠券抵用金额 ,

    private String closeTime;//(string, optional): 商家返回空格的截止时间 ,
    private double price;//(number, optional): 价格 ,
    private String floor;//(string, optional): 地址 ,
    private String workstageAddress;
    private String day;
    private String mobile;//(string, optional): 空间电话 ,
    /**
     * May be null: writeTypedList records a null list as a length of -1 and createTypedArrayList
     * turns that back into null, so the null survives a round trip.
     */
    private ArrayList<CouponsVo> couponsVos;//(Array[CouponsVo], optional, read only): 一张工位使用的优惠券集合 ,
    private int count;//(integer, optional, read only): 一共时间天数 ,
    private int isWifi;//(integer, optional): 是否有wifi ,
    private int isReproTyp;//(integer, optional): 是否有打印服务 ,
    private int isCoupon;//(integer, optional): 是否能使用优惠券 ,
    private int isMeetingRoom;//(integer, optional): 是否有会议室服务 ,
    private int isActivity;//(integer, optional): 是否有活动 ,
    private int isCoffeeHouse;//(integer, optional): 是否有咖啡馆 ,
    private int isSelfSupermarket;//(integer, optional): 是否有自助超市 ,
    private int isPurifiedWater;//(integer, optional): 是否有纯净水 ,
    private int isRelaxZone;//(integer, optional): 是否有休闲区 ,
    private int isPhoneBooth;//(integer, optional): 是否有电话亭 ,
    private int isCanCancel;//(integer, optional): 是否能取消订单;1可以取消，0不可以 ,

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible through this
     * object.
     */
    public ArrayList<CouponsVo> getCouponsVos() {
        return couponsVos;
    }

    public void setCouponsVos(ArrayList<CouponsVo> couponsVos) {
        this.couponsVos = couponsVos;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getThirdPayId() {
        return thirdPayId;
    }

    public void setThirdPayId(String thirdPayId) {
        this.thirdPayId = thirdPayId;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public int getIsReproTyp() {
        return isReproTyp;
    }

    public void setIsReproTyp(int isReproTyp) {
        this.isReproTyp = isReproTyp;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getIsMeetingRoom() {
        return isMeetingRoom;
    }

    public void setIsMeetingRoom(int isMeetingRoom) {
        this.isMeetingRoom = isMeetingRoom;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsCoffeeHouse() {
        return isCoffeeHouse;
    }

    public void setIsCoffeeHouse(int isCoffeeHouse) {
        this.isCoffeeHouse = isCoffeeHouse;
    }

    public int getIsSelfSupermarket() {
        return isSelfSupermarket;
    }

    public void setIsSelfSupermarket(int isSelfSupermarket) {
        this.isSelfSupermarket = isSelfSupermarket;
    }

    public int getIsPurifiedWater() {
        return isPurifiedWater;
    }

    public void setIsPurifiedWater(int isPurifiedWater) {
        this.isPurifiedWater = isPurifiedWater;
    }

    public int getIsRelaxZone() {
        return isRelaxZone;
    }

    public void setIsRelaxZone(int isRelaxZone) {
        this.isRelaxZone = isRelaxZone;
    }

    public int getIsPhoneBooth() {
        return isPhoneBooth;
    }

    public void setIsPhoneBooth(int isPhoneBooth) {
        this.isPhoneBooth = isPhoneBooth;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    /**
     * Leaves every number at 0 and every String and the coupon list at null until setters fill
     * them.
     */
    public OrderStationDetailsVO() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here is the wire format: userName, for example, goes after thirdPayId
        // rather than in declaration order, and the constructor reads it back at that same slot.
        // Swapping two writes of the same type silently swaps their values on the other side;
        // swapping writes of different types shifts every later read onto the wrong bytes.
        dest.writeLong(this.createTime);
        dest.writeString(this.manager);
        dest.writeString(this.img);
        dest.writeString(this.openTime);
        dest.writeString(this.workstageName);
        dest.writeInt(this.id);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.thirdPayId);
        dest.writeString(this.userName);
        dest.writeString(this.payNumber);
        dest.writeString(this.userPhone);
        dest.writeDouble(this.payAmount);
        dest.writeString(this.code);
        // orderStatus is declared further down but belongs in the stream at this slot, between
        // code and closeTime.
        dest.writeInt(this.orderStatus);
        dest.writeString(this.closeTime);
        dest.writeDouble(this.price);
        dest.writeString(this.floor);
        dest.writeInt(this.payStatus);
        dest.writeString(this.workstageAddress);
        dest.writeString(this.day);
        dest.writeString(this.mobile);
        dest.writeInt(this.payWay);
        dest.writeDouble(this.couponAmount);
        // Writes the list size, then each coupon through CouponsVo.writeToParcel.
        dest.writeTypedList(this.couponsVos);
        dest.writeInt(this.count);
        dest.writeInt(this.isWifi);
        dest.writeInt(this.isReproTyp);
        dest.writeInt(this.isCoupon);
        dest.writeInt(this.isMeetingRoom);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.isCoffeeHouse);
        dest.writeInt(this.isSelfSupermarket);
        dest.writeInt(this.isPurifiedWater);
        dest.writeInt(this.isRelaxZone);
        dest.writeInt(this.isPhoneBooth);
        dest.writeInt(this.isCanCancel);
        // payType, companyName and companyId come after all amenity flags; the constructor expects
        // them at the end in this order.
        dest.writeInt(this.payType);
        dest.writeString(this.companyName);
        dest.writeInt(this.companyId);
    }
    /**
     * Although declared after writeToParcel, this is an ordinary instance field included in both
     * parcel methods.
     */
    private int orderStatus;//(integer, optional, read only): 1已支付  0未支付 2取消使用

    /**
     * Used through CREATOR; each read must match the type and position of the corresponding write
     * above, so a change to one method needs the same change to the other.
     */
    protected OrderStationDetailsVO(Parcel in) {
        this.createTime = in.readLong();
        this.manager = in.readString();
        this.img = in.readString();
        this.openTime = in.readString();
        this.workstageName = in.readString();
        this.id = in.readInt();
        this.totalAmount = in.readDouble();
        this.thirdPayId = in.readString();
        this.userName = in.readString();
        this.payNumber = in.readString();
        this.userPhone = in.readString();
        this.payAmount = in.readDouble();
        this.code = in.readString();
        this.orderStatus = in.readInt();
        this.closeTime = in.readString();
        this.price = in.readDouble();
        this.floor = in.readString();
        this.payStatus = in.readInt();
        this.workstageAddress = in.readString();
        this.day = in.readString();
        this.mobile = in.readString();
        this.payWay = in.readInt();
        this.couponAmount = in.readDouble();
        // Builds a new ArrayList by calling CouponsVo.CREATOR once per element, or yields null
        // when the writer stored a null list.
        this.couponsVos = in.createTypedArrayList(CouponsVo.CREATOR);
        this.count = in.readInt();
        this.isWifi = in.readInt();
        this.isReproTyp = in.readInt();
        this.isCoupon = in.readInt();
        this.isMeetingRoom = in.readInt();
        this.isActivity = in.readInt();
        this.isCoffeeHouse = in.readInt();
        this.isSelfSupermarket = in.readInt();
        this.isPurifiedWater = in.readInt();
        this.isRelaxZone = in.readInt();
        this.isPhoneBooth = in.readInt();
        this.isCanCancel = in.readInt();
        this.payType = in.readInt();
        this.companyName = in.readString();
        this.companyId =in.readInt();
    }

    /**
     * Android looks up a public static field with exactly this name to unparcel the class, so it
     * must not be renamed.
     */
    public static final Creator<OrderStationDetailsVO> CREATOR = new Creator<OrderStationDetailsVO>() {
        @Override
        public OrderStationDetailsVO createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the whole object starting at the
            // parcel's current position.
            return new OrderStationDetailsVO(source);
        }

        @Override
        public OrderStationDetailsVO[] newArray(int size) {
            return new OrderStationDetailsVO[size];
        }
    };

    /**
     * Per-coupon entry held in couponsVos; its price is an int, whereas the outer class keeps its
     * amounts as doubles. Its CREATOR is what the outer Parcel constructor passes to
     * createTypedArrayList.
     */
    static class CouponsVo implements Parcelable {

        private int   price;
        private String couponCode;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // price then couponCode; the Parcel constructor below reads them in the same sequence.
            dest.writeInt(this.price);
            dest.writeString(this.couponCode);
        }

        /**
         * Leaves price at 0 and couponCode at null.
         */
        public CouponsVo() {
        }

        protected CouponsVo(Parcel in) {
            this.price = in.readInt();
            this.couponCode = in.readString();
        }

        /**
         * Referenced by the outer class when reading couponsVos; the same naming rule as the outer
         * CREATOR applies.
         */
        public static final Parcelable.Creator<CouponsVo> CREATOR = new Parcelable.Creator<CouponsVo>() {
            @Override
            public CouponsVo createFromParcel(Parcel source) {
                return new CouponsVo(source);
            }

            @Override
            public CouponsVo[] newArray(int size) {
                return new CouponsVo[size];
            }
        };
    }
}
