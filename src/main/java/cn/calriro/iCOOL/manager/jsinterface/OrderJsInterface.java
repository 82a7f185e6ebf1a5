package cn.calriro.iCOOL.manager.jsinterface;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * The long-rent order a page asks to pay.
 */
public class OrderJsInterface extends JsInterfaceVo {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
