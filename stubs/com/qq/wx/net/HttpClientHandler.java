// Stand-in for the WeChat voice SDK's HttpClientHandler: hands the native layer's callbacks, which
// HttpClient posts to this handler, back to the native dispatcher on the handler's thread.
package com.qq.wx.net;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class HttpClientHandler extends Handler {

    private final WeakReference<HttpClient> client;

    HttpClientHandler(HttpClient client) {
        this.client = new WeakReference<HttpClient>(client);
    }

    @Override
    public void handleMessage(Message msg) {
        HttpClient httpClient = client.get();
        if (httpClient == null || !(msg.obj instanceof HttpClient.JniCallbackData)) {
            return;
        }
        HttpClient.JniCallbackData data = (HttpClient.JniCallbackData) msg.obj;
        HttpClient.dispatchMessage(data.type, data.arg1, data.arg2, data.arg3, httpClient.handle);
    }
}
