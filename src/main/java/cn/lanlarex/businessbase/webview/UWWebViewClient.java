/*
 * WebViewClient that routes link navigation through JBInterceptor and records URLs reached without
 * a tapped element. WebBaseActivity.goBack uses that record to skip those entries. When a page
 * finishes, the client dismisses the loading dialog, syncs cookies, posts the title and a done
 * message to an optional Handler, and shows or hides a no-network view. Use the five-argument
 * constructor or init before loading, because isRedirect, activity and no_network_blank are used
 * without null checks. onResume and onPause tell the page about visibility through JavaScript.
 */
package cn.lanlarex.businessbase.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.www.utils.Logger;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class UWWebViewClient extends WebViewClient {
    private static final String TAG="MyWebViewClient";
    /**
     * When false, every URL goes to the interceptor and the WebView never loads it itself. Being a
     * Boolean, it must be set before the first navigation, or unboxing fails.
     */
    private Boolean isRedirect;
    private Activity activity;// 必须传递的参数；
    /**
     * Holds the URL part before "?". It is shared with the activity's back handling, which removes
     * one matching entry per skipped history item; duplicates are kept.
     */
    public ArrayList<String> redirectUrls = new ArrayList<>();
    private Handler handler; // 可选参数；
    private boolean isHome;
    private boolean isFinish;
    /**
     * Reset on each page start and set by onReceivedError, so only errors since the latest start
     * affect onPageFinished.
     */
    private boolean isError;

    private RelativeLayout no_network_blank;// 断网提示
    public UWWebViewClient() {
        super();
    }

    public UWWebViewClient(Boolean isRedirect, Activity activity, Handler handler, RelativeLayout no_network_blank, boolean isHome) {
        this.init(isRedirect, activity, handler, no_network_blank, isHome);
    }

    public ArrayList<String>getRedirectUrls(){
        return redirectUrls;
    }

    public void setRedirectUrls(ArrayList<String> redirectUrls){
        this.redirectUrls = redirectUrls;
    }

    public void init(Boolean isRedirect, Activity activity, Handler handler, RelativeLayout no_network_blank, boolean isHome) {
        this.isRedirect = isRedirect;
        this.activity = activity;
        this.handler = handler;
        this.no_network_blank = no_network_blank;
        this.isHome = isHome;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A hidden WebView swallows the navigation without loading anything.
        if(view.getVisibility()!= View.VISIBLE){
            return true;
        }
        WebView.HitTestResult result = view.getHitTestResult();
        // With no hit-test result, the navigation is treated as an anchor tap, so it is not
        // recorded as a redirect.
        int type = WebView.HitTestResult.SRC_ANCHOR_TYPE;
        if(result!=null){
            type = result.getType();
        }
        // Type 0 is HitTestResult.UNKNOWN_TYPE, meaning no tapped element, as with a script or
        // server redirect. For example, page?x=1 is stored as page.
        if(type==0){
            String temp = url.split("\\?")[0];
            redirectUrls.add(temp);
        }
        Logger.print(url);
        isFinish = false;
        if (!isRedirect) {
            JBInterceptor.getInstance().interceptUri(activity, url,type );
            return true;
        }
        // When the interceptor does not take the URL, the same WebView loads it with a loading
        // dialog. For a BaseActivity, the URL is first passed through urlAddSourceApp. Returning
        // true in every path keeps the WebView from loading the original URL itself.
        boolean isJump =  JBInterceptor.getInstance().interceptUri(activity, url,type );
        if(!isJump){
            if(activity instanceof BaseActivity){
                ((BaseActivity) activity).showLoadingDialog();
            }
            view.loadUrl(activity instanceof BaseActivity ? ((BaseActivity) activity).urlAddSourceApp(url) : url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        isError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).dismissLoadingDialog();
        }
        UWCookieManager.getInstance().synchronizeWebCookie();
        // Image loading is switched back on after each finished page if it was off.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        if (handler != null) {
            // In WebBaseActivity's handler, message 1 sets the header title from obj, and message
            // 2 dismisses the loading dialog and ends the pull-to-refresh.
            Message message = new Message();
            message.what = 1;
            message.obj = view.getTitle();
            handler.sendMessage(message);
            handler.sendEmptyMessage(2);
        }
        String getstr = view.getTitle();
        // A null title, a title containing "Error", or an error reported since page start shows
        // the no-network view; otherwise it is hidden.
        if (getstr == null || getstr.contains("Error") || isError) {
            no_network_blank.setVisibility(View.VISIBLE);
        } else {
            no_network_blank.setVisibility(View.GONE);
        }
        Logger.debug("MyWebViewClient onPageFinished()", url);
        // Empty hook called after every finished page, so subclasses can run page scripts.
        loadUrlForJs(view, url);
        super.onPageFinished(view, url);
    }

    public void loadUrlForJs(WebView view,String url){
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only records the failure; onPageFinished decides what to show.
        isError = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling means a page with a certificate error does not load.
        handler.cancel();
    }


    /**
     * 页面加载即将显示出来
     * @param webView 被加载出来的页面
     */
    public void onResume(WebView webView) {
        // A javascript: URL runs the snippet in the current page. The typeof checks make pages
        // without DANativeApi or pageDidShow skip the call instead of throwing.
        String loadJS = "javascript: if (typeof DANativeApi != 'undefined' && DANativeApi.pageDidShow && typeof DANativeApi.pageDidShow === 'function') {\n" +
                "\tDANativeApi.pageDidShow();\n" +
                "}";
        if (webView != null) {
            webView.loadUrl(loadJS);
        }
    }


    /**
     * 页面加载即将被隐藏
     *
     * @param webView 被加载出来的页面
     */
    public void onPause(WebView webView) {
        // Same guard as onResume, calling pageDidHide instead.
        String loadJS = "javascript: if (typeof DANativeApi != 'undefined' && DANativeApi.pageDidHide && typeof DANativeApi.pageDidHide === 'function') {\n" +
                "\tDANativeApi.pageDidHide();\n" +
                "}";
        if (webView != null) {
            webView.loadUrl(loadJS);
        }
    }

}
