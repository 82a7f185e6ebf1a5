/*
 * Builds the payment-method panel for booking a desk station and reacts to what the user picks in
 * it. setStationInfo loads the station's price, personal coupons and company list, and registers
 * this fragment as the listener of both the identity view and the payment-method view. Switching
 * identity swaps which coupon list and default coupon are shown, then asks the request listener to
 * refresh the payment. Company and coupon pickers are launched for a result with request codes 18
 * and 17, and the company-create and web pages go through JBInterceptor with code 19. The personal
 * path may also show a credit-authorisation prompt once a network check has run.
 */
package cn.lanlarex.desk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.desk.beans.StationInfoVo;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meetinganddesk.OrderCompanyActivity;
import cn.lanlarex.meetinganddesk.RentHourCouponActivity;
import cn.lanlarex.meetinganddesk.payment.PaymentIdentityView;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodFragment;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodView;
import cn.lanlarex.meetinganddesk.payment.ZhimaDialog;

import com.lanlarex.jbInterceptor.JBInterceptor;

import app.urls.WebUrls;

import java.util.ArrayList;

public class DeskPaymentMethodFragment extends PaymentMethodFragment implements PaymentIdentityView.PaymentIdentityListener, PaymentMethodView.PaymentMethodListener {


    protected StationInfoVo stationInfo;

    protected CouponVo selectedCoupon;
    protected CouponVo selectedCompanyCoupon;

    protected ZhimaDialog promptDialog;

    /**
     * A null station is stored but stops setup early, so the listeners are registered and the
     * price and company list are applied only for a real station.
     */
    public void setStationInfo(StationInfoVo stationInfo) {
        this.stationInfo = stationInfo;
        if (stationInfo == null) return;
        setAllCoupons(stationInfo.getList());
        setIdentityListener(this);
        setMethodListener(this);

        setTotalAmount(stationInfo.getPrice());
        setCompanyList(stationInfo.getListCompany());
    }

    @Override
    public void onIdentityChanged(int identity) {
        // Identity events are ignored until setStationInfo has supplied a station, because both
        // identity branches read its coupons and status.
        if (stationInfo == null) return;
        // 1 = personal, anything else = company
        if (identity == 1) {
            selectPersonalIdentity();
        } else {
            selectCompanyIdentity();
        }
        if (getRequestListener()!=null)
            getRequestListener().refreshPayment();
    }

    @Override
    public void onPaymentMethodChanged(int paymentMethod) {
        if (getRequestListener()!=null)
            getRequestListener().refreshPayment();
    }

    @Override
    public void onCompanyClicked() {
        // With no companies, the user is sent to create one; otherwise they choose from the
        // existing list.
        if (getCompanyList() == null || getCompanyList().isEmpty()) {
            startCompanyCreate();
        } else {
            startOrderCompanyActivity();
        }
    }

