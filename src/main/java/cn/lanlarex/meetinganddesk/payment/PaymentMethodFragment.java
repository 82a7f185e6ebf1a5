/*
 * Hosts a PaymentIdentityView and a PaymentMethodView and links them to the host screen. Coupon,
 * company and amount setters forward to the identity view, recompute the chosen coupon total,
 * enable or disable the method view, and then ask PaymentRequestListener for a payment request.
 * Results from child screens arrive in onActivityResult under request codes 17 to 20 and pass
 * through the same setters. getPaymentType merges both views into one order payment constant.
 */
package cn.lanlarex.meetinganddesk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.req.UserReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.Layout2;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.urls.WebUrls;

public class PaymentMethodFragment extends BaseFragment {

    protected PaymentIdentityView identityView;
    protected PaymentMethodView methodView;
    protected PaymentRequestListener requestListener;
    /**
     * Coupons currently chosen. Their prices are summed in updateCouponState.
     */
    protected ArrayList<CouponVo> coupons = new ArrayList<>();
    /**
     * Every coupon available. Only the count is shown in the identity view.
     */
    protected ArrayList<CouponVo> allCoupons = new ArrayList<>();
    /**
     * Null means there is no limit when checking whether the coupons exceed the order total.
     */
    protected BigDecimal totalAmount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both child views are bound here, and onFirstCreate and every setter depend on them.
        View view = initView(inflater, container, Layout2.fragment_payment_method);
        identityView = (PaymentIdentityView) view.findViewById(ResourceIds2.view_payment_identity);
        methodView = (PaymentMethodView) view.findViewById(ResourceIds2.view_payment_method);

        return view;
    }

    @Override
    public void onFirstCreate() {
        // Tapping the authorization text opens a web page through JBInterceptor, using the auth
        // path plus a retUrl query.
        methodView.setZhimaOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", TextUtils.concat(HttpConstant.urlWithBase(WebUrls.ZHIMA_AUTH_PATH), "?retUrl=confirmingOrder"));
                JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
            }
        });
    }

    /**
     * 设置订单类型
     */
    public void setOrderType(int type) {
        identityView.setOrderType(type);
    }

    public ArrayList<CouponVo> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponVo> coupons) {
        // Copies into the existing list, so references returned by getCoupons stay valid. A null
        // argument just empties it.
        this.coupons.clear();
        if(coupons != null) {
            this.coupons.addAll(coupons);
        }
        updateCouponState();
    }

    public BigDecimal getSelectedCouponPrice() {
        return identityView.getSelectedCouponPrice();
    }

    public void setIdentityListener(PaymentIdentityView.PaymentIdentityListener listener) {
        identityView.setOnPaymentChangedListener(listener);
    }

    public void setMethodListener(PaymentMethodView.PaymentMethodListener listener) {
        methodView.setOnPaymentChangedListener(listener);
    }

    public void setCoupon(CouponVo couponVo) {
        coupons.clear();
        if(couponVo != null) {
            coupons.add(couponVo);
        }
        updateCouponState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps only the low 16 bits, so a code that carries extra high bits from the host
        // activity still matches 17 to 20.
        final int code = requestCode & 0xffff;
        if(code == 17 && resultCode == Activity.RESULT_OK) {
            // Code 17 replaces the chosen coupons and requests payment.
            ArrayList<CouponVo> coupons = data.getParcelableArrayListExtra("CouponVo");
            setCoupons(coupons);
            if(requestListener != null) {
                requestListener.onRequestPayment();
            }
        } else if (code == 18 && resultCode == Activity.RESULT_OK) {
            // Code 18 sets the selection before the list, so updateCompanyState keeps this company
            // rather than taking the first entry.
            CompanyVo vo = data.getParcelableExtra("CompanyVo");
            setSelectedCompany(vo);
            ArrayList<CompanyVo> list = data.getParcelableArrayListExtra("CompanyList");
            setCompanyList(list);
        } else if (code == 19 && resultCode == Activity.RESULT_OK) {
            // Code 19 wraps the returned company in a one-item list. updateCompanyState keeps any
            // existing selection, or takes this company if there is none.
            CompanyVo company = (CompanyVo) data.getParcelableExtra("company");
            ArrayList<CompanyVo> list = new ArrayList<>();
            list.add(company);
            setCompanyList(list);
        } else if (code == 20 && resultCode == Activity.RESULT_OK) {
            // Code 20 reloads the authorization status from the server.
            fetchZhimaStatus();
        }
    }


    /**
     * Example: chosen coupons of 30 and 20 sum to 50. With totalAmount 40, 50 is above 40 and the
     * method view is disabled. With 60 it stays enabled.
     */
    protected void updateCouponState(){
        int couponCount = coupons.size();
        BigDecimal couponPrices = new BigDecimal(0);
        for (int i = 0; i < couponCount; i++) {
            couponPrices = couponPrices.add(coupons.get(i).getPrice());
        }
        // Passes the count of all coupons but the price sum of only the chosen ones.
        identityView.setCouponInfo(allCoupons.size(), couponPrices);
        methodView.setEnabled(totalAmount == null || couponPrices.compareTo(totalAmount) <= 0);
        if(requestListener != null) {
            requestListener.onRequestPayment();
        }
    }

    protected void fetchZhimaStatus() {

        getParentActivity().http(UserReq.getInstance().ucenter(),
                UserVo.class,
                false,
                new INewHttpResponse<UserVo>() {
                    @Override
                    public void onResponse(UserVo result) {
                        // Saves the user, then sets the status and redraws, because setZhimaStatus
                        // does not redraw by itself.
                        UserVo.save(getContext(), result);
                        methodView.setZhimaStatus(result.getZhimaStatus());
                        methodView.updateZhimaText();
                    }
                });
    }


    public void setTotalAmount(BigDecimal amount) {
        this.totalAmount = amount;
        updateCouponState();
    }

    public void setPaymentEnabled(boolean enabled) {
        methodView.setEnabled(enabled);
        identityView.setEnabled(enabled);
    }


    /**
     * Returns 4 only when the identity method is exactly 16. 16 & 0x10 = 16 matches, 17 & 0x10 =
     * 16 does not, and 0 is excluded. Otherwise the method view's 1, 3 or -1 is returned.
     */
    public int getPaymentType() {
        if (identityView.getPaymentMethod() != 0 &&
                (identityView.getPaymentMethod() & 0x10) == identityView.getPaymentMethod()) {
            return 4;//分时支付
        }

        return methodView.getPaymentWithOrderConstant();
    }

    public PaymentRequestListener getRequestListener() {
        return requestListener;
    }

    public void setRequestListener(PaymentRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setAllCoupons(ArrayList<CouponVo> coupons) {
        this.allCoupons.clear();
        if (coupons != null) {
            this.allCoupons.addAll(coupons);
        }
        // Updates only the count. The chosen-coupon total is not recomputed here.
        identityView.setCoupon(allCoupons.size());
    }

    public void setCompanyList(List<CompanyVo> list) {
        identityView.setCompanyList(list);

    }

    public List<CompanyVo> getCompanyList() {
        return identityView.getCompanyList();
    }

    public CompanyVo getSelectedCompany() {
        return identityView.getSelectedCompanyInfo();
    }

    /**
     * Does not change identity or notify. setCompanyList does both.
     */
    public void setSelectedCompany(CompanyVo company){
        identityView.setSelectedCompanyInfo(company);
    }

    public int getCurrentIdentity() {
        return identityView.getCurrentIdentity();
    }

    public interface PaymentRequestListener {
        void onRequestPayment();

        void onPaymentInfoChanged();

        void refreshPayment();
    }
}
