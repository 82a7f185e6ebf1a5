/*
 * Maps an IGenreRequest constant to the result of the matching handler's getInstance: WeChat to
 * WeChatShareHandler, QQ to TencentShareHandler and sina to SinaShareHandler. Every constant has a
 * case; a null argument makes the switch throw NullPointerException.
 */
package cn.calriro.iCOOL.sdk.open;

import cn.calriro.iCOOL.sdk.open.share.SinaShareHandler;
import cn.calriro.iCOOL.sdk.open.share.TencentShareHandler;
import cn.calriro.iCOOL.sdk.open.share.WeChatShareHandler;

public abstract class RequestProvider {

    protected IShareRequest createRequest(IGenreRequest IgenreRequest){
        IShareRequest shareRequest=null;
        switch (IgenreRequest){
            case WeChat:
                shareRequest= WeChatShareHandler.getInstance();
                break;
            case QQ:
                shareRequest= TencentShareHandler.getInstance();
                break;
            case sina:
                shareRequest= SinaShareHandler.getInstance();
                break;
        }
        return shareRequest;
    }

}
