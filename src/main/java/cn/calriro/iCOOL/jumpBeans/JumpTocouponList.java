/*
 * Builds the jump to the coupon list screen with the login flag set. The tag's navigationType
 * parameter decides the inherited isReplace field.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarevio.coupon.CouponListActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

public class JumpTocouponList extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        HashMap<String, String> parameterMap = JBInterceptor.getInstance()
                .getUrlParameter(tag);
        // isReplace changes only when navigationType is present: "replace" sets it true and any
        // other value sets it false. A null map or an absent key leaves it unchanged.
        if (parameterMap != null
                && parameterMap.containsKey("navigationType")) {
            isReplace = TextUtils.equals(
                    parameterMap.get("navigationType"),
                    "replace");
        }
        Intent intent = new Intent(context, CouponListActivity.class);
        return intent;
    }
}
