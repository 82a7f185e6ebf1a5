/*
 * Shows one meeting-room order fetched from the server and offers the actions its status allows.
 * onCreate reads the list item passed under "rentOrderVO" and binds the views. Each onResume calls
 * initData, which requests the detail by that item's id, parses the JSON into orderDetail and
 * redraws through initLayout. Cancelling and saving participants both end by calling initData
 * again, so the screen shows the server's copy rather than local edits. The participant list built
 * while drawing goes to the people-list screen, and its result comes back through onActivityResult
 * with request code 100 and is posted to the server.
 */
package cn.lanlarex.meeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.meeting.beans.MeetOrderListVo;
import cn.lanlarex.meeting.beans.MeetingOrderDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomVo;
import cn.lanlarex.meeting.beans.Participant;
import cn.lanlarex.meeting.detail.MeetingRoomDetailActivity;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.pay.OrderPayVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class MeetOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List item from the launching intent; only its id is read, to request the full detail.
     */
    private MeetOrderListVo rentOrderVo;


    private TextView headTitle;

    private TextView orderNumberText;
    private TextView orderStateText;
    private TextView meetroomNameText;
    private TextView meetroomLocationText;
    private TextView mapText;
    private TextView dateText;
    private TextView timeText;
    private TextView costText;
    private TextView actualPayText;

    private TextView createTimeText;
    private TextView remarkText;

    private RelativeLayout payGoLayout;

    private TextView cancelText;
    private TextView payText;

    private TextView evaluateText;
    private TextView addPeopleText;
    private TextView againText;
    private LinearLayout participantLayout;
    private LinearLayout againAndEvaluateLayout;
    private RelativeLayout reserveLayout;
    private RelativeLayout peopleLayout;
    private TextView payTypeText;

    private TextView companyLabelText;
    private TextView companyNameText;
    private RelativeLayout couponLayout;
    private TextView deductionLabelText;
    private TextView deductionText;

    /**
     * Parsed server response, null until the first request returns. Click listeners are attached
     * only inside initLayout after its null check, so the click handlers can read this without
     * checking.
     */
    private MeetingOrderDetailVo orderDetail;
    /**
     * Rebuilt from orderDetail's participant list on each layout pass and passed whole to the
     * people-list screen.
     */
    private ArrayList<UserVo> participants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meet_order_detail);
        // getExtras() must be non-null and carry a parcelable under this key, or this line throws
        // before any view is bound.
        rentOrderVo = (MeetOrderListVo) getIntent().getExtras().getParcelable("rentOrderVO");
        bindViews();
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the order each time the screen returns to
        // the front, for example after coming back from the pay or evaluate screens.
        initData();
    }

    private void initData() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(rentOrderVo.getId()));
        // The body is requested as a raw String and parsed with the shared Gson instance, so the
        // detail fields follow the JSON names of MeetingOrderDetailVo.
        http(MeetingRoomRepository.getInstance().getOrderDetail(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                orderDetail = GsonUtils.getGson().fromJson(s, MeetingOrderDetailVo.class);
                initLayout();
            }
        });
    }


    @Override
    public void initLayout() {

        // Until the first response arrives nothing is drawn and no click listener is attached.
        if (orderDetail == null)
            return;
        orderNumberText.setText(String.valueOf(orderDetail.getId()));
        orderStateText.setText(MeetingTimeUtils.getReserveStatusText(this, orderDetail.getOrderStatus()));
        meetroomNameText.setText(String.format("%s %s", orderDetail.getWorkStageName(), orderDetail.getMeetingroomName()));
        meetroomLocationText.setText(orderDetail.getAddress());
        dateText.setText(orderDetail.getReserveDate());
        // Example: count 2, with start and end times formatting to 09:00 and 11:00, gives "2h
        // 09:00-11:00", with two spaces after the h.
        timeText.setText(String.format("%sh  %s-%s", String.valueOf(orderDetail.getCount()), DateUtil.formatTime(orderDetail.getStartTime(), "HH:mm"), DateUtil.formatTime(orderDetail.getEndTime(), "HH:mm")));
        costText.setText(PriceUtils.formatPrice(orderDetail.getAmount()));
        actualPayText.setText(PriceUtils.formatPrice(orderDetail.getPayAmount()));
        createTimeText.setText(DateUtil.formatTime(orderDetail.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
        // A null or empty note shows the none_text string instead of a blank field.
        remarkText.setText(TextUtils.isEmpty(orderDetail.getNote()) ? getString(StringIds.none_text) : orderDetail.getNote());

        updateOperationButtons();

        // setOnClickListener replaces any earlier listener, so repeated redraws after each refetch
        // do not stack handlers.
        cancelText.setOnClickListener(this);
        payText.setOnClickListener(this);
        addPeopleText.setOnClickListener(this);
        evaluateText.setOnClickListener(this);
        againText.setOnClickListener(this);
        mapText.setOnClickListener(this);

        // Must run before the label choice below; both read getList() and assume it is non-null.
        refreshParticipants();

        // The button reads as "add" when no participant exists and as "modify" otherwise.
        if (orderDetail.getList().size() == 0) {
            addPeopleText.setText(getString(StringIds.new_add_participant_text));
        } else {
            addPeopleText.setText(getString(StringIds.modify_participant_text));
        }


        // Statuses 4 and 5 hide the add/modify button, and the participant section then shows only
        // if someone is listed. For every other status peopleLayout keeps whatever visibility it
        // already had.
        boolean isDefault = orderDetail.getOrderStatus() == 4 || orderDetail.getOrderStatus() == 5;
        if (isDefault) {
            addPeopleText.setVisibility(View.GONE);
            if (orderDetail.getList().size() <= 0) {
                peopleLayout.setVisibility(View.GONE);
            } else {
                peopleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            addPeopleText.setVisibility(View.VISIBLE);
        }


        // paySource is compared with MeetingTimeUtils.slotsPerHour; on a match the order is shown
        // as company-paid with the company name, and payOrder uses the same test to attach the
        // company.
        if (orderDetail.getPaySource() == MeetingTimeUtils.slotsPerHour) {
            payTypeText.setText(getString(StringIds.payment_method_type_company_pay));

            companyLabelText.setVisibility(View.VISIBLE);
            companyNameText.setVisibility(View.VISIBLE);
            companyNameText.setText(orderDetail.getCompanyName());
        } else {
            companyLabelText.setVisibility(View.GONE);
            companyNameText.setVisibility(View.GONE);
            payTypeText.setText(getString(StringIds.payment_method_type_personal_pay));
        }


        // A null coupon amount, or one whose double value is zero, hides the deduction row;
        // otherwise the BigDecimal's toString() text fills the deduction_unit format string.
        if (orderDetail.getCouponAmount() != null && orderDetail.getCouponAmount().doubleValue() != 0) {

            couponLayout.setVisibility(View.VISIBLE);
            deductionLabelText.setText(getString(StringIds.rent_hour_order_details_cost_deduction));
            deductionText.setText(getString(StringIds.rent_hour_order_details_deduction_unit, orderDetail.getCouponAmount().toString()));
        } else {
            couponLayout.setVisibility(View.GONE);
        }


    }


    private void refreshParticipants() {
        // Both the views and the list are cleared first, so a redraw after a refetch does not
        // duplicate entries.
        participantLayout.removeAllViews();
        participants.clear();
        for (int i = 0; i < orderDetail.getList().size(); i++) {
            Participant temp = orderDetail.getList().get(i);
            // Inflated with a null parent, so the layout params of the XML root are not applied;
            // addView gives the view the container's default params.
            TextView nameText = (TextView) LayoutInflater.from(this).inflate(Layout2.rent_hour_order_details_meet_people_person_text, null);
            nameText.setText(temp.getRealname() + " " + temp.getMobile());
            participantLayout.addView(nameText);

            UserVo tempUser = new UserVo();
            tempUser.setRealname(temp.getRealname());
            tempUser.setMobile(temp.getMobile());
            // synthetic id so each participant is distinct in the people list
            tempUser.setId(i * 100 + 1);

            participants.add(tempUser);
        }
    }


    /**
     * Chooses the action rows from the order status. Only values 1 to 8 have cases; any other
     * value leaves every row as the previous pass set it. Pay shows only for status 1, cancel
     * shows for statuses 1 to 3 when isCancel is 1, and evaluate shows only for status 4 when
     * isComment is 1.
     */
    private void updateOperationButtons() {
        switch (orderDetail.getOrderStatus()) {
            case 1:
                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.VISIBLE);

                payText.setVisibility(View.VISIBLE);
                if (orderDetail.getIsCancel() == 1) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }

                break;
            case 2:
                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.VISIBLE);
                payText.setVisibility(View.GONE);
                if (orderDetail.getIsCancel() == 1) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                break;
            case 3:
                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.VISIBLE);

                payText.setVisibility(View.GONE);
                if (orderDetail.getIsCancel() == 1) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                break;
            case 4:
                againAndEvaluateLayout.setVisibility(View.VISIBLE);

                payGoLayout.setVisibility(View.GONE);
                if (orderDetail.getIsComment() == 1) {
                    evaluateText.setVisibility(View.VISIBLE);
                } else {
                    evaluateText.setVisibility(View.GONE);
                }

                break;
            case 5:
                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.GONE);

                break;
            case 6:
                payGoLayout.setVisibility(View.GONE);
                againAndEvaluateLayout.setVisibility(View.GONE);
                break;
            case 7:

                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.GONE);

                break;
            case 8:

                againAndEvaluateLayout.setVisibility(View.GONE);

                payGoLayout.setVisibility(View.GONE);

                break;
        }
    }

    public void initTitle() {
        headTitle.setText(StringIds.order_detail_text);
    }

    /**
     * Called once from onCreate after setContentView, so later methods use these fields without
     * further lookups; a view whose type differs from the cast fails here with a
     * ClassCastException.
     */
    private void bindViews() {
        headTitle = (TextView) findViewById(ResourceIds2.head_title);
        orderNumberText = (TextView) findViewById(ResourceIds2.rent_hour_order_number);
        orderStateText = (TextView) findViewById(ResourceIds2.rent_hour_order_state);
        meetroomNameText = (TextView) findViewById(ResourceIds2.meetroom_name);
        meetroomLocationText = (TextView) findViewById(ResourceIds2.meetroom_location);
        mapText = (TextView) findViewById(ResourceIds2.tv_map);
        dateText = (TextView) findViewById(ResourceIds2.tv_date);
        timeText = (TextView) findViewById(ResourceIds2.tv_time);
        costText = (TextView) findViewById(ResourceIds2.rent_hour_order_cost);
        actualPayText = (TextView) findViewById(ResourceIds2.rent_hour_order_actual);
        createTimeText = (TextView) findViewById(ResourceIds2.rent_hour_order_time);
        remarkText = (TextView) findViewById(ResourceIds2.rent_hour_order_remark);

        cancelText = (TextView) findViewById(ResourceIds2.order_payment_Lay_cance);
        payText = (TextView) findViewById(ResourceIds2.order_payment_Lay_pay);
        payGoLayout = (RelativeLayout) findViewById(ResourceIds2.pay_go);

        evaluateText = (TextView) findViewById(ResourceIds2.tv_evaluate);
        addPeopleText = (TextView) findViewById(ResourceIds2.tv_add_people);
        againText = (TextView) findViewById(ResourceIds2.order_again);
        participantLayout = (LinearLayout) findViewById(ResourceIds2.participant_person);
        againAndEvaluateLayout = (LinearLayout) findViewById(ResourceIds2.again_and_evatuate);
        reserveLayout = (RelativeLayout) findViewById(ResourceIds2.place_order_details_reserve);
        peopleLayout = (RelativeLayout) findViewById(ResourceIds2.people_layout);
        payTypeText = (TextView) findViewById(ResourceIds2.place_order_pay_type);

        companyLabelText = (TextView) findViewById(ResourceIds2.order_company_name_text);
        companyNameText = (TextView) findViewById(ResourceIds2.order_company_name);
        couponLayout = (RelativeLayout) findViewById(ResourceIds2.order_coupon);
        deductionLabelText = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction_text);
        deductionText = (TextView) findViewById(ResourceIds2.rent_hour_order_deduction);
    }

    /**
     * Only the positive button cancels the order; the negative button has a null listener, so it
     * only dismisses the dialog.
     */
    protected void showCancelDialog() {
        new AlertDialog.Builder(this)
                .setTitle(StringIds.prompt)
                .setMessage(StringIds.order_payment_Lay_cance_message)
                .setPositiveButton(StringIds.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        cancelOrder();
                    }
                })
                .setNegativeButton(StringIds.order_payment_Lay_cance_right, null)
                .create().show();
    }

    private void cancelOrder() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderDetail.getId()));
        // On success the result is set to RESULT_OK for the launching screen, a toast confirms,
        // and the detail is refetched so the status text and buttons update.
        http(MeetingRoomRepository.getInstance().cancelMeetingOrder(params), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                setResult(RESULT_OK);
                ToastUtils.showToast(MeetOrderDetailActivity.this, getString(StringIds.order_cance_success));
                initData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the six views registered in initLayout send clicks here.
        int i = view.getId();
        if (i == ResourceIds2.order_payment_Lay_cance) {
            showCancelDialog();
        } else if (i == ResourceIds2.order_payment_Lay_pay) {
            payOrder();
        } else if (i == ResourceIds2.tv_add_people) {
            Intent intent = new Intent();
            // Request code 100 routes the people-list result back to onActivityResult; the current
            // participants go out under "userVos" and the edited list returns under the same key.
            intent.putExtra("userVos", participants);
            intent.putExtra("orderid", orderDetail.getId());
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "MeetingPeopleList", intent, 100);
        } else if (i == ResourceIds2.tv_evaluate) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("id", orderDetail.getId());
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "Evaluate", intent);
        } else if (i == ResourceIds2.order_again) {
            Intent intent = new Intent(this, MeetingRoomDetailActivity.class);
            MeetingRoomVo meetingRoomVo = new MeetingRoomVo();
            meetingRoomVo.setId(orderDetail.getMeetingroomId());
            meetingRoomVo.setName(orderDetail.getMeetingroomName());
            intent.putExtra("MeetingRoomVo", meetingRoomVo);
            // Rebooking opens the room's detail screen for today's date as yyyy-MM-dd, not the
            // original reservation date. onActivityResult acts only on request code 100, so the
            // result for 256 reaches only the superclass.
            intent.putExtra("date", DateUtil.formatTime(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd"));
            startActivityForResult(intent, 256);
        } else if (i == ResourceIds2.tv_map) {
            Intent intent = new Intent();
            intent.putExtra("latitude", orderDetail.getLatitude());
            intent.putExtra("longitude", orderDetail.getLongitude());
            intent.putExtra("name", orderDetail.getWorkStageName());
            intent.putExtra("address", orderDetail.getAddress());
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "fieldMap", intent);
        }
    }

    /**
     * Builds the payment summary: the description is the reservation date followed by the start
     * and end times, such as "<date> 09:00-11:00"; amount becomes shouldPay, payAmount becomes
     * totalPay and coupon pay is fixed at zero. The object is handed over through IntentDataUtil
     * under "OrderPayVo", while the intent carries only order_cate 0.
     */
    private void payOrder() {
        Intent intent = new Intent();
        OrderPayVo orderPay = new OrderPayVo();
        orderPay.setId(orderDetail.getId());
        orderPay.setName(orderDetail.getMeetingroomName());
        orderPay.setDesc(orderDetail.getReserveDate() + " " + DateUtil.formatTime(orderDetail.getStartTime(), "HH:mm") + "-" + DateUtil.formatTime(orderDetail.getEndTime(), "HH:mm"));
        orderPay.setImgUrl(orderDetail.getImg());
        orderPay.setCreateTime(orderDetail.getCreateTime());
        // Same company-pay test as in initLayout; only then is a company holding just the name
        // attached.
        if (orderDetail.getPaySource() == MeetingTimeUtils.slotsPerHour) {
            CompanyVo companyVo = new CompanyVo();
            companyVo.setName(orderDetail.getCompanyName());
            orderPay.setPayCompany(companyVo);
        }
        orderPay.setShouldPay(orderDetail.getAmount());
        orderPay.setTotalPay(orderDetail.getPayAmount());
        orderPay.setCouponPay(BigDecimal.ZERO);

        IntentDataUtil.put(this, "OrderPayVo", orderPay);
        intent.putExtra("order_cate", 0);
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "OrderPay", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the people list is handled; data is then assumed to be
        // non-null.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<UserVo> userVos = new ArrayList<>();
            // The empty list created above is replaced by whatever the extra holds, which may be
            // null; submitParticipants treats null like an empty list.
            userVos = data.getParcelableArrayListExtra("userVos");
            boolean isSendMessage = data.getBooleanExtra("isSendMessage", false);
            submitParticipants(userVos, isSendMessage);
        }
    }

    /**
     * Sends the whole participant set each time, not a difference from the last one. A null or
     * empty list sends empty mobile and name strings; nationalCode is empty in both branches, and
     * isSMSReminder goes as "true" or "false".
     */
    private void submitParticipants(ArrayList<UserVo> userVos, boolean isSendMessage) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderDetail.getId()));

        StringBuilder mobileBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        if (userVos == null || userVos.isEmpty()) {
            params.put("meetingUserMobile", "");
            params.put("meetingUserName", "");
            params.put("nationalCode", "");
        } else {
            int n = userVos.size();
            final String[] mobiles = new String[n];
            final String[] realname = new String[n];
            // comma-separated mobiles and names, in the same order
            for (int i = 0; i < n; i++) {
                mobileBuilder.append(userVos.get(i).getMobile());
                nameBuilder.append(userVos.get(i).getRealname());

                // The separator goes only between entries: mobiles A, B and C give "A,B,C", with
                // no trailing comma.
                if (i != n - 1) {
                    mobileBuilder.append(",");
                    nameBuilder.append(",");
                }

            }
            params.put("meetingUserMobile", mobileBuilder.toString());
            params.put("meetingUserName", nameBuilder.toString());
            params.put("nationalCode", "");
        }

        params.put("isSMSReminder", String.valueOf(isSendMessage));
        http(MeetingRoomRepository.getInstance().saveParticipants(params), String.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                // Refetches so the participant list and the add/modify label show what was saved.
                initData();
            }
        });

    }


}
