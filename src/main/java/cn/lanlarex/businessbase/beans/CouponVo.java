/*
 * Coupon value object that can travel between Android components as a Parcelable, holding dates as
 * long values, amounts as BigDecimal, a nested CouponBatchVo and a list of CouponWorkstageVo.
 * equals and hashCode depend only on couponCode, so collections treat coupons with the same code
 * as one. writeToParcel and the Parcel constructor give the wire format: fields go out and come
 * back in the same order, which is not the order of declaration. Nested objects go through their
 * own Parcelable code, and the two BigDecimal fields go through Java serialization.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CouponVo implements Parcelable {

    /**
     * Reached only through getSerialVersionUID; the class itself is parcelled, not serialized.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Parcelable factory that rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<CouponVo> CREATOR = new Creator<CouponVo>() {
        @Override
        public CouponVo createFromParcel(Parcel source) {
            return new CouponVo(source);
        }

        @Override
        public CouponVo[] newArray(int size) {
            return new CouponVo[size];
        }
    };

    private String id;
    /**
     * 批次编号
     */
    private String batchNo;
    /**
     * 优惠券编号
     */
    private String couponNo;
    /**
     * 优惠券状态
     */
    private int status;

    private String couponName;
    /**
     * 使用起始时间
     */
    private long startDate;
    /**
     * 使用截止时间
     */
    private long endDate;
    /**
     * 绑定时间
     */
    private long bindingDate;
    /**
     * 创建时间
     */
    private long createAt;
    /**
     * 更新时间
     */
    private long updateAt;
    /**
     * 管理人员
     */
    private String managerUser;
    /**
     * 绑定人员
     */
    private String bindingUser;
    private String remark;

    /**
     * 创建人员
     */
    private String createBy;
    /**
     * 更新人员
     */
    private String updateBy;

    /**
     * 优惠券批次信息
     */
    private CouponBatchVo couponBatch;

    /**
     * 起送金额
     */
    private BigDecimal limitMoney;

    /**
     * Written with writeTypedList and rebuilt through CouponWorkstageVo.CREATOR; null stays null
     * across a parcel.
     */
    private ArrayList<CouponWorkstageVo> workStageList;

    private String strStatus;

    private String strType;
    /**
     * 优惠券面值
     */
    private BigDecimal price = new BigDecimal(0);

    /**
     * Primitive int, so an unset value is 0 rather than null.
     */
    private int workstageId;
    /**
     * 优惠券码
     */
    private String couponCode;

    /**
     * 是否限制
     */
    private int isLimit;


    /**
     * Equality uses couponCode alone: two coupons with code "A" are equal even if every other
     * field differs, and two coupons with null codes are also equal. List contains and remove, and
     * HashSet, rely on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponVo)) return false;

        CouponVo couponVo = (CouponVo) o;

        // Null-safe comparison, so a null code equals only another null code.
        return couponCode != null ? couponCode.equals(couponVo.couponCode) : couponVo.couponCode == null;

    }

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    /**
     * Matches equals: it hashes only couponCode, and a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return couponCode != null ? couponCode.hashCode() : 0;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public BigDecimal getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(BigDecimal limitMoney) {
        this.limitMoney = limitMoney;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * The field starts at zero, but this setter and the parcel constructor can leave it null, so
     * readers should not assume a value.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getBindingDate() {
        return bindingDate;
    }

    public void setBindingDate(long bindingDate) {
        this.bindingDate = bindingDate;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getManagerUser() {
        return managerUser;
    }

    public void setManagerUser(String managerUser) {
        this.managerUser = managerUser;
    }

    public String getBindingUser() {
        return bindingUser;
    }

    public void setBindingUser(String bindingUser) {
        this.bindingUser = bindingUser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public CouponBatchVo getCouponBatch() {
        return couponBatch;
    }

    public void setCouponBatch(CouponBatchVo couponBatch) {
        this.couponBatch = couponBatch;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public ArrayList<CouponWorkstageVo> getWorkStageList() {
        return workStageList;
    }

    public void setWorkStageList(ArrayList<CouponWorkstageVo> workStageList) {
        this.workStageList = workStageList;
    }

    public CouponVo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so couponName and isLimit come
     * last even though they are declared earlier.
     */
    protected CouponVo(Parcel in) {
        this.id = in.readString();
        this.batchNo = in.readString();
        this.couponNo = in.readString();
        this.status = in.readInt();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.bindingDate = in.readLong();
        this.createAt = in.readLong();
        this.updateAt = in.readLong();
        this.managerUser = in.readString();
        this.bindingUser = in.readString();
        this.remark = in.readString();
        this.createBy = in.readString();
        this.updateBy = in.readString();
        // readParcelable needs a class loader to find the written class; a null couponBatch is
        // read back as null.
        this.couponBatch = in.readParcelable(CouponBatchVo.class.getClassLoader());

        this.workStageList = in.createTypedArrayList(CouponWorkstageVo.CREATOR);

        this.strStatus = in.readString();
        this.strType = in.readString();
        // The BigDecimal goes through Java serialization, which replaces the zero initializer with
        // the written value, including null.
        this.price = (BigDecimal) in.readSerializable();

        this.workstageId = in.readInt();
        this.couponCode = in.readString();
        this.limitMoney = (BigDecimal) in.readSerializable();
        this.couponName = in.readString();
        this.isLimit = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.batchNo);
        dest.writeString(this.couponNo);
        dest.writeInt(this.status);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeLong(this.bindingDate);
        dest.writeLong(this.createAt);
        dest.writeLong(this.updateAt);
        dest.writeString(this.managerUser);
        dest.writeString(this.bindingUser);
        dest.writeString(this.remark);
        dest.writeString(this.createBy);
        dest.writeString(this.updateBy);
        // Passes flags on so the nested CouponBatchVo is written under the same write flags.
        dest.writeParcelable(this.couponBatch, flags);
        dest.writeTypedList(this.workStageList);
        dest.writeString(this.strStatus);
        dest.writeString(this.strType);
        // Written as Serializable to match the readSerializable cast in the Parcel constructor.
        dest.writeSerializable(this.price);
        dest.writeInt(this.workstageId);
        dest.writeString(this.couponCode);
        dest.writeSerializable(this.limitMoney);
        dest.writeString(this.couponName);
        dest.writeInt(this.isLimit);
    }
}
