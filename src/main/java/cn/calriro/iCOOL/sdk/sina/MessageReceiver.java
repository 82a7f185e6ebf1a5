/*
 * Handles share-result broadcasts by checking whether the intent carries extras. Only the
 * no-extras case produces an outcome here: a log line and a failure notice passed the receiving
 * context.
 */
package cn.calriro.iCOOL.sdk.sina;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.lib.common.LogUtil;

/**
 * 分享结果的回调 Receiver，未携带数据时通过 AuthResultNotifier 通知分享失败
 */
public class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();

		if (null != bundle) {
			bundle.getInt("resultCode", -1);
			bundle.getInt("actionCode", -1);
		} else {
			LogUtil.log(MessageReceiver.class.getSimpleName(), "sendToMessage()", "分享失败");
			AuthResultNotifier.getInstance().notifyFailure(null, context);
		}
	}

}
