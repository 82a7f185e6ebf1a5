/*
 * Broadcast receiver that, for each broadcast it is registered to receive, creates a WeChat API
 * handle and registers the app id with WeChat.
 */
package cn.calriro.iCOOL.sdk.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
           //将该app注册到微信
           IWXAPI api = WXAPIFactory.createWXAPI(context, null);
           api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
