/*
 * Shows the result screen after a long-rent desk payment. Everything it displays comes from the
 * launching intent (price, pay-way code, order id, company id), except the pay time, which is the
 * device clock when the screen is built. The header back arrow and the hardware back key both just
 * finish the activity. The two buttons route through JBInterceptor by adding a page name to its
 * schema: one opens the desk order list filtered by company, the other opens the home page.
 */
package cn.lanlarex.lease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LeaseStrings;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.www.utils.DateUtil;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;

public class LongRentDeskPaySuccessActivity extends BaseActivity implements View.OnClickListener
{

    protected TextView headTitle;
    protected TextView payWayLabel;
    protected TextView payWayText;
    protected TextView payTimeLabel;
    protected TextView payTimeText;
    protected TextView payNumLabel;
    protected TextView payNumText;
    protected TextView payPriceText;
    protected TextView hintText;

    protected BigDecimal price;
    private int payWay;
    private String payTime;
    private int orderId;
    private int companyId ;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.long_rent_desk_pay_success_layout);
        initLayout();
    }

    @Override
    public void initLayout()
    {
        headTitle=(TextView) findViewById(IdRes.head_title);
        payWayLabel = (TextView) findViewById(IdRes.shop_pay_success_way_lab);
        payWayText = (TextView) findViewById(IdRes.shop_pay_success_way);
        payTimeLabel = (TextView) findViewById(IdRes.shop_pay_success_time_lab);
        payTimeText = (TextView) findViewById(IdRes.shop_pay_success_time);
        payNumLabel = (TextView) findViewById(IdRes.shop_pay_success_num_lab);
        payNumText = (TextView) findViewById(IdRes.shop_pay_success_num);
        payPriceText = (TextView) findViewById(IdRes.shop_pay_success_price);
        hintText =(TextView) findViewById(IdRes.shop_pay_success_hint);

        headTitle.setText(getString(StringResources.order_pay_success));

        int[] ids = {IdRes.shop_pay_success_to_order, IdRes.shop_pay_success_to_home};
        for (int id : ids)
        {
            findViewById(id).setOnClickListener(this);
        }

        // Missing extras fall back to defaults: payway 3, and orderId and companyId 0. A missing
        // price gives null here.
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        payWay = getIntent().getIntExtra("payway", 3);
        orderId = getIntent().getIntExtra("orderId",0);
        companyId = getIntent().getIntExtra("companyId",0);
        // Pay time is taken when the layout is filled, not from the server, so it can differ
        // slightly from the real payment time.
        payTime = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        payWayText.setText(LeaseStrings.getPayWayName(payWay, this));


        hintText.setText(StringResources.long_rent_desk_pay_success_text2);

        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(StringResources.order_pay_rental1, price));
        // Only the first character of the formatted price text (index 0 to 1) is drawn at 20dp;
        // the true flag makes the size density-independent rather than raw pixels.
        ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payPriceText.setText(ssb);
        payTimeText.setText(payTime);
        payNumText.setText(String.valueOf(orderId));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The back listener is attached in onResume, so it is set again on every resume rather
        // than once in initLayout.
        View head_view_back = findViewById(IdRes.head_view_back);
        head_view_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                goBack();
            }
        });
    }

    private void goBack()
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key so the default handling does not also run after
        // goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == IdRes.shop_pay_success_to_order)
        {
            Intent intent = new Intent();
            intent .putExtra("companyId",companyId);
            // The company id goes along so the order list opens for the same company. This screen
            // then finishes, so back from the list skips it; the home branch below does not
            // finish.
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "DeskLongOrderList",intent);
            finish();
        } else if (viewId == IdRes.shop_pay_success_to_home)
        {
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "homePage");
        }
    }

}
