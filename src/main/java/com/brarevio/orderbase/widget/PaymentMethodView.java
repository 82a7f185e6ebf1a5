/*
 * Compound view that lets the user choose between two payment rows and can show an authorization
 * line beneath them. The selection is a bit-valued int, 2 for the Alipay row and 4 for the WeChat
 * row. It is stored in paymentMethod, mirrored onto the check images and reported to an optional
 * listener. The authorization line depends on zhimaStatus and currentIdentity. Within this class
 * only init and setCurrentIdentity call updateZhimaText, so a status set through setZhimaStatus
 * shows only after the next such call.
 */
package com.brarevio.orderbase.widget;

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

import com.brarevio.orderbase.DrawableRes;
import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;
import com.brarevio.orderbase.StringRes2;
import com.brarevio.orderbase.StyleableRes;

public class PaymentMethodView extends LinearLayout implements View.OnClickListener {

    RelativeLayout alipayLayout, wechatLayout;
    ImageView wechatCheck, alipayCheck;
    TextView titleText, zhimaText;

    private OnPaymentChangedListener paymentListener;
    /**
     * Identity 2 hides the authorization line whatever zhimaStatus is.
     */
    private int currentIdentity = 1;
    private int paymentMethod = 4;// 2 = Alipay, 4 = WeChat
    private int zhimaStatus = -1;//-1表示不显示；0表示未授权

    private View.OnClickListener zhimaClickListener;

    public PaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PaymentMethodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        // Views must be inflated before the selection and text updates below, because both
        // dereference them.
        initViews(attrs);
        // Matches the paymentMethod default of 4, so the WeChat check starts selected.
        setPaymentSelection(4);
        updateZhimaText();
    }

    public void updateZhimaText() {
        // The line is hidden when status is -1 or identity is 2; every other combination shows it.
        if (getZhimaStatus() == -1 || currentIdentity == 2) {
            zhimaText.setVisibility(GONE);
            return;
        }
        zhimaText.setVisibility(VISIBLE);
        SpannableStringBuilder sp;
        if (getZhimaStatus() == 0) {

            // Status 0: the authorization phrase is inserted into the unauthorized template, and
            // the span runs from where that phrase starts to the end of the text.
            String authorizationStr = getResources().getString(StringRes2.rent_payment_immediate_authorization);
            String unauthorizationStr = getResources().getString(StringRes2.rent_payment_immediate_unauthorized, authorizationStr);
            sp = new SpannableStringBuilder(unauthorizationStr);
            TextColorSpan textSpan = new TextColorSpan(getContext(), authorizationStr);
            // The listener is captured now, so set it with setZhimaOnClickListener before this
            // text is built; a later change reaches the span only after a rebuild.
            textSpan.setClickListener(zhimaClickListener);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end extend the span, but not text
            // inserted before its start.
            sp.setSpan(textSpan, unauthorizationStr.indexOf(authorizationStr), unauthorizationStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (getZhimaStatus() == 1) {
            sp = new SpannableStringBuilder(getResources().getString(StringRes2.rent_payment_immediate_authorization1));
        } else {
            sp = new SpannableStringBuilder(getResources().getString(StringRes2.rent_payment_immediate_authorization2));
        }
        zhimaText.setText(sp);
        // The movement method is set again on each visible rebuild, together with the text.
        zhimaText.setMovementMethod(LinkMovementHelper.getInstance());
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), ResourceIds.view_payment_method, this);
        titleText = (TextView) findViewById(IdRes.tv_payment_method_title);
        alipayCheck = (ImageView) findViewById(IdRes.cb_payment_method_alipay);
        wechatCheck = (ImageView) findViewById(IdRes.cb_payment_method_wechat);
        alipayLayout = (RelativeLayout) findViewById(IdRes.layout_payment_method_alipay);
        wechatLayout = (RelativeLayout) findViewById(IdRes.layout_payment_method_wechat);
        zhimaText = (TextView) findViewById(IdRes.rent_payment_immediate_authorization);
        int[] clickIds = {IdRes.layout_payment_method_alipay, IdRes.layout_payment_method_wechat};
        for (int clickId : clickIds) {
            findViewById(clickId).setOnClickListener(this);
        }

        // Without attrs the check images keep the layout's own backgrounds; with attrs, a missing
        // paymentMethodSelectDrawable falls back to uw_checkbox_default_selector.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.payment);
            int resId = typedArray.getResourceId(StyleableRes.payment_paymentMethodSelectDrawable, DrawableRes.uw_checkbox_default_selector);
            alipayCheck.setBackgroundResource(resId);
            wechatCheck.setBackgroundResource(resId);
            // recycle returns the TypedArray to the framework, so it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * Each check follows one bit: 2 selects Alipay and 4 selects WeChat, so 6 would select both,
     * and a value with neither bit clears both.
     */
    public void setPaymentSelection(int payType) {
        alipayCheck.setSelected((payType & 2) == 2);
        wechatCheck.setSelected((payType & 4) == 4);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int title) {
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.layout_payment_method_alipay) {
            selectPayment(2);
        } else if (v.getId() == IdRes.layout_payment_method_wechat) {
            selectPayment(4);
        }
    }

    private void selectPayment(int payType) {
        paymentMethod = payType;
        // The listener runs before the checks update, so it sees the new paymentMethod while the
        // old check states are still shown.
        if (paymentListener != null) {
            paymentListener.onPaymentChanged(payType);
        }
        setPaymentSelection(payType);
    }

    /**
     * Translates the stored method into a separate code: 2 gives 11, 4 gives 12, and anything else
     * gives -1.
     */
    public int getPaymentWithOrderConstant() {
        if (paymentMethod == 2) {
            return 11;
        }
        if (paymentMethod == 4) {
            return 12;
        }

        return -1;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Unlike a click, this updates the checks without notifying the listener.
     */
    public void setPaymentMethod(int method) {
        this.paymentMethod = method;
        setPaymentSelection(method);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // LinearLayout.setEnabled does not cascade, so each row and check is set explicitly;
        // titleText and zhimaText are left as they are.
        super.setEnabled(enabled);
        alipayLayout.setEnabled(enabled);
        alipayCheck.setEnabled(enabled);
        wechatLayout.setEnabled(enabled);
        wechatCheck.setEnabled(enabled);
    }

    public void setOnPaymentChangedListener(OnPaymentChangedListener listener) {
        this.paymentListener = listener;
    }

    public int getCurrentIdentity() {
        return currentIdentity;
    }

    public void setCurrentIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
        updateZhimaText();
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    /**
     * Stores the status only; the line is redrawn on the next updateZhimaText or
     * setCurrentIdentity call.
     */
    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public void setZhimaOnClickListener(View.OnClickListener onClickListener) {
        zhimaClickListener = onClickListener;
    }

    public interface OnPaymentChangedListener {
        void onPaymentChanged(int paymentMethod);
    }
}
