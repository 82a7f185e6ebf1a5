/*
 * Shows a centered dialog breaking a price into first amount, coupon and deposit. The amounts are
 * given in the constructor and rendered once in onCreate. The views must be bound before
 * showAmounts writes to them. Touching outside the dialog or tapping the close icon dismisses it.
 */
package cn.lanlarex.lease.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LeaseStyleRes;
import cn.lanlarex.www.utils.PriceUtils;

import java.math.BigDecimal;

public class PriceDetailDialog extends Dialog implements View.OnClickListener {

    TextView firstAmountView;
    TextView couponView;
    TextView depositView;

    BigDecimal firstAmount;
    BigDecimal coupon;
    BigDecimal deposit;

    public PriceDetailDialog(@NonNull Context context, BigDecimal firstAmount, BigDecimal coupon, BigDecimal deposit) {
        super(context, LeaseStyleRes.dialog_custom);
        this.firstAmount = firstAmount;
        this.coupon = coupon;
        this.deposit = deposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(LayoutRes2.confirm_order_tip_dialog);
        setCanceledOnTouchOutside(true);
        bindViews();
        showAmounts();
    }

    private void showAmounts() {
        firstAmountView.setText(PriceUtils.formatPrice(firstAmount));
        // The coupon is a deduction, so its formatted value is shown with a leading minus sign.
        couponView.setText("-".concat(PriceUtils.formatPrice(coupon)));
        depositView.setText(PriceUtils.formatPrice(deposit));
    }

    private void bindViews() {
        firstAmountView = (TextView) findViewById(IdRes.tv_first_amount);
        couponView = (TextView) findViewById(IdRes.tv_coupon_amount);
        depositView = (TextView) findViewById(IdRes.tv_deposit_amount);

        findViewById(IdRes.iv_close_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
