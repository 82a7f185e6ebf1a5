/*
 * Confirms and pays a short-rent desk order. The station from the launching intent fills the
 * screen, and the count selector and the payment fragment's coupon set the price. Submitting runs
 * two steps: submitOrder creates the order and keeps orderId and payNumber, then requestPayment
 * fetches a pay string (payStr) and hands it to a Payer, whose callbacks land in paySuccess or
 * payFailure. Once payStr is held, submit and back skip order creation and go straight to paying
 * or to the pay-failed dialog. On each resume the view is re-bound and, if an orderId exists, the
 * order status is queried so a finished payment still reaches the pay-state screen.
 */
package cn.lanlarex.desk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.utils.TimeUtil;
import cn.lanlarex.desk.beans.OrderStationDetailsVO;
import cn.lanlarex.desk.beans.StationInfoVo;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meetinganddesk.R;
import cn.lanlarex.meetinganddesk.beans.OrderInfo;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodFragment;
import cn.lanlarex.meetinganddesk.widget.NumAddAndSubRent;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own header back and submit clicks, the Payer's result callbacks and the payment
 * fragment's requests to re-price or re-bind.
 */
public class ShortRentDeskOrderConfirmActivity extends BaseActivity implements View.OnClickListener, PayResultListener, PaymentMethodFragment.PaymentRequestListener {
    protected TextView titleView;
    protected UWImageView stationImage;
    protected TextView limitNumberView;
    protected TextView areaView;
    protected TextView timeEndView;
    protected TextView timeView;
    protected TextView dayView;
    protected TextView numberView;
    protected NumAddAndSubRent numberSelector;
    protected LinearLayout container;
    protected View areaDivider;
    protected RelativeLayout areaTimeLayout;
    protected TextView serviceTitleView;
    protected TextView locationView;
    protected TextView serviceTimeView;
    protected TextView serviceSelView;
    protected LinearLayout serviceLayout;
    protected TextView moneyView;
    protected TextView couponView;
    protected TextView freeHourView;
    protected RelativeLayout freeHourLayout;
    protected TextView promptOneView;
    protected TextView promptTwoView;
    protected TextView promptThreeView;
    protected TextView paymentView;
    protected TextView paymentQuotaView;

    protected Button submitButton;
    protected DeskPaymentMethodFragment paymentFragment;

    /**
     * Total after coupons, never below zero; refreshPriceView recomputes it and
     * jumpToOrderPayState reports it.
     */
    protected BigDecimal orderAmount;
    protected StationInfoVo station;

