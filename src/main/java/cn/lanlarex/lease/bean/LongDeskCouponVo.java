/*
 * Bundles a list of CompanyVo and a list of CouponVo into one Parcelable value. Both lists are
 * sent as typed lists, companies first, and read back in that order through the CompanyVo and
 * CouponVo creators.
 */
package cn.lanlarex.lease.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.util.ArrayList;

public class LongDeskCouponVo implements Parcelable{

    private ArrayList<CompanyVo> companies;
    private ArrayList<CouponVo> userCupons;

    public ArrayList<CompanyVo> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<CompanyVo> companies) {
        this.companies = companies;
    }

    public ArrayList<CouponVo> getUserCupons() {
        return userCupons;
    }

    public void setUserCupons(ArrayList<CouponVo> userCupons) {
        this.userCupons = userCupons;
    }

    public LongDeskCouponVo() {
    }

    /**
     * Reads the two lists in the order writeToParcel wrote them. Either may come back null if it
     * was null when written.
     */
    protected LongDeskCouponVo(Parcel in) {
        companies = in.createTypedArrayList(CompanyVo.CREATOR);
        userCupons = in.createTypedArrayList(CouponVo.CREATOR);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: companies must stay ahead of userCupons to match the constructor.
        dest.writeTypedList(companies);
        dest.writeTypedList(userCupons);
    }

    /**
     * Android uses this creator to rebuild the bundle and to allocate arrays of it.
     */
    public static final Creator<LongDeskCouponVo> CREATOR = new Creator<LongDeskCouponVo>() {
        @Override
        public LongDeskCouponVo createFromParcel(Parcel in) {
            return new LongDeskCouponVo(in);
        }

        @Override
        public LongDeskCouponVo[] newArray(int size) {
            return new LongDeskCouponVo[size];
        }
    };
}
