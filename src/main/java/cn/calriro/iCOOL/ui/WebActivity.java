/*
 * Web screen built on WebBaseActivity. It reads an optional title extra after the base layout,
 * starts sharing through the mediaShare route and pushes ticket details back into the page.
 * Sharing reuses the base's shareImg, shareDesc, shareUrl and titleString, and overwrites the
 * image and description only when new ones are given.
 */
package cn.calriro.iCOOL.ui;

import android.content.Intent;

import cn.lanlarex.businessbase.webview.WebBaseActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The app's web page (route webPage): a WebBaseActivity that reads url, isShare, isPush and
 * title, and shares through the mediaShare route.
 */
public class WebActivity extends WebBaseActivity {

    @Override
    public void initLayout() {
        // Runs first so that the title extra overrides whatever the base layout set.
        super.initLayout();
        if (getIntent().hasExtra("title")) {
            titleString = getIntent().getStringExtra("title");
        }
    }

    @Override
    public void toMediaShare(String[] imageUrl, String desc) {
        Intent intent = new Intent();
        intent.putExtra("isSend", true);
        if (null != imageUrl && imageUrl.length > 0) {
            shareImg = imageUrl[0];
        }
        if (desc != null) {
            shareDesc = desc;
        }
        intent.putExtra("thumbnailImage", shareImg);
        intent.putExtra("url", shareUrl);
        intent.putExtra("title", titleString);
        intent.putExtra("desc", shareDesc);
        // 1036 is the request code under which the share screen's result returns.
        JBInterceptor.getInstance().nativeImpWithSchema(this, "mediaShare", intent, 1036);
    }

    /**
     * Route bookingTickets: hands the ticket holder's parameters back to the page.
     */
    public void confirmTickets(HashMap<String, String> params) {
        if (webFragment == null || webFragment.getWebView() == null) {
            return;
        }
        // The parameters become a JSON object literal, so a map holding count 2 gives
        // javascript:confirmTickets({"count":"2"}).
        final String js = "javascript:confirmTickets(" + new JSONObject(params).toString() + ")";
        // The WebView's loadUrl must run on the UI thread, and this method may be called from
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webFragment.getWebView().loadUrl(js);
            }
        });
    }
}
