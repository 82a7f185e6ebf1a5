/*
 * Shows the confirmation screen for a long-term desk rental built from JSON passed in the
 * launching intent, then creates and pays the order. onCreate parses that JSON and lays out the
 * views, then asks the server for prices. The price response triggers the coupon and company
 * request, whose result flows through updatePaymentMode into coupon matching and finally
 * refreshAmounts, which redraws every amount. The shared state (confirmVo amounts, couponAmount,
 * selectedCoupons, selectedCompany, defaultCompany, paySource, payType) is changed by the cycle,
 * payer, company and coupon pickers, and each change ends in refreshAmounts. Submitting creates
 * the order once, then the pay fragment, Payer and its success or failure callbacks, or
 * order-status polling in onResume, finish the flow.
 */
package cn.lanlarex.lease.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calriro.iCOOL.NBGifLayout;
import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.CouponUtils;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.LongDeskCouponVo;
import cn.lanlarex.lease.bean.LongRentDeskConfirmVo;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.widget.LeaseMarker;
import cn.lanlarex.lease.widget.LongRentDeskListView;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.lease.widget.PriceDetailDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.widget.PaymentMethodView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pay fragment's callback (toPay, closeDialog) and as Payer's result listener
 * (paySuccess, payFailure), and handles clicks for the rows registered in initLayout.
 */
