/*
 * Abstract factory that builds an IPayment from a pay-way code and payment info string.
 */
package cn.calriro.iCOOL.pay.factory;

import cn.calriro.iCOOL.pay.payment.IPayment;

public abstract class PaymentFactory {

    public abstract IPayment createPayment(int payWay,String payInfo);
}
