/*
 * Thin layer over SPLanguageUtil that stores the chosen language number and a snapshot of the
 * system locale. It turns the number into a Locale, and saving a choice also calls
 * LocaleHelper.applyLocale on the given context.
 */
package cn.lanlarex.businessbase.language;

import android.content.Context;
import android.content.res.Configuration;

import app.locale.LocaleHelper;

import java.util.Locale;

public class LocalManageUtil {

    private final static String TAG = "LocalManageUtil";

    /**
     * 获取系统的locale
     * @return Locale对象
     */
    public static Locale getSystemLocale(Context context){
        // Returns the snapshot saved through saveSystemCurrentLanguage, not a fresh reading of the
        // system.
        return SPLanguageUtil.getInstance(context).getSystemCurrentLocal();
    }

    /**
     * 获取选择的语言设置，在偏好设置中
     * @param context 上下文
     * @return 获取应用选择的语言类型 0：跟随系统 1：中文 2：英文
     */
    public static int getSelectLanguage(Context context){
        return SPLanguageUtil.getInstance(context).getSelectLanguage();
    }

    /**
     * 0 returns the saved system snapshot, 1 returns Locale.CHINA and 2 returns Locale.US. Any
     * other number falls back to Locale.CHINA.
     */
    public static Locale getSetLanguageLocale(Context context){
        int language = SPLanguageUtil.getInstance(context).getSelectLanguage();
        switch (language){
            case 0: return getSystemLocale(context);
            case 1: return Locale.CHINA;
            case 2: return Locale.US;
            default:
                return Locale.CHINA;
        }

    }


    /**
     * 保存系统当前的语言环境
     *
     */
    public static void saveSystemCurrentLanguage(Context context) {
        SPLanguageUtil.getInstance(context).setSystemCurrentLocal(LocaleHelper.getLocale(context));
    }

    public static void saveSystemCurrentLanguage(Context base, Configuration newConfig) {
        // Reads the locale from the given Configuration instead of from the context.
        SPLanguageUtil.getInstance(base).setSystemCurrentLocal(LocaleHelper.getLocale(newConfig));
    }

    /**
     * 保存语言选择设置
     * @param context 上下文
     * @param selectLanguage 语言选择的编号
     */
    public static void saveSelectLanguage(Context context ,int selectLanguage){
        SPLanguageUtil.getInstance(context).saveLanguage(selectLanguage);
        // The number is saved before the locale is applied to the context.
        LocaleHelper.applyLocale(context);
    }


}
