/*
 * Shows the confirmation step for booking a venue time slot and lets the user pick personal or
 * company payment and coupons before creating the order. onCreate parses the JSON "data" extra
 * into confirmVo, binds views in initLayout, then refreshCompanyState selects the first company,
 * if any, and auto-matches coupons. Each path that changes couponTotal is followed by
 * refreshPriceViews, which redraws the discount and the payable amount. A chosen company returns
 * under request 1001 and hand-picked coupons under 1003, both in onActivityResult. submitOrder
 * checks the input, posts createOrder and hands off to a success or pay screen.
 */
package com.brarevio.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.CouponUtils;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.CloseDialog;
import com.brarevio.orderbase.pay.OrderPayVo;
import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.brarevio.place.beans.PlaceOrderConfirmVo;
import com.brarevio.place.beans.PlaceOrderVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Registers itself as the click listener for five views in initLayout, and onClick dispatches on
 * the view id.
 */
public class PlaceOrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    protected  TextView shouldPayText;
    protected TextView commitButton;
    protected RelativeLayout bottomLayout;
    protected TextView siteNameText;
    protected TextView timeText;
    protected EditText themeNameEdit;
    protected  EditText peopleNumEdit;
    protected  EditText remarkEdit;
    protected TextView paymentText;
    protected TextView companyCouponText;
    protected TextView placeCostText;
    protected TextView couponCostText;
    protected  TextView totalCostText;
    protected  TextView couponNumText;
    protected  View couponLine;
    protected  LinearLayout companyCouponLayout;
    private PlaceOrderConfirmVo confirmVo;
    /**
     * The initial 2 is overwritten by refreshPaymentText during onCreate. showPaymentDialog uses
     * it to highlight a row, and submitOrder sends it as the paySource parameter.
     */
    private int paySource = 2;//1:个人支付 2.企业
    private CompanyVo selectedCompany;
    private ArrayList<CompanyVo> companyList;
    /**
     * Discount subtracted from the site total. It is set either from the max returned by
     * CouponUtils.match or by summing the prices of coupons picked by hand.
     */
    private BigDecimal couponTotal = BigDecimal.ZERO;//优惠券总积分
    /**
     * These codes are joined into couponCode on submit and are also passed to the coupon picker as
     * its preselection.
     */
    public ArrayList<CouponVo> selectedCoupons = new ArrayList<>();//所有选中的券

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_place_order_confirm);
        // When the extra is absent, Gson returns null for the null string, and the screen is left
        // unbound with no views filled.
        confirmVo = getConfirmVoFromIntent();
        if (confirmVo != null) {
            // Company count at start. onActivityResult compares the picker's returned list against
            // it to detect that a company was added.
            listSize = confirmVo.getList() == null ? 0 : confirmVo.getList().size();
            initLayout();
            refreshCompanyState();
        }
    }

    private PlaceOrderConfirmVo getConfirmVoFromIntent() {
        String data = getIntent().getStringExtra("data");
        return GsonUtils.getGson().fromJson(data, PlaceOrderConfirmVo.class);
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(PlaceStringIds.order_confirm);
        shouldPayText = findViewById(PlaceIdRes.tv_place_order_confirm_should_pay);
        commitButton = findViewById(PlaceIdRes.tv_place_order_confirm_commit);
        bottomLayout = findViewById(PlaceIdRes.rl_place_order_confirm_bottom);
        siteNameText = findViewById(PlaceIdRes.tv_place_order_confirm_name);
        timeText = findViewById(PlaceIdRes.tv_place_order_confirm_time);
        themeNameEdit = findViewById(PlaceIdRes.et_place_order_confirm_theme_name);
        peopleNumEdit = findViewById(PlaceIdRes.et_place_order_confirm_people_num);
        remarkEdit = findViewById(PlaceIdRes.et_place_order_confirm_remark);
        paymentText = findViewById(PlaceIdRes.tv_place_order_confirm_payment);
        companyCouponText = findViewById(PlaceIdRes.tv_place_order_confirm_company_coupon);
        placeCostText = findViewById(PlaceIdRes.tv_place_order_confirm_place_cost);
        couponCostText = findViewById(PlaceIdRes.tv_place_order_confirm_coupon_cost);
        totalCostText = findViewById(PlaceIdRes.tv_place_order_confirm_total_cost);
        couponNumText = (TextView) findViewById(PlaceIdRes.tv_coupon_num);
        couponLine = findViewById(PlaceIdRes.coupon_line);
        companyCouponLayout = (LinearLayout) findViewById(PlaceIdRes.ll_tv_place_order_company_coupon);

        // Tapping the time text closes this screen, while the site name opens an info dialog. The
        // payment and coupon rows open their pickers.
        int[] clickIds = {
                PlaceIdRes.tv_place_order_confirm_commit,
                PlaceIdRes.tv_place_order_confirm_name,
                PlaceIdRes.tv_place_order_confirm_time,
                PlaceIdRes.ll_tv_place_order_confirm_payment,
                PlaceIdRes.ll_tv_place_order_company_coupon};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }

        siteNameText.setText(confirmVo.getSiteName());
        timeText.setText(buildDateDesc());
        // Always shows the full site total; the discount is shown separately by refreshPriceViews.
        placeCostText.setText(PriceUtils.formatPrice(confirmVo.getSiteTotalAmount()));

        refreshPriceViews();
    }

    private void refreshPriceViews() {
        String coupon = PriceUtils.formatPrice(couponTotal);
        // The site total minus couponTotal, clamped at zero through doubles. For example, a total
        // of 100 with 120 of coupons gives max(0, -20) = 0, and 100 with 30 gives 70.
        String total = PriceUtils.formatPriceValue(Math.max(0, confirmVo.getSiteTotalAmount().subtract(couponTotal).doubleValue()));
        couponCostText.setText(TextUtils.concat("-", coupon));
        // The same discount text, with a leading minus, goes into both the coupon cost row and the
        // company coupon row.
        companyCouponText.setText(TextUtils.concat("-", coupon));
        totalCostText.setText(total);
        shouldPayText.setText(total);
    }

    private String buildDateDesc() {
        // Hyphens in the date become slashes, and the hours are zero-padded: start 9 and end 12
        // give "09:00-12:00" after the date. The pay screen reuses this string as its description.
        String format = "%s %02d:00-%02d:00";
        return String.format(format, confirmVo.getDate().replace("-", "/"), confirmVo.getStart(), confirmVo.getEnd());
    }

    private void refreshCompanyState() {
        // With no companies, only the site's own coupon list is matched, and selectedCompany is
        // not assigned here.
        if (confirmVo.getList() == null || confirmVo.getList().isEmpty()) {
            // no company, filter personal coupons
            matchCoupons();
        } else {
            // has company, use first company
            selectedCompany = confirmVo.getList().get(0);
            companyList = confirmVo.getList();
            // An accountAuth of 0 shows the coupon row and auto-matches the company's coupons. Any
            // other value zeroes the discount and hides the row.
            if (selectedCompany.getAccountAuth() == 0) {
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
                applyCompanyCoupons();
            } else {
                couponTotal = BigDecimal.ZERO;
                companyCouponLayout.setVisibility(View.GONE);
                couponLine.setVisibility(View.GONE);
            }
        }
        // Must run after the company is settled, because paySource is derived from whether
        // selectedCompany is null.
        refreshPaymentText();
        refreshPriceViews();
    }

    private void refreshPaymentText() {
        // A null company means personal payment (paySource 1). Otherwise paySource is 2 and the
        // label includes the company name.
        if (selectedCompany == null) {
            paySource = 1;
            paymentText.setText(getString(PlaceStringIds.payment_personal));
        } else {
            paySource = 2;
            paymentText.setText(getString(PlaceStringIds.place_order_payment_company, selectedCompany.getName()));
        }
    }

    private void submitOrder() {
        String themeName = themeNameEdit.getText().toString().trim();
        String num = peopleNumEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        // Checks run in order: theme present, people count present, count parses as an int, count
        // above zero. Each failure shows a hint and returns before any request, so "abc" or "0"
        // only show the people-count hint.
        if (TextUtils.isEmpty(themeName)) {
            ToastUtils.showToastResource(this, PlaceStringIds.place_order_theme_name_hint);
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtils.showToastResource(this, PlaceStringIds.place_order_people_num_hint);
            return;
        }
        int peopleNumber;
        try {
            peopleNumber = Integer.valueOf(num);
        } catch (NumberFormatException e) {
            ToastUtils.showToastResource(this, PlaceStringIds.place_order_people_num_hint);
            return;
        }
        if (peopleNumber <= 0) {
            ToastUtils.showToastResource(this, PlaceStringIds.place_order_people_num_hint);
            return;
        }

        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(confirmVo.getId()));
        map.put("date", confirmVo.getDate());
        map.put("start", String.valueOf(confirmVo.getStart()));
        map.put("end", String.valueOf(confirmVo.getEnd()));
        map.put("theme", themeName);
        map.put("note", remark);
        // Sends the trimmed text as typed, not the parsed integer.
        map.put("peopleNumber", num);
        // Channel is fixed at "3", the same value reloadOrderConfirm sends.
        map.put("channel", String.valueOf(3));
        map.put("paySource", String.valueOf(paySource)); //支付类型 2 企业、 1 个人
        if (paySource == 2) {
            if (selectedCompany != null) {
                // Falls back to companyId when id is 0. For example, id 0 with companyId 17 sends
                // "17", while id 5 sends "5".
                int companyId = selectedCompany.getId() == 0 ? selectedCompany.getCompanyId() : selectedCompany.getId();
                map.put("companyId", String.valueOf(companyId));
            }
        }
        // couponCode is left out entirely when no coupon is selected.
        if (selectedCoupons.size() > 0) {
            map.put("couponCode", joinCouponCodes());
        }
        http(PlaceApi.getInstance().createOrder(map), PlaceOrderVo.class, new INewHttpResponse<PlaceOrderVo>() {
            @Override
            public void onResponse(PlaceOrderVo response) {
                // A zero server total skips payment and opens the success screen, otherwise the
                // pay screen opens; both with order_cate 2 (venues). Either way this screen
                // finishes, so Back does not return to it.
                if (response.getTotalAmount().doubleValue() == 0) { //总结算为0 免费
                    Intent intent = new Intent(PlaceOrderConfirmActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_cate", 2);
                    startActivity(intent);
                    finish();
                } else {
                    OrderPayVo orderPayVo = new OrderPayVo();
                    orderPayVo.setId(response.getId());
                    orderPayVo.setName(response.getName());
                    orderPayVo.setDesc(buildDateDesc()); //时间描述=日期+时间
                    orderPayVo.setImgUrl(confirmVo.getImgUrl());
                    orderPayVo.setCreateTime(response.getCreateTime());
                    orderPayVo.setPayCompany(selectedCompany); //可为空
                    // shouldPay and couponPay come from local state, while totalPay takes the
                    // server's total rather than the amount shown on this screen.
                    orderPayVo.setShouldPay(confirmVo.getSiteTotalAmount());
                    orderPayVo.setCouponPay(couponTotal);
                    orderPayVo.setTotalPay(response.getTotalAmount());
                    Intent intent = new Intent();
                    // The pay data travels through IntentDataUtil under "OrderPayVo", not in the
                    // Intent. The Intent carries only order_cate and is routed via the schema's
                    // "OrderPay" path.
                    IntentDataUtil.put(PlaceOrderConfirmActivity.this, "OrderPayVo", orderPayVo);
                    intent.putExtra("order_cate", 2);
                    JBInterceptor.getInstance().nativeImp(PlaceOrderConfirmActivity.this, JBInterceptor.getInstance().getSchema() + "OrderPay", intent);
                    finish();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                error.getCode();
                // Returns the default handler's result, so errors get the standard handling.
                return super.onErrorr(error);
            }
        });
    }

    private String joinCouponCodes() {
        // Joins codes with commas in selection order. For example, codes A then B give "A,B", and
        // an empty list gives "".
        String code = "";
        for (int i = 0; i < selectedCoupons.size(); i++) {
            if (i == 0) {
                code = selectedCoupons.get(i).getCouponCode();
            } else {
                code = code + "," + selectedCoupons.get(i).getCouponCode();
            }
        }
        return code;
    }

    private void showPlaceInfoDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_place_info, null);
        UWImageView mIvDialogPlaceInfoBg = (UWImageView) view.findViewById(PlaceIdRes.iv_dialog_place_info_bg);
        TextView mTvDialogPlaceInfoName = (TextView) view.findViewById(PlaceIdRes.tv_dialog_place_info_name);
        RatingBar mRatingDialogPlaceInfoScore = (RatingBar) view.findViewById(PlaceIdRes.rating_dialog_place_info_score);
        TextView mTvDialogPlaceInfoScore = (TextView) view.findViewById(PlaceIdRes.tv_dialog_place_info_score);
        TextView mTvDialogPlaceInfoPrice = (TextView) view.findViewById(PlaceIdRes.tv_dialog_place_info_price);

        int uw_default_image_bg = DrawableResources.uw_default_image_bg;
        UWImageLoader.displayImageCompat(this, mIvDialogPlaceInfoBg, confirmVo.getImgUrl(),
                uw_default_image_bg, uw_default_image_bg);
        mTvDialogPlaceInfoName.setText(confirmVo.getSiteName());
        mTvDialogPlaceInfoPrice.setText(PriceUtils.formatPrice(confirmVo.getSinglePrice()));
        // A score of zero or below is shown as 5 on both the rating bar and the text. For example,
        // -1 shows 5.0, and 3.5 shows 3.5.
        float score = confirmVo.getScore() <= 0 ? 5 : confirmVo.getScore();
        mRatingDialogPlaceInfoScore.setRating(score);
        mTvDialogPlaceInfoScore.setText(String.valueOf(score));

        CloseDialog dialog = new CloseDialog(this);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The company list and current selection are handed to the picker as JSON in SharedPreferences
     * under these keys. Its answer comes back to onActivityResult as request 1001.
     */
    private void openCompanySelect() {
        Intent intent = new Intent();
        // 将数据存进sharepreferences
        SPUtils.put(this,"OrderCompanyActivity","OrderCompanyActivity",new Gson().toJson(companyList));
        SPUtils.put(this,"companySelect","companySelect",new Gson().toJson(selectedCompany));
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "OrderCompany", intent, 1001);
    }

    private void showPaymentDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setVisibility(View.GONE);
        uwDownDialog.setStrs(new String[]{getString(PlaceStringIds.payment_method_type_company_pay), getString(PlaceStringIds.payment_personal)});
        // Maps paySource to a row index: 2 gives 1-(2-1) = 0 (the company row), and 1 gives 1 (the
        // personal row).
        uwDownDialog.getRed().add(1 - (paySource - 1));
        uwDownDialog.setListOnItem(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing company only opens the picker. paySource and the selection change when
                // the picker returns.
                if (position == 0) {
                    openCompanySelect();
                } else {
                    // Inverse of the mapping above: position 1 gives paySource 1. Company payment
                    // is set once a company comes back from the picker.
                    paySource = 1 - position + 1;
                    selectedCompany = null;
                    paymentText.setText(PlaceStringIds.payment_personal);
                    // Switching to personal payment shows the coupon row again and rematches
                    // against the site's own coupons. This discards any company coupons.
                    companyCouponLayout.setVisibility(View.VISIBLE);
                    couponLine.setVisibility(View.VISIBLE);
                    matchCoupons();
                    refreshPriceViews();
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.setTitle(getString(PlaceStringIds.place_order_payment_select));
        uwDownDialog.show();
    }

    /**
     * Resets the selection and discount first, so an empty coupon list leaves a zero discount and
     * a count of 0.
     */
    private void matchCoupons() {
        selectedCoupons.clear();
        couponTotal = BigDecimal.ZERO;
        if (confirmVo.getListCouponsVo() == null || confirmVo.getListCouponsVo().size() == 0) {
            couponNumText.setText(getString(PlaceStringIds.shop_remarks_coupon_count, 0));
        } else {
            couponNumText.setText(getString(PlaceStringIds.shop_remarks_coupon_count, confirmVo.getListCouponsVo().size()));
            CouponUtils.match(confirmVo.getListCouponsVo(), confirmVo.getSiteTotalAmount(), new CouponUtils.ResultMatchInterface() {
                @Override
                public void result(final ArrayList<CouponVo> couponVo, final float max) {
                    // Results are applied through runOnUiThread, so the list and the views change
                    // on the main thread whatever thread the callback uses.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // max arrives as a float and becomes the whole discount; the matched
                            // coupons replace the selection.
                            couponTotal = new BigDecimal(max);
                            selectedCoupons.clear();
                            selectedCoupons.addAll(couponVo);
                            refreshPriceViews();
                        }
                    });
                }
            });
        }
    }

    private void openCouponSelect() {
        Intent intent = new Intent();
        // Candidate coupons depend on payment mode: the site's list for personal, or the selected
        // company's list for company. The current selection and the site total ride in the extras,
        // and the answer returns as request 1003.
        if (paySource == 1) {
            if (confirmVo != null) {
                IntentDataUtil.put(this, "coupon", confirmVo.getListCouponsVo());
            }
        } else if (paySource == 2) {
            if (selectedCompany != null) {
                IntentDataUtil.put(this, "coupon", selectedCompany.getListCoupon());
            }
        }
        intent.putExtra("SelectCouponVo", selectedCoupons);
        intent.putExtra("price", confirmVo.getSiteTotalAmount());
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "RentHourCoupon", intent, 1003);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == PlaceIdRes.tv_place_order_confirm_commit) {
            submitOrder();
        } else if (i == PlaceIdRes.tv_place_order_confirm_name) {
            showPlaceInfoDialog();
        } else if (i == PlaceIdRes.tv_place_order_confirm_time) {
            finish();
        } else if (i == PlaceIdRes.ll_tv_place_order_confirm_payment) {
            showPaymentDialog();
        } else if (i == PlaceIdRes.ll_tv_place_order_company_coupon) {
            openCouponSelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen company and list are read from IntentDataUtil rather than from data, but only
        // when data is non-null.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedCompany = IntentDataUtil.get(this, "CompanyVo", CompanyVo.class);
                companyList = IntentDataUtil.get(this, "CompanyList", new TypeToken<ArrayList<CompanyVo>>() {}.getType());
                // A longer list than before means a company was added. For example, listSize 1 and
                // two returned companies trigger a server reload, which rebuilds everything, so
                // the rest is skipped.
                if (companyList != null && companyList.size() > listSize) {
                    //更新状态
                    reloadOrderConfirm();
                    listSize = companyList.size();
                    return;//不用做其他事了
                }
                // If the picker returned no selection, the first listed company is used.
                if (selectedCompany == null) {
                    if (companyList != null && companyList.size() > 0) {
                        selectedCompany = companyList.get(0);
                    }
                }
                // An authorised company (accountAuth 0) gets its coupons auto-applied. Otherwise
                // the discount and selection are cleared, and the row is hidden only when a
                // company exists.
                if (selectedCompany != null && selectedCompany.getAccountAuth() == 0) {
                    companyCouponLayout.setVisibility(View.VISIBLE);
                    couponLine.setVisibility(View.VISIBLE);
                    applyCompanyCoupons();
                } else {
                    couponTotal = BigDecimal.ZERO;
                    selectedCoupons.clear();
                    if (selectedCompany != null) {
                        companyCouponLayout.setVisibility(View.GONE);
                        couponLine.setVisibility(View.GONE);
                    }
                }
                refreshPaymentText();
                refreshPriceViews();
            }
        }
        // Replaces the selection with the picker's list and sums its prices. For example, coupons
        // of 10 and 5 make a discount of 15.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            //优惠券.
            selectedCoupons.clear();
            selectedCoupons = data.getParcelableArrayListExtra("CouponVo");
            couponTotal = BigDecimal.ZERO;
            for (int i=0;i<selectedCoupons.size();i++)
            {
                couponTotal = couponTotal.add(selectedCoupons.get(i).getPrice());
            }
            refreshPriceViews();
        }
        // Runs after both request codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Company count last seen; see the comparison in onActivityResult.
     */
    private int listSize;

    /**
     * Asks reserve for the same slot with the same channel. The reply's price and totalAmount are
     * copied into singlePrice and siteTotalAmount, the fields this screen reads.
     */
    private void reloadOrderConfirm() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(confirmVo.getId()));
        map.put("date", confirmVo.getDate());
        map.put("start", String.valueOf(confirmVo.getStart()));
        map.put("end", String.valueOf(confirmVo.getEnd()));
        map.put("channel", "3");
        http( PlaceApi.getInstance().reserve(map),
                PlaceOrderConfirmVo.class, new INewHttpResponse<PlaceOrderConfirmVo>() {
                    @Override
                    public void onResponse(PlaceOrderConfirmVo placeOrderConfirmVo) {
                        if (placeOrderConfirmVo != null) {
                            placeOrderConfirmVo.setSinglePrice(placeOrderConfirmVo.getPrice());
                            placeOrderConfirmVo.setSiteTotalAmount(placeOrderConfirmVo.getTotalAmount());
                            PlaceOrderConfirmActivity.this.confirmVo = placeOrderConfirmVo;

                            // The new list size becomes the baseline, and refreshCompanyState
                            // selects the reply's first company again.
                            listSize = confirmVo.getList() == null ? 0 : confirmVo.getList().size();
                            refreshCompanyState();
                        }
                    }
                });
    }

    /**
     * With no company coupons, the count shows 0 and the discount and selection are cleared.
     * Otherwise the coupon count is shown, and accountAuth 0 starts an auto-match.
     */
    private void applyCompanyCoupons() {
        if (selectedCompany.getListCoupon() == null || selectedCompany.getListCoupon().size() == 0) {
            couponNumText.setText(getString(PlaceStringIds.shop_remarks_coupon_count, 0));
            couponTotal = BigDecimal.ZERO;
            selectedCoupons.clear();
        }else {
            couponTotal = BigDecimal.ZERO;
            couponNumText.setText(getString(PlaceStringIds.shop_remarks_coupon_count, selectedCompany.getListCoupon().size()));
            if (selectedCompany.getAccountAuth() == 0) {//有权限，自动选择
                CouponUtils.match(selectedCompany.getListCoupon(), confirmVo.getSiteTotalAmount(), new CouponUtils.ResultMatchInterface() {
                    @Override
                    public void result(final ArrayList<CouponVo> couponVo, final float max) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                couponTotal = new BigDecimal(max);
                                selectedCoupons.clear();
                                selectedCoupons.addAll(couponVo);
                                refreshPriceViews();
                            }
                        });
                    }
                });
                companyCouponLayout.setVisibility(View.VISIBLE);
                couponLine.setVisibility(View.VISIBLE);
            } else {
                couponTotal = BigDecimal.ZERO;
                companyCouponLayout.setVisibility(View.GONE);
                couponLine.setVisibility(View.GONE);
            }
            // The selection is set to the company's first coupon here. When the match callback
            // later runs on the UI thread, it clears and replaces the selection with the matched
            // coupons.
            selectedCoupons.clear();
            selectedCoupons.add(selectedCompany.getListCoupon().get(0));
        }

    }
}
