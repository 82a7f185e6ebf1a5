/*
 * Process-wide hub for payment outcomes: listeners registered through Payer are notified once of
 * success or failure and then dropped.
 */
package cn.calriro.iCOOL.pay;

import android.content.Intent;

import java.util.ArrayList;

public class PayCallbackManager implements PayResultListener {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PayCallbackManager instance = null;

    private PayCallbackManager() {
    }

    public static PayCallbackManager getInstance() {
        if (instance == null) {
            synchronized (PayCallbackManager.class) {
                if (instance == null) {
                    instance = new PayCallbackManager();
                }
            }
        }
        return instance;
    }


    private ArrayList<PayResultListener> callbacks = new ArrayList<>();

    public void addCallback(PayResultListener callback) {
        callbacks.add(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    @Override
    public void paySuccess() {
        for (PayResultListener callback : callbacks) {
            callback.paySuccess();
        }
        // Clearing after notifying means each registration fires at most once, and later outcomes
        // reach only listeners added since.
        clearCallbacks();
    }

    @Override
    public void payFailure() {
        for (PayResultListener callback : callbacks) {
            callback.payFailure();
        }
        clearCallbacks();
    }

    public void handlePayResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("pay_result")) {
            // The match is case-insensitive, so "SUCCESS" also counts as success, and any other
            // value is a failure. requestCode and resultCode do not affect the outcome.
            if (data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
                paySuccess();
            } else {
                payFailure();
            }
            return;
        }

        // A null intent or one without "pay_result" is reported as a failure.
        payFailure();
    }
}
