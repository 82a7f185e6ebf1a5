/*
 * Confirmation screen shown after payment, with two exits. One routes to the home page by schema
 * name; the other routes to the order list, passing along the order_cate extra this screen was
 * started with (0 if absent), and finishes itself.
 */
package com.brarevio.orderbase.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;
import com.brarevio.orderbase.StringRes2;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_pay_success);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringRes2.pay_success);
        int[] clickIds = {IdRes.tv_pay_success_home, IdRes.tv_pay_success_order};
        for (int clickId : clickIds) {
            // The activity handles both clicks itself, and onClick tells them apart by view id.
            findViewById(clickId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.tv_pay_success_home) {
            JBInterceptor.getInstance().nativeImpWithSchema(this, "homePage");
        } else if (v.getId() == IdRes.tv_pay_success_order) {
            Intent intent = new Intent();
            intent.putExtra("order_cate", getIntent().getIntExtra("order_cate", 0));
            JBInterceptor.getInstance().nativeImpWithSchema(this, "orderList", intent);
            // Only the order-list branch finishes this screen; the home branch leaves it on the
            // back stack.
            finish();
        }
    }
}
