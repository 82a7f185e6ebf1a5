/*
 * Shows one booked place order, fetched by the "id" extra, and offers pay, cancel and evaluate
 * actions that depend on the order's status. onCreate binds the views and reads the id. onResume
 * calls initData each time the screen comes to the front, so the order is fetched again after a
 * pay or evaluate screen closes. Each response is stored in placeDetail before initLayout fills
 * the views. Cancelling takes three steps: showCancelDialog opens the reason dialog,
 * refundReasonInterface takes the chosen reason and asks for confirmation, and submitCancel posts
 * the request and reloads the order on success.
 */
package com.brarevio.place.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.pay.OrderPayVo;
import com.brarevio.place.PlaceApi;
import com.brarevio.place.PlaceOrderCancelDialog;
import com.brarevio.place.PlaceOrderUtils;
import com.brarevio.place.beans.PlaceDetailVo;
import com.brarevio.place.PlaceIdRes;
import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceStringIds;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.Map;

/**
 * <b>包名：</b>com.brarevio.place.activity<br/>
 */
public class PlaceOrderDetailsActivity extends BaseActivity implements PlaceOrderCancelDialog.RefundReasonListener {

    /**
     * View references filled once by bindViews in onCreate; initLayout and updateOperationButtons
     * only change their text, visibility and listeners.
     */
    private TextView stateText;
    private TextView numberText;
    private TextView placeNameText;
    private TextView dateText;
    private TextView addressText;
    private TextView openTimeText;
    private TextView payTypeText;
    private TextView companyNameText;
    private TextView companyNameLabel;
    private TextView costText;
    private TextView actualLabel;
    private TextView actualPayText;
    private TextView createTimeText;
    private TextView payTimeText;
    private TextView cancelButton;
    private TextView payButton;
    private TextView evaluateText;
    private TextView promptText;
    private LinearLayout hintTipsLayout;
    private RelativeLayout payGoLayout;
    private RelativeLayout payTimeLayout;
    private RelativeLayout couponLayout;
    private TextView deductionLabel,deductionText;


    /**
     * Latest order from the server, null until the first response arrives; this is why initLayout
     * returns early on null and submitCancel sends nothing without it.
     */
    private PlaceDetailVo placeDetail;
    /**
     * Order id from the launching intent, or -1 when the extra is absent; -1 is passed to
     * getOrderInfo unchanged.
     */
    private int orderId;

