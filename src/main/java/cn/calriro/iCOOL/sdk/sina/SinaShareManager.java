package cn.calriro.iCOOL.sdk.sina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.calriro.iCOOL.lib.common.AuthResultNotifier;
import cn.calriro.iCOOL.sdk.open.IGenreType;

import com.sina.weibo.sdk.api.c.f;
import com.sina.weibo.sdk.api.c.i;

/**
 * 新浪微博分享 Manager
 */
public class SinaShareManager {
	/**
	 * Singleton. init must run before share, because sendWeiboShare uses the stored activity and
	 * appId for auth and callbacks.
	 */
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

	public void share(f weiboShareAPI, String url, String text, String summary, Bitmap bmp, int isTimelineCb) {
		dispatchShare(weiboShareAPI, url, text, summary, bmp);
	}

	private void dispatchShare(f weiboShareAPI, String url, String text, String summary, Bitmap bmp) {
		sendWeiboShare(weiboShareAPI, url, text, summary, bmp);
	}

	private void sendWeiboShare(f weiboShareAPI, String url, String text, String summary, Bitmap bmp) {
		com.sina.weibo.sdk.api.b_2 weiboMessage = new com.sina.weibo.sdk.api.b_2();
		// The text and webpage parts are added independently. A null text or url leaves that part
		// out, and the text doubles as the webpage title.
		if (text != null) {
			weiboMessage.a = SinaShareObjects.createTextObject(text);
		}

		if (url != null) {
			weiboMessage.c_4 = SinaShareObjects.createWebpageObject(url, bmp, text, summary);
		}

		i request = new i();
		// 用当前时间标识本次请求
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = weiboMessage;

		c.g.a.a.c.a_2 authInfo = new c.g.a.a.c.a_2(activity, appId, "http://www.sina.com", "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write");
		// This is non-null for a non-null activity, but the access token is "" if nothing was
		// saved before.
		c.g.a.a.c.b_2 accessToken = SinaTokenStore.loadToken(activity);
		String token = "";

		if (accessToken != null) {
			token = accessToken.d();
		}

		weiboShareAPI.b(activity, request, authInfo, token, new c.g.a.a.c.c_2() {
			@Override
			public void onCancel() {
				// A cancel is reported as a failure, and a(...) is reported as an error.
				AuthResultNotifier.getInstance().notifyFailure(null, activity);
			}

			@Override
			public void b(Bundle bundle) {
				// The token returned on success is persisted, so the next share sends it.
				c.g.a.a.c.b_2 newToken = c.g.a.a.c.b_2.f(bundle);
				SinaTokenStore.saveToken(activity, newToken);
				AuthResultNotifier.getInstance().notifySuccess(null, activity);
			}

			@Override
			public void a(c.g.a.a.d.b_2 e) {
				AuthResultNotifier.getInstance().notifyError(null, activity);
			}
		});
	}
}
