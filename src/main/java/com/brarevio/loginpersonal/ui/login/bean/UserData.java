package com.brarevio.loginpersonal.ui.login.bean;

/**
 * Counters of the logged-in user (user/userData).
 */
public class UserData {
    private int couponCnt;

    public int getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(int couponCnt) {
        this.couponCnt = couponCnt;
    }
}
