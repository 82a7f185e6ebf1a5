/*
 * Creates one shared instance on the first getInstance call and reuses it. Each of its three
 * getters passes one IGenreRequest constant to createRequest.
 */
package cn.calriro.iCOOL.sdk.open;

/**
 * 生成分享client对象
 */
public class RequestFactory extends RequestProvider {
    private static RequestFactory instance;

    private RequestFactory(){}

    public static RequestFactory getInstance(){
        if (instance==null)
            instance=new RequestFactory();
        return instance;
    }

    public IShareRequest getQQRequest(){
        return super.createRequest(IGenreRequest.QQ);
    }

    public IShareRequest getSinaRequest(){
        return super.createRequest(IGenreRequest.sina);
    }

    public  IShareRequest getWeChatRequest(){
        return super.createRequest(IGenreRequest.WeChat);
    }

}
