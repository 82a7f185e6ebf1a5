/*
 * Bridges a page's file input to a system content picker. onShowFileChooser keeps the page's
 * callback and starts the picker, and the hosting activity must forward its results to
 * onActivitResult, which answers that callback once and clears it.
 */
package cn.lanlarex.businessbase.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web pages: a file input of the page opens the system picker, and
 * the picked file goes back to the page from onActivitResult.
 */
public class UWWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST_CODE = 1045;

    private final Activity activity;
    private final Handler handler;
    private ValueCallback<Uri[]> filePathCallback;

    public UWWebChromeClient(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A request that is still waiting is answered with null first, so the page that made it is
        // not left without a reply.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            // If no picker can be started, the callback is dropped, and false tells WebView that
            // this client did not take the request.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onActivitResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) return;
        Uri[] result = null;
        // A cancel, an empty result or a result without a data Uri all answer null; only a single
        // Uri is passed on.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            result = new Uri[]{intent.getData()};
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }
}
