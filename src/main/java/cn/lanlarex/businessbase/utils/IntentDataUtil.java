/*
 * Passes objects between screens by saving them as Gson JSON in SPUtils storage, with tag given as
 * both of SPUtils's name arguments, and reading them back.
 */
package cn.lanlarex.businessbase.utils;

import android.content.Context;

import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/***
 * 传递数据
 */
public class IntentDataUtil {

    public static void put(Context context, String tag, Object response) {
        SPUtils.put(context, tag, tag, new Gson().toJson(response));
    }

    public static <T> T get(Context context, String tag, Class<T> tClass) {
        String companySelects = (String) SPUtils.get(context, tag, tag, "");
        T companySelect = new Gson().fromJson(companySelects, tClass);
        return companySelect;
    }

    /**
     * This overload serves generic types such as lists, where a Class cannot carry the element
     * type; when nothing is stored, the empty default makes Gson return null.
     */
    public static <T> T get(Context context, String tag, Type type) {
        String companySelects = (String) SPUtils.get(context, tag, tag, "");
        T companySelect = new Gson().fromJson(companySelects, type);
        return companySelect;
    }
}
