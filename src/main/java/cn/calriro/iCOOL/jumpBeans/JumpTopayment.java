/*
 * Starts a payment straight from the tag's URL parameters and returns an intent with no component,
 * marked isEndJump. The context must be an Activity, because it is cast for Payer. A
 * PaySuccessListener context gets a wrapping callback that reports success with the tag and
 * paymentNum. A PayResultListener context receives results directly. Any other context runs no
 * payment.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.calriro.iCOOL.urpay.PaySuccessListener;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

public class JumpTopayment extends JumpJellyBeanVo {
    @Override
    protected Intent jump(final Context context, final String tag, boolean isFromPush) {
        HashMap<String, String> pmap = JBInterceptor.getInstance().getUrlParameter(tag);
        Payer payer = new Payer((Activity) context);
        if (context instanceof PaySuccessListener) {
            final PaySuccessListener webPayerListener = (PaySuccessListener) context;
            final HashMap<String,String> pmap1=pmap;
            // The callback is registered before pay is called, so the result has a listener to
            // reach.
            payer.registerCallback(new PayResultListener() {
                @Override
                public void paySuccess() {
                    webPayerListener.paySuccess(tag, pmap1.get("paymentNum"));
                }

                @Override
                public void payFailure() {
                    webPayerListener.payFailure();
                }
            });
            // payWay must be integer text, because Integer.valueOf throws on null or non-numeric
            // input.
            payer.pay(Integer.valueOf(pmap.get("payWay")),pmap.get("paymentInfo"));
        }else if (context instanceof PayResultListener)
        {
            PayResultListener payCallback= (PayResultListener) context;
            payer.registerCallback(payCallback);
            payer.pay(Integer.valueOf(pmap.get("payWay")),pmap.get("paymentInfo"));
        }
        Intent intent=new Intent();
        intent.putExtra("isEndJump",true);
        return intent;
    }
}
