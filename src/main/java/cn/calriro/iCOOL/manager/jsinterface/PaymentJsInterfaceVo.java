package cn.calriro.iCOOL.manager.jsinterface;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * A payment a page starts: the pay way and the payment info handed to the Payer.
 */
public class PaymentJsInterfaceVo extends JsInterfaceVo {
    private int payWay;
    private String paymentInfo;

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
