/*
 * Fills a request parameter map with default source, channel, app version and language entries,
 * keeping any value the caller already put under those keys.
 */
package cn.lanlarex.businessbase.http;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.businessbase.language.LocalManageUtil;
import cn.lanlarex.www.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpParamsBuilder {

    public static final String CHANNEL_ANDROID = "3";


    /**
     * The map must be non-null and mutable, because it is changed in place.
     */
    public static void defaultParams(Map<String, String> postMap) {
        if(!postMap.containsKey("source")) {
            postMap.put("source", "app");
        }
        if(!postMap.containsKey("channel")) {
            postMap.put("channel", CHANNEL_ANDROID);
        }
        if(!postMap.containsKey("version")) {
            // Dots become underscores, so a version name of 1.2.3 is sent as 1_2_3.
            postMap.put("version", AppInfoUtil.getVersionName(ApplicationConfig.getInstance().getContext()).replace(".", "_"));
        }
        if(!postMap.containsKey("lang")) {
            postMap.put("lang", LanguageUtil.matchLocaleString(LocalManageUtil.getSetLanguageLocale(ApplicationConfig.getInstance().getContext()).toString()));
        }
    }

    /**
     * Returns a new HashMap holding only the four defaults.
     */
    public static Map<String, String> defaultParams() {
        Map<String, String> postMap = new HashMap<>();
        defaultParams(postMap);
        return postMap;
    }
}
