/*
 * Produces UrPayment instances bound to the Activity given to this factory's constructor, passing
 * the pay-way code and info string through unchanged. With the no-argument constructor, that
 * Activity stays null.
 */
package cn.calriro.iCOOL.pay.factory;

import android.app.Activity;

import cn.calriro.iCOOL.pay.payment.IPayment;
import cn.calriro.iCOOL.pay.payment.UrPayment;

public class UrPaymentFactory extends PaymentFactory {
    private Activity activity;

    @Override
    public IPayment createPayment(int payWay,String payInfo) {
        UrPayment cmPayment = new UrPayment();
        cmPayment = new UrPayment(activity,payWay,payInfo);
        return cmPayment;
    }

    public UrPaymentFactory(Activity mActivity){
        super();
        activity = mActivity;
    }

    public UrPaymentFactory(){
        super();
    }
}
