/*
 * Company record filled from server responses and passed between screens as a Parcelable. Two
 * completeness checks tell whether the base-info step and the more-info step have every field they
 * need. Equality and hashing use only id, so sets and lists treat two copies of one company as the
 * same even when their other fields differ. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A company as the server sends it (company/companyList, companyDetail, companyCreate, user/filterCompany).
 * authenticateStatus 3 is certified (labels in CompanyAuthStatus). Equal by id.
 */
public class CompanyVo implements Parcelable {

    /**
     * The only key for equals and hashCode; companyId is a separate field that takes no part in
     * them.
     */
    private int id;
    private int companyId;
    private String name;
    private String logo;
    private String backgroundImage;
    private String summary;
    private String type;
    /**
     * Not read by either completeness check; only type is checked in the base-info step.
     */
    private String typeIds;
    private String userName;
    private String phone;
    private String email;
    private int userCnt;
    /**
     * authenticateStatus and isAuthenticate are separate ints, and no method here reads either of
     * them.
     */
    private int authenticateStatus;
    private int isAuthenticate;
    /**
     * Stored and parcelled as longs; nothing here converts or checks them.
     */
    private long authenticateStartTime;
    private long authenticateEndTime;
    private int accountAuth;
    private int flag;
    private String aliyunAccount;
    /**
     * Crosses the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean showAliYun;
    private String legalPerson;
    private String creditCode;
    private String identityCode;
    private String address;
    /**
     * provinceCode and city are the fields isMoreInfoAllOk checks; provinceName and cityName are
     * not checked.
     */
    private String provinceCode;
    private String provinceName;
    private String city;
    private String cityName;
    private String licenseImage;
    private String countTime;
    /**
     * Null when no coupons were set; the parcel round trip keeps null as null rather than turning
     * it into an empty list.
     */
    private ArrayList<CouponVo> listCoupon;

    public CompanyVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public int getAuthenticateStatus() {
        return authenticateStatus;
    }

    public void setAuthenticateStatus(int authenticateStatus) {
        this.authenticateStatus = authenticateStatus;
    }

    public int getIsAuthenticate() {
        return isAuthenticate;
    }

    public void setIsAuthenticate(int isAuthenticate) {
        this.isAuthenticate = isAuthenticate;
    }

    public long getAuthenticateStartTime() {
        return authenticateStartTime;
    }

    public void setAuthenticateStartTime(long authenticateStartTime) {
        this.authenticateStartTime = authenticateStartTime;
    }

    public long getAuthenticateEndTime() {
        return authenticateEndTime;
    }

    public void setAuthenticateEndTime(long authenticateEndTime) {
        this.authenticateEndTime = authenticateEndTime;
    }

    public int getAccountAuth() {
        return accountAuth;
    }

    public void setAccountAuth(int accountAuth) {
        this.accountAuth = accountAuth;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAliyunAccount() {
        return aliyunAccount;
    }

    public void setAliyunAccount(String aliyunAccount) {
        this.aliyunAccount = aliyunAccount;
    }

    public boolean isShowAliYun() {
        return showAliYun;
    }

    public void setShowAliYun(boolean showAliYun) {
        this.showAliYun = showAliYun;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    public ArrayList<CouponVo> getListCoupon() {
        return listCoupon;
    }

    public void setListCoupon(ArrayList<CouponVo> listCoupon) {
        this.listCoupon = listCoupon;
    }

    /**
     * The fields of the base-info step (CompanyBaseInfoActivity) are all filled.
     */
    public boolean isBaseInfoAllOk() {
        // TextUtils.isEmpty counts both null and "" as missing, while a string of spaces passes.
        // Example: every field filled except email set to "" gives false.
        return !TextUtils.isEmpty(logo) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(summary);
    }

    /**
     * The fields of the more-info step (CompanyAuthMoreActivity) are all filled.
     */
    public boolean isMoreInfoAllOk() {
        // Example: a company with provinceName and cityName filled but provinceCode or city empty
        // fails, because only the code fields are checked.
        return !TextUtils.isEmpty(licenseImage) && !TextUtils.isEmpty(creditCode) && !TextUtils.isEmpty(legalPerson)
                && !TextUtils.isEmpty(identityCode) && !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(address);
    }

    @Override
    public boolean equals(Object o) {
        // Compares id alone, so two companies that both still have the default id 0 are equal.
        return o instanceof CompanyVo && ((CompanyVo) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals: equal ids give equal hashes.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. The parcel constructor must read the same types in
        // the same order, so a new field needs a matching write and read at the same position, or
        // every later field reads shifted data.
        dest.writeInt(this.id);
        dest.writeInt(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.backgroundImage);
        dest.writeString(this.summary);
        dest.writeString(this.type);
        dest.writeString(this.typeIds);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeInt(this.userCnt);
        dest.writeInt(this.authenticateStatus);
        dest.writeInt(this.isAuthenticate);
        dest.writeLong(this.authenticateStartTime);
        dest.writeLong(this.authenticateEndTime);
        dest.writeInt(this.accountAuth);
        dest.writeInt(this.flag);
        dest.writeString(this.aliyunAccount);
        // Written as a byte; the constructor reads it back with a != 0 test.
        dest.writeByte(this.showAliYun ? (byte) 1 : (byte) 0);
        dest.writeString(this.legalPerson);
        dest.writeString(this.creditCode);
        dest.writeString(this.identityCode);
        dest.writeString(this.address);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.licenseImage);
        dest.writeString(this.countTime);
        // writeTypedList stores the length, or -1 for null, and then each coupon through its own
        // writeToParcel.
        dest.writeTypedList(this.listCoupon);
    }

    protected CompanyVo(Parcel in) {
        this.id = in.readInt();
        this.companyId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.backgroundImage = in.readString();
        this.summary = in.readString();
        this.type = in.readString();
        this.typeIds = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.userCnt = in.readInt();
        this.authenticateStatus = in.readInt();
        this.isAuthenticate = in.readInt();
        this.authenticateStartTime = in.readLong();
        this.authenticateEndTime = in.readLong();
        this.accountAuth = in.readInt();
        this.flag = in.readInt();
        this.aliyunAccount = in.readString();
        // Any non-zero byte reads back as true.
        this.showAliYun = in.readByte() != 0;
        this.legalPerson = in.readString();
        this.creditCode = in.readString();
        this.identityCode = in.readString();
        this.address = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.licenseImage = in.readString();
        this.countTime = in.readString();
        // Rebuilds each coupon through CouponVo.CREATOR, and yields null when the list was written
        // as null.
        this.listCoupon = in.createTypedArrayList(CouponVo.CREATOR);
    }

    public static final Creator<CompanyVo> CREATOR = new Creator<CompanyVo>() {
        @Override
        public CompanyVo createFromParcel(Parcel source) {
            return new CompanyVo(source);
        }

        @Override
        public CompanyVo[] newArray(int size) {
            return new CompanyVo[size];
        }
    };
}
