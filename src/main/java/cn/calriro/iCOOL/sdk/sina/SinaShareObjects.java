package cn.calriro.iCOOL.sdk.sina;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.utils.Utility;

public class SinaShareObjects {
    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    public static TextObject createTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * title and description come from the caller. defaultText is always "page", and identify is
     * set from Utility.generateGUID() on each call.
     */
    public static WebpageObject createWebpageObject(String url, Bitmap bitmap, String title, String description) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;

        // 设置 Bitmap 类型的图片到网页对象里
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "page";

        return mediaObject;
    }
}
