/*
 * Custom hook for the shared JBInterceptor that decides how a URL is opened. customInterceptor
 * first tries to open an app screen for the URL directly. It then turns the main site's
 * views/index.jsp into the native home page route, and otherwise hands the URL to the base class.
 * afterInterceptor opens the URL as a web page: main-site and schema URLs go to the native web
 * page route, and everything else goes to BrowseActivity.
 */
package cn.lanlarex.company.debug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class DebugUrlInterceptor extends JBAbstractCustomInterceptor {

    @Override
    public boolean customInterceptor(Context context, String url, boolean animal) {
        // Returns true here to report the URL as handled, skipping the later checks.
        if (httpToApp(context, url,false)) {
            return true;
        }
        if (url.startsWith(HttpConstant.UW_BASE_URL + "views/index.jsp")) {
            // The native route is the interceptor's schema followed by homePage.
            JBInterceptor.getInstance().nativeImp(context, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
            return true;
        }
        return super.customInterceptor(context, url, animal);
    }


    @Override
    public boolean afterInterceptor(Context context, String url, boolean animal) {
        // The page is opened before the base class's after-step runs, and that step's result is
        // returned.
        openInBrowser(context, url);
        return super.afterInterceptor(context, url, animal);
    }

    private boolean httpToApp(Context context, String url, boolean animal) {
        Intent intent = null;
        if (url.contains("/product/getProduct")) {
        }
        // Without a target screen the URL is left to the checks that follow in customInterceptor.
        if (intent == null) {
            return false;
        }
        // When animal is true, activities above the target are cleared and a new task is allowed;
        // otherwise an instance already on top is reused.
        if (animal) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
        return true;

    }

    private void openInBrowser(Context context, String url) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        if (url.startsWith(HttpConstant.UW_BASE_URL) || url.startsWith("http://" + JBInterceptor.getInstance().getSchema())) {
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