    PlaceOrderCancelDialog cancelDialog;
    /**
     * Position last chosen in the cancel dialog, -1 before any choice; it is kept across dialogs
     * and handed to each new PlaceOrderCancelDialog.
     */
    private int cancelReasonIndex = -1;
    /**
     * Reason text sent with the cancel request; cleared each time the dialog opens, so a reason
     * picked in an earlier dialog whose confirmation was declined is not sent later.
     */
    private String refundReason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_place_order_details);
        bindViews();
        // Read once here rather than in onResume, so the id stays fixed for the life of the
        // activity while the data is fetched again.
        orderId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the status and action buttons current after returning
        // from the pay or evaluate screens.
        initData();

    }

    private void initData() {
        // Only the success callback is overridden here; it stores the result and then fills the
        // views.
        http(PlaceApi.getInstance().getOrderInfo(orderId), PlaceDetailVo.class,
                new INewHttpResponse<PlaceDetailVo>() {
                    @Override
                    public void onResponse(PlaceDetailVo response) {
                        placeDetail = response;
                        initLayout();
                    }
                });
    }

    @Override
    public void initLayout() {
        // Set before the null check, so the title appears even while placeDetail is still null.
        setHeadTitleStr(PlaceStringIds.order_detail);
        if (placeDetail == null) {
            return;
        }
        numberText.setText(String.valueOf(placeDetail.getId()));
        stateText.setText(PlaceOrderUtils.getStatusText(this, placeDetail.getOrderStatus()));
        placeNameText.setText(placeDetail.getPlaceName());
        // Second line example: start 9, end 11 and 2 hours give 9:00-11:00（2小时）; the first line is
        // the reserve date followed by the weekday from PlaceOrderUtils.formatWeekday.
        dateText.setText(String.format("%s（%s）\n%s-%s（%s小时）", placeDetail.getReserveDate(), PlaceOrderUtils.formatWeekday(this, placeDetail.getReserveDate()), placeDetail.getStartTime() + ":00", placeDetail.getEndTime() + ":00", placeDetail.getHours()));
        addressText.setText(placeDetail.getPlaceAddress());
        openTimeText.setText(getString(PlaceStringIds.rent_hour_order_opentime_closetime, placeDetail.getOpenTime() + ":00", placeDetail.getCloseTime() + ":00"));
        // paySource 2 marks a company payment, which shows the company name row and the company
        // pay label; any other value is shown as personal payment with the company row hidden.
        if (placeDetail.getPaySource() == 2) {
            companyNameLabel.setVisibility(View.VISIBLE);
            companyNameText.setVisibility(View.VISIBLE);
            companyNameText.setText(placeDetail.getCompanyName());
            payTypeText.setText(getString(PlaceStringIds.payment_method_type_company_pay));
        } else {
            payTypeText.setText(getString(PlaceStringIds.payment_method_type_personal_pay));
            companyNameLabel.setVisibility(View.GONE);
            companyNameText.setVisibility(View.GONE);
        }
        // Amount due after the coupon: total minus coupon, with a null coupon counted as zero and
        // the result floored at zero. For example, total 100 with coupon 30 gives 70, and coupon
        // 120 gives 0 rather than -20. getTotalAmount must not be null. The value is final so the
        // pay listener can capture it.
        final BigDecimal payTemp = placeDetail.getTotalAmount().subtract(placeDetail.getCouponAmount() == null ? BigDecimal.ZERO : placeDetail.getCouponAmount()).max(new BigDecimal(0));
        actualPayText.setText(PriceUtils.formatPrice(payTemp));
        costText.setText(PriceUtils.formatPrice(placeDetail.getTotalAmount()));
        // Only sets which action views are visible for the current status; the listeners below are
        // attached on every refresh regardless.
        updateOperationButtons();

        //取消订单
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        //支付
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen gets the full total as the due amount, and the discounted figure
                // shown in actualPayText as the total, with the order's coupon.
                Intent intent = new Intent();
                OrderPayVo orderPayVo = new OrderPayVo();
                orderPayVo.setId(placeDetail.getId());
                orderPayVo.setName(placeDetail.getPlaceName());
                // Description is the reserve date plus the hour range, so start 9 and end 11 give
                // the date followed by 9:00-11:00.
                orderPayVo.setDesc(placeDetail.getReserveDate() + " " + placeDetail.getStartTime() + ":00-" + placeDetail.getEndTime() + ":00");
                orderPayVo.setImgUrl(placeDetail.getImg());
                orderPayVo.setCreateTime(placeDetail.getCreateTime());

                // Only company payments get a CompanyVo, and it carries just the company name from
                // the order.
                if (placeDetail.getPaySource() == 2) {
                    CompanyVo company = new CompanyVo();
                    company.setName(placeDetail.getCompanyName());
                    orderPayVo.setPayCompany(company);
                }
                orderPayVo.setShouldPay(placeDetail.getTotalAmount());
                orderPayVo.setTotalPay(payTemp);
                orderPayVo.setCouponPay(placeDetail.getCouponAmount());

                // The pay data goes through IntentDataUtil under the key OrderPayVo rather than as
                // an intent extra. The intent itself carries only order_cate 2, and JBInterceptor
                // resolves the target from its schema plus OrderPay.
                IntentDataUtil.put(PlaceOrderDetailsActivity.this, "OrderPayVo", orderPayVo);
                intent.putExtra("order_cate", 2);
                JBInterceptor.getInstance().nativeImp(PlaceOrderDetailsActivity.this, JBInterceptor.getInstance().getSchema() + "OrderPay", intent);
            }
        });

        //评价
        evaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                // The Evaluate route gets type 0 and this order's id, and is built from the same
                // JBInterceptor schema as the pay route.
                intent.putExtra("id", placeDetail.getId());
                JBInterceptor.getInstance().nativeImp(PlaceOrderDetailsActivity.this, JBInterceptor.getInstance().getSchema() + "Evaluate", intent);
            }
        });

        createTimeText.setText(DateUtil.formatTime(placeDetail.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
        // A payTime of 0 is treated as no payment time and hides the row. A later refresh that
        // brings a non-zero time shows the row again.
        if (0 == placeDetail.getPayTime()) {
            payTimeLayout.setVisibility(View.GONE);
        } else {
            payTimeLayout.setVisibility(View.VISIBLE);
            payTimeText.setText(DateUtil.formatTime(placeDetail.getPayTime(), "yyyy/MM/dd HH:mm:ss"));
        }

        // The coupon row appears only for a non-null, non-zero coupon. The amount is printed with
        // BigDecimal.toString, so it keeps its stored scale: 5.00 stays 5.00.
        if (placeDetail.getCouponAmount() != null && placeDetail.getCouponAmount().doubleValue() != 0.0) {
            couponLayout.setVisibility(View.VISIBLE);
            deductionLabel.setText(getString(PlaceStringIds.rent_hour_order_details_cost_deduction));
            deductionText.setText(getString(PlaceStringIds.place_order_details_deduction_unit, placeDetail.getCouponAmount().toString()));
        } else {
            couponLayout.setVisibility(View.GONE);
        }

    }

    private void updateOperationButtons() {
        // Only isCanCancel equal to 1 allows cancelling; any other value hides the cancel button
        // in the statuses that offer it.
        boolean canCancel = (placeDetail.getIsCanCancel() == 1 ? true: false);
        // Status 1 shows pay, and cancel if allowed. Statuses 2, 3 and 6 hide pay and show the bar
        // only when cancelling is allowed. Status 4 hides the bar and offers evaluation when
        // isCanComment is 1. Status 5 hides the bar and evaluation. Any other status leaves every
        // view as it was.
        switch (placeDetail.getOrderStatus()) {
            case 1:
                payGoLayout.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                evaluateText.setVisibility(View.GONE);
                // Only statuses 1 and 2 set prompt text; statuses 3 to 6 hide the prompt.
                promptText.setText(getString(PlaceStringIds.place_order_tip1));
                break;
            case 2:
                payGoLayout.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                payButton.setVisibility(View.GONE);
                cancelButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                evaluateText.setVisibility(View.GONE);
                promptText.setText(getString(PlaceStringIds.place_order_tip));
                break;
            case 3:
                payGoLayout.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                payButton.setVisibility(View.GONE);
                cancelButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                evaluateText.setVisibility(View.GONE);
                promptText.setVisibility(View.GONE);
                break;
            case 4:
                payGoLayout.setVisibility(View.GONE);
                if (placeDetail.getIsCanComment() == 1) {
                    evaluateText.setVisibility(View.VISIBLE);
                } else {
                    evaluateText.setVisibility(View.GONE);
                }
                promptText.setVisibility(View.GONE);
                break;
            case 5:
                payGoLayout.setVisibility(View.GONE);
                evaluateText.setVisibility(View.GONE);
                promptText.setVisibility(View.GONE);
                break;
            case 6:
                payGoLayout.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                payButton.setVisibility(View.GONE);
                cancelButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
                evaluateText.setVisibility(View.GONE);
                promptText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up each view by id in the layout set in onCreate; this must run after setContentView,
     * or every lookup returns null.
     */
    private void bindViews() {
        stateText = (TextView) findViewById(PlaceIdRes.place_order_state);
        numberText = (TextView) findViewById(PlaceIdRes.place_order_number);
        placeNameText = (TextView) findViewById(PlaceIdRes.place_order_area);
        dateText = (TextView) findViewById(PlaceIdRes.place_order_day);
        addressText = (TextView) findViewById(PlaceIdRes.place_order_service_area);
        openTimeText = (TextView) findViewById(PlaceIdRes.place_order_service_open);
        payTypeText = (TextView) findViewById(PlaceIdRes.place_order_pay_type);
        companyNameLabel = (TextView) findViewById(PlaceIdRes.place_order_company_name_text);
        companyNameText = (TextView) findViewById(PlaceIdRes.place_order_company_name);
        costText = (TextView) findViewById(PlaceIdRes.place_order_cost);
        actualLabel = (TextView) findViewById(PlaceIdRes.place_order_actual_text);

        createTimeText = (TextView) findViewById(PlaceIdRes.place_order_time);
        payTimeText = (TextView) findViewById(PlaceIdRes.place_pay_time);
        cancelButton = (TextView) findViewById(PlaceIdRes.order_payment_Lay_cancel);
        payButton = (TextView) findViewById(PlaceIdRes.order_payment_Lay_pay);

        payTimeLayout = (RelativeLayout) findViewById(PlaceIdRes.pay_time_layout);
        payGoLayout  = (RelativeLayout) findViewById(PlaceIdRes.pay_go);
        hintTipsLayout  = (LinearLayout) findViewById(PlaceIdRes.hint_tips_layout);
        evaluateText  = (TextView) findViewById(PlaceIdRes.tv_evaluate);

        actualPayText  = (TextView) findViewById(PlaceIdRes.place_order_actual);
        promptText  = (TextView) findViewById(PlaceIdRes.rent_hour_order_prompt_one);

        createTimeText  = (TextView) findViewById(PlaceIdRes.place_order_time);
        payTimeLayout  = (RelativeLayout) findViewById(PlaceIdRes.pay_time_layout);

        couponLayout = (RelativeLayout) findViewById(PlaceIdRes.order_coupon);
        deductionLabel = (TextView) findViewById(PlaceIdRes.place_order_deduction_text);
        deductionText = (TextView) findViewById(PlaceIdRes.place_order_deduction);
    }


    /**
     * Each call builds a fresh dialog seeded with the last chosen position, and registers this
     * activity so that refundReasonInterface is the callback the dialog reports to.
     */
    public void showCancelDialog() {
        refundReason = null;
        cancelDialog = new PlaceOrderCancelDialog(this, cancelReasonIndex);
        cancelDialog.setRefundReasonListener(this);
        cancelDialog.show();
    }

    /**
     * Sends the cancel request for the loaded order with its id, plus the reason only when it is
     * non-empty. On success it shows a toast and fetches the order again, so the status and
     * buttons update. Errors are passed to checkError, and the handler returns true.
     */
    private void submitCancel() {
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();

        if (placeDetail == null) {
            return;
        }

        parameters.put("id", String.valueOf(placeDetail.getId()));
        if (!TextUtils.isEmpty(refundReason)) {
            parameters.put("refundReason", refundReason);
        }
        http(PlaceApi.getInstance().cancelOrder(parameters), Object.class,
                new INewHttpResponse() {
                    @Override
                    public void onResponse(Object response) {
                        ToastUtils.showToast(PlaceOrderDetailsActivity.this, getString(PlaceStringIds.order_cance_success));
                        initData();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        checkError(error);
                        return true;
                    }
                });
    }

    /**
     * Builds and shows a two-button AlertDialog in which the left button runs the given listener
     * and the right button only dismisses. A null or empty title is left unset, and the shown
     * dialog is returned.
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, String leftBtnStr, String rightBtnStr, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(leftBtnStr, listener);
        dialog.setButton2(rightBtnStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    @Override
    public void refundReasonInterface() {
        // Reads the reason and position from the dialog that made this callback; the position is
        // saved so the next dialog opens with it. Only the left confirm button goes on to
        // submitCancel.
        refundReason = cancelDialog.getSelectedReason();
        cancelReasonIndex = cancelDialog.getSelectedPosition();
        createConfirmDialog(PlaceOrderDetailsActivity.this, getString(PlaceStringIds.prompt),
                getString(PlaceStringIds.order_payment_Lay_cance_message), getString(PlaceStringIds.confirm),
                getString(PlaceStringIds.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitCancel();
                    }
                });

    }
}
