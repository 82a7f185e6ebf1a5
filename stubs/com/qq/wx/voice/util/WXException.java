// Stand-in for the WeChat voice SDK's WXException: an error with the SDK's numeric code.
package com.qq.wx.voice.util;

public class WXException extends Exception {

    private final int errorCode;

    public WXException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public WXException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