    /**
     * Empty until the create-order request answers, or a code-4 error body supplies it; onResume
     * queries order status only once it is set.
     */
    public String orderId;
    /**
     * Pay string from the pay-order request; once it is set, submit and back switch from order
     * creation to payment.
     */
    protected String payStr;
    protected String rentalText;
    /**
     * Sent by paySuccess in the payment-status request.
     */
    public String payNumber;
    /**
     * Last Payer built by startPayment; the retry button in showDialog reuses it when it exists.
     */
    protected Payer payTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_rent_hour_order_affirm_activity);
        // Must follow setContentView, since it looks up views in that layout.
        initLayout();
    }

    /**
     * Fills every station-dependent view and re-prices. It runs on each resume and on the
     * fragment's payment request, so the selector listener and texts are set again each time; with
     * no station it does nothing.
     */
    protected void bindStationInfo() {
        if (station == null) return;
        UWImageLoader.displayImageCompat(this, stationImage, UWImageLoader.getResizedUrl(station.getImg(),
                ScreenUtils.getScreenWidth(), DensityUtils.dp2px(this, 161.0F)), R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);

        areaView.setText(getString(R.string.rent_hour_order_type, station.getWorkstageName()));
        limitNumberView.setText(getString(R.string.rent_limit_number, station.getCount()));
        // The count cannot go above the station's available count.
        numberSelector.setMaxValue(station.getCount());
        numberView.setText(getText(R.string.rent_hour_order_number));
        // Only increases and decreases re-price; an out-of-range press leaves the total unchanged.
        numberSelector.setOnButtonClickListener(new NumAddAndSubRent.OnNumChangeListener() {
            @Override
            public void onIncrease(View view, int currentValue) {
                refreshPriceView();
            }

            @Override
            public void onOutRange(View view, int currentValue) {
            }

            @Override
            public void onDecrease(View view, int currentValue) {
                refreshPriceView();
            }
        });
        timeView.setText(station.getDate());
        dayView.setText(getString(R.string.rent_hour_order_people_last,
                TimeUtil.getWeekOfDate2(station.getDate(), this)));
        locationView.setText(station.getWorkstageAddress()+" "+ station.getFloor());
        serviceTimeView.setText(getString(R.string.rent_hour_order_opentime_closetime,
                station.getOpenTime(), station.getCloseTime()));
        String sel = StationFacilityFormatter.describeFacilities(station,this);
        // The facility row is hidden when the station has no facility flag set, because the
        // formatter then returns an empty string.
        serviceSelView.setVisibility(TextUtils.isEmpty(sel) ? View.GONE : View.VISIBLE);
        serviceSelView.setText(sel);

        //计价
        refreshCouponView();
        refreshPriceView();
    }


    /**
     * Shows the coupon value currently selected in the payment fragment; skipped while there is no
     * station.
     */
    protected void refreshCouponView() {
        if (null != station) {
            couponView.setText(getString(R.string.rent_hour_order_pay_money_text_fu, paymentFragment.getSelectedCouponPrice()));

        }
    }


    /**
     * Price is unit price times count, shown undiscounted in moneyView; the coupon value is then
     * subtracted and the result clamped at zero for paymentQuotaView. Example: price 12.5 and
     * count 3 give 37.5; a 40 coupon gives -2.5, clamped to 0, which is shown as the integer 0
     * rather than 0.0.
     */
    protected void refreshPriceView() {
        // The count goes through Double.toString, so BigDecimal is built from decimal text, e.g. 3
        // becomes "3.0".
        orderAmount = station.getPrice().multiply(new BigDecimal(Double.toString(numberSelector.getCurrentValue())));
        moneyView.setText(getString(R.string.order_rental, String.valueOf(orderAmount.doubleValue())));
        if (orderAmount != null) {
            orderAmount = BigDecimal.valueOf(Math.max(orderAmount.subtract(paymentFragment.getSelectedCouponPrice()).doubleValue(), 0d));
            rentalText = getString(R.string.order_rental, orderAmount.doubleValue() == 0.0d ? 0 : orderAmount);
        }
        paymentQuotaView.setText(rentalText);
    }

    /**
     * Creates the order on the server. Identity 2 requires a selected company; without one a toast
     * is shown and the submit button, disabled by onClick, is re-enabled before returning.
     */
    protected void submitOrder() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (paymentFragment.getCurrentIdentity() == 2 && paymentFragment.getSelectedCompany() == null) {
            ToastUtils.showToastResource(this, R.string.long_rent_desk_order_company_empty);
            submitButton.setEnabled(true);
            return;
        }
        if (station != null) {
            params.put("channel", String.valueOf(3));
            params.put("payWay", String.valueOf(paymentFragment.getPaymentType()));
            params.put("date", station.getDate());
            params.put("stationId", String.valueOf(station.getId()));
            params.put("count", String.valueOf(numberSelector.getCurrentValue()));
            // Coupon codes are joined with commas and no trailing comma, e.g. codes A and B give
            // "A,B"; with no coupons the couponCodes parameter is left out.
            StringBuilder builder = new StringBuilder();
            int couponSize = paymentFragment.getCoupons().size();
            for (int i = 0; i < couponSize; i++) {
                builder.append(paymentFragment.getCoupons().get(i).getCouponCode());
                if (i != couponSize - 1) {
                    builder.append(",");
                }
            }
            String couponCodes = builder.toString();
            if (!TextUtils.isEmpty(couponCodes)) {
                params.put("couponCodes", couponCodes);
            }
            params.put("payType", String.valueOf(paymentFragment.getCurrentIdentity()));
            if (paymentFragment.getSelectedCompany() != null) {
                params.put("companyId", String.valueOf(paymentFragment.getSelectedCompany().getId()));
            }
        }
        // On success the new order's id and pay number are kept and the pay string is requested
        // next, so the loading state carries on into requestPayment.
        http(MeetingRoomRepository.getInstance().pay(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payNumber = jsonObject.optString("payNumber");
                orderId = jsonObject.optString("orderId");
                requestPayment();
            }

            @Override
            public boolean onErrorr(ApiResult mApiErrorResult) {
                dismissLoadingDialog();
                submitButton.setEnabled(true);
                // For error code 4 the orderId is read from the error body and the pay-state
                // screen opens instead of the error message; every other code goes to the base
                // handler.
                if (mApiErrorResult.getCode() == 4) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(mApiErrorResult.getResult());
                        orderId = object.optString("orderId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpToOrderPayState();
                    return true;
                }
                return super.onErrorr(mApiErrorResult);
            }

        });
    }


    /**
     * Gets the pay string for orderId. If payStr is already held, no request is sent and payment
     * starts again. The request uses the same payWay and payType as the order.
     */
    protected void requestPayment() {
        if (!TextUtils.isEmpty(payStr)) {
            dismissLoadingDialog();
            submitButton.setEnabled(true);
            startPayment();
            return;
        }
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderIds", orderId);
        params.put("payWay", String.valueOf(paymentFragment.getPaymentType()));
        params.put("payType", String.valueOf(paymentFragment.getCurrentIdentity()));
        http(MeetingRoomRepository.getInstance().payOrder(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                // Relabels the button for paying; from now on payStr is set, so onClick calls
                // startPayment directly.
                submitButton.setText(getString(R.string.order_pay_now));
                submitButton.setEnabled(true);
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payNumber = jsonObject.optString("payNumber");
                payStr = jsonObject.optString("payStr");
                startPayment();
                // Locks the payment method, so it cannot change after a pay string was issued for
                // it.
                paymentFragment.setPaymentEnabled(false);
            }

            @Override
            public boolean onErrorr(ApiResult mApiErrorResult) {
                dismissLoadingDialog();
                submitButton.setEnabled(true);
                // The failure dialog's retry calls requestPayment again while no Payer exists yet.
                payFailure();
                return true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title and station binding are redone on every resume.
        setHeadTitleStr(R.string.order_affirm);
        bindStationInfo();
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // When an order already exists, a status above 1 moves on to paySuccess.
        queryOrderStatus();
    }

    /**
     * Before a pay string exists, back asks to confirm leaving; after that it offers the order
     * list or a retry.
     */
    protected void goBack() {
        if (TextUtils.isEmpty(payStr)) {
            showLeaveDialog();
        } else {
            showPayFailedDialog();
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView = (TextView) findViewById(R.id.head_title);
        stationImage = (UWImageView) findViewById(R.id.rent_hour_order_img);
        limitNumberView = (TextView) findViewById(R.id.rent_limit_number);
        areaView = (TextView) findViewById(R.id.rent_hour_order_area);
        timeEndView = (TextView) findViewById(R.id.rent_hour_order_time_ed);
        timeView = (TextView) findViewById(R.id.rent_hour_order_time);
        dayView = (TextView) findViewById(R.id.rent_hour_order_time_day);
        numberView = (TextView) findViewById(R.id.rent_hour_order_number);
        numberSelector = (NumAddAndSubRent) findViewById(R.id.rent_number);
        container = (LinearLayout) findViewById(R.id.ll);
        areaDivider = findViewById(R.id.rent_hour_order_area_divider);
        areaTimeLayout = (RelativeLayout) findViewById(R.id.rent_hour_order_area_time);
        serviceTitleView = (TextView) findViewById(R.id.rent_order_service_title);
        locationView = (TextView) findViewById(R.id.rent_hour_order_location);
        serviceTimeView = (TextView) findViewById(R.id.rent_hour_order_service_time);
        serviceSelView = (TextView) findViewById(R.id.rent_hour_order_service_sel);
        serviceLayout = (LinearLayout) findViewById(R.id.rent_hour_order_service);
        moneyView = (TextView) findViewById(R.id.rent_hour_meet_order_money);
        couponView = (TextView) findViewById(R.id.rent_hour_meet_order_coupon);
        freeHourView = (TextView) findViewById(R.id.rent_hour_meet_order_freehour);
        freeHourLayout = (RelativeLayout) findViewById(R.id.rent_hour_meet_order_freehour_lay);
        promptOneView = (TextView) findViewById(R.id.rent_hour_order_prompt_one);
        promptTwoView = (TextView) findViewById(R.id.rent_hour_order_prompt_two);
        promptThreeView = (TextView) findViewById(R.id.rent_hour_order_prompt_three);
        paymentView = (TextView) findViewById(R.id.order_payment);
        paymentQuotaView = (TextView) findViewById(R.id.order_payment_quota);

        submitButton = (Button) findViewById(R.id.order_payment_submit);

        findViewById(R.id.head_view_back).setOnClickListener(this);
        findViewById(R.id.order_payment_submit).setOnClickListener(this);


        // The station comes from the intent extra "stationInfoVO"; if it is missing,
        // bindStationInfo and refreshCouponView do nothing.
        station = getIntent().getParcelableExtra("stationInfoVO");
        numberSelector.setVisibility(View.VISIBLE);

        // The payment fragment is declared in the layout and must be set up here, before the first
        // bindStationInfo, because pricing reads its selected coupon.
        paymentFragment = (DeskPaymentMethodFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_payment_method);
        paymentFragment.setOrderType(4);
        // The fragment gets the same station object this screen uses for pricing.
        paymentFragment.setStationInfo(station);
        paymentFragment.setRequestListener(this);

        submitButton.setBackgroundResource(R.drawable.base_button_selecter);
        paymentQuotaView.setTextColor(getResources().getColor(R.color.jb_theme_text_color));
        numberSelector.setBtnAddBackgroud(R.drawable.jb_rent_add_selector);
        numberSelector.setBtnSubBackgroud(R.drawable.jb_rent_sub_selector);

    }


    /**
     * 跳转到订单支付状态页面
     */
    protected void jumpToOrderPayState() {
        // Reports payWay 0 when the total is zero or below, whatever method is selected.
        setResult(RESULT_OK);
        OrderInfo orderInfo=new OrderInfo();
        int paywayMethod=paymentFragment.getPaymentType();
        if (orderAmount!=null&&orderAmount.doubleValue()<=0.0){
            paywayMethod=0;
        }
        orderInfo.setPayWay(paywayMethod);
        orderInfo.setOrderAmt(orderAmount);
        orderInfo.setOrderId(orderId);
        Intent orderIntent=new Intent();
        orderIntent.putExtra("OrderInfo",orderInfo);
        orderIntent.putExtra("from",this.getComponentName().getClassName());
        orderIntent.putExtra("order_cate", 1);
        JBInterceptor.getInstance().nativeImp(this,
                JBInterceptor.getInstance().getSchema()+"OrderPayState",orderIntent);
        // Closes this screen so back does not return to an order that is already submitted.
        finish();
    }

    /**
     * Cancel only closes the dialog; confirm finishes the activity without creating or paying
     * anything further.
     */
    protected void showLeaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.prompt));
        alertDialog.setMessage(getString(R.string.rent_hour_order_message));
        alertDialog.setNegativeButton(getString(R.string.rent_hour_order_message1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.rent_hour_order_message2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ShortRentDeskOrderConfirmActivity.this.finish();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Shown on back after a pay string exists. The order-list button opens the order list and
     * closes this screen; retry calls startPayment with the held payStr.
     */
    protected void showPayFailedDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.prompt));
        alertDialog.setMessage(getString(R.string.rent_hour_order_message3));
        alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();
                intent.putExtra("from", ShortRentDeskOrderConfirmActivity.class.getName());
                JBInterceptor.getInstance().nativeImp(ShortRentDeskOrderConfirmActivity.this,
                        JBInterceptor.getInstance().getSchema()+"orderList", intent);
                ShortRentDeskOrderConfirmActivity.this.finish();
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                startPayment();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through goBack, so it shows the same dialogs as the header back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds a new Payer registered to this activity and pays with payStr and the
     * currently selected payment type.
     */
    protected void startPayment() {
        submitButton.setEnabled(true);
        payTask = new Payer(this);
        payTask.registerCallback(this);
        payTask.pay(paymentFragment.getPaymentType(), payStr);
    }

    /**
     * Opens the pay-state screen and finishes first, then reports payNumber to the payment-status
     * request; that response is ignored.
     */
    @Override
    public void paySuccess() {
        setResult(RESULT_OK);
        jumpToOrderPayState();

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("payNumber", payNumber);
        http(MeetingRoomRepository.getInstance().getPayingStatus(params), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object response) {

            }

        });
    }

    @Override
    public void payFailure() {
        showDialog();
    }

    /**
     * Not cancelable, so the user must choose between the order list and a retry.
     */
    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.order_pay_failure));
        alertDialog.setMessage(getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent();
                intent.putExtra("order_cate", 1);
                JBInterceptor.getInstance().nativeImp(ShortRentDeskOrderConfirmActivity.this,
                        JBInterceptor.getInstance().getSchema()+"orderList", intent);
                ShortRentDeskOrderConfirmActivity.this.finish();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Retries with the existing Payer, whereas startPayment builds a new one. Without
                // a Payer the pay-order request is sent again.
                if (payTask == null) {
                    requestPayment();
                } else {
                    payTask.payAgain();
                }
                dialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    /**
     * Submit is disabled at once so repeat taps do not create a second order; the following steps
     * enable it again.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_view_back) {
            goBack();
        } else if (id == R.id.order_payment_submit) {
            submitButton.setEnabled(false);
            // Without a pay string the order is created first; with one, only payment is retried.
            if (TextUtils.isEmpty(payStr)) {
                submitOrder();
            } else {
                startPayment();
            }
        }
    }
    /**
     * Coupon text and price are refreshed together because the price subtracts the coupon value.
     */
    @Override
    public void refreshPayment() {
        refreshCouponView();
        refreshPriceView();
    }

    @Override
    public void onPaymentInfoChanged() {
        refreshPayment();
    }


    /**
     * Re-binds the whole station view, which also re-prices.
     */
    @Override
    public void onRequestPayment() {
        bindStationInfo();
    }

    /**
     * Fetches the order by orderId; a status above 1 runs paySuccess, a status of 1 or below does
     * nothing, and a request error shows the pay-failure dialog.
     */
    public void queryOrderStatus() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        http(MeetingRoomRepository.getInstance().getRentOrderInfo(params), OrderStationDetailsVO.class, new INewHttpResponse<OrderStationDetailsVO>() {
            @Override
            public void onResponse(OrderStationDetailsVO response) {
                if (response.getOrderStatus() > 1) {
                    paySuccess();
                }
            }

            @Override
            public boolean onErrorr(ApiResult mApiErrorResult) {
                dismissLoadingDialog();
                payFailure();
                return true;
            }
        });
    }
}
