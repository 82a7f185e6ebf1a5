/*
 * Maps stored language strings to Locale objects and applies a Locale to a Context's resources.
 * Two values live in the preference file LANGEUAGE_FILE: the user's choice under the key
 * LANGEUAGE_FILE, and on Android N and later a snapshot of the first system locale under
 * LANGEUAGE_DEFAULT. setDefaultLocaleUp24 writes that snapshot and getDefaultLocale reads it.
 * matchLocaleString reduces any string to zh_CN or en_US, and getLocaleByString turns that into
 * Locale.CHINA or Locale.US.
 */
package cn.lanlarex.businessbase.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.lanlarex.www.utils.SPUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Description:语言切换工具类
 */

public class LanguageUtil {


    public static final String LANGEUAGE_FILE = "LANGEUAGE_FILE";
    public static final String LANGEUAGE_DEFAULT_24 = "LANGEUAGE_DEFAULT";
    public static final String LANGEUAGE_AUTO_EN = "AUTO";
    public static final String LANGEUAGE_AUTO_CN = "跟随系统";
    /**
     * Maps language prefixes to canonical locale strings; matching is done on the lower-cased
     * prefix.
     */
    static final HashMap<String, String> LANGUAGE_KEY_PAIRS = new HashMap<>();

    static {
        LANGUAGE_KEY_PAIRS.put("zh", "zh_CN");
        LANGUAGE_KEY_PAIRS.put("en", "en_US");
    }

    /**
     * Lower-cases the input and returns the value of the first key it starts with. "zh" and "en"
     * can never both match, so the HashMap's iteration order does not matter. "EN-gb" gives en_US,
     * while "fr" and the empty string give zh_CN.
     */
    public static String matchLocaleString(String localeString) {
        if (TextUtils.isEmpty(localeString)) return "zh_CN";
        Set<String> keys = LANGUAGE_KEY_PAIRS.keySet();
        for (String key : keys) {
            if (localeString.toLowerCase().startsWith(key)) {
                return LANGUAGE_KEY_PAIRS.get(key);
            }
        }
        return "zh_CN";
    }


    public static Locale getLocaleByString(String localeString) {
        String match = matchLocaleString(localeString);
        // For example, "zh-TW" matches "zh" and yields Locale.CHINA.
        if (TextUtils.equals("zh_CN", match)) {
            return Locale.CHINA;

        } else if (TextUtils.equals("en_US", match)) {
            return Locale.US;
        }
        return null;

    }

    /**
     * On N and later, reads the snapshot saved by setDefaultLocaleUp24; on older versions, returns
     * the JVM default locale.
     */
    public static Locale getDefaultLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getDefaultLocaleUp24(context);
        } else {
            return Locale.getDefault();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Locale getDefaultLocaleUp24(Context context) {
        String localeString = (String) SPUtils.get(context, LANGEUAGE_FILE,
                LANGEUAGE_DEFAULT_24, "");

        // With no snapshot saved, the empty string maps to zh_CN, which gives Locale.CHINA.
        Locale result = getLocaleByString(localeString);
        return result == null ? LocaleList.getDefault().get(0) : result;
    }

    public static void setDefaultLocaleUp24(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Stores the first entry of the system locale list as text, such as "en_US"; does
            // nothing below N.
            Locale defaultLocaleUp24 = LocaleList.getDefault().get(0);
            SPUtils.put(context, LANGEUAGE_FILE,
                    LANGEUAGE_DEFAULT_24, defaultLocaleUp24.toString());
        }
    }

    /**
     * An empty string, "auto" in any letter case, or the Chinese follow-system label all resolve
     * to the default locale. Any other string goes through getLocaleByString.
     */
    public static Locale getCustomLocale(Context context) {
        String localeString = getCustomLocaleString(context);
        if (TextUtils.isEmpty(localeString)) {
            return getDefaultLocale(context);
        } else if (TextUtils.equals(LANGEUAGE_AUTO_EN, localeString.toUpperCase())
                || TextUtils.equals(LANGEUAGE_AUTO_CN, localeString)
                || getLocaleByString(localeString) == null) {
            return getDefaultLocale(context);
        } else {
            return getLocaleByString(localeString);
        }
    }

    public static String getCustomLocaleString(Context context) {
        String localeString = (String) SPUtils.get(context, LANGEUAGE_FILE,
                LANGEUAGE_FILE, "");
        return localeString;
    }

    /**
     * Applies the same tests that getCustomLocale uses to choose the default locale, so the two
     * agree on what counts as automatic.
     */
    public static boolean isAuto(String customLocaleString) {
        return TextUtils.isEmpty(customLocaleString)
                || TextUtils.equals(LANGEUAGE_AUTO_EN, customLocaleString.toUpperCase()) ||
                TextUtils.equals(LANGEUAGE_AUTO_CN, customLocaleString) ||
                getLocaleByString(customLocaleString) == null;
    }

    public static void setCustomLocale(Context context, String localeString) {
        SPUtils.put(context, LANGEUAGE_FILE,
                LANGEUAGE_FILE, localeString);
    }

    /**
     * Changes the configuration object held by these Resources and pushes it back with
     * updateConfiguration. setLocale is used from API 17, and the locale field before that.
     */
    public static void change(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();

        DisplayMetrics dm = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);

    }


}
