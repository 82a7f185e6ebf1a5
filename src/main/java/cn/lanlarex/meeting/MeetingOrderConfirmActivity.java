/*
 * Books a meeting room from a reservation passed in through IntentDataUtil, letting the user
 * adjust the time slot, participants, payer and coupons before creating the order. Every time
 * change from the picker or the start/end dialogs goes through updater into reloadReserve, which
 * swaps in a fresh reservation from the server and re-runs the same company-or-coupon setup that
 * onCreate does. The payer (company, paySource), the chosen coupons (selectCouponVo) and their
 * total (couponPay) are shared fields; any step that changes one must end with changeBarStr or
 * resetMoneyText so the shown amounts match. Results from the company, participant and coupon
 * pages come back through onActivityResult under request codes 1001, 1002 and 1003.
 */
package cn.lanlarex.meeting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.CouponUtils;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.meeting.beans.MeetingOrderDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;
import cn.lanlarex.meetinganddesk.R;
import cn.lanlarex.meetinganddesk.databinding.MeetingOrderConfirmBinding;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.pay.OrderPayVo;
import com.brarevio.orderbase.pay.PaySuccessActivity;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认预约
 */

public class MeetingOrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of bound companies last seen; onActivityResult compares the returned company list
     * against it to tell whether a company was added.
     */
    private int companyCount;
    /**
     * Current reservation; its start/end slots and total amount feed the picker, price labels and
     * order request, and reloadReserve replaces it wholesale.
     */
    protected MeetingRoomReserveVo roomReserveVo;
    private CompanyVo company; //公司
    private MeetingOrderConfirmBinding binding;
    private int paySource = 2; //支付方式 1：个人 2：公司
    private BigDecimal couponPay = BigDecimal.ZERO; //优惠券抵用金额

    private ArrayList<CompanyVo> companyList = new ArrayList<>();
    /**
     * Participants chosen on the people page; submitOrder joins their names, mobiles and national
     * codes.
     */
    private ArrayList<UserVo> userVos = new ArrayList<>();
    /**
     * Passed to the people page and sent as isSMSReminder; the people page may change it on
     * return.
     */
    private boolean isSendMessage = true;

    /**
     * Coupons currently applied; couponPay holds the sum of their values and their codes go into
     * couponCode on submit.
     */
    public ArrayList<CouponVo> selectCouponVo = new ArrayList<>();
    /**
     * Blocks a second coupon page launch from repeated taps; onResume clears it once this page is
     * back in front.
     */
    private boolean isCouponOpenActivity = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meeting_order_confirm);

        // Without a reservation the method returns early, leaving the layout shown but unbound and
        // no listeners set.
        roomReserveVo = IntentDataUtil.get(this, "MeetingRoomVo",MeetingRoomReserveVo.class);
        if (roomReserveVo == null) return;
        binding.setMeetingRoomVo(roomReserveVo);
        // Baseline for the company-count check in onActivityResult.
        companyCount = roomReserveVo.getList()==null?0:roomReserveVo.getList().size();
        initLayout();// 加载订单信息
        // A company-limited reservation fixes the payer to its first listed company: a CompanyVo
        // is built with only name and companyId, the coupon rows are hidden, and onClick ignores
        // taps on the payment row.
        if (roomReserveVo.isLimitCompany() && roomReserveVo.getList()!=null && !roomReserveVo.getList().isEmpty() && roomReserveVo.getList().get(0) != null) {
            company = new CompanyVo();
            company.setName(roomReserveVo.getList().get(0).getName());
            company.setCompanyId(roomReserveVo.getList().get(0).getId());
            binding.couponLine.setVisibility(View.GONE);
            binding.companyCouponLayout.setVisibility(View.GONE);
            changeBarStr();
        } else {
            binding.companyCouponLayout.setVisibility(View.VISIBLE);
            binding.couponLine.setVisibility(View.VISIBLE);
            initData();// 加载支付方式，绑定公司，和默认公司优惠券
        }
        setData();
        MeetingTimeUtils.updateUserInfo(roomReserveVo,binding.timePicker,binding.userText);
    }


    @Override
    public void initLayout() {
        setHeadTitleStr(R.string.meeting_order_confirm_title);
        findViewById(R.id.tv_meeting_order_confirm_commit).setOnClickListener(this);
        findViewById(R.id.ll_meeting_order_start_time).setOnClickListener(this);
        findViewById(R.id.ll_meeting_order_end_time).setOnClickListener(this);
        findViewById(R.id.ll_meeting_order_confirm_join_people).setOnClickListener(this);
        findViewById(R.id.ll_meeting_order_confirm_payment).setOnClickListener(this);
        findViewById(R.id.ll_place_order_company_coupon).setOnClickListener(this);
        // The picker index counts slots from the room's opening time. Example: openStartTime 16
        // and startTime 20 give index 4, and endTime 23 gives an index step of 3.
        binding.timePicker.setUwTimePickerVos(MeetingTimeUtils.buildTimePickerItems(roomReserveVo));
        binding.timePicker.scrollToPosition(-1);
        binding.timePicker.setIndex(roomReserveVo.getStartTime() - roomReserveVo.getOpenStartTime());
        binding.timePicker.setIndexStep(roomReserveVo.getEndTime() - roomReserveVo.getStartTime());
        // Total is the slot price times the number of selected slots, e.g. 50 × 3 = 150; the price
        // labels and coupon matching read it.
        roomReserveVo.setTotalAmount(roomReserveVo.getPrice().multiply(new BigDecimal(binding.timePicker.getIndexStep())));
        binding.timePicker.setOnUWTimePickerListener(new UWTimePicker.OnUWTimePickerListener() {
            @Override
            public void onSelectionChanged(ArrayList<UWTimePickerVo> uwTimePickerVos, boolean isConfirm) {
                // Every picker change reloads the reservation; the commit button is enabled only
                // while the picker reports a confirmed selection.
                updater();
                binding.commitText.setEnabled(isConfirm);
            }
        });
        binding.themeNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for an Enter key event consumes it, so Enter does not add a line
                // to the theme; IME actions arrive with a null event and fall through.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    private void updater(){
        // Turns the picker state back into slot times: first item time 16 plus index 4 gives start
        // 20, and step 3 gives end 23.
        int startTime = binding.timePicker.getUwTimePickerVos().get(0).getTime() + binding.timePicker.getIndex();
        int endTime = binding.timePicker.getIndexStep() + startTime;
        reloadReserve(startTime,endTime);
    }

    private void setData() {
        binding.layoutMeetingRoomSelectDate.startTimeText.setText(MeetingTimeUtils.formatSlotTime(roomReserveVo.getStartTime()));
        binding.layoutMeetingRoomSelectDate.endTimeText.setText(MeetingTimeUtils.formatSlotTime(roomReserveVo.getEndTime()));
        // Duration is the slot count halved, so 3 slots show as 1.5.
        binding.layoutMeetingRoomSelectDate.durationText.setText(getString(R.string.meeting_order_during_time, (roomReserveVo.getEndTime() - roomReserveVo.getStartTime()) / 2f));
        binding.placeCostText.setText(PriceUtils.formatPrice(roomReserveVo.getTotalAmount()));
        resetMoneyText();
    }

    //重置金额显示
    private void resetMoneyText() {
        String couponM = PriceUtils.formatPrice(couponPay);
        // Payable amount never goes below zero: a total of 100 with 120 of coupons shows 0. The
        // same figure fills both the total and should-pay labels.
        String totalM = PriceUtils.formatAmount(Math.max(0, roomReserveVo.getTotalAmount().subtract(couponPay).doubleValue()));

        binding.couponCostText.setText(TextUtils.concat("-", couponM));
        binding.companyCouponText.setText(TextUtils.concat("-", couponM));
        binding.totalCostText.setText(totalM);
        binding.shouldPayText.setText(totalM);
    }

    /**
     * With no bound companies, or personal payment chosen, personal room coupons apply. Otherwise
     * the company already chosen stays the payer when the list still holds it (CompanyVo matches by
     * id), else the first one.
     */
    private void initData() {
        // 公司列表信息
        if (roomReserveVo.getList() == null || roomReserveVo.getList().isEmpty() || paySource == 1) {
            // 房间可用优惠券列表信息
            matchRoom();
        } else {
            // indexOf returns -1 when the previous company is not in the new list (or company is
            // null), and Math.max turns that into the first entry.
            company = roomReserveVo.getList().get(Math.max(0, roomReserveVo.getList().indexOf(company)));
            companyList = roomReserveVo.getList();
            updateCompanyInfo();
        }
        changeBarStr();
        resetMoneyText();
    }

    private void updateCompanyInfo() {
        // Company coupons apply only when accountAuth is 0; any other value clears the coupon
        // selection and hides the coupon rows.
        if (company != null && company.getAccountAuth() == 0) {
            binding.companyCouponLayout.setVisibility(View.VISIBLE);
            binding.couponLine.setVisibility(View.VISIBLE);
            // 公司可用优惠券
            matchCompany();
        } else {
            couponPay = BigDecimal.ZERO;
            selectCouponVo.clear();
            binding.companyCouponLayout.setVisibility(View.GONE);
            binding.couponLine.setVisibility(View.GONE);
        }
    }

    /**
     * paySource follows company: null means personal (1), anything else means company (2). Callers
     * that change company must call this afterwards.
     */
    private void changeBarStr() {
        if (company == null) {
            paySource = 1;
            binding.paymentText.setText(getString(R.string.payment_personal));
        } else {
            paySource = 2;
            binding.paymentText.setText(getString(R.string.order_payment_company, company.getName()));
        }
    }

    private void selectCompany() {
        // With bound companies the chooser page gets the list and current choice through
        // IntentDataUtil; with none the company-creation page opens instead. Both reply under
        // request code 1001.
        if (companyList.size() != 0) {
            Intent intent1 = new Intent();
            IntentDataUtil.put(MeetingOrderConfirmActivity.this,"OrderCompanyActivity",companyList);
            IntentDataUtil.put(MeetingOrderConfirmActivity.this,"companySelect",company);
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "OrderCompany", intent1,1001);
        } else {
            Intent intent1 = new Intent();
            intent1.putExtra("isShowAli", false);
            intent1.putExtra("isShowLogo", false);
            JBInterceptor.getInstance().nativeImpWithSchema(this, "CompanyCreate", intent1, 1001);
        }
    }

    private void selectPerson(){
        Intent intent = new Intent(this, MeetingPeopleListActivity.class);
        intent.putExtra("userVos", userVos);
        intent.putExtra("isSendMessage", isSendMessage);
        startActivityForResult(intent, 1002);
    }

    private void selectPay() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setVisibility(View.GONE);
        uwDownDialog.setStrs(new String[]{getString(R.string.payment_company), getString(R.string.payment_personal)});
        // Maps paySource to the highlighted row: company (2) highlights row 0, personal (1)
        // highlights row 1.
        uwDownDialog.getRed().add(1 - (paySource - 1));
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Inverse of the highlight mapping: row 0 gives paySource 2 (company), row 1 gives
                // 1 (personal).
                paySource = (1 - i) + 1;
                if (i == 0) {
                    // Choosing company only opens the chooser; payer and coupons change when its
                    // result arrives in onActivityResult.
                    selectCompany();
                } else {
                    // Personal payment drops the company and switches coupon matching to the
                    // room's own coupons.
                    company = null;
                    binding.paymentText.setText(R.string.payment_personal);
                    binding.companyCouponLayout.setVisibility(View.VISIBLE);
                    binding.couponLine.setVisibility(View.VISIBLE);
                    matchRoom();
                    resetMoneyText();
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.setTitle(getString(R.string.order_payment_select));
        uwDownDialog.show();

    }

    private void selectCoupon() {
        if (isCouponOpenActivity) {
            return;
        }
        isCouponOpenActivity = true;
        Intent intent1 = new Intent();
        // The coupon page gets the room's coupons for personal payment or the company's coupons
        // for company payment, plus the current selection and the order total to match against.
        if (paySource == 1 && roomReserveVo != null)
            IntentDataUtil.put(MeetingOrderConfirmActivity.this, "coupon",roomReserveVo.getListCouponsVo());
        else {
            if (paySource == 2 && company != null)
                IntentDataUtil.put(MeetingOrderConfirmActivity.this, "coupon",company.getListCoupon());
        }
        intent1.putExtra("SelectCouponVo", selectCouponVo);
        intent1.putExtra("price", roomReserveVo.getTotalAmount());
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "RentHourCoupon", intent1,1003);
    }

    protected String getUserName() {
        // Comma-joined real names for the participants label, e.g. "A,B"; empty when there are no
        // participants.
        if (userVos == null || userVos.isEmpty()) return "";
        StringBuilder userName = new StringBuilder();
        int userVosSize = userVos.size();
        for (int i = 0; i < userVosSize; i++) {
            userName.append(userVos.get(i).getRealname()).append(i == userVosSize - 1 ? "" : ",");
        }
        return userName.toString();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_meeting_order_confirm_commit) {
            submitOrder();
        } else if (vId == R.id.ll_meeting_order_start_time) {
            MeetingTimeUtils.showStartTimeDialog(binding.timePicker,this, roomReserveVo, new MeetingTimeUtils.UpdateListener() {
                @Override
                public void update() {
                    updater();
                }
            });
        } else if (vId == R.id.ll_meeting_order_end_time) {
            MeetingTimeUtils.showEndTimeDialog(binding.timePicker,this, roomReserveVo, new MeetingTimeUtils.UpdateListener() {
                @Override
                public void update() {
                    updater();
                }
            });
        } else if (vId == R.id.ll_meeting_order_confirm_join_people) {
            selectPerson();
        } else if (vId == R.id.ll_meeting_order_confirm_payment) {
            // A company-limited reservation has a fixed payer, so the payment chooser is not
            // shown.
            if (roomReserveVo.isLimitCompany())
                return;
            selectPay();
        } else if (vId == R.id.ll_place_order_company_coupon) {
            selectCoupon();
        }
    }


    private void submitOrder() {
        String themeName = binding.themeNameEditText.getText().toString();
        // A theme is required; an empty one shows a hint and sends nothing.
        if (TextUtils.isEmpty(themeName)) {
            ToastUtils.showToast(this, getString(R.string.meeting_order_confirm_theme_hint2));
            return;
        }
        HashMap<String, String> params = (HashMap<String, String>) HttpParamsBuilder.defaultParams();
        params.put("isSMSReminder", String.valueOf(isSendMessage));
        params.put("meetingRoomId", String.valueOf(roomReserveVo.getId()));
        params.put("reserveDate", roomReserveVo.getReserveDate());
        params.put("startTime", String.valueOf(roomReserveVo.getStartTime()));
        params.put("endTime", String.valueOf(roomReserveVo.getEndTime()));
        params.put("theme", themeName);
        params.put("note", binding.remarkEditText.getText().toString());
        params.put("paySource", String.valueOf(paySource));
        if (paySource == 2 && company != null) {//paySource = 2 companyId 才有
            // Uses id when set, else companyId; the CompanyVo built for a company-limited
            // reservation has only companyId filled in.
            params.put("companyId", String.valueOf(company.getId() == 0 ? company.getCompanyId() : company.getId()));
        }
        if (selectCouponVo.size() > 0) {
            params.put("couponCode", getAllCouponCode());
        }
        // Participants go in as three parallel comma-joined lists in the same order, so entry n of
        // each belongs to the same person.
        if (userVos != null && !userVos.isEmpty()) {
            StringBuilder userName = new StringBuilder();
            StringBuilder userPhone = new StringBuilder();
            StringBuilder userNationalCode = new StringBuilder();
            int userVosSize = userVos.size();
            for (int i = 0; i < userVosSize; i++) {
                userName.append(userVos.get(i).getRealname()).append(i == userVosSize - 1 ? "" : ",");
                userPhone.append(userVos.get(i).getMobile()).append(i == userVosSize - 1 ? "" : ",");
                userNationalCode.append(userVos.get(i).getNationalCode()).append(i == userVosSize - 1 ? "" : ",");
            }
            params.put("meetingUserName", userName.toString());
            params.put("meetingUserMobile", userPhone.toString());
            params.put("nationalCode", userNationalCode.toString());
        }
        http(MeetingRoomRepository.getInstance().createOrder(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply that cannot be parsed is only logged, leaving the user on this page
                    // with no order opened.
                    goToPay(jsonObject.optString("orderId"), jsonObject.optDouble("totalAmount"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getAllCouponCode() {
        // Joins coupon codes with commas, e.g. "X" and "Y" give "X,Y"; only called when at least
        // one coupon is selected.
        String couponCode = "";
        for (int i = 0; i < selectCouponVo.size(); i++) {
            if (i == 0) {
                couponCode = selectCouponVo.get(i).getCouponCode();
                continue;
            }
            couponCode = couponCode + "," + selectCouponVo.get(i).getCouponCode();
        }
        return couponCode;
    }

    private void goToPay(String orderId, final double totalAmount) {
        HashMap<String, String> params = (HashMap<String, String>) HttpParamsBuilder.defaultParams();
        params.put("orderId", orderId);
        http(MeetingRoomRepository.getInstance().getOrderDetail(params), MeetingOrderDetailVo.class, new INewHttpResponse<MeetingOrderDetailVo>() {
            @Override
            public void onResponse(MeetingOrderDetailVo meetingOrderDetail) {
                // Company-limited orders and zero-amount orders skip payment and open the success
                // page; otherwise the order details fill an OrderPayVo that is handed to the pay
                // page. Either way this page ends with RESULT_OK.
                if (roomReserveVo.isLimitCompany() || totalAmount == 0) {
                    Intent intent2 = new Intent(MeetingOrderConfirmActivity.this, PaySuccessActivity.class);
                    intent2.putExtra("order_cate", 0);
                    startActivity(intent2);
                }else {
                    Intent intent1 = new Intent();
                    OrderPayVo orderPayVo = new OrderPayVo();
                    orderPayVo.setId(meetingOrderDetail.getId());
                    orderPayVo.setName(meetingOrderDetail.getMeetingroomName());
                    orderPayVo.setCouponPay(couponPay);
                    orderPayVo.setCreateTime(meetingOrderDetail.getCreateTime());
                    orderPayVo.setDesc(meetingOrderDetail.getNote());
                    orderPayVo.setPayCompany(company);
                    orderPayVo.setImgUrl(roomReserveVo.getImg());
                    orderPayVo.setShouldPay(meetingOrderDetail.getAmount());
                    // Total pay comes from the create-order reply, while should-pay comes from the
                    // fetched order detail.
                    orderPayVo.setTotalPay(new BigDecimal(totalAmount));
                    IntentDataUtil.put(MeetingOrderConfirmActivity.this, "OrderPayVo",orderPayVo);
                    intent1.putExtra("order_cate", 0);
                    JBInterceptor.getInstance().nativeImpWithSchema(MeetingOrderConfirmActivity.this, "OrderPay", intent1);
                }
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this page re-allows opening the coupon page.
        isCouponOpenActivity = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // A "company" extra comes back from the creation page with the new company, which is
            // appended to the list and made the payer.
            if (data.hasExtra("company")) {
                company = data.getParcelableExtra("company");
                companyList.add(company);
            } else {
                // Otherwise the chooser's selection and list are read back from IntentDataUtil.
                company = IntentDataUtil.get(MeetingOrderConfirmActivity.this, "CompanyVo", CompanyVo.class);
                companyList = (ArrayList<CompanyVo>) IntentDataUtil.get(MeetingOrderConfirmActivity.this, "CompanyList", new TypeToken<ArrayList<CompanyVo>>() {
                }.getType());
                // A grown list means a company was added elsewhere. The reservation is reloaded,
                // which re-runs initData with the chosen company kept, and the new size becomes the
                // baseline.
                if(companyList != null && companyList.size() > companyCount) {
                    updater();
                    companyCount = companyList.size();
                    return;
                }else if (company == null) {
                    if (companyList != null && companyList.size() > 0) {
                        company = companyList.get(0);
                    }
                }
            }
            // Refreshes payer text and paySource, then company coupons, then the amounts, in that
            // order, because each step reads what the previous one set.
            changeBarStr();
            updateCompanyInfo();
            resetMoneyText();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Participants and the SMS flag come back from the people page; a missing flag reads
            // as false.
            userVos = data.getParcelableArrayListExtra("userVos");
            isSendMessage = data.getBooleanExtra("isSendMessage", false);
            binding.joinPeopleText.setText(getUserName());
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            selectCouponVo.clear();
            selectCouponVo = data.getParcelableArrayListExtra("CouponVo");
            couponPay = BigDecimal.ZERO;
            // Discount is the sum of the chosen coupon prices, e.g. 10 + 5 = 15, replacing any
            // automatic match.
            for (int i = 0; i < selectCouponVo.size(); i++) {
                couponPay = couponPay.add(selectCouponVo.get(i).getPrice());
            }
            resetMoneyText();
        }
        // super runs last, after all three request codes are handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the coupon selection and shows how many company coupons exist, then lets
     * CouponUtils.match pick coupons against the order total; with none the discount is zero.
     */
    private void matchCompany(){
        selectCouponVo.clear();
        if (company.getListCoupon() == null || company.getListCoupon().size() == 0) {
            binding.couponNumText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponPay = BigDecimal.ZERO;
            return;
        }
        couponPay = BigDecimal.ZERO;
        binding.couponNumText.setText(getString(R.string.shop_remarks_coupon_count, company.getListCoupon().size()));

        // 可用优惠券匹配
        if (company.getAccountAuth() == 0) {
            CouponUtils.match(company.getListCoupon(), roomReserveVo.getTotalAmount(), new CouponUtils.ResultMatchInterface() {
                @Override
                public void result(ArrayList<CouponVo> couponVo, final float totalAmount) {
                    // The match result is posted to the UI thread before it touches views,
                    // couponPay or selectCouponVo.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            couponPay = new BigDecimal(totalAmount);
                            binding.companyCouponLayout.setVisibility(View.VISIBLE);
                            binding.couponLine.setVisibility(View.VISIBLE);
                            selectCouponVo.clear();
                            selectCouponVo.addAll(couponVo);
                            resetMoneyText();
                        }
                    });
                }
            });
        } else {
            couponPay = BigDecimal.ZERO;
            binding.companyCouponLayout.setVisibility(View.GONE);
            binding.couponLine.setVisibility(View.GONE);
        }
    }

    /**
     * Same matching as matchCompany but with the room's own coupons, used for personal payment or
     * when no companies are bound; the coupon rows are left as they are.
     */
    private void matchRoom(){
        if (roomReserveVo.getListCouponsVo() == null || roomReserveVo.getListCouponsVo().size() == 0) {
            binding.couponNumText.setText(getString(R.string.shop_remarks_coupon_count, 0));
            couponPay = BigDecimal.ZERO;
            selectCouponVo.clear();
            return;
        }
        couponPay = BigDecimal.ZERO;
        binding.couponNumText.setText(getString(R.string.shop_remarks_coupon_count, roomReserveVo.getListCouponsVo().size()));
        // 可用优惠券匹配
        selectCouponVo.clear();
        CouponUtils.match(roomReserveVo.getListCouponsVo(), roomReserveVo.getTotalAmount(), new CouponUtils.ResultMatchInterface() {
            @Override
            public void result(ArrayList<CouponVo> couponVo, final float totalAmount) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The matched discount replaces couponPay, and the matched coupons replace
                        // the selection, before the amounts are redrawn.
                        couponPay = new BigDecimal(totalAmount);
                        selectCouponVo.clear();
                        selectCouponVo.addAll(couponVo);
                        resetMoneyText();
                    }
                });
            }
        });
    }

    /**
     * Requests the reservation for the new slot range on the same room and date and replaces
     * roomReserveVo with the reply; a null reply leaves the page unchanged.
     */
    public void reloadReserve(final int start,final int end) {
        HashMap<String, String> params = (HashMap<String, String>) HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(roomReserveVo.getId()));
        params.put("start", String.valueOf(start));
        params.put("end", String.valueOf(end));
        params.put("date", roomReserveVo.getReserveDate());
        http(MeetingRoomRepository.getInstance().reserve(params), MeetingRoomReserveVo.class, new INewHttpResponse<MeetingRoomReserveVo>() {
            @Override
            public void onResponse(MeetingRoomReserveVo vo) {
                roomReserveVo = vo;
                if (roomReserveVo != null) {
                    // Re-applies the same payer setup as onCreate. In the non-limited branch
                    // initData keeps the chosen company when the new list still contains it.
                    if (roomReserveVo.isLimitCompany() && roomReserveVo.getList() != null && !roomReserveVo.getList().isEmpty() && roomReserveVo.getList().get(0) != null) {
                        company = new CompanyVo();
                        company.setName(roomReserveVo.getList().get(0).getName());
                        company.setCompanyId(roomReserveVo.getList().get(0).getId());
                        binding.couponLine.setVisibility(View.GONE);
                        binding.companyCouponLayout.setVisibility(View.GONE);
                        changeBarStr();
                    } else {
                        binding.companyCouponLayout.setVisibility(View.VISIBLE);
                        binding.couponLine.setVisibility(View.VISIBLE);
                        initData();// 加载支付方式，绑定公司，和默认公司优惠券
                    }
                    setData();
                    MeetingTimeUtils.updateUserInfo(roomReserveVo,binding.timePicker,binding.userText);
                }
            }
        });
    }
}
