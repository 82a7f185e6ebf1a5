/*
 * Shows the result of an order payment: how it was paid, the order number, the duration or ticket,
 * and the amount. The order comes from an "OrderInfo" Parcelable extra. When the "orderId" extra
 * is non-empty, the order is also fetched from RentApi and initLayout runs again with that reply.
 * The "from" extra decides what the duration row shows and where the look button goes. Both
 * buttons navigate through JBInterceptor schema paths and then close this screen.
 */
package cn.calriro.iCOOL.ui.lease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.calriro.iCOOL.ui.lease.beans.OrderActivitesInfo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.desk.ShortRentDeskOrderConfirmActivity;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.meetinganddesk.beans.OrderInfo;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.Map;

public class OrderPayStateActivity extends BaseActivity {
    private TextView payWayText;
    private TextView orderNumberText;
    private TextView minText;
    private TextView minLabelText;
    private TextView moneyText;
    private View lookView;
    private View firstView;
    /**
     * Null until it arrives in the intent or from loadOrderInfo; initLayout fills no views while
     * it is null.
     */
    private OrderInfo orderInfo = null;
    private String orderId;
    private int orderCate;
    private String from;
    /**
     * Shared by the look and first-page buttons; every click ends in finish().
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.order_pay_msg_look:
                    intent = new Intent();
                    // Orders from the activities flow open "ActivitesOrderList" with an empty
                    // intent; every other origin opens "orderList" with from and order_cate
                    // attached.
                    if (TextUtils.equals(from,"ActivitesOrderPayNowActivity")){
                        JBInterceptor.getInstance().nativeImp(OrderPayStateActivity.this, JBInterceptor.getInstance().getSchema()+"ActivitesOrderList", intent);
                    }else {
                        intent.putExtra("from", from);
                        intent.putExtra("order_cate",orderCate);
                        JBInterceptor.getInstance().nativeImp(OrderPayStateActivity.this, JBInterceptor.getInstance().getSchema()+"orderList", intent);
                        break;
                    }

                    break;
                case R.id.order_pay_msg_first:
                    intent = new Intent(OrderPayStateActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    JBInterceptor.getInstance().nativeImp(OrderPayStateActivity.this, JBInterceptor.getInstance().getSchema()+"homePage", intent);
                    break;
            }
            // The screen closes after either navigation.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_state_activity);
        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");
        // Defaults to 0 when the extra is absent, and is forwarded unchanged to the order list.
        orderCate = getIntent().getIntExtra("order_cate",0);
        // Fills the views from the parcel if one was given; otherwise it returns early and the
        // views wait for loadOrderInfo.
        initLayout();
        // When both extras are present, the screen is filled twice: first from the parcel, then
        // from the server reply.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the success title is set again each time.
        setHeadTitleStr(R.string.order_pay_state_success);
    }

    @Override
    public void initLayout() {
        // The superclass setup runs even when orderInfo is still null.
        super.initLayout();
        if (orderInfo == null) {
            return;
        }

        payWayText = (TextView) findViewById(R.id.order_pay_msg_way_text);
        orderNumberText = (TextView) findViewById(R.id.order_pay_msg_number_text);
        minText = (TextView) findViewById(R.id.order_pay_msg_min_text);
        minLabelText = (TextView) findViewById(R.id.order_pay_msg_min);
        moneyText = (TextView) findViewById(R.id.order_pay_msg_money_text);
        lookView = findViewById(R.id.order_pay_msg_look);
        firstView = findViewById(R.id.order_pay_msg_first);
        lookView.setOnClickListener(clickListener);
        firstView.setOnClickListener(clickListener);
        // Default amount text comes from getOrderAmt; pay way 4 replaces it below.
        String salePrice = getString(R.string.order_pay_rental, TextUtil.getBigDecimal(orderInfo.getOrderAmt()));
        if (orderInfo != null) {
            // Maps 1, 2, 3 and 0 to their pay-way strings and 4 to its own string; any other value
            // leaves the pay-way text unchanged.
            switch (orderInfo.getPayWay()) {
                case 1:
                    payWayText.setText(R.string.order_pay_aliPay);
                    break;
                case 2:
                    payWayText.setText(R.string.order_pay_unionpay);
                    break;
                case 3:
                    payWayText.setText(R.string.order_pay_wechat);
                    break;
                case 4:
                    payWayText.setText(R.string.order_pay_min);
                    // Example: this produces the order_pay_rental text with "0.0" as its amount.
                    salePrice = getString(R.string.order_pay_rental, String.valueOf(0.0));
                    break;
                case 0:
                    payWayText.setText(R.string.order_pay_coupon);
                    break;
            }
            orderNumberText.setText(orderInfo.getOrderId());
            // Shows timeLength by default; the two origins checked below replace this text.
            minText.setText(getString(R.string.order_pay_msg_min2, String.valueOf(orderInfo.getTimeLength())));
            if (TextUtils.equals(from,"ActivitesOrderPayNowActivity")){
                minLabelText.setText(getString(R.string.order_confirm_sp));
                // Requires the OrderInfo to be an OrderActivitesInfo whenever "from" names the
                // activities flow; otherwise this cast throws ClassCastException.
                OrderActivitesInfo activyInfo = (OrderActivitesInfo) orderInfo;
                minText.setText(activyInfo.getTicketName());
            }else if (TextUtils.equals(from, ShortRentDeskOrderConfirmActivity.class.getName())) {
                minText.setText(getString(R.string.order_pay_state_rent_hour));
            }
            moneyText.setText(salePrice);
        }
    }

    private void loadOrderInfo() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        // The reply is parsed as OrderInfo; only the success path is handled here.
        http(RentApi.getInstance().getOrderDetail(params), OrderInfo.class, new INewHttpResponse<OrderInfo>() {
            @Override
            public void onResponse(OrderInfo response) {
                orderInfo = response;
                // Runs initLayout again now that orderInfo is set, filling the views with the
                // server data.
                initLayout();
            }
        });
    }
}
