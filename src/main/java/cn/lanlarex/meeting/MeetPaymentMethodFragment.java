/*
 * Adapts the shared payment-method fragment to a meeting-room reservation. bindReserveVo feeds in
 * the reservation's coupons, total price and companies, and registers this fragment as the
 * identity and method listener. Identity 1 uses the reservation's own coupons and may show the
 * Zhima prompt; any other identity uses the selected company's coupons and account time.
 * refreshCoupons and refreshPaymentState recompute the coupon, the time-pay option and the default
 * method, and changes are reported through the request listener's onPaymentInfoChanged. Choosing a
 * coupon, choosing a company and creating one open other screens with request codes 17, 18 and 19.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.urls.WebUrls;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.meeting.beans.RoomReserveVo;
import cn.lanlarex.meetinganddesk.OrderCompanyActivity;
import cn.lanlarex.meetinganddesk.RentHourCouponActivity;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.payment.PaymentIdentityView;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodFragment;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodView;
import cn.lanlarex.meetinganddesk.payment.ZhimaDialog;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MeetPaymentMethodFragment extends PaymentMethodFragment implements
        PaymentIdentityView.PaymentIdentityListener,
        PaymentMethodView.PaymentMethodListener
{
    /**
     * Set by bindReserveVo; apart from onIdentityChanged the handlers read it without a null
     * check, so they assume a reservation was bound.
     */
    protected RoomReserveVo reserveVo;
    /**
     * Coupon for the personal identity; applyReserveCoupons fills it with the first reservation
     * coupon only while it is null, and while it is set refreshCoupons does not auto-pick a
     * company coupon.
     */
    protected CouponVo selectedCoupon;
    /**
     * Company coupon picked by refreshCoupons, reset to null at the start of every refresh.
     */
    protected CouponVo autoCoupon;

    /**
     * A null reservation is stored but sets up nothing. The company list comes last because the
     * setCompanyList override calls refreshCoupons, which needs the listeners and the reservation
     * already in place.
     */
    public void bindReserveVo(RoomReserveVo roomReserveVo)
    {
        this.reserveVo = roomReserveVo;

        if ( null == reserveVo ) return;

        setAllCoupons(reserveVo.getListCouponsVo());
        setIdentityListener(this);
        setMethodListener(this);
        setTotalAmount(reserveVo.getTotalPrice());

        setCompanyList(reserveVo.getList());
    }

    /**
     * Used when there is no company to choose from; its result is requested with code 19.
     */
    protected void openCreateCompany(){

        Intent intent=new Intent();
        intent.putExtra("isShowAli", false);
        intent.putExtra("isShowLogo", false);
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "CompanyCreate", intent, 19);
    }


    protected void openCompanySelect()
    {
        // The company list is copied into a new list and passed with the current selection through
        // IntentDataUtil; the bundle carries the room id, date, hours and isLong, which is true
        // when meetingType is 0. Request code 18 comes back to onActivityResult.
        ArrayList<CompanyVo> listinfo = new ArrayList<>();
        listinfo.addAll(getCompanyList());
        Intent intent = new Intent(getActivity(), OrderCompanyActivity.class);
        Bundle bundle = new Bundle();
        IntentDataUtil.put(getContext(), "OrderCompanyActivity", listinfo);
        IntentDataUtil.put(getContext(), "companySelect", getSelectedCompany());
        bundle.putInt("meetingRoomId", reserveVo.getMeetingRoomId());
        bundle.putString("startTime", reserveVo.getSelectDate());
        bundle.putString("orderTimeLength", reserveVo.getHours());
        bundle.putBoolean("isLong", reserveVo.getMeetingType() == 0);
        intent.putExtras(bundle);
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "OrderCompany", intent, 18);

    }

    @Override
    public void onIdentityChanged(int paymentIdentity) {

        if ( null == reserveVo ) return;

        // Identity 1 switches to the reservation's coupons; every other value recomputes the
        // company coupons.
        if (paymentIdentity == 1)
        {
            applyReserveCoupons();

        }
        else
        {
            refreshCoupons();
        }

        if ( null != getRequestListener() )
        {
            getRequestListener().onPaymentInfoChanged();
        }
    }

    protected void refreshCoupons() {
        autoCoupon = null;
        ArrayList<CouponVo> couponAll = null;
        // Company coupons apply only when a company is selected and its accountAuth is 0;
        // otherwise the coupon list becomes null and no coupon is set.
        if (getSelectedCompany() != null && getSelectedCompany().getAccountAuth() == 0) {

            if (identityView.getSelectedCompanyInfo().getListCoupon() != null && identityView.getSelectedCompanyInfo().getListCoupon().size() > 0 && selectedCoupon == null) {
                autoCoupon = identityView.getSelectedCompanyInfo().getListCoupon().get(0);
            }
            couponAll = identityView.getSelectedCompanyInfo().getListCoupon();

        }

        setAllCoupons(couponAll);

        setCoupon(autoCoupon);

        refreshPaymentState();
        // The method view is set to identity 2 only after the payment state has been recomputed.
        methodView.setCurrentIdentity(2);

    }

    protected void applyReserveCoupons()
    {
        // Example: with reservation coupons [A, B] and nothing selected, A becomes selectedCoupon;
        // later calls keep whatever is already selected.
        if ((reserveVo.getListCouponsVo() != null && reserveVo.getListCouponsVo().size() > 0) &&
                (selectedCoupon == null)) {
            selectedCoupon = reserveVo.getListCouponsVo().get(0);
        }

        setAllCoupons(reserveVo.getListCouponsVo());

        setCoupon(selectedCoupon);

        // 16 is the method onTimePayCheck sets; switching to identity 1 clears that flag and
        // redraws the time-pay option.
        if (identityView.getPaymentMethod() == 16) {
            identityView.removePaymentFlag(16);
            identityView.updateTimePay();
        }

        methodView.updateCheckState(2);
        methodView.setZhimaStatus(reserveVo.getZhimaStatus());
        methodView.setCurrentIdentity(1);

        // Builds the Zhima dialog on the first call only; later calls return early.
        initPromptDialog();
    }

    @Override
    public void onPaymentMethodChanged(int paymentMethod) {

        // Choosing any method clears the method-16 flag set by onTimePayCheck.
        identityView.removePaymentFlag(16);
        identityView.updateTimePay();

        if ( null != getRequestListener() )
        {
            getRequestListener().onPaymentInfoChanged();
        }

    }

    @Override
    public void onCompanyClicked() {

        // A null or empty company list leads to creating a company instead of choosing one.
        if (getCompanyList() != null && !getCompanyList().isEmpty())
        {
            openCompanySelect();
        }
        else
        {
            openCreateCompany();
        }
    }




    @Override
    public void onCouponClicked() {

        Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
        // Identity 1 lists the reservation's coupons; otherwise the selected company's coupons,
        // and with no company selected nothing opens. The result returns with request code 17.
        if ((identityView.getCurrentIdentity() == 1)) {
            IntentDataUtil.put(getActivity(), "coupon", reserveVo.getListCouponsVo());
        } else {
            if ( getSelectedCompany() == null ) return;
            IntentDataUtil.put(getActivity(), "coupon", getSelectedCompany().getListCoupon());
        }
        intent.putExtra("price", reserveVo.getTotalPrice());
        intent.putExtra("SelectCouponVo", getCoupons());
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "RentHourCoupon", intent, 17);
    }

    @Override
    public boolean onTimePayCheck() {

        // With allowTime other than 1, only this toast shows and the check fails.
        if ( reserveVo.getAllowTime() != 1 )
        {
            ToastUtils.showToastResource(getContext(), StringIds.meet_pay_ment_time_not_enough2);
            return false;
        }

        // The selected company's time must also cover the reservation's pay hours; on success the
        // method becomes 16 and the method view's check state becomes 0.
        if (!isTimeEnough()) {
            ToastUtils.showToastResource(getContext(), StringIds.meet_pay_ment_time_not_enough);
            return false;
        }

        methodView.updateCheckState(0);
        identityView.setPaymentMethod(16);

        if ( null != getRequestListener() )
        {
            getRequestListener().onPaymentInfoChanged();
        }

        return true;
    }

    @Override
    public void setSelectedCompany(CompanyVo companyInfo) {
        // Each change of company recomputes the coupons and, through refreshPaymentState, the
        // time-pay option.
        super.setSelectedCompany(companyInfo);
        refreshCoupons();
    }

    @Override
    public void setCompanyList(List<CompanyVo> list) {
        // bindReserveVo reaches refreshCoupons through this override, so the listeners and
        // reserveVo must already be set.
        super.setCompanyList(list);
        refreshCoupons();
    }

    protected void refreshPaymentState()
    {
        // isTimeEnough sets both whether time pay is offered and the check state, 0 when there is
        // enough time and 2 otherwise. Method 2 is forced only when no company coupon was
        // auto-picked and method 16 is not active.
        identityView.setPayTypeTime(isTimeEnough());
        methodView.updateCheckState(isTimeEnough() ? 0 : 2);
        if (autoCoupon == null && identityView.getPaymentMethod() != 16)
        {
            methodView.setPaymentMethod(2);
        }


        if ( null != getRequestListener() )
        {
            getRequestListener().onPaymentInfoChanged();
        }

    }

    /**
     * Compares the selected company's countTime with the reservation's payHours, where an empty
     * payHours counts as 0 and an empty countTime as 0. Example: countTime "10", payHours "3" and
     * allowTime 1 give true; no company, allowTime other than 1, or countTime "2" give false.
     */
    protected boolean isTimeEnough() {
        String hours = reserveVo.getPayHours();
        if (TextUtils.isEmpty(hours)) {
            hours = "0";
        }
        float countTimeint = 0;
        if (getSelectedCompany() != null) {
            String countTime = getSelectedCompany().getCountTime();
            if (!TextUtils.isEmpty(countTime)) {
                countTimeint = Float.parseFloat(URLEncoder.encode(countTime.trim()));
            }
            if (countTimeint >= Float.parseFloat(hours.trim()) && reserveVo.getAllowTime() == 1) {
                return true;
            }
        }
        return false;
    }

    protected ZhimaDialog promptDialog;

    /**
     * Listeners are attached once: the positive button opens the Zhima auth page with
     * retUrl=confirmingOrder, and the negative one posts untipAlipay. The status check runs only
     * for meetingType 1 with zhimaStatus 0.
     */
    protected void initPromptDialog() {
        if (promptDialog != null) return;
        promptDialog = new ZhimaDialog(getContext());
        promptDialog.setUwPromptPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", TextUtils.concat(HttpConstant.urlWithBase(WebUrls.ZHIMA_AUTH_PATH), "?retUrl=confirmingOrder"));
                JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
                promptDialog.dismiss();
            }
        });
        promptDialog.setUwPromptNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUntipAlipay();
                promptDialog.dismiss();
            }
        });

        boolean isRentHour = reserveVo.getMeetingType() == 1;
        if (reserveVo.getZhimaStatus() == 0 && isRentHour) {
            checkZhimaStatus();
        }

    }

    public void checkZhimaStatus() {
        // The dialog shows when the fetched user's flag is not 1; initPromptDialog builds
        // promptDialog before calling this, and an earlier call would find it null.
        getParentActivity().http(MeetingRoomRepository.getInstance().getUcenter(getActivity()), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                if (userVo.getFlag() != 1) {
                    promptDialog.show();
                }
            }
        });
    }

    protected void requestUntipAlipay() {
        // The response is ignored; the negative listener dismisses the dialog right after sending
        // the request, without waiting for a reply.
        getParentActivity().http(MeetingRoomRepository.getInstance().untipAlipay(getActivity()), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object aBoolean) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // fragment request codes arrive with the host's bits in the upper half
        if ((requestCode & 0xFFFF) == 18 && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return from company selection is handled here, by recomputing time
            // pay and the default method.
            refreshPaymentState();
        }
    }
}
