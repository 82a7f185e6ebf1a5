/*
 * WeChat share handler kept as one lazily created instance. setup keeps only the app id. share or
 * shareWithListener create and register an IWXAPI for the given activity, and when the activity
 * implements IWXAPIEventHandler they let the API handle its intent. shareWebPage and sendParams
 * both run checkWeChatSupport first and only then pass the stored API to WeChatShareHelper, so
 * they depend on an earlier share call.
 */
package cn.calriro.iCOOL.sdk.open.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.sdk.open.IGenreType;
import cn.calriro.iCOOL.sdk.open.IShareRequest;
import cn.calriro.iCOOL.sdk.wechat.WeChatShareHelper;
import cn.lanlarex.www.sdk.SdkStringIds;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeChatShareHandler implements IShareRequest {
	private static WeChatShareHandler instance;
	private Activity activity;
	private IWXAPI wxApi;
	private String appId;

	private WeChatShareHandler() {
	}

	public static WeChatShareHandler getInstance() {
		if (instance == null) {
			instance = new WeChatShareHandler();
		}

		return instance;
	}

	@Override
	public void setup(IGenreType type, String appId) {
		this.appId = appId;
	}

	@Override
	public void share(Activity activity) {
		this.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
		wxApi.registerApp(appId);
		if (activity instanceof IWXAPIEventHandler) {
			wxApi.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
		}
	}

	@Override
	public void shareWithListener(Activity activity, ShareResponseListener responseListener) {
		this.activity = activity;
		wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
		wxApi.registerApp(appId);
		if (activity instanceof IWXAPIEventHandler) {
			wxApi.handleIntent(activity.getIntent(), (IWXAPIEventHandler) activity);
		}

		responseListener.onResponse(wxApi);
	}

	@Override
	public void shareWebPage(String url, String text, String summary, Bitmap bmp, boolean isTimelineCb) {
		if (checkWeChatSupport()) {
			// The timeline flag is passed as 1 when true and 3 otherwise.
			WeChatShareHelper.getInstance().shareWebpage(wxApi, url, text, summary, bmp, isTimelineCb ? 1 : 3);
		}
	}

	@Override
	public void sendParams(HashMap<String, Object> params) {
		if (checkWeChatSupport()) {
			WeChatShareHelper.getInstance().shareMap(wxApi, params);
		}
	}

	/**
	 * 微信客户端是否存在及版本是否支持
	 */
	private boolean checkWeChatSupport() {
		// Starts true and becomes false only in the two failing branches. Each failure shows a
		// long toast and notifies the caller as unsupported before the method returns.
		boolean flag = true;
		boolean isWXAppInstalled = wxApi.isWXAppInstalled();
		if (!isWXAppInstalled) {
			Toast.makeText(activity, activity.getString(SdkStringIds.errcode_isWXAppInstalled), Toast.LENGTH_LONG).show();
			AuthResultNotifier.getInstance().notifyUnsupported(null, activity);
			flag = wxApi.isWXAppInstalled();
		} else {
			int wxSdkVersion = wxApi.getWXAppSupportAPI();
			// 微信客户端版本过低，不支持分享
			if (wxSdkVersion < 553779201) {
				Toast.makeText(activity, activity.getString(SdkStringIds.errcode_isWXAPPshare), Toast.LENGTH_LONG).show();
				AuthResultNotifier.getInstance().notifyUnsupported(null, activity);
				// Example: a reported version of 553779000 is below the limit, so this branch runs
				// and flag ends false. A version of 553779201 or above skips the branch and flag
				// stays true.
				flag = wxSdkVersion >= 553779201;
			}
		}

		return flag;
	}
}
