/*
 * Keeps one lazily created shared instance that builds a CouponApi from RetrofitManager's primary
 * Retrofit. queryCoupons turns a page number and an optional status into the query map for that
 * API's bound-coupon list call.
 */
package com.brarevio.coupon;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import java.util.Map;

import rx.Observable;

public class CouponManager {

    /**
     * volatile lets the double-checked locking in getInstance skip the lock once set without
     * handing another thread a partly built instance.
     */
    private static volatile CouponManager instance=null;
    private String tag="UserManager";
    private CouponApi couponApi;

    private CouponManager(){
        couponApi= RetrofitManager.getInstance().primaryRetrofit.create(CouponApi.class);
    }

    public static CouponManager getInstance(){
        if (instance==null){
            synchronized (CouponManager.class){
                if (instance==null){
                    instance=new CouponManager();
                }
            }
        }
        return instance;
    }

    public Observable queryCoupons(int currentPageNo,int couponStatus){
        // The page number and the optional status are added on top of whatever defaultParams
        // returns, so that map must accept put.
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("currentPageNo",String.valueOf(currentPageNo));
        // -1 means no status filter
        if (couponStatus!=-1){
            map.put("couponStatus",String.valueOf(couponStatus));
        }
        return couponApi.queryBindedCoupons(map);
    }

}
