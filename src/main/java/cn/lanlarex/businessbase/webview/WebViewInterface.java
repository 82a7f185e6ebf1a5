package cn.lanlarex.businessbase.webview;

import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;

/**
 * What a page's script may ask of the activity that shows it.
 */
public interface WebViewInterface {

    void getShare(String title, String desc, String url, String img);

    void showNavigationBar(boolean isShow);

    void showShareButton(boolean isShow);

    void inputTextContent(InputTextContentJsVo inputTextContentJsVo);

    void isRefresh(boolean isRefresh);
}
