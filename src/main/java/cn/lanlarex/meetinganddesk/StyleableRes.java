/*
 * Exposes the payment styleable. The payment field is the attribute-id array to pass to
 * obtainStyledAttributes, and each int field is an index into the resulting TypedArray.
 */
package cn.lanlarex.meetinganddesk;

/** Styleable ids of the payment views. */
public final class StyleableRes {

    private StyleableRes() {
    }

    public static final int[] payment = R.styleable.payment;
    public static final int payment_paymentCouponBg = R.styleable.payment_paymentCouponBg;
    public static final int payment_paymentCouponColor = R.styleable.payment_paymentCouponColor;
    public static final int payment_paymentMethodBtn = R.styleable.payment_paymentMethodBtn;
    public static final int payment_paymentMethodSelectDrawable = R.styleable.payment_paymentMethodSelectDrawable;
}
