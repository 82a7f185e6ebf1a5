/*
 * Supplies mall and activity URLs. A static block picks the test or production mall base from the
 * app's debug flag, then derives the integral index URL from it.
 */
package cn.calriro.iCOOL.social;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.http.HttpConstant;

public class MallUrls {

    public static String baseUrl = "https://mall.example/";
    public static final String integralIndexUrl;
    public static  final String activityListUrl = HttpConstant.UW_BASE_URL + "/activity/getactivitylistpage";

    static {
        if(ApplicationConfig.getInstance().isDebug()){
            baseUrl = "http://mall-test.example/";
        }else{
            baseUrl = "https://mall.example/";
        }
        // Computed once, after the base is chosen, so later writes to baseUrl do not reach this
        // value.
        integralIndexUrl = baseUrl + "integral_mall/integral_index";
    }
}
