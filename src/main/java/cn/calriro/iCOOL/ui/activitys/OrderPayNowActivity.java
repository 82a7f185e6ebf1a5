/*
 * Shows an order awaiting payment and drives its payment. onCreate lays out the views and
 * animators, reads the order id from the intent and requests the order detail. The response fills
 * orderInfo and the fields, preselects the pay channel, and starts a countdown of ten minutes from
 * the order's creation time. Tapping a channel row sets payChannel; submitting posts the order
 * number and channel, and the server's reply goes to Payer, which calls back paySuccess or
 * payFailure. A toggle image collapses and expands the detail layout with height, alpha and
 * rotation animations.
 */
package cn.calriro.iCOOL.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.calriro.iCOOL.ui.lease.OrderPayStateActivity;
import cn.calriro.iCOOL.ui.lease.beans.OrderActivitesInfo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.meetinganddesk.beans.OrderInfo;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.Map;

/**
 * 订单支付
 */
public class OrderPayNowActivity extends BaseActivity implements PayResultListener {
    /**
     * Message code for one countdown tick; onDestroy removes pending messages with this code.
     */
    private final int STATE_CUTHOR_COUNTDOWN = 1;
    private String logTag = "OrderPayNowActivity";
    public TextView payTimeText;
    public TextView payNumberText;
    public TextView paymentQuotaText;
    public View alipayLayout;
    public View wechatLayout;
    public CheckBox alipayCheckBox;
    public CheckBox wechatCheckBox;
    public View submitButton;
    private TextView promptText;

    /**
     * Read from the "orderId" intent extra in onCreate and sent as the key of the order detail
     * request.
     */
    public String orderId;
    /**
     * Null until the order detail response arrives. A submit tap before then throws inside the
     * click handler, whose catch prints the stack trace.
     */
    public OrderInfo orderInfo;
    Payer paymentHelper;
    /**
     * Copied from orderInfo.getOrderId() at each submit tap and sent as "orderNo".
     */
    private String orderNo;
    /**
     * Stays at the int default 0 until a channel row is tapped or the order's payWay is 1 or 3.
     */
    public int payChannel;
    /**
     * Each tick recomputes the remaining time from the order's creation time rather than counting
     * down a stored value. It then re-queues the same message with no delay, so the loop runs
     * until the deadline passes or onDestroy removes the message.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STATE_CUTHOR_COUNTDOWN) {
                // The deadline is 600000 ms, that is ten minutes, after creation; an order created
                // at 10:00:00 expires at 10:10:00.
                long createTime = DateUtil.parseTime(orderInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                long laterTime = createTime + 600000L;
                // Once past the deadline the cancel text is shown and no further message is sent,
                // which ends the loop.
                if (System.currentTimeMillis() > laterTime) {
                    promptText.setText("您的订单被自动取消");
                } else {
                    // Example: 425300 ms left gives 425 s, so parts are "00", "07", "05". Only the
                    // minute and second parts are used here.
                    String[] countdownParts = buildCountdownParts(laterTime - System.currentTimeMillis());
                    String countdownMinute = countdownParts[1];
                    String countdownSecond = countdownParts[2];
                    CharSequence expression = OrderPayNowActivity.this.getString(R.string.order_pay_prompt, countdownMinute, countdownSecond);
                    // Characters 3 to 8 of the formatted prompt are recolored. The range is fixed,
                    // so it matches the minutes and seconds only where the resource text places
                    // them there.
                    promptText.setText(TextUtil.getHighLighText(expression, 3, 8, OrderPayNowActivity.this.getResources().getColor(R.color.uw_text_color_blank)));
                    countdownHandler.sendEmptyMessage(STATE_CUTHOR_COUNTDOWN);
                }
            }
        }

    };
    public String payResult;
    /**
     * Height in dp of the expanded detail layout. onCreate sets it to 190 before initLayout,
     * because initAnimators converts it to pixels when building the height animators.
     */
    private int collapsedHeight;
    private View openImage;
    private View meetLayout;
    private ObjectAnimator rotateOpenAnimator;
    private ObjectAnimator rotateCloseAnimator;
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * The detail layout starts expanded, so the first toggle tap collapses it.
     */
    private boolean isOpen = true;
    public UWImageView goodsImage;

