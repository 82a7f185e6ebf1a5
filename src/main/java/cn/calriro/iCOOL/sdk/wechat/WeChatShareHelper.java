/*
 * Shares a web page link to WeChat through an IWXAPI that the caller supplies. It wraps the URL,
 * title and description in a media message, attaches a 150x150 thumbnail as bytes, and sends a
 * request whose scene comes from shareType. The helper holds no state other than its single
 * instance, which is created when first needed.
 */
package cn.calriro.iCOOL.sdk.wechat;

import android.graphics.Bitmap;

import cn.lanlarex.www.utils.BitmapUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

public class WeChatShareHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WeChatShareHelper instance;

    private WeChatShareHelper() {
    }

    public static WeChatShareHelper getInstance() {
        if (instance == null) {
            instance = new WeChatShareHelper();
        }
        return instance;
    }

    /**
     * 分享网页类型到微信中
     * @param msgApi 微信实例
     * @param url    要分享的url地址
     * @param title  分享标题
     * @param description 分享描述
     * @param bmp 分享的缩略图
     * @param shareType 需要分享的目标，1-朋友圈，2、3-对话
     */
    public void shareWebpage(IWXAPI msgApi, String url, String title, String description, Bitmap bmp, int shareType) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //使用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        //更改缩略图大小
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // createScaledBitmap may return the source bitmap itself when no scaling is needed
        if (thumbBmp != bmp) {
            // When a scaled copy was made, the caller's bitmap is recycled, so callers must not
            // draw or reuse bmp after sharing.
            bmp.recycle();
        }
        //设置缩略图
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags this request as its transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareType 1 targets Moments, while 2 and 3 both target a chat; any other value leaves
        // scene unset, so the request keeps the Req default.
        switch (shareType) {
            case 1:
                //分享到微信朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 2:
                //分享到微信对话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 3:
                //分享到微信对话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            default:
                break;
        }
        //调用api接口发送数据到微信
        msgApi.sendReq(req);
    }

    public void shareMap(IWXAPI msgApi, HashMap<String, Object> params) {
    }

}
