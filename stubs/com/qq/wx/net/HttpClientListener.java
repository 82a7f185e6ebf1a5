// Stand-in for the WeChat voice SDK's HttpClientListener: receives the answer to a request.
package com.qq.wx.net;

public interface HttpClientListener {

    void onHttpResponse(int cgi, int errorCode, int errorType, byte[] responseData);
}