public class LongRentDeskOrderConfirmActivity extends BaseActivity implements LeaseMarker,
        PayDialogCallback, PayResultListener, View.OnClickListener {
    TextView headTitle;

    UWImageView coverImage;

    TextView checkInDate;

    TextView checkOutDate;

    ImageView companyImage;

    TextView totalDateText;

    TextView paymentTotalText;

    Button submitButton;

    PaymentMethodView paymentMethodView;

    LongRentDeskListView deskListView;

    RelativeLayout companyLayout;

    TextView companyNameText;

    TextView cycleText;

    TextView cycleHintText;

    TextView payTotalPriceText;

    TextView remarkText;

    /**
     * Container that hosts the pay fragment; initLayout gives it a touch listener that consumes
     * every touch so views underneath get none while it is shown.
     */
    LinearLayout dialogLayout;

    private CheckBox agreeCheckBox;

    TextView depositHintText;

    View cycleDivider;
    TextView couponNumText;
    TextView companyCouponText;
    TextView paymentText;
    private LinearLayout companyCouponLayout;
    private View couponLine;

    /**
     * Overlay shown while a payment is in progress; it is hidden again only on failure, since
     * success finishes the activity.
     */
    View loadingView;

    /**
     * Created anew for each payment response; onResume reads its pay way to decide whether to poll
     * the order status.
     */
    private Payer payment;
    /**
     * Order details handed to the pay fragment and reused by repay, polling and the success
     * screen; created lazily in showPayFragment.
     */
    private DeskLongDetailVo deskDetail;

    /**
     * Parsed from the intent's "data" extra; its first, total and deposit amounts and order id are
     * overwritten by server responses.
     */
    LongRentDeskConfirmVo confirmVo;
    /**
     * -1 means no order has been created yet; once set, submitting again reopens the pay fragment
     * instead of creating a second order.
     */
    private int orderId = -1;
    /**
     * Billing cycle sent to the server, equal to the picked cycle index plus one; it starts at 2
     * to match cycleNames[1] shown in initLayout.
     */
    private int payType;
    private RentLongPayFragment payFragment;
    /**
     * Cycle labels from the long_rent_desk array resource; the picked index maps to payType.
     */
    private String[] cycleNames;
    /**
     * Company sent as companyId in every request and required before an order can be submitted.
     */
    private CompanyVo defaultCompany;
    private ArrayList<CompanyVo> companies;
    /**
     * Coupons currently applied; their codes are joined into couponCode on submit and passed to
     * the coupon picker as the current selection.
     */
    public ArrayList<CouponVo> selectedCoupons = new ArrayList<>();
    /**
     * Discount currently shown; refreshAmounts never lets it take more than the first amount off.
     */
    private BigDecimal couponAmount = BigDecimal.ZERO;
    private LongDeskCouponVo couponData;
    /**
     * Company that decides the payment mode and whose coupons are matched; null means personal
     * payment.
     */
    private CompanyVo selectedCompany;
    /**
     * 1 for personal payment, 2 for company payment; sent as paySource and used to pick which
     * coupon list the coupon picker gets.
     */
    private int paySource = 2;
    /**
     * Size of the company list from the last coupon request, compared against the company picker's
     * returned list.
     */
    private int companyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_desk_order_confirm);
        cycleNames = getResources().getStringArray(R.array.long_rent_desk);
        // initData must run first because initLayout and requestPriceDetail both read confirmVo.
        initData();
        initLayout();
        requestPriceDetail();
    }

    /**
     * Applies the user's own coupons. With coupons present, it shows their count and asks
     * CouponUtils.match for the best set against the first amount. The result is posted to the UI
     * thread, where it replaces selectedCoupons and couponAmount and redraws. With no coupons, the
     * count shows 0 and the discount is zero.
     */
    private void matchPersonalCoupons() {
        selectedCoupons.clear();
        if (couponData != null && couponData.getUserCupons() != null && couponData.getUserCupons().size() > 0) {
            // Provisional discount from the first coupon's price, shown until the asynchronous
            // match result replaces it.
            couponAmount = couponData.getUserCupons().get(0).getPrice();
            couponNumText.setText(getString(R.string.shop_remarks_coupon_count, couponData.getUserCupons().size()));
            CouponUtils.match(couponData.getUserCupons(), confirmVo.getFristAmount(), new CouponUtils.ResultMatchInterface() {
                @Override
                public void result(final ArrayList<CouponVo> couponVo, final float max) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            couponAmount = new BigDecimal(max);
                            selectedCoupons.clear();
                            selectedCoupons.addAll(couponVo);
                            refreshAmounts();
                        }
                    });
                }
            });
        } else {
            // selectedCoupons was already cleared above, so with no coupons nothing stays applied;
            // callers run refreshAmounts afterwards.
            couponNumText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponAmount = BigDecimal.ZERO;
        }
    }

    /**
     * Applies the selected company's coupons, in the same way matchPersonalCoupons applies the
     * user's own. The coupon row is shown and matching is done only when the company's accountAuth
     * is 0; any other value hides the row and zeroes the discount.
     */
    private void matchCompanyCoupons() {
        selectedCoupons.clear();
        if (selectedCompany.getListCoupon() != null && selectedCompany.getListCoupon().size() > 0) {
            couponNumText.setText(getString(R.string.shop_remarks_coupon_count, selectedCompany.getListCoupon().size()));
            // accountAuth 0 is the only value for which company coupons are matched and shown.
            if (selectedCompany != null && selectedCompany.getAccountAuth() == 0) {
                CouponUtils.match(selectedCompany.getListCoupon(), confirmVo.getFristAmount(), new CouponUtils.ResultMatchInterface() {
                    @Override
                    public void result(final ArrayList<CouponVo> couponVo, final float max) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                couponAmount = new BigDecimal(max);
                                selectedCoupons.clear();
                                selectedCoupons.addAll(couponVo);
                                refreshAmounts();
                            }
                        });
                    }
                });
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
            } else {
                couponAmount = BigDecimal.ZERO;
                companyCouponLayout.setVisibility(View.GONE);
                couponLine.setVisibility(View.GONE);
            }
        } else {
            couponNumText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponAmount = BigDecimal.ZERO;
        }
    }

    /**
     * Lets the user pick company or personal payment from a two-item dialog whose cancel button is
     * hidden. Item 0 is company, item 1 is personal.
     */
    private void showPaymentDialog() {

        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setVisibility(View.GONE);
        uwDownDialog.setStrs(new String[]{getString(R.string.payment_method_type_company_pay),
                getString(R.string.payment_personal)});
        // Highlights the current choice: paySource 2 gives 1 - 1 = 0, the company item, and
        // paySource 1 gives 1 - 0 = 1, the personal item.
        uwDownDialog.getRed().add(1 - (paySource - 1));
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 gives paySource 2 and position 1 gives 1. On the company branch,
                // updatePaymentMode then resets it to 1 if there is no company.
                paySource = 1 - position + 1;
                if (position == 0) {
                    // Only a toast is shown here; the flow still falls back to defaultCompany
                    // below, and updatePaymentMode switches to personal if that is null.
                    if (couponData == null || couponData.getCompanies() == null
                            || couponData.getCompanies().size() == 0) {
                        Toast.makeText(LongRentDeskOrderConfirmActivity.this,
                                getString(R.string.long_desk_order_company_select_tip), Toast
                                .LENGTH_SHORT).show();
                    }
                    // Picking company payment restores the default company, undoing any personal
                    // choice made earlier.
                    selectedCompany = defaultCompany;
                    updatePaymentMode();
                } else {
                    paymentText.setText(R.string.payment_personal);
                    companyCouponLayout.setVisibility(View.VISIBLE);
                    couponLine.setVisibility(View.VISIBLE);
                    matchPersonalCoupons();
                    // matchPersonalCoupons does not redraw on its empty branch, so refreshAmounts
                    // runs here to show the zeroed discount right away.
                    refreshAmounts();

                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.setTitle(getString(R.string.long_desk_order_payment_select));
        uwDownDialog.show();

    }

    /**
     * Loads usable coupons and the company list for the current parameters, then applies the
     * payment mode. A null response leaves the stored data as it was.
     */
    private void requestCouponInfo() {
        Map<String, String> map = buildParams();
        http(RentApi.getInstance().getUsableCoupons(map), LongDeskCouponVo.class,
                new INewHttpResponse<LongDeskCouponVo>() {
                    @Override
                    public void onResponse(LongDeskCouponVo couponVo) {
                        if (couponVo != null) {
                            couponData = couponVo;
                            companies = couponVo.getCompanies();
                            if (companies != null
                                    && companies.size() > 0) {
                                // The company already selected, when returned again (CompanyVo
                                // matches by id), else the first, becomes both the selected and the
                                // default company. companyCount is kept so a later
                                // company-selection result can tell whether companies were added.
                                selectedCompany = couponVo.getCompanies().get(Math.max(0, couponVo.getCompanies().indexOf(selectedCompany)));
                                defaultCompany = selectedCompany;
                                companyCount = couponVo.getCompanies().size();
                            } else {
                                companyCount = 0;
                                selectedCompany = null;
                                defaultCompany = null;
                            }
                        }
                        // Runs even when the response is null, so the screen is redrawn from
                        // whatever company and coupon state is already held.
                        updatePaymentMode();
                    }
                });

    }


    /**
     * Parses the "data" extra into confirmVo; a parse failure is swallowed and leaves confirmVo
     * null.
     */
    private void initData() {
        String data = getIntent().getStringExtra("data");
        try {
            confirmVo = new Gson().fromJson(data, LongRentDeskConfirmVo.class);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the views, fills dates, desk list and cover image from confirmVo, registers click
     * handlers and starts the loading animation. It must run after initData.
     */
    @Override
    public void initLayout() {
        super.initLayout();

        couponNumText = (TextView) findViewById(R.id.tv_coupon_num);
        companyCouponText = (TextView) findViewById(R.id.tv_long_desk_order_confirm_company_coupon);
        paymentText = (TextView) findViewById(R.id.tv_long_desk_order_confirm_payment);
        companyCouponLayout = (LinearLayout) findViewById(R.id.ll_long_desk_order_company_coupon);
        couponLine = findViewById(R.id.coupon_line);


        headTitle = (TextView) findViewById(R.id.head_title);
        coverImage = (UWImageView) findViewById(R.id.long_rent_desk_order_confirm_image);
        checkInDate = (TextView) findViewById(R.id.long_rent_desk_order_confirm_check_in_date);
        checkOutDate = (TextView) findViewById(R.id.long_rent_desk_order_confirm_check_out_date);
        companyImage = (ImageView) findViewById(R.id.long_rent_desk_order_confirm_company_image);
        totalDateText = (TextView) findViewById(R.id.long_rent_desk_order_confirm_total_date);
        paymentTotalText = (TextView) findViewById(R.id.order_payment_total);
        submitButton = (Button) findViewById(R.id.order_payment_submit);
        paymentMethodView = (PaymentMethodView) findViewById(R.id.payment_method_view);
        deskListView = (LongRentDeskListView) findViewById(R.id.long_rent_desk_list_view);
        companyLayout = (RelativeLayout) findViewById(R.id.layout_long_rent_desk_order_company);
        companyNameText = (TextView) findViewById(R.id.text_long_rent_desk_order_company);
        cycleText = (TextView) findViewById(R.id.text_long_rent_desk_order_cycle);
        cycleHintText = (TextView) findViewById(R.id.text_long_rent_desk_order_cycle_hint);
        payTotalPriceText = (TextView) findViewById(R.id.order_payment_pay_total_price);
        remarkText = (TextView) findViewById(R.id.et_long_rent_desk_order_remark);
        dialogLayout = (LinearLayout) findViewById(R.id.dialog);
        // Returning true consumes every touch on the pay overlay so the form beneath cannot be
        // used while paying.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        agreeCheckBox = (CheckBox) findViewById(R.id.long_rent_desk_cb);
        depositHintText = (TextView) findViewById(R.id.text_long_rent_desk_order_deposit_hint);
        cycleDivider = findViewById(R.id.long_rent_desk_order_confirm_cycle_divide);
        headTitle.setText(R.string.long_rent_desk_order_confirm_layout);
        // Clears any compound drawables from the two date views.
        checkInDate.setCompoundDrawables(null, null, null, null);
        checkOutDate.setCompoundDrawables(null, null, null, null);
        checkInDate.setText(DateUtil.formatTime(confirmVo.getStartDate(), "yyyy-MM-dd"));
        checkOutDate.setText(DateUtil.formatTime(confirmVo.getEndDate(), "yyyy-MM-dd"));
        totalDateText.setText(getString(R.string.long_rent_desk_order_confirm_total_date,
                String.valueOf(confirmVo.getTotalDay())));

        deskListView.setData(confirmVo.getDesk());
        deskListView.setLongRentUpdateListener(this);

        // Each of these rows is dispatched by onClick through its view id.
        int ids[] = new int[]{R.id.long_rent_desk_order_cycle_layout,
                R.id.layout_long_rent_desk_order_company, R.id.long_rent_desk_cb_layout,
                R.id.ll_long_desk_order_company_coupon, R.id.ll_long_desk_order_confirm_payment,
                R.id.iv_tips};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        payFragment = new RentLongPayFragment();
        payFragment.setPayListener(this);
        // The cover image is resized to the screen width by 150 dp, with the default cover used
        // both while loading and on failure.
        UWImageLoader.displayImageCompat(this, coverImage, UWImageLoader.getResizedUrl(confirmVo.getImg(),
                ScreenUtils.getScreenWidth(), DensityUtils.dp2px(this, 150.0F)), R.drawable
                .workstage_cover_default, R.drawable.workstage_cover_default);
        cycleHintText.setText(cycleNames[1]);
        payType = 2;

        // The divider is hidden when the desk list locks its counts.
        cycleDivider.setVisibility(deskListView.isLockCount() ? View.GONE : View.VISIBLE);
        NBGifLayout nbGifLayout = (NBGifLayout) findViewById(R.id.loading_img);
        nbGifLayout.setGifSize(DensityUtils.dp2px(this, 50.0F));
        nbGifLayout.startGif();
        loadingView = findViewById(R.id.loading);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallows clicks while loading
            }
        });

    }

    /**
     * Chooses the payment mode from selectedCompany: null gives personal payment with personal
     * coupons, otherwise company payment named after the company with its coupons. It always
     * finishes with refreshAmounts.
     */
    private void updatePaymentMode() {
        if (selectedCompany == null) {
            paySource = 1;
            paymentText.setText(getString(R.string.payment_personal));
            matchPersonalCoupons();
        } else {
            paySource = 2;
            companyNameText.setText(selectedCompany.getName());
            paymentText.setText(getString(R.string.long_desk_order_payment_company,
                    selectedCompany.getName()));
            matchCompanyCoupons();
        }
        refreshAmounts();
    }

    /**
     * Dispatches clicks for the rows registered in initLayout by view id; ids not listed do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.long_rent_desk_order_cycle_layout) {
            //计费周期
            showCycleDialog();

        } else if (id == R.id.layout_long_rent_desk_order_company) {
            //单选公司
            intent = new Intent();
            // The company picker reads the current default and the full list through
            // IntentDataUtil; its result comes back as request code 1.
            IntentDataUtil.put(this, "companySelect", defaultCompany);
            IntentDataUtil.put(this, "OrderCompanyActivity", companies);
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema()
                    + "OrderCompany", intent, 1);

        } else if (id == R.id.long_rent_desk_cb_layout) {
            //查看合同
            JBInterceptor.getInstance().interceptUri(this, HttpConstant.urlWithBase(HttpConstant
                    .UW_LONG_RENT_DESK_CONTRACT));

        } else if (id == R.id.ll_long_desk_order_company_coupon) {
            openCouponSelect();
        }else if(id==R.id.ll_long_desk_order_confirm_payment){
            showPaymentDialog();
        }else if (id==R.id.iv_tips){
            // The price detail dialog gets the first amount, the current discount and the deposit.
            PriceDetailDialog dialog =new PriceDetailDialog(LongRentDeskOrderConfirmActivity.this,confirmVo.getFristAmount(),couponAmount,confirmVo.getDepositAmount());
            dialog.show();
        }
    }

    /**
     * Opens the coupon picker with the coupon list that matches paySource (the user's for 1, the
     * selected company's for 2), the current selection and the first amount as the price. The
     * result comes back as request code 2.
     */
    private void openCouponSelect() {
        Intent intent = new Intent();
        if (paySource == 1) {
            if (couponData != null) {
                IntentDataUtil.put(this, "coupon", couponData.getUserCupons());
            }
        } else if (paySource == 2) {
            if (selectedCompany != null) {
                IntentDataUtil.put(this, "coupon", selectedCompany.getListCoupon());
            }
        }
        // Passed even when empty, so the picker always receives the current selection.
        intent.putExtra("SelectCouponVo", selectedCoupons);
        intent.putExtra("price", confirmVo.getFristAmount());
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema()
                + "RentHourCoupon", intent, 2);
    }

    /**
     * Builds the parameters shared by the price, coupon and order requests: workstage, company,
     * desk ids and counts, start and end dates, and cycle. companyId is left out when there is no
     * default company.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("workstageId", String.valueOf(confirmVo.getWorkstageId()));
        if (defaultCompany != null) {
            int id = defaultCompany.getId();
            // A company id of 0 falls back to getCompanyId(); the same fallback is used for the
            // success screen's companyId.
            if (id == 0) {
                id = defaultCompany.getCompanyId();
            }
            params.put("companyId", String.valueOf(id));
        }
        params.put("leaseIdAndCount", deskListView.buildleaseIdAndCount());
        params.put("startDate", DateUtil.formatTime(confirmVo.getStartDate(), "yyyy-MM-dd"));
        params.put("endDate", DateUtil.formatTime(confirmVo.getEndDate(), "yyyy-MM-dd"));
        params.put("payType", String.valueOf(payType));
        return params;
    }

    /**
     * Submits the order. Agreement to the terms is required first. An order already created is
     * reopened in the pay fragment rather than created again, and a default company is required.
     * The request carries the shared parameters plus pay channel, trimmed remark, client type,
     * paySource and joined coupon codes.
     */
    public void onSubmitClick(View v) {
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.showToastResource(this, R.string.service_tips);
            return;
        }
        if (orderId != -1) {
            showPayFragment();
            return;
        }
        if (defaultCompany == null) {
            ToastUtils.showToastResource(this, R.string.long_rent_desk_order_company_empty);
            return;
        }
        Map<String, String> params = buildParams();
        params.put("payChannel", String.valueOf(paymentMethodView.getPaymentWithOrderConstant()));
        params.put("remark", remarkText.getText().toString().trim());
        params.put("clientType", String.valueOf("3"));
        params.put("paySource", String.valueOf(paySource));
        if (selectedCoupons.size() > 0) {
            // couponCode is sent only when coupons are applied.
            params.put("couponCode", joinCouponCodes());
        }

        http(RentApi.getInstance().createOrder(params), LongRentDeskConfirmVo.class,
                new INewHttpResponse<LongRentDeskConfirmVo>() {
                    @Override
                    public void onResponse(LongRentDeskConfirmVo response) {
                        orderId = response.getOrderId();
                        confirmVo.setOrderId(orderId);
                        // A positive total shows the pay fragment with the server's amounts. A
                        // total of 0 or less opens the success screen with price 0 and payway 0,
                        // then finishes.
                        if (response.getTotalAmount().doubleValue() > 0) {
                            confirmVo.setFristAmount(response.getFristAmount());
                            confirmVo.setTotalAmount(response.getTotalAmount());
                            showPayFragment();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("price", new BigDecimal(0));
                            intent.putExtra("orderId", response.getOrderId());
                            intent.putExtra("payway", 0);
                            if (defaultCompany != null) {
                                int id = defaultCompany.getId();
                                if (id == 0) {
                                    id = defaultCompany.getCompanyId();
                                }
                                intent.putExtra("companyId", id);
                            }
                            JBInterceptor.getInstance().nativeImp(LongRentDeskOrderConfirmActivity
                                            .this, JBInterceptor.getInstance().getSchema() +
                                            "LongRentDeskPaySuccess",
                                    intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Joins the selected coupon codes with commas, for example A, B and C give "A,B,C". An empty
     * selection gives an empty string.
     */
    private String joinCouponCodes() {
        String couponCodes = "";
        for (int i = 0; i < selectedCoupons.size(); i++) {
            if (i == 0) {
                couponCodes = selectedCoupons.get(i).getCouponCode();
            } else {
                couponCodes = couponCodes + "," + selectedCoupons.get(i).getCouponCode();
            }
        }
        return couponCodes;
    }

    /**
     * Asks the server for the amounts under the current parameters and stores the first, total and
     * deposit amounts in confirmVo. It then shows the deposit and totals and requests coupon info,
     * which ends in a full redraw.
     */
    private void requestPriceDetail() {
        Map<String, String> params = buildParams();
        http(RentApi.getInstance().calculateCost(params), LongRentDeskConfirmVo.class,
                new INewHttpResponse<LongRentDeskConfirmVo>() {
                    @Override
                    public void onResponse(LongRentDeskConfirmVo response) {
                        confirmVo.setFristAmount(response.getFristAmount());
                        confirmVo.setTotalAmount(response.getTotalAmount());
                        confirmVo.setDepositAmount(response.getDepositAmount());
                        // True when there is no deposit (null or not positive); the hint then
                        // shows the "no deposit" text in light gray instead of the formatted
                        // deposit in black.
                        final boolean isDeposit = confirmVo.getDepositAmount() == null || confirmVo
                                .getDepositAmount().doubleValue() <= 0;
                        depositHintText.setText(isDeposit ? getString(R.string
                                .long_rent_desk_order_confirm_deposit_not) : PriceUtils
                                .formatPrice(confirmVo.getDepositAmount()));
                        depositHintText.setTextColor(getResources().getColor(isDeposit ? R.color
                                .uw_text_color_gray_light : R.color.uw_text_color_blank));
                        paymentTotalText.setText(PriceUtils.formatPrice(confirmVo.getTotalAmount()));
                        // Shown to pay now: the first amount plus the deposit, with a null deposit
                        // counted as 0. Coupons are applied later by refreshAmounts.
                        payTotalPriceText.setText(PriceUtils.formatPrice(confirmVo.getFristAmount()
                                .add(confirmVo.getDepositAmount() == null ? BigDecimal.ZERO : confirmVo.getDepositAmount())));
                        // Chaining here ensures coupons are matched against the freshly returned
                        // first amount.
                        requestCouponInfo();
                    }


                    @Override
                    public boolean onErrorr(ApiResult sr) {
                        // On error the desk list is updated after 200 ms, then the default error
                        // handling runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deskListView.update();
                            }
                        }, 200);
                        return super.onErrorr(sr);
                    }
                });

    }

    /**
     * Lets the user pick a billing cycle; the chosen label is shown and the prices are requested
     * again for it.
     */
    private void showCycleDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.setTitle(getString(R.string.long_rent_desk_order_confirm_cycle));
        uwDownDialog.setStrs(cycleNames);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                cycleHintText.setText(cycleNames[position]);
                // Index 0 gives payType 1 and index 1 gives payType 2, matching the initial
                // default.
                payType = position + 1;
                requestPriceDetail();
                // This redraw uses the amounts already held; the new cycle's amounts arrive later
                // through requestPriceDetail's response.
                refreshAmounts();
            }
        });
        uwDownDialog.show();

    }

    /**
     * Request code 2 returns the chosen coupons and request code 1 returns the chosen company;
     * other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            selectedCoupons.clear();
            // The returned list replaces the selection, and the discount becomes the sum of its
            // prices, for example 20 + 30 = 50.
            selectedCoupons = data.getParcelableArrayListExtra("CouponVo");
            couponAmount = BigDecimal.ZERO;
            for (int i = 0; i < selectedCoupons.size(); i++) {
                couponAmount = couponAmount.add(selectedCoupons.get(i).getPrice());
            }
            refreshAmounts();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedCompany = IntentDataUtil.get(this, "CompanyVo", CompanyVo.class);
            companies = IntentDataUtil.get(this, "CompanyList", new TypeToken<ArrayList<CompanyVo>>() {
            }.getType());
            // If the company picker returns more companies than were last loaded, coupon info is
            // reloaded from the server instead of using the returned list. That reload keeps the
            // picked company and makes it the default.
            if (companies != null && companies.size() > companyCount) {
                requestCouponInfo();
                return;
            }
            // With no company returned, the first one in the list is used.
            if (selectedCompany == null && companies != null && companies.size() > 0) {
                selectedCompany = companies.get(0);
            }
            // Coupons are matched only for a company with accountAuth 0; for any other company the
            // selection and discount are cleared.
            if (selectedCompany != null && selectedCompany.getAccountAuth() == 0) {
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
                matchCompanyCoupons();
            } else {
                selectedCoupons.clear();
                couponAmount = BigDecimal.ZERO;
            }
            // The chosen company also becomes the one sent as companyId and required on submit.
            defaultCompany = selectedCompany;
            //刷新各数值
            updatePaymentMode();
        }
    }

    /**
     * Redraws the discount, the order total and the amount to pay, capping the discount at the
     * first amount. For example, with first amount 1000, discount 300, total 3000 and deposit 500,
     * the total becomes 2700 and the amount to pay 700 + 500 = 1200. With a discount of 1200, the
     * total becomes 3000 - 1000 = 2000 and the amount to pay 0 + 500 = 500.
     */
    private void refreshAmounts() {
        String coupon = PriceUtils.formatPrice(couponAmount);
        double couponWorth = Math.max(0, confirmVo.getFristAmount().subtract
                (couponAmount).doubleValue());
        // A discount at or above the first amount makes couponWorth 0, so only the first amount is
        // taken off the total.
        String price = PriceUtils.formatPrice(confirmVo.getTotalAmount().subtract(couponWorth == 0 ? confirmVo.getFristAmount() : couponAmount)
        );
        String pay = PriceUtils.formatPriceValue(Math.max(0d, confirmVo.getFristAmount().subtract(couponAmount).doubleValue()) + (confirmVo.getDepositAmount() == null ? 0d : confirmVo.getDepositAmount().doubleValue()));
        companyCouponText.setText(TextUtils.concat("-", coupon));
        payTotalPriceText.setText(pay);
        paymentTotalText.setText(price);
    }

    /**
     * Fills deskDetail from confirmVo and the chosen pay channel, hands it to the pay fragment,
     * and shows the overlay. The amount to pay is the first amount plus the deposit, with nulls
     * counted as 0.
     */
    public void showPayFragment() {
        if (deskDetail == null) {
            deskDetail = new DeskLongDetailVo();
        }
        deskDetail.setPayWay(paymentMethodView.getPaymentWithOrderConstant());
        deskDetail.setPayAmount(confirmVo.getTotalAmount());
        deskDetail.setToPayAmount((confirmVo.getFristAmount()==null?BigDecimal.ZERO:confirmVo.getFristAmount()).add(confirmVo.getDepositAmount()==null?BigDecimal.ZERO:confirmVo.getDepositAmount()));
        deskDetail.setStartTime(confirmVo.getStartDate());
        deskDetail.setEndTime(confirmVo.getEndDate());
        deskDetail.setId(confirmVo.getOrderId());
        payFragment.setOrderInfo(deskDetail);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //FragmentManager通过TAG查找Fragment
        Fragment fragment = fm.findFragmentByTag("dialog");
        // The fragment is added only once under the "dialog" tag; later calls re-initialize the
        // fragment already attached.
        if (fragment == payFragment) {
            payFragment.initLayout();
        } else {
            ft.add(R.id.dialog, payFragment, "dialog");
            //提交事务
            ft.commit();
        }
        dialogLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the pay fragment is closed: it hides the overlay, finishes, and opens the
     * long-desk order list for the default company's companyId.
     */
    @Override
    public void closeDialog() {
        dialogLayout.setVisibility(View.GONE);
        finish();
        Intent intent=new Intent();
        intent.putExtra("companyId",defaultCompany.getCompanyId());
        JBInterceptor.getInstance().nativeImp(this,JBInterceptor.getInstance().getSchema()+"DeskLongOrderList",intent);
    }

    /**
     * Called from the pay fragment with the order to pay; it stores the order, hides the overlay
     * and requests payment with cycle id -1.
     */
    @Override
    public void toPay(DeskLongDetailVo rentLongOrderInfoVO) {
        deskDetail = rentLongOrderInfoVO;
        dialogLayout.setVisibility(View.GONE);
        requestPayment(rentLongOrderInfoVO.getId(), rentLongOrderInfoVO.getPayWay(), -1, rentLongOrderInfoVO.getToPayAmount());
    }

    public void onViewClicked(View view) {
    }

    /**
     * Asks the server to pay the order. It reads "paymentStr" from the JSON response and passes it
     * to a new Payer for the given pay way, whose outcome arrives through paySuccess or
     * payFailure. The loading overlay is shown while waiting.
     */
    public void requestPayment(final int id, final int payWay, int cycleId, BigDecimal prices) {
        http(RentApi.getInstance().payOrder(id, payWay, cycleId, prices), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                loadingView.setVisibility(View.VISIBLE);
                payment = new Payer(LongRentDeskOrderConfirmActivity.this);
                payment.registerCallback(LongRentDeskOrderConfirmActivity.this);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String payInfo = jsonObj.optString("paymentStr");
                    // Stored for the order-status poll that onResume may schedule.
                    pendingOrderId = String.valueOf(id);
                    payment.pay(payWay, payInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Retries payment after a failure by reloading the order detail and sending it through toPay
     * again.
     */
    public void repayOrder() {

        http(RentApi.getInstance().getLeaseOrderDetail(String.valueOf(deskDetail.getId())),
                new TypeToken<DeskLongDetailVo>() {
                }.getType(), new INewHttpResponse<DeskLongDetailVo>() {
                    @Override
                    public void onResponse(DeskLongDetailVo response) {
                        // The locally known amount to pay is carried over to the reloaded detail
                        // before it replaces deskDetail.
                        response.setToPayAmount(deskDetail.getToPayAmount());
                        deskDetail = response;
                        toPay(deskDetail);
                    }
                });

    }


    /**
     * Tells the server the order has been paid, using the order id as orderNo; nothing is done
     * with the response.
     */
    public void reportOrderPaid() {
        Map<String, String> paramsPost = HttpParamsBuilder.defaultParams();
        paramsPost.put("orderNo", String.valueOf(deskDetail.getId()));
        http(RentApi.getInstance().payingNotify(paramsPost), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public boolean onErrorr(ApiResult sr) {
                // Errors return true instead of the default result, so a failed notice does not
                // stop the success flow.
                return true;
            }
        });
    }

    /**
     * Called on payment success, and by the status poll when the order has moved past status 1. It
     * reports the payment, then opens the success screen with amount, order id, pay way and
     * company, and finishes.
     */
    @Override
    public void paySuccess() {
        reportOrderPaid();
        dialogLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, LongRentDeskPaySuccessActivity.class);
        intent.putExtra("price", deskDetail.getToPayAmount());
        intent.putExtra("orderId", deskDetail.getId());
        intent.putExtra("payway", deskDetail.getPayWay());
        // Uses the same id fallback as buildParams, but on selectedCompany rather than
        // defaultCompany.
        int id= selectedCompany.getId();
        if(id==0){
            id=selectedCompany.getCompanyId();
        }
        intent.putExtra("companyId",id);
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() +
                "LongRentDeskPaySuccess", intent);
        finish();
    }

    /**
     * Sets payFailed before showing the dialog so onResume can show it again if it was not shown.
     */
    @Override
    public void payFailure() {
        payFailed = true;
        loadingView.setVisibility(View.GONE);
        showPayFailureDialog();

    }

    /**
     * Shows the failure dialog unless the activity is finishing. "Order list" opens the long-desk
     * order list and finishes; "repay" runs repayOrder.
     */
    private void showPayFailureDialog() {
        if (isFinishing()) {
            return;
        }
        // Cleared only once the dialog is actually built, so an early return keeps the flag set.
        payFailed = false;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.order_pay_failure));
        alertDialog.setMessage(getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        if (selectedCompany != null) {
                            intent.putExtra("companyId", selectedCompany.getCompanyId());
                        }
                        JBInterceptor.getInstance().nativeImp(LongRentDeskOrderConfirmActivity
                                .this, JBInterceptor.getInstance().getSchema() +
                                "DeskLongOrderList", intent);
                        finish();
                    }
                });
        alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                repayOrder();

                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Set by payFailure and cleared by showPayFailureDialog; onResume shows the dialog again while
     * it is still set.
     */
    public boolean payFailed = false;


    /**
     * On each resume it shows a pending failure dialog again. If the last Payer used pay way 11,
     * it schedules an order-status check one second later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (payFailed) showPayFailureDialog();
        if (payment != null && payment.getPayWay() == 11) {
            Message msg = pollHandler.obtainMessage();
            msg.what = 0;
            pollHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Every message, whatever its what value, queries the status of pendingOrderId.
     */
    public Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryOrderStatus(pendingOrderId);
        }
    };
    /**
     * Id of the order last sent to Payer, set in requestPayment.
     */
    private String pendingOrderId;

    /**
     * Loads the order's detail and decides the payment outcome from its status: above 1 counts as
     * paid, anything else as failed. The local amount to pay is carried over first.
     */
    public void queryOrderStatus(String id) {
        http(LeaseOrderApi.getInstance().getOrderDetail(String.valueOf(id)), DeskLongDetailVo.class,
                new INewHttpResponse<DeskLongDetailVo>() {
                    @Override
                    public void onResponse(DeskLongDetailVo response) {
                        response.setToPayAmount(deskDetail.getToPayAmount());
                        deskDetail = response;
                        if (deskDetail.getOrderStatus() > 1) {
                            paySuccess();
                        } else {
                            payFailure();
                        }
                    }
                });
    }

    /**
     * Removes a pending poll so no status query runs after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollHandler != null) {
            pollHandler.removeMessages(0);
        }

    }
}
