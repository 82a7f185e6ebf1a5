/*
 * Shows who pays for an order, personal or company, along with a company picker, a coupon row, a
 * time-pay row and a hidden balance row, and keeps a bit-flag paymentMethod in step with them.
 * Setters store state and then call one of the update methods, and refresh reruns all of them in a
 * fixed order, so each row reflects currentIdentity, orderType, the company list and the coupon
 * data. Taps on the rows go to PaymentIdentityListener. The two identity buttons change
 * currentIdentity themselves, then notify the listener and refresh.
 */
package cn.lanlarex.meetinganddesk.payment;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.StyleableRes;

import java.math.BigDecimal;
import java.util.List;

public class PaymentIdentityView extends LinearLayout implements View.OnClickListener {

    //支付类型标志位：1 优惠券，16 分时支付
    private int paymentMethod = 2;
    //1.个人支付 2.公司支付
    private int currentIdentity = 1;
    /**
     * Summed value of the chosen coupons. A null or zero value means no coupon is in use, which
     * leaves flag 1 cleared.
     */
    private BigDecimal couponPrice;
    /**
     * Number of coupons shown in the coupon row. Zero disables that row and hides its second
     * image.
     */
    private int couponCount;
    /**
     * Tested against masks 8, 1 and 9. A test like (orderType & m) == orderType holds only when
     * orderType has no bits outside m.
     */
    private int orderType = 1;
    private CompanyVo selectedCompany;
    /**
     * Null and empty are treated alike: both show the create-company text, and updateCompanyState
     * then forces personal identity.
     */
    private List<CompanyVo> companyList;

    /**
     * Written only by setPayTypeTime. It decides whether the time-pay check image is enabled.
     */
    private boolean allowTime;

    private PaymentIdentityListener listener;

    TextView btnCompanyPay;

    TextView btnPersonalPay;

    RelativeLayout layoutCompany;
    TextView tvCompany;

    TextView labelCoupon;
    TextView textCoupon;
    RelativeLayout layoutCoupon;

    TextView labelTime;
    TextView textTime;
    ImageView cbTime;
    RelativeLayout layoutTime;

    TextView labelVirtualCurrency;
    ImageView cbVirtualCurrency;
    RelativeLayout layoutVirtualCurrency;

    ImageView imageFirst;

    ImageView imageSecond;
    TextView textCouponAmount;

