package cn.calriro.iCOOL.manager.jsinterface;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * The text a page asks to show (a toast, a loading dialog).
 */
public class MessageJsInterfaceVo extends JsInterfaceVo {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
