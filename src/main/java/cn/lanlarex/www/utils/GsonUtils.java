package cn.lanlarex.www.utils;

import com.google.gson.Gson;

/**
 * One shared Gson. a() is the name some callers use for getGson().
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson a() {
        return getGson();
    }
}
