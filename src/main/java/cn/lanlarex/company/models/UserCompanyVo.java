/*
 * A plain data holder with getters and setters that implements Parcelable, so an instance can be
 * flattened into a Parcel and rebuilt from one. writeToParcel and the Parcel constructor handle
 * the same seven fields in the same order, and CREATOR connects that constructor to the framework.
 */
package cn.lanlarex.company.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;

import java.util.ArrayList;

public class UserCompanyVo implements Parcelable {

    /**
     * Defaults to 1 only for objects made with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was written.
     */
    private int canApply = 1;
    private int canClaim;
    private int isAdmin;
    private ArrayList<String> userHeadImages;
    private boolean showAliYun;
    private int companyManagerCnt;
    public CompanyVo company;

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public int getCanClaim() {
        return canClaim;
    }

    public void setCanClaim(int canClaim) {
        this.canClaim = canClaim;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public ArrayList<String> getUserHeadImages() {
        return userHeadImages;
    }

    public void setUserHeadImages(ArrayList<String> userHeadImages) {
        this.userHeadImages = userHeadImages;
    }

    public boolean isShowAliYun() {
        return showAliYun;
    }

    public void setShowAliYun(boolean showAliYun) {
        this.showAliYun = showAliYun;
    }

    public int getCompanyManagerCnt() {
        return companyManagerCnt;
    }

    public void setCompanyManagerCnt(int companyManagerCnt) {
        this.companyManagerCnt = companyManagerCnt;
    }

    public CompanyVo getCompany() {
        return company;
    }

    public void setCompany(CompanyVo company) {
        this.company = company;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in UserCompanyVo(Parcel) exactly, because
        // a Parcel is read positionally; a new field has to go at the same position in both places
        // or every later field is misread.
        dest.writeInt(this.canApply);
        dest.writeInt(this.canClaim);
        dest.writeInt(this.isAdmin);
        dest.writeStringList(this.userHeadImages);
        // The boolean travels as a byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.showAliYun ? (byte) 1 : (byte) 0);
        dest.writeInt(this.companyManagerCnt);
        dest.writeParcelable(this.company, flags);
    }

    public UserCompanyVo() {
    }

    protected UserCompanyVo(Parcel in) {
        this.canApply = in.readInt();
        this.canClaim = in.readInt();
        this.isAdmin = in.readInt();
        // Pairs with writeStringList; a null list written there comes back as null here, not as an
        // empty list.
        this.userHeadImages = in.createStringArrayList();
        this.showAliYun = in.readByte() != 0;
        this.companyManagerCnt = in.readInt();
        // CompanyVo's class loader is passed so the nested Parcelable's class can be found while
        // unparcelling.
        this.company = in.readParcelable(CompanyVo.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field; it rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<UserCompanyVo> CREATOR = new Creator<UserCompanyVo>() {
        @Override
        public UserCompanyVo createFromParcel(Parcel source) {
            return new UserCompanyVo(source);
        }

        @Override
        public UserCompanyVo[] newArray(int size) {
            return new UserCompanyVo[size];
        }
    };
}
