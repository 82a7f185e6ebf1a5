/*
 * Base for the order detail screen. It binds views shared with subclasses, runs the cancel and
 * payment flows, and shows the cancel and pay buttons according to order status. A subclass
 * supplies onTopRequest, which loads the order and must pass it to setOrderDetails. Until then
 * orderDetails is null, and cancelling, fetching payment info and the paid notice all return
 * without a request. Payment runs from onPay (choose a channel) through fetchPayInfo (server
 * payment info) to startPay (Payer). Success notifies the server and reloads, and failure offers a
 * retry.
 */
package cn.lanlarex.meeting.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.meeting.beans.OrderMeetDetailsVO;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.Map;

public abstract class MeetingOrderDetailBaseActivity extends BaseActivity {
    /**
     * Set only through setOrderDetails; every request here reads the order id from it.
     */
    private OrderMeetDetailsVO orderDetails;
    /**
     * Kept after fetching, so the retry in showDialog reuses it without asking the server again.
     */
    private String payInfo;
    public View infoView;
    protected TextView orderNumberText;
    public TextView orderStateText, orderTimeText, payWayText,
            costText, deductionLabelText, deductionText, actualText;
    public View couponView;
    public View reserveLayout;
    public TextView areaText, dayText, serviceAreaText, serviceOpenText, serviceAssortText;
    private View payGoView;
    public View cancelView;
    public View payView;
    /**
     * Channel sent to the server and to Payer. It starts at 1 and is overwritten by the choice
     * made in onPay.
     */
    public int payChannel = 1;

    abstract void initRoomViews();

    abstract void initMeetingViews();

    private void initInfoViews() {
        infoView = findViewById(ResourceIds2.rent_hour_order_details_info);
        orderNumberText = (TextView) findViewById(ResourceIds2.rent_hour_order_number);
        orderStateText = (TextView) findViewById(ResourceIds2.rent_hour_order_state);
        orderTimeText = (TextView) findViewById(ResourceIds2.rent_hour_order_time);
        payWayText = (TextView) findViewById(ResourceIds2.rent_hour_order_payway);
    }

