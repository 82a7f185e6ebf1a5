/*
 * Java side of a native HTTP client. The class loads the WXVoice library once, and each instance
 * asks the native layer for an integer handle tied to itself. Every instance method forwards to a
 * static native method with that handle appended, so the handle must stay valid until release.
 * Library-wide setup and teardown go through init and destroy, separate from each instance's
 * handle. The native layer calls back into two methods. onJNICallback packs its arguments into a
 * message for the handler. onHttpResponse passes response data straight to the listener.
 */
package com.qq.wx.net;

import android.os.Handler;
import android.os.Message;

public class HttpClient {

	/**
	 * Carries the three arguments of one native callback inside a Message, because a Message has
	 * only two int slots.
	 */
	final static class JniCallbackData {
		int type;
		int arg1;
		int arg2;
		int arg3;
		
		JniCallbackData() {
			type = 0;
		}
	}
	
	int handle;  // C++层对象句柄
	private HttpClientListener listener; // 接收Http消息的回调对象
	private Handler handler = new HttpClientHandler(this);
	
	static {
		// Runs once when the class is first used, so the library is loaded before any native
		// method, including createHandle in the constructor.
		System.loadLibrary("WXVoice");
	}
	
	// 初始化库
	public static int init() {
		return initNative();
	}
	
	public static native int initNative();
	
	// 释放库
	public static int destroy() {
		return destroyNative();
	}
	
	public static native int destroyNative();
	
	public static native int createHandle(HttpClient client);
	
	public static native int releaseHandle(int handle);
	
	public static native int request(byte[] cgi,
            byte[] reqData,
            int needEncrypt,
            int method,
            int handle);
	
	public static native int cancelRequest(int handle);
	
	// 设置服务器地址
	public static native int setServer(byte[] ip, int port, int handle);
		
	public static native int disconnect(int handle);
	
	public static native int setKeepAlive(int keepAlive, int handle);
	
	public static native int setDNS(byte[] dns, int handle);

	public static native void dispatchMessage(int what, 
			                                  int arg1,
											  int arg2, 
			                                  int arg3, 
			                                  int arg4);
	
	public static native int setProxyInfo(int proxyType, 
			                               byte[] proxyIP,
			                               int proxyPort, 
			                               int handle);
	// 设置Timeout
	public native static int setTimeout(int millis, int handle);
	
	// 设置服务器
	public static native int setServerEx(byte[] domain,
			byte[] ip,
			int port,
			int handle);
	
	// 设置一个HttpClientListener类，用来接收网络数据等消息通知
	public void setListener(HttpClientListener listener) {
		this.listener = listener;
	}
	
	public HttpClient() throws Exception {
		// 创建句柄
		handle = createHandle(this);
		// A handle of 0 means the native side could not create its object, so construction fails
		// rather than leaving an unusable instance.
		if (handle == 0) {
			Exception except = new Exception("createHandle error!"); 
			throw except;
		}
	}
	
	// 释放HttpClient
	public void release() {
		releaseHandle(handle); // 直接释放自己
	}
	
	public int request(byte[] cgi, byte[] reqData, int needEncrypt, int method) {
		return request(cgi, reqData, needEncrypt, method, handle);
	}
	
	public int cancelRequest() {
		return cancelRequest(handle);
	}
	
	public int disconnect() {
		return disconnect(handle);
	}
	
	public int setKeepAlive(boolean keepAlive) {
		// The native side takes 1 or 0 instead of a boolean.
		return setKeepAlive(keepAlive == true ? 1 : 0, handle);
	}
	
	public int setDNS(byte[] dns) {
		return setDNS(dns, handle);
	}
	
	public int setProxyInfo(int proxyType, 
            byte[] proxyIP,
            int proxyPort) {
		return setProxyInfo(proxyType, proxyIP, proxyPort, handle);
	}
	
	// 设置服务器
	public int setServer(byte[] ip, int port) {
	   return setServer(ip, port, handle);
	}
	
	// 设置超时
	public int setTimeout(int timeout) {
		return setTimeout(timeout, handle);
	}
	
	public int setServerEx(byte[] domain,
			byte[] ip,
			int port) {
		return setServerEx(domain, ip, port, handle);
	}
	
	// 由JNI层回调，把消息转交给handler处理
	public void onJNICallback(int msg, int arg1, int arg2, int arg3) {
		JniCallbackData data = new JniCallbackData();
		data.type = msg;
		data.arg1 = arg1;
		data.arg2 = arg2;
		data.arg3 = arg3;

		// Message.obtain比new更有优势，可以复用池中的Message
		Message msgHand = handler.obtainMessage(1, 1, 1, data);
		// A message is sent only if one was obtained.
		if ( null != msgHand ) {
			handler.sendMessage(msgHand);
		}
	}
	
	// 由JNI层回调，转发从网络收到的数据
	public void onHttpResponse(int cgi, int errorcode,
			int error_type,
			byte[] responseData) {
		// Responses are dropped while no listener is set. This method calls the listener directly
		// on whatever thread the native layer uses, not through the handler.
		if (listener != null) {
			listener.onHttpResponse(cgi, 
									errorcode,
									error_type,
									responseData);
		}
	}
}
