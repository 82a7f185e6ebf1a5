/*
 * Saves and restores a Weibo access token in the shared preferences file com_weibo_sdk_android,
 * under uid, access_token, refresh_token and expires_in.
 */
package cn.calriro.iCOOL.sdk.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 本地持久化授权
 */
public class SinaTokenStore {
	public static void saveToken(Context context, Oauth2AccessToken token) {
		if (null == context || null == token) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putString("refresh_token", token.getRefreshToken());
		editor.putLong("expires_in", token.getExpiresTime());

		// commit writes synchronously, so a loadToken call right after sees the new values.
		editor.commit();

	}

	public static Oauth2AccessToken loadToken(Context context) {
		if (null == context) {
			return null;
		}

		// A token object is returned even when nothing was saved, with empty strings and an expiry
		// time of 0.
		Oauth2AccessToken token = new Oauth2AccessToken();

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setRefreshToken(pref.getString("refresh_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));

		return token;
	}
}
