/*
 * Sina Weibo share handler kept as one lazily created instance. setup stores the genre type and
 * app id. share or shareWithListener then builds and registers the Weibo share API from that app
 * id, passes the activity's intent to it when the activity can take responses, and hands the
 * activity, type and app id to SinaShareManager. shareWebPage must follow one of those calls
 * because it uses the API they create, and it sends only after isSupported passes.
 */
package cn.calriro.iCOOL.sdk.open.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.sdk.open.IGenreType;
import cn.calriro.iCOOL.sdk.open.IShareRequest;
import cn.calriro.iCOOL.sdk.sina.SinaShareManager;
import cn.lanlarex.www.sdk.SdkStringIds;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.HashMap;

public class SinaShareHandler implements IShareRequest {
	private static SinaShareHandler instance = null;
	private Activity activity;
	private String appId, tag = "SinaRequest";
	private IGenreType shareType;
	private IWeiboShareAPI weiboShareAPI;

	private SinaShareHandler() {
	}

	/**
	 * Created on the first call, and later calls return the same object, so values stored by setup
	 * carry over to every caller.
	 */
	public static SinaShareHandler getInstance() {
		if (instance == null) {
			instance = new SinaShareHandler();
		}

		return instance;
	}

	@Override
	public void setup(IGenreType type, String appId) {
		this.shareType = type;
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		this.activity = activity;
		// Each call builds a new API object bound to the activity passed here and replaces any
		// earlier one.
		weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, appId);
		weiboShareAPI.registerApp();
		
		// The intent is passed on only for a live activity that implements IWeiboHandler.Response,
		// which then receives the callbacks.
		if (!activity.isFinishing() && activity instanceof IWeiboHandler.Response) {
			weiboShareAPI.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response) activity);
		}

		// SinaShareManager keeps this activity and app id for building AuthInfo and for reading or
		// saving the token when it sends.
		SinaShareManager.getInstance().init(activity, shareType, appId);
	}
	
	@Override
	public void shareWithListener(Activity activity, ShareResponseListener responseListener) {
		this.activity = activity;
		weiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, appId);
		weiboShareAPI.registerApp();
		if (!activity.isFinishing() && activity instanceof IWeiboHandler.Response) {
			weiboShareAPI.handleWeiboResponse(activity.getIntent(), (IWeiboHandler.Response) activity);
		}

		SinaShareManager.getInstance().init(activity, shareType, appId);
		// The listener receives the API only after registration and manager setup are done.
		responseListener.onResponse(weiboShareAPI);
	}

	@Override
	public void shareWebPage(String url, String text, String summary, Bitmap bmp, boolean isTimelineCb) {
		if (isSupported()) {
			// The request goes through the API created by the most recent share call, and the
			// timeline flag is passed as 1 for true and 3 for false.
			SinaShareManager.getInstance().share(weiboShareAPI, url, text,
					summary, bmp, isTimelineCb ? 1 : 3);
		}
	}
	
	@Override
	public void sendParams(HashMap<String, Object> params) {
	}
	
	/**
	 * 检测微博客户端及其分享能力，不支持时提示并通知调用方
	 *
	 * @return 检测支持状态
	 */
	private boolean isSupported() {
		// Checks isWeiboAppInstalled() first, then isWeiboAppSupportAPI(). Each failure shows its own
		// toast and notifies the caller as unsupported, and the method returns false.
		boolean flag = false;
		if (weiboShareAPI.isWeiboAppInstalled()) {
			if (weiboShareAPI.isWeiboAppSupportAPI()) {
				flag = true;
			} else {
				Toast.makeText(activity, SdkStringIds.errcode_isweiboshare, Toast.LENGTH_SHORT).show();
				AuthResultNotifier.getInstance().notifyUnsupported(null, activity);
			}
		} else {
			Toast.makeText(activity, SdkStringIds.errcode_isweibo, Toast.LENGTH_SHORT).show();
			AuthResultNotifier.getInstance().notifyUnsupported(null, activity);
		}

		return flag;
	}
}
