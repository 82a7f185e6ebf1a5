package cn.calriro.iCOOL.manager.jsinterface;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * The route or link a page asks to open.
 */
public class NavigateJsInterfaceVo extends JsInterfaceVo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
