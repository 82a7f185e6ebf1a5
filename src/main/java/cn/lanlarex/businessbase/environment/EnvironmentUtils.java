/*
 * Static helpers that keep the list of run environments and the current choice. Fixed entries live
 * in memory in initEnvironments. Added entries are stored as JSON under ENVIRONMENT_URLS in the
 * "EnvironmentFile" preferences, and the chosen environment is stored by its base URL under
 * ENVIRONMENT_CURR. getAllEnvironment joins the two sources, fixed entries first, and every lookup
 * matches base URLs ignoring case. change copies an entry's URLs into HttpConstant and HttpConfig2
 * and records it as current.
 */
package cn.lanlarex.businessbase.environment;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.urhttp.HttpConfig2;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentUtils {
    /**
     * A shared, mutable list. Until initEnvironments is called it is empty, and lookups see only
     * the stored entries.
     */
    public static List<EnvironmentVo> initEnvironments = new ArrayList<>();

    /**
     * 初始化Environment
     */
    public static void initEnvironments(EnvironmentVo release, EnvironmentVo debug) {
        // The list is cleared first, so calling this again replaces the fixed pair instead of
        // adding duplicates.
        initEnvironments.clear();
        initEnvironments.add(release);
        initEnvironments.add(debug);
    }

    /**
     * 获取所有的Environment
     */
    public static List<EnvironmentVo> getAllEnvironment(Context context) {
        // The default "" stands for no saved entries. Gson returns null for empty input, which the
        // null check below handles.
        String result = (String) SPUtils.get(context, "EnvironmentFile", "ENVIRONMENT_URLS", "");
        List<EnvironmentVo> all = new ArrayList<>();
        List<EnvironmentVo> fromJson = GsonUtils
                .getGson().fromJson(result, new TypeToken<List<EnvironmentVo>>() {
                }.getType());
        // Fixed entries come first, so after initEnvironments they sit at positions 0 and 1 and
        // stored entries follow.
        all.addAll(initEnvironments);
        if (fromJson != null) {
            all.addAll(fromJson);
        }
        return all;
    }

    /**
     * 切换环境
     */
    public static void change(Context context, EnvironmentVo environmentVo) {
        if (environmentVo == null || TextUtils.isEmpty(environmentVo.getUwBaseUrl())) {
            return;
        }
        // These static fields are overwritten in place, so any code that reads HttpConstant
        // afterwards sees the new URLs.
        HttpConstant.UW_BASE_URL = environmentVo.getUwBaseUrl();
        HttpConstant.UW_WEB_BASE_URL = environmentVo.getUwWebBaseUrl();
        HttpConstant.UW_AUTH_BASE_URL = environmentVo.getUwAuthBaseUrl();
        HttpConstant.imgUrl = environmentVo.getImgUrl();
        HttpConfig2 instance = HttpConfig2.getInstance();
        instance.setBaseUrl(HttpConstant.UW_BASE_URL);
        // The auth base URL is set as HttpConfig2's backup base URL.
        instance.setBackupBaseUrl(HttpConstant.UW_AUTH_BASE_URL);
        // Only the base URL is saved, so the current entry is later found by the first base URL
        // match, ignoring case.
        SPUtils.put(context, "EnvironmentFile", "ENVIRONMENT_CURR", environmentVo.getUwBaseUrl());

    }


    /**
     * 获取当前值
     */
    public static int index(Context context) {
        List<EnvironmentVo> result = EnvironmentUtils.getAllEnvironment(context);
        // Returns -1 when nothing is stored or no entry matches.
        return getIndex(result, (String) SPUtils.get(context, "EnvironmentFile", "ENVIRONMENT_CURR", ""));
    }


    /**
     * 获取当前值
     */
    public static EnvironmentVo getCurrentEnvironment(Context context) {
        EnvironmentVo environmentVo = null;
        List<EnvironmentVo> result = EnvironmentUtils.getAllEnvironment(context);
        // getAllEnvironment always returns a list, so this branch only covers an empty one, when
        // there are no fixed or stored entries.
        if (result == null || result.isEmpty()) {
            return null;
        }
        int index = getIndex(result, (String) SPUtils.get(context, "EnvironmentFile", "ENVIRONMENT_CURR", ""));
        if (index != -1) {
            environmentVo = result.get(index);
        }
        return environmentVo;
    }

    /**
     * 添加
     */
    public static void add(Context context, EnvironmentVo environmentVo) {
        if (environmentVo == null) {
            return;
        }
        List<EnvironmentVo> environmentVos = getAllEnvironment(context);
        if (environmentVos == null) {
            environmentVos = new ArrayList<>();
        }
        // An entry whose base URL matches an existing one, ignoring case, replaces it in place.
        // Otherwise it is appended.
        int index = getIndex(environmentVos, environmentVo.getUwBaseUrl());
        if (index < 0) {
            environmentVos.add(environmentVo);
        } else {
            environmentVos.set(index, environmentVo);
        }
        // Only added entries are saved: the fixed ones are registered again at every start.
        environmentVos.removeAll(initEnvironments);
        // The list is written back as JSON and replaces the previous value.
        SPUtils.put(context, "EnvironmentFile", "ENVIRONMENT_URLS", GsonUtils.getGson().toJson(environmentVos));
    }

    /**
     * Returns the first index whose base URL equals des, ignoring case, or -1 for a null list or
     * an empty des.
     */
    private static int getIndex(List<EnvironmentVo> src, String des) {
        if (src == null || TextUtils.isEmpty(des)) {
            return -1;
        }
        for (int i = 0; i < src.size(); i++) {
            if (des.equalsIgnoreCase(src.get(i).getUwBaseUrl())) {
                return i;
            }
        }
        return -1;
    }
}
