/*
 * Activity that receives payment results through IWXAPI. The launching intent is handled in
 * onCreate and later intents in onNewIntent. Every response ends in handlePayResult, which logs
 * the error code and closes the activity.
 */
package cn.calriro.iCOOL.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.locale.LocaleHelper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付-WXPay
 *
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// api must exist before handleIntent is called, and onNewIntent relies on it having been
		// set here.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() in step with the newest intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
        //统一回调处理开始
        if (isMainThread()) {
            handlePayResult(resp);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handlePayResult(resp);
                }
            });
        }
        //统一回调处理结束
	}


    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void handlePayResult(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        finish();
    }

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.wrap(newBase));
	}
}
