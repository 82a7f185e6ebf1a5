/*
 * Re-exports the payment attribute set and its select-drawable index from another module's R as
 * constants.
 */
package com.brarevio.orderbase;

import cn.lanlarex.businessbase.R;

/** Styleable ids of the payment views. */
public final class StyleableRes {

    private StyleableRes() {
    }

    public static final int[] payment = R.styleable.payment;
    public static final int payment_paymentMethodSelectDrawable = R.styleable.payment_paymentMethodSelectDrawable;
}
