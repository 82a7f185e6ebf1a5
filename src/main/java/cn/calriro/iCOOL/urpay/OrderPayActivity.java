/*
 * Runs the pay screen for a meeting-room order (category 0) or a place order (any other category),
 * read from the launching intent. onCreate picks the API prefix and the time limit from the
 * category, then initLayout fills the views and starts a countdown whose Timer thread posts
 * messages to countdownHandler on the UI thread. The pay button calls submitPay, which gets a
 * payment payload from the server and gives it to a Payer; its paySuccess or payFailure callbacks
 * open the success page or a retry dialog. On resume after an Alipay attempt, the order status is
 * fetched again and drives the same callbacks.
 */
package cn.calriro.iCOOL.urpay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.NBGifLayout;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meeting.beans.MeetingOrderDetailVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.CloseDialog;
import com.brarevio.orderbase.pay.OrderPayVo;
import com.brarevio.orderbase.pay.PayService;
import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.brarevio.place.PlaceApi;
import com.brarevio.place.beans.PlaceDetailVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for its own views and as the PayResultListener that the Payer created in
 * submitPay reports to.
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener, PayResultListener {

    AlertDialog.Builder failureDialog;
    AlertDialog backDialog;
    protected TextView payButton;//立即支付
    protected TextView leftTimeText;//支付倒计时
    protected TextView priceText;//订单金额
    protected TextView nameText;//订单名称
    protected LinearLayout infoLayout;
    protected TextView selectTypeText;//选择支付方式
    protected RelativeLayout alipayLayout;//支付宝
    protected RelativeLayout wechatLayout;//微信
    protected LinearLayout payTypeLayout;//支付方式布局
    /**
     * Payment channel sent to the server and to Payer; initLayout's simulated WeChat click sets it
     * to 12 before the user can act, and the Alipay row sets 11.
     */
    private int payWay = 3;
    /**
     * Time allowed to pay, counted from the order's create time; set by setupTimeout before
     * initLayout reads it.
     */
    private long timeoutMillis;
    /**
     * Order id returned by the pay request; the status queries return at once while it is null, so
     * nothing is queried before a payment was submitted.
     */
    private String orderId;
    /**
     * Created only once the pay request succeeds, so onResume and the failure dialog treat null as
     * "no payment attempted".
     */
    private Payer payManager;
    /**
     * Written from the UI thread and cleared from the timer thread, which is why stopCountdown is
     * synchronized.
     */
    private Timer countdownTimer;
    private OrderPayVo orderVo;
    private int orderCate;
    private String orderApiName;
    private TextView cancelTimeText;
    private View loadingView;
    /**
     * Bound to the looper of the thread that builds the activity, so the timer's messages are
     * handled on the UI thread. what 1 shows the remaining time, 2 marks the order expired and
     * disables paying, and 3 asks the server for the status of the category's order.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String leftTime = (String) msg.obj;
                leftTimeText.setText(leftTime);
            } else if (msg.what == 2) {
                leftTimeText.setVisibility(View.GONE);
                cancelTimeText.setVisibility(View.VISIBLE);
                payButton.setEnabled(false);
            } else if (msg.what == 3) {//手动查询支付结果
                if (orderCate == 0)
                    queryMeetingOrderStatus();
                else
                    queryPlaceOrderStatus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);

        orderVo = IntentDataUtil.get(this, "OrderPayVo", OrderPayVo.class);
        // With no order or an id of 0 the screen stays unbound: no views are looked up and no
        // countdown starts.
        if (orderVo == null || orderVo.getId() == 0) return;
        orderCate = getIntent().getIntExtra("order_cate", 0);
        // setupTimeout writes this field again with the same prefix for each category.
        orderApiName = getOrderApiName(orderCate);
        setupTimeout();
        initLayout();
    }


    /**
     * 获取下单/支付接口的前缀
     */
    private String getOrderApiName(int orderCate) {
        // Category 2 and any unknown category share the lease prefix; only 0 uses the meeting-room
        // prefix.
        if (orderCate == 2) {
            return "leasePlaceOrder";
        } else if (orderCate == 0) {
            return "meetingroomOrder";
        } else {
            return "leasePlaceOrder";
        }
    }

    /**
     * 设置超时
     */
    private void setupTimeout() {
        int roomType = orderCate;
        // Meeting rooms get 10 minutes and every other category 48 hours; for example category 0
        // gives 10 × 60 × 1000 = 600000 ms.
        if (roomType == 2) {
            timeoutMillis = 48L * 60L * 60L * 1000L;//租赁48小时
            orderApiName = "leasePlaceOrder";
        } else if (roomType == 0) {
            timeoutMillis = 10L * 60L * 1000L;//会议室10分钟
            orderApiName = "meetingroomOrder";
        } else {
            timeoutMillis = 48L * 60L * 60L * 1000L;//租赁48小时
            orderApiName = "leasePlaceOrder";
        }
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(R.string.order_pay_title);
        payButton = (TextView) findViewById(R.id.tv_order_pay_ensure);
        leftTimeText = (TextView) findViewById(R.id.tv_order_pay_left_time);
        cancelTimeText = (TextView) findViewById(R.id.tv_order_pay_left_time_cancel);
        priceText = (TextView) findViewById(R.id.tv_order_pay_price);
        nameText = (TextView) findViewById(R.id.tv_order_pay_name);
        infoLayout = (LinearLayout) findViewById(R.id.ll_order_pay_info);
        selectTypeText = (TextView) findViewById(R.id.tv_order_pay_select_type);
        alipayLayout = (RelativeLayout) findViewById(R.id.layout_payment_method_alipay);
        wechatLayout = (RelativeLayout) findViewById(R.id.layout_payment_method_wechat);
        payTypeLayout = (LinearLayout) findViewById(R.id.ll_order_pay_type);
        loadingView = findViewById(R.id.loading);

        // Listeners are attached before performClick below, which relies on onClick already being
        // registered to set payWay.
        int[] clickIds = new int[]{R.id.tv_order_pay_ensure, R.id.tv_order_pay_name, R.id.layout_payment_method_alipay, R.id.layout_payment_method_wechat};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        String total = PriceUtils.formatPrice(orderVo.getTotalPay());
        long createTimeMillis = orderVo.getCreateTime();
        long landTimeMillis = createTimeMillis + timeoutMillis;
        long leftTime = landTimeMillis - System.currentTimeMillis();
        // Caps the remaining time at the full limit when the create time lies ahead of the device
        // clock. Example: a meeting order created 4 minutes ago gives 600000 − 240000 = 360000 ms,
        // shown as "06:00"; a past deadline gives a negative value, which the first timer tick
        // turns into the expired state.
        leftTime = leftTime > timeoutMillis ? timeoutMillis : leftTime;
        startCountdown(leftTime);
        nameText.setText(orderVo.getName());
        priceText.setText(total);
        payButton.setText(getString(R.string.order_pay_ensure, total));
        // Selects WeChat as the default channel through the normal click path, so payWay becomes
        // 12 and the row shows as selected.
        wechatLayout.performClick();
        if (orderCate == 0)
            nameText.setCompoundDrawables(null, null, null, null);
        NBGifLayout nbGifLayout = (NBGifLayout) findViewById(R.id.loading_img);
        nbGifLayout.setGifSize(DensityUtils.dpToPx(this, 50.0f));
        nbGifLayout.startGif();
        // An empty listener makes the loading overlay consume taps so the views under it cannot be
        // used while a payment is running.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //不做处理不允许点击
            }
        });
    }

    @Override
    protected void onHeadBackClick() {
        // The countdown text decides the branch: without a colon, for example before the first
        // tick or after expiry, the page closes at once.
        String orderDetailTime = leftTimeText == null ? "" : leftTimeText.getText().toString();
        if (!orderDetailTime.contains(":")) {
            finish();
        } else {
            // Turns the countdown into words for the confirm message. "05:09" gives 05 minutes 09
            // seconds and "00:09" gives only 09 seconds; "01:02:03" gives 01 hours 02 minutes 03
            // seconds, with the minutes omitted only when both hours and minutes are "00".
            String[] times = orderDetailTime.split(":");
            StringBuffer time = new StringBuffer();
            if (times.length == 2) {
                if (!times[0].equals("00")) {
                    time.append(times[0]);
                    time.append(getString(R.string.lease_minute));
                }

                time.append(times[1]);
                time.append(getString(R.string.lease_second));
            } else if (times.length == 3) {
                if (!times[0].equals("00")) {
                    time.append(times[0]);
                    time.append(getString(R.string.lease_hours));
                }
                if (!times[0].equals("00") || !times[1].equals("00")) {
                    time.append(times[1]);
                    time.append(getString(R.string.lease_minute));
                }

                time.append(times[2]);
                time.append(getString(R.string.lease_second));
            }

            // The dialog is built once and reused, so its message is set again on each back press
            // to show the current remaining time.
            if (backDialog == null) {
                backDialog = new AlertDialog.Builder(OrderPayActivity.this)
                        .setMessage(getString(R.string.order_pay_back, time.toString()))
                        .setNegativeButton(R.string.order_pay_back_continue, null)
                        .setPositiveButton(R.string.order_pay_back_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Confirming leaves for the order list of the same category
                                // through the schema router and closes this page.
                                Intent intent = new Intent();
                                intent.putExtra("order_cate", orderCate);
                                JBInterceptor.getInstance().nativeImpWithSchema(OrderPayActivity.this, "orderList", intent);
                                finish();
                            }
                        }).create();
            }
            backDialog.setMessage(getString(R.string.order_pay_back, time.toString()));
            backDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same confirm path as the title bar's back button.
        onHeadBackClick();
    }


    /**
     * The parameter is the remaining time in milliseconds, not a create time. Each tick subtracts
     * the elapsed wall time from it rather than counting ticks, so a late tick does not let the
     * display drift.
     */
    private void startCountdown(long createTime) {
        final long startTime = System.currentTimeMillis();
        // 每秒刷新倒计时，结束后禁止支付
        TimerTask countdownTimerTask = new TimerTask() {
            @Override
            public void run() {
                long countDown = createTime;
                long delta = System.currentTimeMillis() - startTime;
                countDown -= delta;
                // Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, formatted as
                // "01:02:03"; with 0 hours only "mm:ss" is sent.
                int hours = (int) (countDown / 3600000);
                int minutes = (int) (countDown % 3600000 / 60000);
                int seconds = (int) (countDown % 60000 / 1000);
                // Under one second left counts as expired: the timer is stopped before what 2 is
                // sent so no further ticks follow.
                if (countDown < 1000) {
                    stopCountdown();
                    Message msg = countdownHandler.obtainMessage();
                    msg.what = 2;
                    countdownHandler.sendMessage(msg);
                } else {
                    Message msg = countdownHandler.obtainMessage();
                    msg.what = 1;
                    if (hours == 0) {
                        msg.obj = String.format("%02d:%02d", minutes, seconds);
                    } else {
                        msg.obj = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    }
                    countdownHandler.sendMessage(msg);
                }
            }
        };
        countdownTimer = new Timer();
        // First tick runs immediately, then once per second on the Timer's own thread.
        countdownTimer.schedule(countdownTimerTask, 0, 1000);
    }

    private synchronized void stopCountdown() {
        // Returns early when already stopped, so the expiry tick and onDestroy can both call it.
        if (countdownTimer == null) return;
        countdownTimer.cancel();
        countdownTimer = null;
    }


    private void submitPay() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // Meeting orders send the id as "orderId", all other categories as "id".
        if (orderCate == 0) {
            params.put("orderId", String.valueOf(orderVo.getId()));
        } else {
            params.put("id", String.valueOf(orderVo.getId()));
        }

        params.put("payWay", String.valueOf(payWay));

        http(PayService.getInstance().pay(orderApiName, params), String.class, false, new INewHttpResponse<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String payNumber = jsonObject.optString("payNumber");
                    // Kept for the status queries in onResume; the whole response, not just these
                    // fields, is passed to Payer.
                    orderId = jsonObject.optString("orderId");

                    payManager = new Payer(OrderPayActivity.this);
                    // Button and overlay stay locked until paySuccess, payFailure or the onResume
                    // timeout releases them.
                    payButton.setEnabled(false);
                    loadingView.setVisibility(View.VISIBLE);
                    Payer payer = payManager;
                    // The callback is registered before pay is started so a result reported during
                    // pay still reaches this activity.
                    payer.registerCallback(OrderPayActivity.this);
                    payer.pay(payWay, response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openPaySuccessPage() {
        Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
        intent.putExtra("order_cate", orderCate);
        startActivity(intent);
        finish();
    }

    @Override
    public void paySuccess() {
        payButton.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        openPaySuccessPage();
    }

    @Override
    public void payFailure() {
        payButton.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        showDialog();
    }

    private void showDialog() {
        // Skipped while the activity is finishing, since showing a dialog on a closing activity is
        // not allowed.
        if (isFinishing()) return;
        // Only the builder is cached; calling show on it builds a new dialog each time with the
        // same buttons.
        if (failureDialog == null) {
            failureDialog = new AlertDialog.Builder(this);
            failureDialog.setTitle(getString(R.string.order_pay_failure));
            failureDialog.setMessage(getString(R.string.order_pay_failure_message));
            failureDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("order_cate", orderCate);
                    JBInterceptor.getInstance().nativeImpWithSchema(OrderPayActivity.this, "orderList", intent);
                    // Going to the order list also closes the Payer's payment before this page
                    // finishes.
                    if (payManager != null)
                        payManager.closePayment();

                    finish();
                }
            });
            failureDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //重新付款
                    submitPay();
                }
            });
            failureDialog.create();
        }
        failureDialog.show();
    }


    private void showPlaceInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order_pay_place_info, null);

        UWImageView mIvDialogPlaceInfoBg = (UWImageView) view.findViewById(R.id.iv_dialog_place_info_bg);
        TextView mTvDialogPlaceInfoName = (TextView) view.findViewById(R.id.tv_dialog_place_info_name);
        TextView mTvDialogPlaceInfoTime = (TextView) view.findViewById(R.id.tv_dialog_place_info_time);
        TextView mTvDialogPlaceInfoShouldPay = (TextView) view.findViewById(R.id.tv_dialog_place_info_should_pay);
        TextView mTvDialogPlaceInfoCouponPay = (TextView) view.findViewById(R.id.tv_dialog_place_info_coupon_pay);
        TextView mTvDialogPlaceInfoTotalPay = (TextView) view.findViewById(R.id.tv_dialog_place_info_total_pay);
        TextView mTvDialogPlaceInfoPayType = (TextView) view.findViewById(R.id.tv_dialog_place_info_pay_type);

        UWImageLoader.displayImageCompat(this, mIvDialogPlaceInfoBg, orderVo.getImgUrl(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);

        mTvDialogPlaceInfoName.setText(orderVo.getName());
        mTvDialogPlaceInfoTime.setText(orderVo.getDesc());
        mTvDialogPlaceInfoShouldPay.setText(PriceUtils.formatPrice(orderVo.getShouldPay()));
        // The coupon amount gets a leading minus sign since it is subtracted from the amount due.
        mTvDialogPlaceInfoCouponPay.setText(TextUtils.concat("-", PriceUtils.formatPrice(orderVo.getCouponPay())));
        mTvDialogPlaceInfoTotalPay.setText(PriceUtils.formatPrice(orderVo.getTotalPay()));
        mTvDialogPlaceInfoPayType.setText(getPayTypeText());


        CloseDialog dialog = new CloseDialog(this);
        dialog.setContentView(view);
        dialog.show();
    }

    private String getPayTypeText() {
        // With no paying company the order is shown as personal; otherwise the company's name
        // fills the string.
        if (orderVo.getPayCompany() == null) {
            return getString(R.string.payment_personal);
        } else {
            return getString(R.string.order_payment_company2, orderVo.getPayCompany().getName());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_order_pay_ensure) {
            submitPay();
        } else if (id == R.id.tv_order_pay_name) {
            //查看订单详情
            if (orderCate == 0)
                return;
            showPlaceInfoDialog();
        } else if (id == R.id.layout_payment_method_alipay) {
            payWay = 11;
            alipayLayout.setSelected(true);
            wechatLayout.setSelected(false);
        } else if (id == R.id.layout_payment_method_wechat) {
            payWay = 12;
            alipayLayout.setSelected(false);
            wechatLayout.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick posts to the handler after the activity is gone.
        if (countdownTimer != null) {
            stopCountdown();
        }
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
            countdownHandler.removeMessages(3);
            countdownHandler.removeMessages(2);
            // Also clears the delayed query and the delayed re-enable runnable queued by onResume.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (backDialog != null && backDialog.isShowing())
            backDialog.dismiss();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到前台后手动查询订单状态
        if (payManager != null && payManager.getPayWay() == 11) {
            Message msg = countdownHandler.obtainMessage();
            msg.what = 3;
            // After 1.5 s the handler queries the order status for the category, which calls
            // paySuccess or payFailure.
            countdownHandler.sendMessageDelayed(msg, 1500);

            // After 3 s the button and overlay are released even if the query has not answered.
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payButton.setEnabled(true);
                    loadingView.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }


    private void queryPlaceOrderStatus() {
        if (orderId == null)
            return;

        // orderId must be a decimal integer here; it comes from the pay response.
        http(PlaceApi.getInstance().getOrderInfo(Integer.parseInt(orderId)), PlaceDetailVo.class, new INewHttpResponse<PlaceDetailVo>() {
            public void onResponse(PlaceDetailVo response) {
                PlaceDetailVo orderInfo = (PlaceDetailVo) response;
                // A status above 1 counts as paid, as in the meeting query; any other value shows
                // the failure dialog.
                if (orderInfo.getOrderStatus() > 1) {
                    paySuccess();
                } else {
                    payFailure();
                }
            }
        });
    }

    public void queryMeetingOrderStatus() {
        if (orderId == null)
            return;

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        http(MeetingRoomRepository.getInstance().getOrderDetail(params), String.class, new INewHttpResponse<String>() {
            public void onResponse(String response) {
                // The meeting API returns a raw string, parsed here with the shared Gson instance.
                MeetingOrderDetailVo orderInfo = GsonUtils.getGson().fromJson(response, MeetingOrderDetailVo.class);
                if (orderInfo.getOrderStatus() > 1) {//状态大于1表示支付成功
                    paySuccess();
                } else {
                    payFailure();
                }
            }
        });
    }

}
