/*
 * Reads and writes cookies in the Android WebView cookie store for a host, and keeps a local
 * SharedPreferences copy of the COOKIE_USERNAME cookie in CookieFile. Single-entry changes read
 * the host's whole cookie header and parse it with parseMap. They then change one entry and write
 * every entry back through saveWebCookie, which flushes the store. synchronizeWebCookie copies the
 * web value into the local file when the local one is empty. Most methods are synchronized on the
 * singleton, so these read-modify-write steps do not interleave with one another.
 */
package cn.lanlarex.businessbase.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class UWCookieManager {
    private static final String TAG = UWCookieManager.class.getName();
    public static final String COOKIE_FILENAME = "CookieFile";

    public static final String COOKIE_KEY = "Cookie";
    private static final String SET_COOKIE_KEY = "Set-Cookie";

    public static String COOKIE_USERNAME = "xy_wuid";

    private volatile static UWCookieManager instance = null;

    private UWCookieManager() {
    }

    public static UWCookieManager getInstance() {
        if (instance == null) {
            synchronized (UWCookieManager.class) {
                if (instance == null) {
                    instance = new UWCookieManager();
                }
            }
        }
        return instance;
    }


    /**
     * A null context does nothing. Each entry is set as its own "name=value" cookie for the host,
     * so cookies not in the map stay as they were. The store is flushed on API 21 and later, and
     * synced through CookieSyncManager before that. Any exception is printed and swallowed.
     */
    public synchronized void saveWebCookie(Context context, String host, HashMap<String, String> cookieMaps) {
        if (context != null) {
            try {
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                for (Map.Entry<String, String> stringStringEntry : cookieMaps.entrySet()) {
                    final String name = stringStringEntry.getKey();
                    final String value = stringStringEntry.getValue();

                    String cookie = TextUtils.concat(name, "=", value).toString();
                    cookieManager.setCookie(host, cookie);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }


        }
    }




    protected Context getContext() {
        return ApplicationConfig.getInstance().getContext();
    }

    public synchronized void resetCookie(Context context, String host, HashMap<String, String> cookieMaps) {
        saveWebCookie(context, host, cookieMaps);
    }

    /**
     * Removes every cookie in the WebView store for all hosts, not only UW_BASE_URL, then syncs.
     */
    public synchronized void clearCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        CookieSyncManager.getInstance().sync();
    }

    public synchronized void deleteWebCookie(Context context, String host, String key) {
        HashMap<String, String> map = parseMap(getWebCookie(host));
        if (map.containsKey(key)) {
            map.remove(key);
            // An expiry in the past makes the store drop the cookie. The remaining entries are
            // then rewritten, even when the key was absent.
            CookieManager.getInstance().setCookie(host, key + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
        }
        resetCookie(context, host, map);
    }

    public synchronized void saveWebCookie(Context context, String host, String key, String value) {
        // Read-modify-write: the new value replaces any existing one for key, and the host's other
        // current cookies are set again unchanged.
        HashMap<String, String> map = parseMap(getWebCookie(host));
        map.put(key, value);
        resetCookie(context, host, map);
    }


    public String getWebCookie(String host) {
        // The WebView store returns null when the host has no cookies, and parseMap turns that
        // into an empty map.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(host);

    }

    public synchronized String getWebCookieValue(String host, String key) {
        HashMap<String, String> map = parseMap(getWebCookie(host));
        // Null when the key is absent.
        return map.get(key);
    }


    public synchronized String getCookie() {
        // Reads the COOKIE_USERNAME entry, defaulting to an empty string.
        String cookie = (String) SPUtils.get(getContext(), COOKIE_FILENAME, COOKIE_USERNAME, "");
        return cookie;
    }

    public synchronized void saveCookie(String name, String value) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        SharedPreferences _preferences = getContext().getSharedPreferences(COOKIE_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = _preferences.edit();
        // Save values using a method appropriate type
        prefEditor.putString(name, value);
        // Commit to main memory
        prefEditor.apply();
    }

    /**
     * Splits on ";" then at the first "=", and trims both key and value. Pieces without "=" are
     * skipped, and a repeated name keeps its last value. For example, "a=1; b=2" gives {a=1, b=2}.
     */
    public synchronized HashMap<String, String> parseMap(String cookie) {
        HashMap<String, String> cookieMap = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return cookieMap;
        }
        if (cookie.length() > 0) {
            String[] pairs = cookie.split(";");
            for (int i = 0; i < pairs.length; i++) {
                String[] keyValue = pairs[i].split("=", 2);
                if (keyValue.length > 1) {
                    String key = keyValue[0];
                    String value = keyValue[1];
                    if (!TextUtils.isEmpty(key)) {
                        key = key.trim();
                    }
                    if (!TextUtils.isEmpty(value)) {
                        value = value.trim();
                    }
                    cookieMap.put(key, value);
                }
            }
        }

        return cookieMap;
    }

    /**
     * 同步本地和网络cookies
     */
    public final void synchronizeWebCookie() {
        String localCookie = getCookie();
        String webCookie = getWebCookieValue(HttpConstant.UW_BASE_URL, COOKIE_USERNAME);
        // Only an empty local value is overwritten, so once it is set the local copy is not
        // refreshed from the web store; a missing web cookie is passed on as null.
        if (TextUtils.isEmpty(localCookie)) {
            Logger.debug(TAG, "synchronizeWebCookie webCookie===" + webCookie);
            saveCookie(COOKIE_USERNAME, webCookie);
        }
    }


}
