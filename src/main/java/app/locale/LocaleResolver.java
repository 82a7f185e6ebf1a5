/*
 * Strategy for choosing the Locale to use from an Android Context.
 */
package app.locale;

import android.content.Context;

import java.util.Locale;

public interface LocaleResolver {

	/**
	 * 返回当前环境使用的语言
	 */
	public Locale resolveLocale(Context context);
}