    /**
     * Only the XML constructor exists, so this view is always built from a layout and reads its
     * styling from attrs.
     */
    public PaymentIdentityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The views must be bound before refresh, because every update method writes to them.
     */
    private void init(AttributeSet attrs) {
        initViews(attrs);
        refresh();
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), Layout2.view_payment_identity,this);

        btnCompanyPay = (TextView) findViewById(ResourceIds2.btn_payment_method_type_company_pay);
        btnPersonalPay = (TextView) findViewById(ResourceIds2.btn_payment_method_type_personal_pay);
        layoutCompany = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_company);
        tvCompany = (TextView) findViewById(ResourceIds2.tv_payment_method_company);
        labelCoupon = (TextView) findViewById(ResourceIds2.label_payment_method_coupon);
        textCoupon = (TextView) findViewById(ResourceIds2.text_payment_method_coupon);
        layoutCoupon = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_coupon);
        labelTime = (TextView) findViewById(ResourceIds2.label_payment_method_time);
        textTime = (TextView) findViewById(ResourceIds2.text_payment_method_time);
        cbTime = (ImageView) findViewById(ResourceIds2.cb_payment_method_time_pay);
        layoutTime = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_time);
        labelVirtualCurrency = (TextView) findViewById(ResourceIds2.label_payment_method_virtual_currency);
        cbVirtualCurrency = (ImageView) findViewById(ResourceIds2.cb_payment_method_label_virtual_currency);
        layoutVirtualCurrency = (RelativeLayout) findViewById(ResourceIds2.layout_payment_method_virtual_currency);
        imageFirst = (ImageView) findViewById(ResourceIds2.payment_method_image1);
        imageSecond = (ImageView) findViewById(ResourceIds2.payment_method_image2);
        textCouponAmount = (TextView) findViewById(ResourceIds2.text_payment_method_coupon_amount);

        for (int id : new int[] {
                ResourceIds2.layout_payment_method_company,
                ResourceIds2.layout_payment_method_coupon,
                ResourceIds2.layout_payment_method_time,
                ResourceIds2.layout_payment_method_virtual_currency,
                ResourceIds2.btn_payment_method_type_company_pay,
                ResourceIds2.btn_payment_method_type_personal_pay,
        }) {
            // Every row and both identity buttons share this view's onClick, which tells them
            // apart by id.
            findViewById(id).setOnClickListener(this);
        }

        // Without attrs, the layout's own backgrounds and colours stay. With attrs, each attribute
        // that is absent falls back to the default given here.
        if(attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableRes.payment);

            //支付标识按钮默认样式（公司 or 个人）
            int resIdentity = array.getResourceId(StyleableRes.payment_paymentMethodBtn, ResourceIds.selector_payment_identity);
            int resBg = array.getResourceId(StyleableRes.payment_paymentCouponBg, ResourceIds.confirm_coupon_num_bg);
            int resColor = array.getResourceId(StyleableRes.payment_paymentCouponColor, ColorRes.payment_method_coupon_color);
            btnCompanyPay.setBackgroundResource(resIdentity);
            btnPersonalPay.setBackgroundResource(resIdentity);

            textCoupon.setBackgroundResource(resBg);
            textCoupon.setTextColor(getResources().getColor(resColor));
            textTime.setBackgroundResource(resBg);
            textTime.setTextColor(getResources().getColor(resColor));
            // Returns the TypedArray to the system pool, so it must not be read after this call.
            array.recycle();
        }
    }

    /**
     * The order matters. Button and picker visibility come first, then the company label, then the
     * coupon and time rows, whose visibility depends on currentIdentity and selectedCompany.
     */
    public void refresh() {
        updateOrderTypeViews();
        if(companyList == null || companyList.isEmpty()) {
            // When a list is present, the label keeps the name written by setSelectedCompanyInfo.
            tvCompany.setText(StringIds.order_company_create);
        }
        updateCoupon();
        updateTimePay();
        updateVirtualCurrency();
    }

    /**
     * 更新余额
     */
    private void updateVirtualCurrency() {
        // The balance row is hidden here whatever the state.
        layoutVirtualCurrency.setVisibility(View.GONE);
    }

    private void updateCoupon() {
        // Clears flag 1 first, so it is set again only when a non-zero coupon price is present.
        removePaymentFlag(1);

        textCoupon.setText(getResources().getString(StringIds.shop_remarks_coupon_count,couponCount));
        // Example: a price of 20 with paymentMethod 2 gives 2 | 1 = 3. A null or 0 price leaves it
        // at 2 and shows the not-used hint.
        if(couponPrice != null && couponPrice.doubleValue() != 0){
            paymentMethod |= 1;
            textCouponAmount.setText(getResources().getString(StringIds.rent_hour_order_pay_money_text_fu,String.valueOf(couponPrice)));
            textCouponAmount.setHint("");
        }else {
            textCouponAmount.setText("");
            textCouponAmount.setHint(StringIds.shop_remarks_not_used);
        }
        // Zero coupons overrides whichever text the branch above chose and shows the no-coupon
        // hint, but flag 1 stays as that branch left it.
        if(couponCount == 0){
            textCouponAmount.setText("");
            textCouponAmount.setHint(StringIds.shop_remarks_no_coupon);
        }
        layoutCoupon.setEnabled(couponCount != 0);
        imageSecond.setVisibility(couponCount == 0 ? View.INVISIBLE : View.VISIBLE);
        // The coupon row is hidden when paying as a company that is unselected or has accountAuth
        // 1. For personal identity it always shows.
        boolean isCompanyPermission= ((currentIdentity == 2) && (getSelectedCompanyInfo() == null || getSelectedCompanyInfo().getAccountAuth() == 1));
        layoutCoupon.setVisibility(isCompanyPermission ? GONE : VISIBLE);
    }

    private void updateOrderTypeViews() {
        // Hides personal pay only when orderType is 0 or 8. For example, 9 & 8 = 8, which is not
        // 9, so the button stays visible.
        btnPersonalPay.setVisibility((orderType & 8) == orderType ? GONE : VISIBLE);
        // The company picker shows for any identity other than 1.
        layoutCompany.setVisibility(currentIdentity != 1 ? VISIBLE : GONE);
        btnCompanyPay.setSelected(currentIdentity == 2);
        btnPersonalPay.setSelected(currentIdentity == 1);
    }
    public void updateTimePay(){
        // Shows the selected company's count time, or "0" when there is no company or its value is
        // empty.
        textTime.setText(getContext().getString(StringIds.order_pay_time2,selectedCompany != null && !TextUtils.isEmpty(selectedCompany.getCountTime()) ? selectedCompany.getCountTime() : "0") );
        // The time row shows only for company identity with a selected company whose accountAuth
        // is 0, and only when orderType is 0 or 1.
        boolean isCompanyPermission=(currentIdentity == 2) && (getSelectedCompanyInfo() != null && getSelectedCompanyInfo().getAccountAuth() == 0) && ((orderType & 1) == orderType);
        layoutTime.setVisibility(isCompanyPermission ? VISIBLE : GONE);
        // Checked only when paymentMethod is exactly 16. A value such as 17 leaves it unchecked.
        cbTime.setSelected(paymentMethod == 16);
        cbTime.setEnabled(allowTime);
    }
    /**
     * An empty or null list means personal identity with no selection. Otherwise the identity
     * becomes company, keeping the current selection or taking the first entry. Then the listener
     * is told and the view refreshes.
     */
    private void updateCompanyState() {
        if(companyList == null || companyList.isEmpty()){
            tvCompany.setText(StringIds.order_company_create);
            setSelectedCompanyInfo(null);
            currentIdentity = 1;
        }else{
            if (selectedCompany == null) selectedCompany = companyList.get(0);
            setSelectedCompanyInfo(selectedCompany);
            currentIdentity = 2;
        }
        notifyChanged();
    }

    /**
     * Time pay replaces the whole method only when it is allowed and orderType is 0, 1, 8 or 9.
     * Otherwise the method falls back to 2, which drops any coupon flag until the next
     * updateCoupon.
     */
    public void setPayTypeTime(boolean allowTime){
        this.allowTime = allowTime;
        boolean isCompanyPermission=((orderType & 9) == orderType);
        if(isCompanyPermission && allowTime){
            paymentMethod = 16;
        }else{
            paymentMethod = 2;
        }
        updateTimePay();
    }

    public PaymentIdentityListener getOnPaymentChangedListener() {
        return listener;
    }

    public void setOnPaymentChangedListener(PaymentIdentityListener onPaymentChangedListener) {
        this.listener = onPaymentChangedListener;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == ResourceIds2.layout_payment_method_company) {
            if (listener != null) {
                listener.onCompanyClicked();
            }
        } else if(id == ResourceIds2.layout_payment_method_coupon) {
            if (listener != null) {
                listener.onCouponClicked();
            }
        } else if(id == ResourceIds2.layout_payment_method_time) {
            // The time row is redrawn only when the listener returns true. With no listener, the
            // tap does nothing.
            if(listener != null && listener.onTimePayCheck()) {
                updateTimePay();
            }
        } else if(id == ResourceIds2.layout_payment_method_virtual_currency) {

        } else if(id == ResourceIds2.btn_payment_method_type_company_pay) {
            // Identity buttons change state here, and notifyChanged then tells the listener and
            // redraws.
            currentIdentity = 2;
            notifyChanged();
        } else if (id == ResourceIds2.btn_payment_method_type_personal_pay) {
            currentIdentity = 1;
            notifyChanged();
        }
    }

    /**
     * OR followed by XOR clears the given bits whatever they were before. With 3 and flag 1: 3 | 1
     * = 3, then 3 ^ 1 = 2. With 2: 2 | 1 = 3, then 3 ^ 1 = 2.
     */
    public void removePaymentFlag(int flag) {
        paymentMethod |= flag;
        paymentMethod ^= flag;
    }

    /**
     * The listener hears the new identity before refresh runs, so the views still show the old
     * state during the callback.
     */
    private void notifyChanged() {
        if (listener != null) {
            listener.onIdentityChanged(currentIdentity);
        }

        refresh();
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }


    /**
     * Stores the value without redrawing. The time-pay check follows only on the next
     * updateTimePay or refresh.
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Replaces both count and price, then redraws only the coupon row.
     */
    public void setCouponInfo(int couponCount, BigDecimal couponPrice) {
        this.couponCount = couponCount;
        this.couponPrice = couponPrice;
        updateCoupon();
    }

    /**
     * Keeps the stored price, so updateCoupon rebuilds flag 1 from the previous price.
     */
    public void setCoupon(int couponCount){
        this.couponCount = couponCount;
        updateCoupon();
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * A full refresh is needed because orderType drives both the personal button and the time-pay
     * row.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        refresh();
    }

    public CompanyVo getSelectedCompanyInfo() {
        return selectedCompany;
    }

    /**
     * Unlike setSelectedCompanyInfo, this also chooses the identity, calls the listener and
     * refreshes.
     */
    public void setCompanyList(List<CompanyVo> list) {
        this.companyList = list;
        updateCompanyState();
    }

    public List<CompanyVo> getCompanyList() {
        return companyList;
    }

    /**
     * Updates the label only. The coupon and time rows keep their old visibility until the next
     * refresh.
     */
    public void setSelectedCompanyInfo(CompanyVo companyInfo) {
        this.selectedCompany = companyInfo;
        tvCompany.setText(companyInfo == null ? "" : companyInfo.getName());
    }

    public BigDecimal getSelectedCouponPrice() {
        return couponPrice;
    }

    /**
     * A later updateCoupon or updateTimePay resets layoutCoupon and cbTime from couponCount and
     * allowTime, overriding the value set here.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        layoutCompany.setEnabled(enabled);
        layoutCoupon.setEnabled(enabled);
        layoutTime.setEnabled(enabled);
        layoutVirtualCurrency.setEnabled(enabled);
        cbVirtualCurrency.setEnabled(enabled);
        cbTime.setEnabled(enabled);
    }

    public int getCurrentIdentity() {
        return currentIdentity;
    }

    /**
     * Stores the field without notifying or redrawing. Call refresh to update the views.
     */
    public void setCurrentIdentity(int currentIdentity) {
        this.currentIdentity = currentIdentity;
    }

    /**
     * Host callbacks: identity changes, company and coupon row taps, and a boolean check that
     * decides whether the time row is redrawn after a tap.
     */
    public interface PaymentIdentityListener {

        void onIdentityChanged(int currentIdentity);

        void onCompanyClicked();

        void onCouponClicked();

        boolean onTimePayCheck();
    }
}
