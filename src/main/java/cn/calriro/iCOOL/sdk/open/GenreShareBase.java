/*
 * Shared base for share requests. setup records the target type and app id. share or
 * shareWithListener then gets a platform handler for that type from the RequestFactory singleton,
 * passes the same type and app id on to it, and delegates to it. shareWebPage and sendParams
 * forward to the handler chosen by the last share call, so one of the share methods must run
 * first.
 */
package cn.calriro.iCOOL.sdk.open;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.calriro.iCOOL.sdk.open.share.ShareResponseListener;

import java.util.HashMap;

public abstract class GenreShareBase implements IShareRequest {

    protected IShareRequest request;
    public IGenreType genreType;
    public RequestFactory factory;
    private String appId;

    @Override
    public void setup(IGenreType iGenreType,String appid) {
        this.genreType=iGenreType;
        this.appId=appid;
    }

    @Override
    public void share(Activity activity) {
        factory=RequestFactory.getInstance();
        // wechat, wechatfavorite and wechatmoments map to the WeChat handler; qq, qzone and
        // tencentweibo map to the QQ handler; sinaweibo maps to Sina. blog, copy, send and refresh
        // match no case and leave request as it was.
        switch (genreType){
            case wechat:
                request= factory.getWeChatRequest();
                break;
            case wechatfavorite:
                request= factory.getWeChatRequest();
                break;
            case wechatmoments:
                request=factory.getWeChatRequest();
                break;
            case qq:
                request= factory.getQQRequest();
                break;
            case qzone:
                request= factory.getQQRequest();
                break;
            case tencentweibo:
                request=factory.getQQRequest();
                break;
            case sinaweibo:
                request= factory.getSinaRequest();
                break;
        }
        // The handler receives this object's type and app id before sharing, replacing any earlier
        // setup on it.
        request.setup(genreType,appId);
        request.share(activity);
    }

    @Override
    public void shareWithListener(Activity activity , ShareResponseListener mIResponseHandleListener) {
        factory=RequestFactory.getInstance();
        // Same mapping as share; only the final call differs, passing the listener along.
        switch (genreType){
            case wechat:
                request= factory.getWeChatRequest();
                break;
            case wechatfavorite:
                request= factory.getWeChatRequest();
                break;
            case wechatmoments:
                request=factory.getWeChatRequest();
                break;
            case qq:
                request= factory.getQQRequest();
                break;
            case qzone:
                request= factory.getQQRequest();
                break;
            case tencentweibo:
                request=factory.getQQRequest();
                break;
            case sinaweibo:
                request= factory.getSinaRequest();
                break;
        }
        request.setup(genreType,appId);
        request.shareWithListener(activity,mIResponseHandleListener);
    }

    @Override
    public void shareWebPage(String actionUrl, String title, String content, Bitmap imageData, boolean mTextShare) {
        // Needs request to have been set by an earlier share or shareWithListener call.
        request.shareWebPage(actionUrl,title,content,imageData,mTextShare);
    }

    @Override
    public void sendParams(HashMap<String, Object> params){request.sendParams(params);}

}
