/*
 * Holds web view settings in a lazily made, app-wide singleton: a user-agent suffix and a
 * WebViewClient class that callers can read back. Setters return the instance, so calls chain.
 * initWebSettings turns on JavaScript, DOM storage and wide-viewport layout for a given WebView
 * and appends the stored string to its user agent. setPrefix therefore has to run before a WebView
 * is set up for that WebView to carry it.
 */
package cn.lanlarex.www.utils;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * App-wide web view preferences: the user-agent prefix that tells the server's pages they run in
 * the app (setNewBeanPath is another name for setPrefix), and an optional WebViewClient class.
 */
public class ServerPrefs {
    private static ServerPrefs instance;
    private String prefix;
    private Class<?> webViewClientClass;

    public static synchronized ServerPrefs getInstance() {
        if (instance == null) {
            instance = new ServerPrefs();
        }
        return instance;
    }

    public ServerPrefs setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public ServerPrefs setNewBeanPath(String path) {
        return setPrefix(path);
    }

    public String getPrefix() {
        return prefix;
    }

    public Class<?> getWebViewClientClass() {
        return webViewClientClass;
    }

    public ServerPrefs setWebViewClientClass(Class<?> webViewClientClass) {
        this.webViewClientClass = webViewClientClass;
        return this;
    }

    public void initWebSettings(WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (prefix != null) {
            String ua = settings.getUserAgentString();
            // The value is appended, not prepended: a default agent "Mozilla/5.0 ... Mobile" with
            // prefix "app" becomes "Mozilla/5.0 ... Mobile app", and a null agent gives just
            // "app".
            settings.setUserAgentString((ua == null ? "" : ua + " ") + prefix);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents exists only from KitKat on, and the setting applies
            // to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(debug);
        }
    }
}
