/*
 * Lets the user pick one of two channels, the alipay row (2) or the wechat row (4), and shows a
 * line with the user's authorization status. A tap stores the channel in paymentMethod, tells
 * PaymentMethodListener and redraws the check images, and getPaymentWithOrderConstant converts the
 * channel for orders. The status line depends on zhimaStatus and currentIdentity, both set from
 * outside. After the status changes it must be redrawn with updateZhimaText.
 */
package cn.lanlarex.meetinganddesk.payment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.StyleableRes;
import com.brarevio.orderbase.widget.LinkMovementHelper;

public class PaymentMethodView extends LinearLayout implements View.OnClickListener {

    private int paymentMethod = 2;
    private int currentIdentity = 1;//1.个人支付 2.公司支付
    /**
     * -1 means unknown and hides the status line. 0, 1 and any other value each pick a different
     * text.
     */
    private int zhimaStatus = -1;
    TextView title;

    ImageView alipayCheckBox;

    ImageView wechatCheckBox;

    RelativeLayout alipayLayout;

    RelativeLayout wechatLayout;

    TextView zhimaTextView; //去芝麻信用认证的地方

    private PaymentMethodListener listener;

    private View.OnClickListener zhimaOnClickListener;


    public PaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        initViews(attrs);
        // Draws the first check state and status line once the views exist.
        updateCheckState(paymentMethod);
        updateZhimaText();
    }

    public void updateZhimaText() {
        // The line is hidden for an unknown status or for company identity.
        if (getZhimaStatus() == -1 || currentIdentity == 2) {
            zhimaTextView.setVisibility(GONE);
        } else { //个人用户 ，显示芝麻认证状态
            zhimaTextView.setVisibility(VISIBLE);

            SpannableStringBuilder text;
            if (getZhimaStatus() == 0) {
                String startStr = getResources().getString(StringIds.rent_payment_immediate_authorization);
                // endStr embeds startStr, so the span starts where startStr appears and runs to
                // the end of the text.
                String endStr = getResources().getString(StringIds.rent_payment_immediate_unauthorized, startStr);

                text = new SpannableStringBuilder(endStr);
                // The span draws startStr as an image and holds the click listener that is current
                // at this moment. After setZhimaOnClickListener, another updateZhimaText is needed
                // for the new listener to take effect.
                TextColorSpan spanTextView = new TextColorSpan(getContext(), startStr);
                spanTextView.setClickListener(zhimaOnClickListener);
                text.setSpan(spanTextView, endStr.indexOf(startStr), endStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (getZhimaStatus() == 1) {
                text = new SpannableStringBuilder(getResources().getString(StringIds.rent_payment_immediate_authorization1));
            } else {
                text = new SpannableStringBuilder(getResources().getString(StringIds.rent_payment_immediate_authorization2));
            }
            zhimaTextView.setText(text);
            zhimaTextView.setMovementMethod(LinkMovementHelper.getInstance());
        }
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), Layout2.view_payment_method, this);

        title = (TextView) findViewById(ResourceIds2.tv_payment_method_title);
        alipayCheckBox = (ImageView) findViewById(ResourceIds2.cb_payment_method_alipay);
        wechatCheckBox = (ImageView) findViewById(ResourceIds2.cb_payment_method_wechat);
        alipayLayout = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_alipay);
        wechatLayout = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_wechat);
        zhimaTextView = (TextView) findViewById(ResourceIds2.rent_payment_immediate_authorization);

        for (int id : new int[]{
                ResourceIds2.layout_payment_method_alipay,
                ResourceIds2.layout_payment_method_wechat
        }) {
            findViewById(id).setOnClickListener(this);
        }

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableRes.payment);
            // Both check images share one background, which falls back to the default when the
            // attribute is absent.
            int res = array.getResourceId(StyleableRes.payment_paymentMethodSelectDrawable, ResourceIds.uw_checkbox_default_selector);
            alipayCheckBox.setBackgroundResource(res);
            wechatCheckBox.setBackgroundResource(res);
            array.recycle();
        }
    }

    /**
     * Tests each bit on its own, so a value holding both 2 and 4 would check both. selectPayment
     * only ever stores one of them.
     */
    public void updateCheckState(int method) {
        alipayCheckBox.setSelected((method & 2) == 2);
        wechatCheckBox.setSelected((method & 4) == 4);
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int resId) {
        this.title.setText(resId);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceIds2.layout_payment_method_alipay) {
            selectPayment(2);
        } else if (id == ResourceIds2.layout_payment_method_wechat) {
            selectPayment(4);
        }
    }

    /**
     * The listener is told before the images redraw.
     */
    private void selectPayment(int identity) {
        paymentMethod = identity;
        if (listener != null) {
            listener.onPaymentMethodChanged(paymentMethod);
        }
        updateCheckState(paymentMethod);
    }

    /**
     * 转换为订单的支付类型（支付宝 1，微信 3）
     */
    public int getPaymentWithOrderConstant() {
        // Example: 2 gives 1, 4 gives 3, and anything else, such as 16, gives -1.
        if (paymentMethod == 2) {
            return 1;
        } else if (paymentMethod == 4) {
            return 3;
        }
        return -1;
    }

    /**
     * 获取支付类型
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Unlike a tap, this does not notify the listener.
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
        updateCheckState(paymentMethod);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        alipayLayout.setEnabled(enabled);
        alipayCheckBox.setEnabled(enabled);
        wechatLayout.setEnabled(enabled);
        wechatCheckBox.setEnabled(enabled);
    }

    public void setOnPaymentChangedListener(PaymentMethodListener onPaymentChangedListener) {
        this.listener = onPaymentChangedListener;
    }

    public interface PaymentMethodListener {
        void onPaymentMethodChanged(int method);
    }

    public int getCurrentIdentity() {
        return currentIdentity;
    }

    /**
     * Redraws the status line because identity decides whether it is visible.
     */
    public void setCurrentIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
        updateZhimaText();
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    /**
     * Does not redraw. Call updateZhimaText afterwards.
     */
    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    /**
     * Takes effect only at the next updateZhimaText that runs with status 0.
     */
    public void setZhimaOnClickListener(OnClickListener zhimaOnClickListener) {
        this.zhimaOnClickListener = zhimaOnClickListener;
    }
}
