/*
 * Shared screen logic for an order detail page: binding the common views, showing pay and cancel
 * controls by order status, and running cancel and payment flows. Subclasses bind their own views,
 * supply initExtraViews and initPromptTexts, and implement onTopRequest to reload the detail and
 * hand it back through setOrderDetail. Payment runs in order: onPay picks the pay way,
 * requestPayment asks the server for a pay number and pay string, startPay passes them to Payer,
 * and a success is reported back by notifyPaySuccess. A cancel, a reported payment or an OK result
 * from another activity marks this activity RESULT_OK where noted and reloads the order through
 * onTopRequest.
 */
package cn.lanlarex.desk.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.Payer;
import cn.calriro.iCOOL.pay.PayResultListener;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.desk.beans.DeskOrderDetailVo;
import cn.lanlarex.meeting.order.MeetingOrderApi;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情的基类
 */
public abstract class DeskOrderDetailBaseActivity extends BaseActivity {

    /**
     * Base copy of the order detail, set only through setOrderDetail; cancelOrder and
     * requestPayment do nothing while it is null.
     */
    private DeskOrderDetailVo detailVo;

    protected TextView orderNumberView;
    public TextView orderStateView;
    public TextView orderTimeView;
    public TextView payWayView;
    public TextView costView;
    public TextView deductionTextView;
    public TextView deductionView;
    public TextView actualView;
    /**
     * Pay string from the latest createPayment response, handed to Payer unchanged by every
     * startPay call, including retries.
     */
    private String payStr;
    /**
     * Pay number from the latest createPayment response, sent by notifyPaySuccess to confirm the
     * payment.
     */
    public String payNumber;
    public View reserveView;
    public TextView areaView;
    public TextView dayView;
    public TextView totalView;
    public TextView serviceAreaView;
    public TextView serviceOpenView;
    public TextView serviceAssortView;

    public View couponView;

