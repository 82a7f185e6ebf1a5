/*
 * Holds the details of one desk order as plain fields with getters and setters, and makes the
 * whole object, including its list of coupons, Parcelable so it can travel inside an Android
 * Parcel. writeToParcel writes each field in a fixed sequence, and the Parcel constructor reads
 * them back in that same sequence, so the two must always be edited together. CREATOR is how the
 * platform reaches that constructor when rebuilding an instance. The nested CouponsVo class
 * follows the same pattern, and its objects are written and read as a typed list inside the outer
 * object's data.
 */
package cn.lanlarex.desk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Nothing is validated: every setter stores its argument as given, and a freshly constructed
 * instance keeps Java defaults (0, 0.0 and null) until it is set or read from a Parcel.
 */
public class DeskOrderDetailVo implements Parcelable {

    /**
     * Kept as a long and parcelled with writeLong/readLong, while openTime, closeTime and day are
     * kept as strings and parcelled with writeString/readString.
     */
    private long createTime;
    private String manager;
    private String img;
    private String openTime;
    private String workstageName;
    private int id;
    private double totalAmount;
    private String thirdPayId;
    private String userName;
    private String payNumber;
    private String userPhone;
    private double payAmount;
    private String code;
    private int orderStatus;
    private String closeTime;
    private double price;
    private String floor;
    private int payStatus;
    private String workstageAddress;
    private String day;
    private String mobile;
    private int payWay;
    private double couponAmount;
    /**
     * May be null. writeTypedList and createTypedArrayList carry a null list through the Parcel as
     * null rather than turning it into an empty list.
     */
    private ArrayList<CouponsVo> couponsVos;
    private int count;
    /**
     * The is* fields from here through isCanCancel are plain ints, each parcelled as one int in
     * declaration order. The code gives no meaning to their values; it only stores and copies
     * them.
     */
    private int isWifi;
    private int isReproTyp;
    private int isCoupon;
    private int isMeetingRoom;
    private int isActivity;
    private int isCoffeeHouse;
    private int isSelfSupermarket;
    private int isPurifiedWater;
    private int isRelaxZone;
    private int isPhoneBooth;
    private int isCanCancel;
    private int payType;

    /**
     * This accessor comes before the field it returns, which Java allows because field declaration
     * order inside a class does not limit where methods may use it.
     */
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

    /**
     * These two fields are declared in the middle of the members but are written and read last in
     * the Parcel, after payType. Their position in the Parcel methods, not here, is what has to
     * match.
     */
    private String companyName;
    private int companyId;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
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

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public ArrayList<CouponsVo> getCouponsVos() {
        return couponsVos;
    }

    public void setCouponsVos(ArrayList<CouponsVo> couponsVos) {
        this.couponsVos = couponsVos;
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
     * No-arg constructor for building an order through the setters. The Parcel constructor below
     * is the only other way this class creates an instance.
     */
    public DeskOrderDetailVo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag
        // is not reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores no field names, only values in sequence. Each write here must therefore
        // have a matching read at the same position in DeskOrderDetailVo(Parcel). For example,
        // swapping totalAmount and payAmount in only one of the two methods would silently
        // exchange the two amounts, because both are doubles. Swapping writes of different types
        // shifts and corrupts every later value.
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
        // Writes the list size, or a null marker when couponsVos is null, and then each coupon
        // through CouponsVo.writeToParcel.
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
        dest.writeInt(this.payType);
        // companyName and companyId go last. A new field should be appended after them here and
        // read at the same point at the end of the Parcel constructor.
        dest.writeString(this.companyName);
        dest.writeInt(this.companyId);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. It is
     * protected, so code outside the package and its subclasses creates instances from a Parcel
     * through CREATOR.
     */
    protected DeskOrderDetailVo(Parcel in) {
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
        // Builds each element with CouponsVo.CREATOR. The result is null when a null list was
        // written, and an empty list when an empty one was.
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
        this.companyName=in.readString();
        this.companyId=in.readInt();
    }

    /**
     * The platform looks up this public static field by its exact name to rebuild instances from a
     * Parcel. createFromParcel simply delegates to the protected constructor.
     */
    public static final Parcelable.Creator<DeskOrderDetailVo> CREATOR = new Parcelable.Creator<DeskOrderDetailVo>() {
        @Override
        public DeskOrderDetailVo createFromParcel(Parcel source) {
            return new DeskOrderDetailVo(source);
        }

        @Override
        public DeskOrderDetailVo[] newArray(int size) {
            // Used when a whole array of orders is read from a Parcel. The array it returns has
            // only null slots, which the caller then fills.
            return new DeskOrderDetailVo[size];
        }
    };

    /**
     * Static, so a coupon keeps no reference to an enclosing order, and package-private, so it is
     * visible only inside this package. Its own CREATOR is what the outer Parcel constructor
     * passes to createTypedArrayList.
     */
    static class CouponsVo implements Parcelable {

        /**
         * An int, so it is parcelled with writeInt/readInt, unlike the outer class's amounts,
         * which are doubles.
         */
        private int price;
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
            // Writes price and then couponCode. CouponsVo(Parcel) reads them in this same order,
            // so any added field must be appended at the same point in both methods.
            dest.writeInt(this.price);
            dest.writeString(this.couponCode);
        }

        public CouponsVo() {
        }

        /**
         * Called only through CREATOR, once per element, while the outer constructor reads the
         * coupon list.
         */
        protected CouponsVo(Parcel in) {
            this.price = in.readInt();
            this.couponCode = in.readString();
        }

        /**
         * Must keep this exact name and stay public static, because DeskOrderDetailVo(Parcel)
         * references CouponsVo.CREATOR to rebuild each coupon.
         */
        public static final Creator<CouponsVo> CREATOR = new Creator<CouponsVo>() {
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
