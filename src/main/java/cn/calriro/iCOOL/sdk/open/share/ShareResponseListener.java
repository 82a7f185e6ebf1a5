package cn.calriro.iCOOL.sdk.open.share;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

/**
 * 支持异步接口的回调
 */
public interface ShareResponseListener {
	/**
	 * 微信分享初始化后返回的 IWXAPI
	 */
	void onResponse(IWXAPI iwxapi);

	/**
	 * 新浪微博分享初始化后返回的分享接口
	 */
	void onResponse(IWeiboShareAPI weiboShareAPI);

	/**
	 * 腾讯分享初始化后返回的 Tencent 实例
	 */
	void onResponse(Tencent tencent);
}
