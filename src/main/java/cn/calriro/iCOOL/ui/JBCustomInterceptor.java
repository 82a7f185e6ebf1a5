package cn.calriro.iCOOL.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * The app's link interceptor, installed by LoginWorker.onCreate: the site index opens the home
 * route, own-site links open the webPage route, other links BrowseActivity; a link it opens counts
 * as handled, so the caller (webPage route, a WebView) opens nothing more.
 */
public class JBCustomInterceptor extends JBAbstractCustomInterceptor {

    @Override
    public boolean customInterceptor(Context context, String url, boolean isPush) {
        if (url.startsWith(HttpConstant.UW_BASE_URL + "views/index.jsp")) {
            JBInterceptor.getInstance().nativeImp(context, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
            return true;
        }
        return super.customInterceptor(context, url, isPush);
    }

    @Override
    public boolean afterInterceptor(Context context, String url, boolean isPush) {
        openUrl(context, url, isPush);
        return true;
    }

    private void openUrl(Context context, String url, boolean isPush) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (url.startsWith(HttpConstant.UW_BASE_URL) || url.startsWith("http://" + JBInterceptor.getInstance().getSchema())) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            JBInterceptor.getInstance().nativeImp(context, JBInterceptor.getInstance().getSchema() + "webPage", isPush, intent, -1);
        } else {
            Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }
    }
}
