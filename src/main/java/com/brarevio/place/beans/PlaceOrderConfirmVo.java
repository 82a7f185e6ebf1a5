package com.brarevio.place.beans;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A quote for booking one venue on one day from start to end hour (the "data" extra of the
 * confirmation screen and the reply of leasePlace/reserve). list holds the user's companies,
 * listCouponsVo the user's own coupons. The screen copies price to singlePrice and totalAmount to
 * siteTotalAmount after a re-quote.
 */
public class PlaceOrderConfirmVo {
    private int id;
    private String siteName;
    private String imgUrl;
    private String date;
    private int start;
    private int end;
    private BigDecimal price;
    private BigDecimal totalAmount;
    private BigDecimal singlePrice;
    private BigDecimal siteTotalAmount;
    private float score;
    private ArrayList<CompanyVo> list;
    private ArrayList<CouponVo> listCouponsVo;

    public int getId() {
        return id;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDate() {
        return date;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public BigDecimal getSiteTotalAmount() {
        return siteTotalAmount;
    }

    public void setSiteTotalAmount(BigDecimal siteTotalAmount) {
        this.siteTotalAmount = siteTotalAmount;
    }

    public float getScore() {
        return score;
    }

    public ArrayList<CompanyVo> getList() {
        return list;
    }

    public ArrayList<CouponVo> getListCouponsVo() {
        return listCouponsVo;
    }
}
