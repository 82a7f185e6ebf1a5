/*
 * Placeholder bridge whose result, input-context and image-loading hooks all do nothing when
 * called.
 */
package cn.lanlarex.businessbase.webview;

import android.content.Intent;

public class JsInterface {
    public JsInterface() {
    }

    public void result(int method, int resultCode, Intent intent) {
    }

    public void inputContextResult() {
    }

    public void loadImageUrl(WebViewImageInterface webViewImage) {
    }
}
