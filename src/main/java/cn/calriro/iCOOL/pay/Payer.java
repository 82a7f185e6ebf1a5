package cn.calriro.iCOOL.pay;

import android.app.Activity;

import cn.calriro.iCOOL.pay.factory.PaymentFactory;
import cn.calriro.iCOOL.pay.payment.IPayment;

/**
 * Keeps the last payWay and payInfo so payAgain can replay them. Each attempt builds a new
 * IPayment.
 */
public class Payer {

    private int payWay;

    public int getPayWay() {
        return payWay;
    }

    IPayment payment;
    private String payInfo;
    private Activity activity;

    public Payer(Activity activity) {
        this.activity = activity;
    }

    public void pay(int payWay, String payInfo) {
        this.payWay = payWay;
        this.payInfo = payInfo;
        payment = createPayment(payWay, payInfo);
        payment.pay();
    }


    /**
     * 注册支付结果回调
     */
    public Payer registerCallback(PayResultListener callback) {
        PayCallbackManager.getInstance().addCallback(callback);
        return this;
    }

    /**
     * 创建支付
     */
    private IPayment createPayment(int payWay, String payInfo) {

        PayFactoryManager intstance = PayFactoryManager.getInstance();
        PaymentFactory factory = intstance.createFactory(activity);

        return factory.createPayment(payWay, payInfo);
    }

    /**
     * Replays the last pay arguments. Before any pay that means payWay 0 and null info.
     */
    public void payAgain() {
        pay(payWay, payInfo);
    }

    public void closePayment() {
        // pay must have run first, because payment is null until then.
        payment.close();
    }
}