    /**
     * Needs openImage, meetLayout and collapsedHeight already set, which is why initLayout calls
     * it after finding the views. Collapsing rotates the image 0 to 180 degrees and expanding
     * rotates it 180 to 360, so two toggles bring it back to a full turn.
     */
    private void initAnimators() {
        this.rotateOpenAnimator = ObjectAnimator.ofFloat(this.openImage, "rotation", 0.0F, 180.0F);
        this.rotateCloseAnimator = ObjectAnimator.ofFloat(this.openImage, "rotation", 180.0F, 360.0F);
        this.rotateOpenAnimator.setDuration(500L);
        this.rotateCloseAnimator.setDuration(500L);
        ValueAnimator openMeetAnimator = new ValueAnimator();
        // The height runs from 0 to collapsedHeight in pixels; at density 2.0 that is 0 to 380.
        openMeetAnimator.setObjectValues(new Integer[]{Integer.valueOf(0), Integer.valueOf(DensityUtils.dp2px(this, this.collapsedHeight))});
        openMeetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame writes the animated value into the layout height and reassigns the
                // params so the layout is measured again.
                ViewGroup.LayoutParams layoutParams = OrderPayNowActivity.this.meetLayout.getLayoutParams();
                layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
                OrderPayNowActivity.this.meetLayout.setLayoutParams(layoutParams);
            }
        });
        ValueAnimator closeMeetAnimator = new ValueAnimator();
        closeMeetAnimator.setObjectValues(new Integer[]{Integer.valueOf(DensityUtils.dp2px(this, this.collapsedHeight)), Integer.valueOf(0)});
        closeMeetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = OrderPayNowActivity.this.meetLayout.getLayoutParams();
                layoutParams.height = ((Integer) animation.getAnimatedValue()).intValue();
                OrderPayNowActivity.this.meetLayout.setLayoutParams(layoutParams);
            }
        });
        // The 1-to-0 fade is paired with the shrinking height and the 0-to-1 fade with the growing
        // one, so collapse fades out and expand fades in.
        ObjectAnimator openAlpha = ObjectAnimator.ofFloat(this.meetLayout, "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator closeAlpha = ObjectAnimator.ofFloat(this.meetLayout, "alpha", new float[]{0.0F, 1.0F});
        this.closeAnimatorSet = new AnimatorSet();
        this.closeAnimatorSet.setDuration(500L);
        // The set's duration overrides its children's, so height and fade both take 500 ms.
        this.closeAnimatorSet.play(closeMeetAnimator).with(openAlpha);
        this.openAnimatorSet = new AnimatorSet();
        this.openAnimatorSet.setDuration(500L);
        this.openAnimatorSet.play(openMeetAnimator).with(closeAlpha);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any exception in a tap, including one from orderInfo still being null, is printed
            // and swallowed.
            try {
                switch (view.getId()) {
                    //确认支付
                    case R.id.order_payment_submit:
                        // The order number is taken at tap time, so it reflects the loaded order
                        // detail.
                        orderNo = orderInfo.getOrderId();
                        submitPayment();
                        break;
                    case R.id.shop_order_confirm_pay_wechat:
                        // The other box is unchecked so exactly one channel box shows as selected.
                        alipayCheckBox.setChecked(false);
                        wechatCheckBox.setChecked(true);
                        payChannel = 3;
                        break;
                    case R.id.shop_order_confirm_pay_alipay:
                        alipayCheckBox.setChecked(true);
                        wechatCheckBox.setChecked(false);
                        payChannel = 1;
                        break;
                    case R.id.order_pay_open_image:
                        // Taps during a rotation are dropped, so an expand and a collapse never
                        // run at the same time.
                        if (rotateOpenAnimator.isRunning() || rotateCloseAnimator.isRunning()) {
                            return;
                        }
                        // The flag is flipped first. True then means expand: height 0 to full,
                        // fade in, and rotation 180 to 360.
                        isOpen = !isOpen;
                        if (isOpen) {
                            openAnimatorSet.start();
                            rotateCloseAnimator.start();
                        } else {
                            rotateOpenAnimator.start();
                            closeAnimatorSet.start();
                        }
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_now_activity);
        // Must come before initLayout, since initAnimators reads it there.
        collapsedHeight = 190;
        initLayout();
        orderId = getIntent().getStringExtra("orderId");
        // The result callback is not set here; submitPayment registers this activity on the Payer
        // right before each pay call.
        paymentHelper = new Payer(this);
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        // The detail is parsed as OrderActivitesInfo and stored in the OrderInfo field, then
        // fillOrderInfo renders it and starts the countdown.
        http(RentApi.getInstance().getOrderDetail(params), OrderActivitesInfo.class, new INewHttpResponse<OrderActivitesInfo>() {
            @Override
            public void onResponse(OrderActivitesInfo response) {
                orderInfo = response;
                fillOrderInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeadTitleStr(R.string.order_create_pay);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the countdown loop from updating views after the screen is
        // gone.
        countdownHandler.removeMessages(STATE_CUTHOR_COUNTDOWN);
        super.onDestroy();
    }

    /**
     * Finds all views, then builds the animators that need openImage and meetLayout, and only then
     * attaches the click listener.
     */
    public void initLayout() {
        super.initLayout();
        payTimeText = (TextView) findViewById(R.id.order_pay_time_ed);
        payNumberText = (TextView) findViewById(R.id.order_pay_number_ed);
        alipayCheckBox = (CheckBox) findViewById(R.id.shop_order_confirm_pay_alipay_cb);
        wechatCheckBox = (CheckBox) findViewById(R.id.shop_order_confirm_pay_wechat_cb);
        paymentQuotaText = (TextView) findViewById(R.id.order_payment_quota);
        promptText = (TextView) findViewById(R.id.order_prompt);
        alipayLayout = findViewById(R.id.shop_order_confirm_pay_alipay);
        wechatLayout = findViewById(R.id.shop_order_confirm_pay_wechat);
        submitButton = findViewById(R.id.order_payment_submit);
        openImage = findViewById(R.id.order_pay_open_image);
        meetLayout = findViewById(R.id.order_pay_meet_layout);
        goodsImage = (UWImageView) findViewById(R.id.order_pay_goods_image);
        initAnimators();
        alipayLayout.setOnClickListener(clickListener);
        wechatLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        openImage.setOnClickListener(clickListener);
    }

    /**
     * Posts orderNo and payChannel, then hands the raw response and the channel to Payer.pay, with
     * this screen as the result callback. If no channel was chosen or preset, payChannel is sent as
     * 0, the int default.
     */
    protected void submitPayment() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderNo", orderNo);
        // The channel is sent as its decimal text, for example "3".
        params.put("paychannel", payChannel + "");
        http(RentApi.getInstance().appPayment(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {

                // The raw reply is kept in payResult as well as passed to Payer.
                OrderPayNowActivity.this.payResult = response;
                OrderPayNowActivity
                        .this.paymentHelper.registerCallback(OrderPayNowActivity.this).pay(OrderPayNowActivity.this.payChannel, response);
            }
        });
    }

    /**
     * Opens the pay-state screen with a "from" marker and the loaded order, then finishes so Back
     * does not return to payment.
     */
    @Override
    public void paySuccess() {
        startActivity(new Intent(this, OrderPayStateActivity.class).putExtra("from", "ActivitesOrderPayNowActivity").putExtra("OrderInfo", orderInfo));
        finish();
    }

    /**
     * The failure dialog of the order pay screen: the activity orders, or pay again.
     */
    @Override
    public void payFailure() {
        // A dialog cannot be shown on an activity that is finishing, so a failure reported then is
        // ignored.
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setTitle(R.string.order_pay_failure).setMessage(R.string.order_pay_failure_message)
                .setNegativeButton(R.string.order_pay_failure_order_list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the "ActivitesOrderList" schema through JBInterceptor with an
                        // empty intent, then closes this screen.
                        JBInterceptor.getInstance().nativeImpWithSchema(OrderPayNowActivity.this, "ActivitesOrderList", new Intent());
                        finish();
                    }
                })
                .setPositiveButton(R.string.order_pay_failure_repay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resubmits with the current orderNo and payChannel; nothing is reloaded
                        // first.
                        submitPayment();
                    }
                }).show();
    }

    /**
     * Requires orderInfo to be loaded. The goods image is requested at 141 x 75 dp. A payWay other
     * than 1 or 3 leaves both boxes unchecked and payChannel unchanged. The first countdown tick
     * is sent at the end.
     */
    public void fillOrderInfo() {
        payTimeText.setText(orderInfo.getCreateTime());
        payNumberText.setText(orderInfo.getOrderId());
        UWImageLoader.displayImageCompat(this, goodsImage, UWImageLoader.getResizedUrl(orderInfo
                .getPic(), DensityUtils.dp2px(this, 141), DensityUtils.dp2px
                (this, 75)), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        paymentQuotaText.setText(getString(R.string.order_pay_payment_money, TextUtil.getBigDecimal(orderInfo.getOrderAmt()
        )));
        if (orderInfo.getPayWay() == 1) {
            payChannel = 1;
            alipayCheckBox.setChecked(true);
        } else if (orderInfo.getPayWay() == 3) {
            wechatCheckBox.setChecked(true);
            payChannel = 3;
        }
        countdownHandler.sendEmptyMessage(STATE_CUTHOR_COUNTDOWN);
    }

    /**
     * Splits a millisecond span into hours, minutes and seconds. Example: 3725000 ms gives 3725 s,
     * so h 1, remainder 125, m 2, se 5, which yields "01", "02", "05". Hours are not capped, and a
     * negative span such as -1500 ms becomes -1 s, clamped to "00" in every part.
     */
    private String[] buildCountdownParts(long diffdate) {
        String[] time = new String[3];
        long sec = diffdate / 1000;
        long s = sec % 3600;
        long h = sec / 3600;
        long m = (s) / 60;
        long se = s % 60;

        time[0] = formatTwoDigits(Math.max(h, 0));
        time[1] = formatTwoDigits(Math.max(m, 0));
        time[2] = formatTwoDigits(Math.max(se, 0));
        return time;
    }

    private String formatTwoDigits(long data) {
        // Pads to at least two digits; 7 gives "07", and 125 stays "125".
        return String.format("%02d", data);
    }
}
