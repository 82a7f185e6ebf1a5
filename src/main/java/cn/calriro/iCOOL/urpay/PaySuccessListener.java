package cn.calriro.iCOOL.urpay;

import cn.calriro.iCOOL.pay.PayResultListener;

/**
 * Adds a paySuccess overload with order and type strings to PayResultListener.
 */
public interface PaySuccessListener extends PayResultListener {
    //支付成功
    public void paySuccess(String order, String type);

    /**
     * The plain result carries no pay number: the paySuccess(order, type) of the payment route's
     * callback is the one that acts.
     */
    @Override
    default void paySuccess() {
    }
}
