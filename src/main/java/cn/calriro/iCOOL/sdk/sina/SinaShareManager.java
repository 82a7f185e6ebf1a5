/*
 * Builds and sends Sina Weibo share requests. init stores the activity and app id, which
 * sendWeiboShare later uses for AuthInfo and for loading and saving the token through
 * SinaTokenStore, so init must run before share. share passes through dispatchShare to
 * sendWeiboShare, which assembles a multi message, attaches the stored token and reports the
 * outcome through AuthResultNotifier.
 */
package cn.calriro.iCOOL.sdk.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.sdk.open.IGenreType;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪微博分享 Manager
 */
public class SinaShareManager {
	private String appId;
	private Activity activity;
	private static SinaShareManager instance;

	private SinaShareManager() {
	}

	public static SinaShareManager getInstance() {
		if (instance == null) {
			instance = new SinaShareManager();
		}

		return instance;
	}

	public void init(Activity activity, IGenreType shareType, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void share(IWeiboShareAPI weiboShareAPI, String url, String text, String summary, Bitmap bmp, int isTimelineCb) {
		dispatchShare(weiboShareAPI, url, text, summary, bmp);
	}

	private void dispatchShare(IWeiboShareAPI weiboShareAPI, String url, String text, String summary, Bitmap bmp) {
		sendWeiboShare(weiboShareAPI, url, text, summary, bmp);
	}

	private void sendWeiboShare(IWeiboShareAPI weiboShareAPI, String url, String text, String summary, Bitmap bmp) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Text and url are each optional, and with both null the request carries an empty message.
		// The same text also becomes the web page title.
		if (text != null) {
			weiboMessage.textObject = SinaShareObjects.createTextObject(text);
		}

		if (url != null) {
			weiboMessage.mediaObject = SinaShareObjects.createWebpageObject(url, bmp, text, summary);
		}

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用当前时间标识本次请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		AuthInfo authInfo = new AuthInfo(activity, appId, "http://www.sina.com", "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write");
		Oauth2AccessToken accessToken = SinaTokenStore.loadToken(activity);
		// This stays empty only when loadToken returns null, which happens for a null activity.
		// Otherwise the stored access token is used, or its default when none was saved.
		String token = "";

		if (accessToken != null) {
			token = accessToken.getToken();
		}

		weiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
			@Override
			public void onCancel() {
				// A cancel is reported as a failure, and onWeiboException as an error.
				AuthResultNotifier.getInstance().notifyFailure(null, activity);
			}

			@Override
			public void onComplete(Bundle bundle) {
				// A completed request yields a new token parsed from the bundle, and it is saved
				// before success is reported.
				Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
				SinaTokenStore.saveToken(activity, newToken);
				AuthResultNotifier.getInstance().notifySuccess(null, activity);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				AuthResultNotifier.getInstance().notifyError(null, activity);
			}
		});
	}
}
