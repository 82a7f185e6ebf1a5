/*
 * Keeps one Gson, made at class load, and hands the same instance to every caller.
 */
package cn.lanlarex.www.utils;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