    private void initCostViews() {
        costText = (TextView) findViewById(ResourceIds2.rent_hour_order_cost);
        deductionLabelText = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction_text);
        deductionText = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction);
        actualText = (TextView) findViewById(ResourceIds2.rent_hour_order_actual);
        couponView = findViewById(ResourceIds2.order_coupon);
    }

    /**
     * One listener serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds2.order_payment_Lay_cance) {//取消
                showCancelConfirm();
            } else if (id == ResourceIds2.order_payment_Lay_pay) {//支付
                onPay();
            }
        }
    };

    private void initActionViews() {
        payGoView = findViewById(ResourceIds2.pay_go);
        cancelView = findViewById(ResourceIds2.order_payment_Lay_cance);
        payView = findViewById(ResourceIds2.order_payment_Lay_pay);
        cancelView.setOnClickListener(payClickListener);
        payView.setOnClickListener(payClickListener);
    }

    protected void showCancelConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(StringIds.prompt)
                .setMessage(StringIds.order_payment_Lay_cance_message)
                .setPositiveButton(StringIds.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                })
                .setNegativeButton(StringIds.order_payment_Lay_cance_right, null)
                .create().show();
    }

    /**
     * 显示支付方式选择页面，支持支付宝和微信
     */
    protected void onPay() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        String[] payString = new String[]{
                getString(StringIds.order_alipay),
                getString(StringIds.order_WeChat),
        };
        uwDownDialog.setTitle(getString(StringIds.order_stay_go));
        uwDownDialog.setStrs(payString);
        // Parallel to payString: position 0 maps to channel 1 and position 1 to channel 3.
        final int[] payChannels = new int[]{1, 3};
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                payChannel = payChannels[position];
                fetchPayInfo();
            }
        });
        uwDownDialog.show();
    }

    /**
     * In status 0 or 1, cancel and the pay group are shown only when isCancel is 1; other states
     * hide the pay group. Status 0 then forces the pay group and pay button visible. For example,
     * status 1 with isCancel 1 shows cancel but hides pay, and status 0 with isCancel 0 hides
     * cancel but shows pay.
     */
    private void refreshActionButtons() {
        // The lookup comes before the null check because initLayout calls this before
        // initActionViews has bound the view.
        payGoView = findViewById(ResourceIds2.pay_go);
        if (null == orderDetails) {
            return;
        }
        int orderState = orderDetails.getOrderStatus();
        if (orderState == 0 || orderState == 1) {
            if (orderDetails.getIsCancel() == 1) {
                cancelView.setVisibility(View.VISIBLE);
                payGoView.setVisibility(View.VISIBLE);
            } else {
                cancelView.setVisibility(View.GONE);
                payGoView.setVisibility(View.GONE);
            }
        } else {
            // 其他状态隐藏操作按钮
            payGoView.setVisibility(View.GONE);
        }
        if (orderState == 0) {
            payGoView.setVisibility(View.VISIBLE);
            payView.setVisibility(View.VISIBLE);
        } else {
            payView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeadTitleStr(StringIds.order_details_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result from a started screen means the order may have changed, so it is
        // reloaded.
        if (resultCode == RESULT_OK) {
            onTopRequest();
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // orderDetails is still null here, so refreshActionButtons returns before touching the
        // cancel and pay views, which are not bound yet.
        setOrderDetails(orderDetails);
        initInfoViews();
        initTimeViews();
        // The subclass hooks run between the shared bindings; any of their lookups depend on the
        // layout set before initLayout.
        initMeetingViews();
        initServiceViews();
        initRoomViews();
        initCostViews();
        initActionViews();
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Cancelling is possible only after the order has loaded.
        if (null == orderDetails) {
            return;
        }

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderDetails.getOrderId()));
        http(MeetingOrderApi.getInstance().cancelRentOrder(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // Tells the calling screen the order changed, then reloads to show the new status.
                setResult(RESULT_OK);
                ToastUtils.showToast(MeetingOrderDetailBaseActivity.this, getString(StringIds.order_cance_success));
                onTopRequest();
            }
        });
    }


    /**
     * 通知支付
     */
    private void notifyPaid() {
        if (null == orderDetails) {
            return;
        }

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        int od = orderDetails.getOrderId();
        // The paid notice sends the order id under "orderNo", unlike the cancel request, which
        // uses "orderId".
        params.put("orderNo", String.valueOf(od));
        http(MeetingOrderApi.getInstance().notifyPaying(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                setResult(RESULT_OK);
                onTopRequest();
            }
        });
    }

    /**
     * Asks the server for payment info for the loaded order and the chosen channel, then starts
     * payment with the reply.
     */
    protected void fetchPayInfo() {
        if (null == orderDetails) {
            return;
        }
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderNo", String.valueOf(orderDetails.getOrderId()));
        params.put("paychannel", String.valueOf(payChannel));
        http(MeetingOrderApi.getInstance().appPayment(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                payInfo = response;
                startPay();
            }
        });
    }

    private void startPay() {
        // A new Payer is made on each attempt, including retries, and each one gets its own
        // callback.
        Payer payer = new Payer(this);
        payer.registerCallback(new PayResultListener() {
            @Override
            public void paySuccess() {
                // On success the server is told the order was paid, which reloads the order.
                notifyPaid();
            }

            @Override
            public void payFailure() {
                showDialog();
            }
        });
        payer.pay(payChannel, payInfo);
    }

    /**
     * 订单时间View初始化
     */
    public void initTimeViews() {
        reserveLayout = findViewById(ResourceIds2.rent_hour_order_details_reserve);
        areaText = (TextView) findViewById(ResourceIds2.rent_hour_order_area);
        dayText = (TextView) findViewById(ResourceIds2.rent_hour_order_day);
    }

    /**
     * 订单服务View初始化
     */
    public void initServiceViews() {
        serviceAreaText = (TextView) findViewById(ResourceIds2.rent_hour_order_service_area);
        serviceOpenText = (TextView) findViewById(ResourceIds2.rent_hour_order_service_open);
        serviceAssortText = (TextView) findViewById(ResourceIds2.rent_hour_order_service_assort);
    }

    /**
     * Subclasses load the order here and pass it to setOrderDetails. It runs again after cancel,
     * paid notice and RESULT_OK.
     */
    abstract public void onTopRequest();

    /**
     * 设置订单详情
     */
    public void setOrderDetails(OrderMeetDetailsVO rentOrderInfoVO) {
        // Stores the order and immediately updates the cancel and pay buttons to match its status.
        this.orderDetails = rentOrderInfoVO;
        refreshActionButtons();
    }

    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringIds.order_pay_failure));
        alertDialog.setMessage(getString(StringIds.order_pay_failure_message));
        // The negative button only closes the dialog.
        alertDialog.setNegativeButton(getString(StringIds.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.setPositiveButton(getString(StringIds.order_pay_failure_repay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reuses the stored payInfo and payChannel, with no new server
                        // request.
                        startPay();
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

}
