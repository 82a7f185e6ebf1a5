/*
 * Routes links handed to JBInterceptor. customInterceptor decides first, and afterInterceptor
 * opens whatever reaches it. The home page URL on the own base host is turned into the schema's
 * homePage native route. Any other URL that httpToApp does not claim is passed to the base class.
 * openUrl sends own-site and schema links to the schema's webPage route and all other links to
 * BrowseActivity, in both cases with the URL in the "url" extra.
 */
package cn.lanlarex.lease.debug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class UrlInterceptor extends JBAbstractCustomInterceptor {

    @Override
    public boolean customInterceptor(Context context, String url, boolean isPush) {
        // isPush is passed as false here whatever flag the caller received.
        if (httpToApp(context, url, false)) {
            return true;
        } else {
            if (url.startsWith(HttpConstant.UW_BASE_URL + "views/index.jsp")) {
                // The route is the schema set in LanlaRexApp with homePage appended, so schema
                // "brarevio" gives "brareviohomePage".
                JBInterceptor.getInstance().nativeImp(context, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
            } else {
                return super.customInterceptor(context, url, isPush);
            }
        }
        return true;
    }

    @Override
    public boolean afterInterceptor(Context context, String url, boolean isPush) {
        openUrl(context, url);
        // The URL is opened before the base class's afterInterceptor runs, and that call's result
        // is returned.
        return super.afterInterceptor(context, url, isPush);
    }

    /**
     * 根据http协议的URL判断是否可以跳转到app
     *
     * @param isPush false --> open / true --> isPush
     */
    private boolean httpToApp(Context context, String url, boolean isPush) {
        Intent openIntent = null;
        if (url.contains("/product/getProduct")) {
        }

        if (openIntent == null) {
            return false;
        }

        // Push-opened links start a new task and clear the activities above the target, because a
        // push may arrive from a non-activity context. Ordinary opens only reuse the top instance.
        if (isPush) {
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(openIntent);
        return true;
    }

    private void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }


        // Own-site URLs and schema links open the native web page with the URL as an
        // extra. All others go to BrowseActivity.
        if (url.startsWith(HttpConstant.UW_BASE_URL) || url.startsWith("http://" + JBInterceptor.getInstance().getSchema())) {

            Intent intent = new Intent();
            intent.putExtra("url", url);
            // The route is the schema with webPage appended, and the target page reads the URL
            // from the intent passed alongside it.
            JBInterceptor.getInstance().nativeImp(context, JBInterceptor.getInstance().getSchema() + "webPage", intent);

        } else {
            Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