    protected void startCompanyCreate() {
        Intent intent_ = new Intent();
        intent_.putExtra("isShowAli", false);
        intent_.putExtra("isShowLogo", false);
        // Goes through the interceptor's schema route instead of an explicit activity class, using
        // request code 19, the same code the authorisation web page uses.
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "CompanyCreate", intent_, 19);
    }

    protected void startOrderCompanyActivity() {
        ArrayList<CompanyVo> listinfo = new ArrayList<>();
        // Copied into an ArrayList because IntentDataUtil is handed a concrete list under the
        // "OrderCompanyActivity" key.
        listinfo.addAll(getCompanyList());
        Intent intent = new Intent(getActivity(), OrderCompanyActivity.class);
        Bundle bundle = new Bundle();
        // The company list and the current selection travel through IntentDataUtil under context
        // keys, not as intent extras.
        IntentDataUtil.put(getContext(), "OrderCompanyActivity", listinfo);
        IntentDataUtil.put(getContext(), "companySelect", getSelectedCompany());
        intent.putExtras(bundle);
        startActivityForResult(intent, 18);
    }

    @Override
    public void onCouponClicked() {
        // Both branches open the same coupon screen with request code 17, the station price and
        // the current coupons; only the offered list differs, either the station's own coupons or
        // the selected company's.
        if (identityView.getCurrentIdentity() == 1) {
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            IntentDataUtil.put(getActivity(), "coupon", stationInfo.getList());
            intent.putExtra("price", stationInfo.getPrice());
            intent.putExtra("SelectCouponVo", getCoupons());
            startActivityForResult(intent, 17);
        } else {
            // In company mode the coupon picker does nothing until a company has been chosen.
            if (getSelectedCompany() == null) return;
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            IntentDataUtil.put(getActivity(), "coupon", getSelectedCompany().getListCoupon());
            intent.putExtra("price", stationInfo.getPrice());
            intent.putExtra("SelectCouponVo", getCoupons());
            startActivityForResult(intent, 17);
        }
    }

    @Override
    public boolean onTimePayCheck() {
        // Always reports that the time/pay check passes.
        return true;
    }

    protected void selectPersonalIdentity() {
        // The first station coupon is picked only when none is chosen yet, so a coupon the user
        // picked earlier survives switching identities back and forth.
        if (stationInfo.getList() != null && !stationInfo.getList().isEmpty() && selectedCoupon == null) {
            selectedCoupon = stationInfo.getList().get(0);
        }
        setAllCoupons(stationInfo.getList());
        setCoupon(selectedCoupon);
        methodView.updateCheckState(2);

        methodView.setZhimaStatus(stationInfo.getZhimaStatus());
        methodView.setCurrentIdentity(1);

        // The prompt dialog is built here only on the first call; later calls return at once.
        showZhimaPrompt();
    }

    protected void selectCompanyIdentity() {
        ArrayList<CouponVo> coupons=null;
        // Cleared on every call, so changing company never keeps the previous company's coupon.
        selectedCompanyCoupon=null;
        // Company coupons are offered only when a company is selected and its account auth is 0;
        // otherwise the list and the coupon are both set to null.
        if (identityView.getSelectedCompanyInfo()!=null && getSelectedCompany().getAccountAuth() == 0) {
            // The first company coupon is pre-selected only while selectedCoupon, the field the
            // personal path fills, is still null.
            if (identityView.getSelectedCompanyInfo().getListCoupon() != null && identityView.getSelectedCompanyInfo().getListCoupon().size() > 0 && selectedCoupon == null) {
                selectedCompanyCoupon = identityView.getSelectedCompanyInfo().getListCoupon().get(0);
            }
            coupons=identityView.getSelectedCompanyInfo().getListCoupon();
        }
        setAllCoupons(coupons);
        setCoupon(selectedCompanyCoupon);
        methodView.updateCheckState(2);
        methodView.setCurrentIdentity(2);
    }

    @Override
    public void setSelectedCompany(CompanyVo companyInfo) {
        super.setSelectedCompany(companyInfo);
        // Re-runs the company identity setup so the coupon list and default coupon follow the
        // newly chosen company.
        selectCompanyIdentity();
    }

    protected void showZhimaPrompt() {
        if (promptDialog != null) return;
        promptDialog = new ZhimaDialog(getContext());
        promptDialog.setUwPromptPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The retUrl query tells the authorisation page where to return, and it opens
                // through the interceptor's webPage route with request code 19.
                intent.putExtra("url", TextUtils.concat(HttpConstant.urlWithBase(WebUrls.ZHIMA_AUTH_PATH), "?retUrl=confirmingOrder"));
                JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent, 19);
                promptDialog.dismiss();
            }
        });
        promptDialog.setUwPromptNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining tells the server to stop showing this tip before the dialog closes.
                closeZhimaTip();
                promptDialog.dismiss();
            }
        });
        // Building the dialog does not show it; only a zero status from the station triggers the
        // user-centre lookup that can show it.
        if (stationInfo.getZhimaStatus() == 0) {
            checkZhimaStatus();
        }
    }

    public void checkZhimaStatus() {
        // Relies on promptDialog already having been built by showZhimaPrompt, since the response
        // handler shows it directly.
        getParentActivity().http(MeetingRoomRepository.getInstance().getUcenter(getContext()), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                // Any flag other than 1 shows the authorisation prompt.
                if (response.getFlag() != 1) {
                    promptDialog.show();
                }

            }
        });
    }

    protected void closeZhimaTip() {
        // Fire-and-forget request: the response body is ignored.
        getParentActivity().http(MeetingRoomRepository.getInstance().untipAlipay(getContext()), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {

            }
        });
    }
}
