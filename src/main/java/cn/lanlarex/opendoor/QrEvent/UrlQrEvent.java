package cn.lanlarex.opendoor.QrEvent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class UrlQrEvent implements QrEventHandler {
    private Activity activity;


    public UrlQrEvent(Activity context){
        activity = context;
    }
    @Override
    public boolean handle(String qrString) {
        if (!TextUtils.isEmpty(qrString)) {
            openUrl(activity,qrString);
        } else {
            // Empty or null text still starts BrowseActivity, with that same value as the url
            // extra.
            startBrowser(qrString);
        }
        return true;
    }

    private void openUrl(Activity context,String bannerUrl) {
        if (!bannerUrl.startsWith("http://") && !bannerUrl.startsWith("https://")) {
            bannerUrl = "http://" + bannerUrl;
        }
        JBAbstractCustomInterceptor jbCustomInterceptor = JBInterceptor.getInstance()
                .getJbAbstractCustomInterceptor();
        if (jbCustomInterceptor == null) {
            startBrowser(bannerUrl);
        } else {
            jbCustomInterceptor.afterInterceptor(context, bannerUrl, false);
        }
    }

    private void startBrowser(String url) {
        Intent intent = new Intent(activity, BrowseActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
