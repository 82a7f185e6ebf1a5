/*
 * Takes a payment from a raw info string to the success or failure callbacks of
 * PayCallbackManager. The three-argument constructor unwraps the info string, builds the Http
 * client, obtains the plugin object from c_2.b and passes this instance to its setListener. pay()
 * runs GetMessage: its background step returns the stored pay string, and its post-execute step
 * either reports failure at once or fills a d message and passes it to the plugin's d method.
 * onResult turns a result code into a success or failure call. pay() relies on the fields set by
 * the three-argument constructor, not the empty one.
 */
package cn.calriro.iCOOL.pay.payment;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.lanlarex.urhttp.Http;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.Logger;

import com.chinaums.pppay.p.b_2;
import com.chinaums.pppay.p.c_2;
import com.chinaums.pppay.p.d;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class UrPayment implements IPayment,b_2 {
    private c_2 unifyPayPlugin;
    private Activity mActivity;
    private String mPayInfo;
    /**
     * Set only when the info string is a JSON wrapper; otherwise it stays null.
     */
    private String payNumber;
    private int payWay;
    private boolean isResult;
    protected Http mHttp;
    private Subscription mSubscription;

    public UrPayment(Activity activity,int payWay,String payInfo) {
        mActivity = activity;
        mPayInfo = parsePayInfo(payInfo);
        this.payWay = payWay;
        mHttp = new Http(mActivity);
        unifyPayPlugin = c_2.b(mActivity);
        unifyPayPlugin.setListener(this);
    }

    public UrPayment() {
    }

    /**
     * Unwraps a JSON wrapper when the text starts with { and contains payStr. For example,
     * {"payStr":"abc","payNumber":"7"} returns abc and sets payNumber to 7. Null, empty or plain
     * text is returned as is, and malformed JSON falls back to the original text.
     */
    private String parsePayInfo(String payInfo) {
        if (TextUtils.isEmpty(payInfo)) return payInfo;
        if (payInfo.startsWith("{") && payInfo.contains("payStr")) {
            try {
                JSONObject object = new JSONObject(payInfo);
                payNumber = object.optString("payNumber");
                // optString gives an empty string when the key is absent, e.g. when payStr
                // appeared only inside some value.
                payInfo = object.optString("payStr");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payInfo;
    }

    @Override
    public void pay() {
        // A new cached thread pool is created on every call. The task is handed mPayInfo, though
        // doInBackground reads the field directly.
        new GetMessage().executeOnExecutor(Executors.newCachedThreadPool(), mPayInfo);
    }

    @Override
    public void close() {
        // Only the Activity and Http references are dropped; the plugin and its listener are left
        // in place.
        mHttp = null;
        mActivity=null;
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        isResult = true;
        // Only the exact code 0000 counts as success; any other code, null included, is reported
        // as failure.
        if ("0000".equals(resultCode)) {
            PayCallbackManager.getInstance().paySuccess();
        } else {
            PayCallbackManager.getInstance().payFailure();
        }
    }

    /**
     * Sends the observable through mHttp and keeps the returned Subscription in mSubscription. The
     * callback only logs each stage, so no response reaches the caller. mHttp must be set, which
     * rules out calls after close() or after the empty constructor.
     */
    public <T> Subscription http(@NonNull Observable<String> observable, Type clazz) {
        Http.HttpCallback<T> listener = new Http.HttpCallback<T>() {

            @Override
            public void onPreLoad() {
                Logger.log("onpreload");
            }

            @Override
            public boolean onPreExcute() {
                Logger.log("onPreExcute");
                return false;
            }

            @Override
            public void onResponse(T response) {
                Logger.log("onResponse");
            }

            @Override
            public void onError(ApiResult error) {
                Logger.log("onError");
            }
        };
        mSubscription = mHttp.request(observable, clazz, listener);
        return mSubscription;
    }

    public class GetMessage extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Returns the already parsed pay string; no network work happens here.
            return mPayInfo;
        }

        @Override
        protected void onPostExecute(final String requestMessage) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the body
            // directly. It needs mActivity to be non-null.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    d msg = new d();
                    // Pay ways 11 and 12 both set msg.b to 02; any other value leaves msg.b as
                    // constructed.
                    if (payWay == 11) {
                        msg.b = "02";
                    }
                    if (payWay == 12) {
                        msg.b = "02";
                    }
                    // A null string, or one containing errCode, ends the flow with payFailure, and
                    // the plugin is never called.
                    if (requestMessage==null|| requestMessage.contains("errCode")){
                        PayCallbackManager.getInstance().payFailure();
                        return;
                    }
                    msg.a = requestMessage;
                    // 调用“统一支付”组件接口
                    unifyPayPlugin.d(msg);

                }
            });
        }
    }
}
