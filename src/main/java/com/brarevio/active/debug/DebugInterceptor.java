/*
 * Hooks this debug app into the JB interceptor's URL routing. customInterceptor first tries
 * httpToApp, then sends the index.jsp page under HttpConstant.UW_BASE_URL to the native homePage
 * route, and otherwise defers to the base class. afterInterceptor opens the URL as a web page
 * before deferring to the base class. In-app URLs go through the interceptor's native webPage
 * route and everything else goes to BrowseActivity. DebugWorker.onCreate installs an instance on
 * the interceptor singleton.
 */
package com.brarevio.active.debug;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class DebugInterceptor extends JBAbstractCustomInterceptor {
    @Override
    public boolean customInterceptor(Context context, String url, boolean openByPush) {
        // url转换到app页面
        if (httpToApp(context, url, openByPush)) {
            return true;
        }

        // 兼容首页
        if (url.startsWith(HttpConstant.UW_BASE_URL + "views/index.jsp")) {
            JBInterceptor.getInstance().nativeImp(context, JBInterceptor.getInstance().getSchema() + "homePage");
            return true;
        }

        return super.customInterceptor(context, url, openByPush);
    }

    @Override
    public boolean afterInterceptor(Context context, String url, boolean openByPush) {
        // 统一处理未处理的url
        openWebPage(context, url);
        return super.afterInterceptor(context, url, openByPush);
    }

    private boolean httpToApp(Context context, String webUrl, boolean openByPush) {
        Intent intent = null;
        if (webUrl.contains("/product/getProduct")) {
        }
        if (intent == null) return false;

        if (openByPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        context.startActivity(intent);
        return true;
    }

    private void openWebPage(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // URLs on the app's base host, or containing the routing schema, open in the app's own
        // webPage route with the URL as the "url" extra.
        if (url.startsWith(HttpConstant.UW_BASE_URL) || url.contains(JBInterceptor.getInstance().getSchema())) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            JBInterceptor.getInstance().nativeImp(context, JBInterceptor.getInstance().getSchema() + "webPage", intent);
        } else {
            Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
