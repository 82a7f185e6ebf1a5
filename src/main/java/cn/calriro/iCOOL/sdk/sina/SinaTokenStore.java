package cn.calriro.iCOOL.sdk.sina;

import android.content.Context;
import android.content.SharedPreferences;

import c.g.a.a.c.b_2;

/**
 * 本地持久化授权
 */
public class SinaTokenStore {
	/**
	 * Does nothing if either argument is null. It writes under the same keys that loadToken reads,
	 * and commit writes synchronously.
	 */
	public static void saveToken(Context context, b_2 token) {
		if (null == context || null == token) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("uid", token.e());
		editor.putString("access_token", token.d());
		editor.putString("refresh_token", token.b());
		editor.putLong("expires_in", token.a());

		editor.commit();

	}

	/**
	 * Returns null only when context is null. Otherwise it always returns a token, using "" and 0
	 * for keys that were never saved.
	 */
	public static b_2 loadToken(Context context) {
		if (null == context) {
			return null;
		}

		b_2 token = new b_2();

		SharedPreferences pref = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		token.l(pref.getString("uid", ""));
		token.k(pref.getString("access_token", ""));
		token.j(pref.getString("refresh_token", ""));
		token.h(pref.getLong("expires_in", 0));

		return token;
	}
}