    private View payGoView;
    public View cancelLayout;
    public View payLayout;
    public View detailsInfoView;
    /**
     * Pay way sent both to the server and to Payer; it starts at 1 and onPay changes it to 1 or 3.
     */
    public int payWay = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, not only once in onCreate.
        setHeadTitleStr(StringIds.order_details_title);
    }


    /* ********************************************************************************************
     * Activity回调
     *********************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a started activity reloads the order, so status and buttons follow
        // changes made there.
        if (resultCode == RESULT_OK) {
            onTopRequest();
        }
    }


    /* ********************************************************************************************
     * View相关
     *********************************************************************************************/


    @Override
    public void initLayout() {
        super.initLayout();
        // In a new activity detailVo is still null here, so updatePayButtons only looks up pay_go
        // and returns before using the pay and cancel layouts, which initPayButtons binds last.
        setOrderDetail(detailVo);
        initInfoViews();
        initReserveViews();
        // Subclass hooks run inside this sequence, so any views they use must already be bound
        // before super.initLayout is called.
        initExtraViews();
        initServiceViews();
        initPromptTexts();
        initCostViews();
        initPayButtons();
    }

    private void initInfoViews() {
        detailsInfoView = findViewById(ResourceIds2.rent_hour_order_details_info);
        orderNumberView = (TextView) findViewById(ResourceIds2.rent_hour_order_number);
        orderStateView = (TextView) findViewById(ResourceIds2.rent_hour_order_state);
        orderTimeView = (TextView) findViewById(ResourceIds2.rent_hour_order_time);
        payWayView = (TextView) findViewById(ResourceIds2.rent_hour_order_payway);
    }

    public void initReserveViews() {
        reserveView = findViewById(ResourceIds2.rent_hour_order_details_reserve);
        areaView = (TextView) findViewById(ResourceIds2.rent_hour_order_area);
        dayView = (TextView) findViewById(ResourceIds2.rent_hour_order_day);
        totalView = (TextView) findViewById(ResourceIds2.rent_total);
    }

    public void initServiceViews() {
        serviceAreaView = (TextView) findViewById(ResourceIds2.rent_hour_order_service_area);
        serviceOpenView = (TextView) findViewById(ResourceIds2.rent_hour_order_service_open);
        serviceAssortView = (TextView) findViewById(ResourceIds2.rent_hour_order_service_assort);
    }

    abstract void initExtraViews();

    abstract void initPromptTexts();

    private void initCostViews() {
        costView = (TextView) findViewById(ResourceIds2.rent_hour_order_cost);
        deductionTextView = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction_text);
        deductionView = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction);
        actualView = (TextView) findViewById(ResourceIds2.rent_hour_order_actual);
        couponView = findViewById(ResourceIds2.order_coupon);
    }

    private void initPayButtons() {
        payGoView = (View) findViewById(ResourceIds2.pay_go);
        cancelLayout = findViewById(ResourceIds2.order_payment_Lay_cance);
        payLayout = findViewById(ResourceIds2.order_payment_Lay_pay);
        cancelLayout.setOnClickListener(clickListener);
        payLayout.setOnClickListener(clickListener);
    }

    public void setOrderDetail(DeskOrderDetailVo detailVo) {
        this.detailVo = detailVo;
        // The buttons are refreshed on every call, so each reload of the detail also updates the
        // controls.
        updatePayButtons();
    }

    private void updatePayButtons() {
        payGoView = (View) findViewById(ResourceIds2.pay_go);
        if (detailVo == null) {
            return;
        }
        int orderState = detailVo.getOrderStatus();
        // Statuses 1 and 2 show the cancel layout and pay_go only when isCanCancel is 1; statuses
        // other than 1 and 2 hide pay_go but leave cancelLayout as it was.
        if ((orderState == 1) || (orderState == 2)) {
            payGoView.setVisibility(View.VISIBLE);
            payLayout.setVisibility(detailVo.getOrderStatus() == 1 ? View.VISIBLE : View.GONE);
            if (detailVo.getIsCanCancel() == 1) {
                cancelLayout.setVisibility(View.VISIBLE);
                payGoView.setVisibility(View.VISIBLE);
            } else {
                cancelLayout.setVisibility(View.GONE);
                payGoView.setVisibility(View.GONE);
            }
        } else {
            payGoView.setVisibility(View.GONE);
        }
        // This check overrides the one above for status 1. Trace: status 1 with isCanCancel 0
        // hides cancel but shows pay_go and pay; status 2 with isCanCancel 0 hides all three.
        if (orderState == 1) {
            payGoView.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes clicks by view id: the cancel layout opens the confirmation dialog and the pay layout
     * opens the pay way picker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds2.order_payment_Lay_cance) {
                showCancelDialog();
            } else if (id == ResourceIds2.order_payment_Lay_pay) {
                onPay();
            }
        }
    };

    protected void showCancelDialog() {
        // Only the positive button cancels the order; the negative button has no listener, so it
        // just closes the dialog.
        new AlertDialog.Builder(this).setTitle(StringIds.prompt).setMessage(StringIds.order_payment_Lay_cance_message).setPositiveButton(StringIds.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                }).setNegativeButton(StringIds.order_payment_Lay_cance_right, null).create().show();
    }


    private void cancelOrder() {
        if (detailVo == null) {
            return;
        }
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(detailVo.getId()));
        http(DeskOrderApi.getInstance().cancelOrder(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // RESULT_OK lets the activity that opened this screen know the order changed
                // before the detail is reloaded here.
                setResult(RESULT_OK);
                ToastUtils.showToast(DeskOrderDetailBaseActivity.this, getString(StringIds.order_cance_success));
                onTopRequest();
            }
        });
    }

    protected void onPay() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        String[] payString = {getString(StringIds.order_alipay), getString(StringIds.order_WeChat)};
        uwDownDialog.setTitle(getString(StringIds.order_stay_go));
        uwDownDialog.setStrs(payString);
        // The ids match payString by position: item 0 selects pay way 1 and item 1 selects pay way
        // 3, so both arrays must keep the same order.
        final int[] payWayIds = {1, 3};
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                uwDownDialog.dismiss();
                payWay = payWayIds[position];
                requestPayment();
            }
        });
        uwDownDialog.show();
    }


    private void notifyPaySuccess() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // Sends the pay number saved by the most recent requestPayment.
        params.put("payNumber", payNumber);
        http(MeetingOrderApi.getInstance().queryPaying(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                setResult(RESULT_OK);
                onTopRequest();
            }
        });
    }


    /**
     * Reloads the order; it is called after a cancel, after a reported payment and after an OK
     * activity result.
     */
    protected abstract void onTopRequest();

    protected void requestPayment() {
        if (detailVo == null) {
            return;
        }
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("payWay", String.valueOf(payWay));
        // The request sends the payWay field chosen in the dialog, the same value passed to the
        // payment SDK.
        params.put("orderIds", String.valueOf(detailVo.getId()));
        http(DeskOrderApi.getInstance().createPayment(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // optString returns an empty string for a missing key; a body that is not JSON
                    // is only logged, and no payment starts.
                    JSONObject object = new JSONObject(response);
                    payNumber = object.optString("payNumber");
                    payStr = object.optString("payStr");
                    startPay();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startPay() {
        // A new Payer and callback are created on each call, so a retry from showDialog registers
        // a fresh listener.
        Payer payer = new Payer(this);
        payer.registerCallback(new PayResultListener() {
            @Override
            public void paySuccess() {
                notifyPaySuccess();
            }

            @Override
            public void payFailure() {
                showDialog();
            }
        });
        // Uses the pay way and pay string saved by requestPayment.
        payer.pay(payWay, payStr);
    }


    /**
     * 支付失败弹框
     */
    public void showDialog() {
        // Shown when Payer reports failure; it offers to close or to pay again.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringIds.order_pay_failure));
        alertDialog.setMessage(getString(StringIds.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(StringIds.order_pay_failure_order_list), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing only dismisses the dialog; the order and its buttons stay as they were.
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(StringIds.order_pay_failure_repay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry reuses the saved payWay and payStr and does not request a new payment
                // from the server.
                startPay();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

}
