package cn.lanlarex.businessbase.webview;

/**
 * Receives the page's images and description collected for a share.
 */
public interface WebViewImageInterface {
    void getShareContext(String[] imageUrl, String content);
}
