/*
 * Lazily created singleton that hands Payer a payment factory for an activity.
 */
package cn.calriro.iCOOL.pay;

import android.app.Activity;

import cn.calriro.iCOOL.pay.factory.PaymentFactory;
import cn.calriro.iCOOL.pay.factory.UrPaymentFactory;

public class PayFactoryManager {

    /**
     * volatile lets the double-checked locking in getInstance publish the instance safely across
     * threads.
     */
    private static volatile PayFactoryManager instance = null;

    private Class factoryClass;

    private PayFactoryManager() {
    }


    public static PayFactoryManager getInstance() {
        if (instance == null) {
            synchronized (PayFactoryManager.class) {
                if (instance == null) {
                    instance = new PayFactoryManager();
                }
            }
        }
        return instance;
    }

    public void setUsePingpp(boolean usePingpp) {
    }

    /**
     * 设置支付工厂类
     */
    public void setFactoryClass(Class factoryClass) {
        this.factoryClass = factoryClass;
    }

    /**
     * A new UrPaymentFactory bound to the given activity is built on every call.
     */
    public PaymentFactory createFactory(Activity activity) {
        return new UrPaymentFactory(activity);
    }
}
