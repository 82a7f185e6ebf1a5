/*
 * Shows the details of one meeting order. onCreate takes the order passed in the intent and binds
 * the views, then requests the order's details from the server by its id. The JSON reply is parsed
 * into meetDetails. showOrderDetails renders it: times, costs, service info, reminder, company,
 * payment type and attendees. setOrderDetails then hands the same object to the base class, which
 * uses it to show or hide the cancel and pay buttons. meetDetails stays null until the first
 * reply, and each reload replaces it and renders the screen again.
 */
package cn.lanlarex.meeting.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meeting.beans.OrderMeetDetailsVO;
import cn.lanlarex.meeting.beans.OrderMeetVO;
import cn.lanlarex.meetinganddesk.ArrayResourceIds;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Map;

public class MeetingOrderDetailActivity extends MeetingOrderDetailBaseActivity {

    /**
     * The order supplied by the launching screen under "rentOrderVO". It gives the id used in
     * every request, and its meeting type and pay way choose which cost, company and prompt texts
     * are shown.
     */
    private OrderMeetVO orderVo;
    /**
     * The server's detail for the order, parsed in onTopRequest's callback. It is null before the
     * first reply, and showOrderDetails returns early while it is null.
     */
    private OrderMeetDetailsVO meetDetails;

    TextView timeHourText, reserveTimeText;
    View warnView;
    TextView minText, minValueText;
    TextView servicePeopleText;
    View meetPeopleContainer, meetPeopleView;
    TextView peopleReserveText;
    LinearLayout peopleLayout;

    View companyView;
    TextView companyMinText,companyMinValueText;
    RelativeLayout reserveDetailsLayout;
    TextView companyNameText, payTypeText, companyNameLabel;
    TextView promptOneText, promptTwoText, promptThreeText, serviceAreaTitleText;
    private LayoutInflater inflater;
    /**
     * Labels indexed by the detail's remind time; showOrderDetails keeps the index inside this
     * array.
     */
    private String[] remindOptions;

    /**
     * Attendees rebuilt from meetDetails by buildUserList and sent to the edit screen when the
     * edit entry is clicked.
     */
    private ArrayList<UserVo> meetUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_order_detail);
        inflater = LayoutInflater.from(this);
        // If this extra is absent, orderVo is null and onTopRequest sends no request, so the
        // screen stays empty.
        orderVo = getIntent().getExtras().getParcelable("rentOrderVO");
        remindOptions = getResources().getStringArray(ArrayResourceIds.rent_hour_order_remind);
        // Views must be bound before onTopRequest, because its reply callback writes into them.
        initLayout();
        onTopRequest();
    }


    @Override
    public void initLayout() {
        // The base initLayout binds the shared views and calls the empty hooks below; the
        // meeting-only views are bound after it.
        super.initLayout();
        promptOneText = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_one);
        promptTwoText = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_two);
        promptThreeText = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_three);
        timeHourText = (TextView) findViewById(ResourceIds2.rent_hour_order_time_hour);
        reserveTimeText = (TextView) findViewById(ResourceIds2.rent_hour_order_reserve_time);
        warnView = findViewById(ResourceIds2.rent_hour_order_details_warn);
        minText = (TextView) findViewById(ResourceIds2.rent_hour_order_min_text);
        minValueText = (TextView) findViewById(ResourceIds2.rent_hour_order_min);
        servicePeopleText = (TextView) findViewById(ResourceIds2.rent_hour_order_service_people);
        meetPeopleContainer = findViewById(ResourceIds2.rent_hour_order_details_meet_people);
        meetPeopleView = findViewById(ResourceIds2.meet_people);
        peopleReserveText = (TextView) findViewById(ResourceIds2.rent_hour_order_people_reserve);
        peopleLayout = (LinearLayout) findViewById(ResourceIds2.rent_hour_order_people_person);
        companyView = findViewById(ResourceIds2.rent_hour_order_details_company);
        companyMinText = (TextView) findViewById(ResourceIds2.rent_hour_order_company_min_text);
        companyMinValueText = (TextView) findViewById(ResourceIds2.rent_hour_order_company_min);
        reserveDetailsLayout = (RelativeLayout) findViewById(ResourceIds2.rent_hour_order_details_reserve);
        companyNameText = (TextView) findViewById(ResourceIds2.rent_hour_order_company_name);
        payTypeText = (TextView) findViewById(ResourceIds2.rent_hour_order_pay_type);
        companyNameLabel = (TextView) findViewById(ResourceIds2.rent_hour_order_company_name_text);
        serviceAreaTitleText = (TextView) findViewById(ResourceIds2.rent_hour_order_service_area_text);
    }

    /**
     * Shows the booker's name, or the phone when the name is empty. With no attendees it either
     * offers an add entry (status 0 or 1) or hides the attendee section. Otherwise it lists the
     * attendees, followed by an edit entry for status 0 or 1.
     */
    private void refreshOrderPeople() {
        // 预定人
        if(TextUtils.isEmpty(meetDetails.getUserName())){
            peopleReserveText.setText(meetDetails.getUserPhone());
        }else{
            peopleReserveText.setText(meetDetails.getUserName());
        }

        String orderMeetPeople = MeetingFormatter.formatOrderPeople(meetDetails,this);
        // An empty result from the formatter, either null or just "()", counts as no attendees.
        if (orderMeetPeople == null || TextUtils.equals(orderMeetPeople, "()")) {
            // Clearing first keeps each reload from stacking a second copy of the entries.
            peopleLayout.removeAllViews();
            // Attendees can only be added in status 0 or 1, the same states in which the base
            // class can show the cancel and pay buttons.
            if(meetDetails.getOrderStatus() == 0 || meetDetails.getOrderStatus() == 1){
                // 增加入口
                View layout = inflater.inflate(Layout2.rent_hour_order_details_meet_people_person_text_edit, null);
                TextView viewEdit = (TextView) layout.findViewById(ResourceIds2.rent_hour_details_meet_person_text);
                viewEdit.setText(getString(StringIds.rent_hour_meet_order_people_add));
                viewEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                MeetingOrderDetailActivity.this, MeetingOrderPeopleListActivity.class);
                        // The add screen gets only the order id, since there is no attendee list
                        // to pass.
                        intent.putExtra("orderid", orderVo.getOrderId());
                        startActivity(intent);
                    }
                });
                peopleLayout.addView(layout);
            }else{
                meetPeopleContainer.setVisibility(View.GONE);
            }
        } else {
            peopleLayout.removeAllViews();
            meetPeopleView.setVisibility(View.VISIBLE);
            TextView view = (TextView) inflater.inflate(Layout2.rent_hour_order_details_meet_people_person_text, null);
            view.setText(orderMeetPeople);
            peopleLayout.addView(view);
            // meetUsers must be filled here, before the edit entry's click handler can send it.
            buildUserList();
            if (meetDetails.getOrderStatus() == 0 || meetDetails.getOrderStatus() == 1) {
                View layout = inflater.inflate(Layout2.rent_hour_order_details_meet_people_person_text_edit, null);
                TextView viewEdit = (TextView) layout.findViewById(ResourceIds2.rent_hour_details_meet_person_text);
                viewEdit.setText(getString(StringIds.rent_hour_meet_order_people_edit));
                viewEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MeetingOrderDetailActivity.this, MeetingOrderPeopleListActivity.class);
                        // The field is read at click time, so the screen receives the list built
                        // by the latest refresh.
                        intent.putExtra("userVos", meetUsers);
                        intent.putExtra("orderid", orderVo.getOrderId());
                        startActivity(intent);
                    }
                });
                peopleLayout.addView(layout);
                // Layout params exist only after addView. LinearLayout supplies its own
                // LayoutParams, a MarginLayoutParams subclass, so this cast holds. The 30dp top
                // margin separates the edit entry from the names above it.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                params.topMargin =  DensityUtils.dip2px(this, 30.0F);
                layout.setLayoutParams(params);
            }
        }
    }

    /**
     * Pairs the comma-separated names and mobiles by position. For example, names "A,B" and mobile
     * "139" give A/139 and B/null. When names is null the list ends up empty, even if mobiles
     * exist.
     */
    private void buildUserList() {
        String[] names = null;
        String[] mobiles = null;

        if (meetDetails.getName() != null) {
            names = meetDetails.getName().split(",");
        }
        if (meetDetails.getMobile() != null) {
            mobiles = meetDetails.getMobile().split(",");
        }

        // Cleared so that rendering again does not append duplicates.
        meetUsers.clear();

        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                UserVo userVo = new UserVo();
                userVo.setRealname(names[i]);
                userVo.setMobile(mobiles != null && i < mobiles.length ? mobiles[i] : null);
                // Each id comes from the position alone (1, 101, 201, ...), so ids are distinct
                // within one list but are not server ids.
                userVo.setId(i * 100 + 1);
                meetUsers.add(userVo);
            }
        }
    }


    @Override
    void initMeetingViews(){};

    @Override
    void initRoomViews(){};

    /**
     * Fills both the base class's shared views and this class's own views from meetDetails.
     * Nothing happens until the detail has loaded.
     */
    void showOrderDetails() {
        if (meetDetails == null) {
            return;
        }
        orderNumberText.setText(String.valueOf(meetDetails.getOrderId()));
        orderStateText.setText(OrderStatusUtils.getOrderStatusText(meetDetails.getOrderStatus(), this));
        orderTimeText.setText(meetDetails.getCreateTime());
        payWayText.setText(OrderStatusUtils.getPayMethodText(meetDetails.getPayWay(), this));
        areaText.setText(String.format("%s  %s", meetDetails.getStageName(), meetDetails.getRoomName()));
        // Produces two lines: the date with its weekday, then start-end time with the length in
        // hours.
        dayText.setText(String.format("%s（%s）\n%s-%s（%s小时）",
                MeetingFormatter.parseToDate(meetDetails.getStartTime()),
                MeetingFormatter.getWeekDay(meetDetails.getStartTime(), this),
                MeetingFormatter.getHourMinute(meetDetails.getStartTime()),
                MeetingFormatter.getHourMinute(meetDetails.getEndTime()),
                String.valueOf(meetDetails.getTimeLength())));
        // Meeting type 1 shows a money coupon row only when the coupon amount is non-zero. Both
        // the paid and the total amount are shown.
        if (orderVo.getMeetingType() == 1) {
            if (meetDetails.getCouponAmount() != 0) {
                couponView.setVisibility(View.VISIBLE);
                deductionLabelText.setText(getString(StringIds.rent_hour_order_details_cost_deduction));
                deductionText.setText(getString(StringIds.rent_hour_order_details_deduction_unit,
                        String.valueOf(meetDetails.getCouponAmount())));
            } else {
                couponView.setVisibility(View.GONE);
            }
            actualText.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(meetDetails.getOrderAmt())));
            costText.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(meetDetails.getTotalAmount())));
            promptOneText.setText(getText(StringIds.rent_meet_hour_order_prompt_one));
            promptTwoText.setText(getText(StringIds.rent_hour_order_details_report));
        } else {
            // For other types, pay way 4 with non-zero discount hours shows the order amount and
            // hours as the deduction, and the actual paid as "0.00". Every other case shows the
            // order amount as paid and hides the row.
            if (orderVo.getPayWay() == 4 && meetDetails.getDiscountHours().doubleValue() != 0.0) {
                couponView.setVisibility(View.VISIBLE);
                deductionLabelText.setText(getString(StringIds.rent_hour_order_details_cost_deduction_min));
                deductionText.setText(getString(StringIds.rent_hour_order_details_deduction_min_unit,
                        String.valueOf(meetDetails.getOrderAmt()), String.valueOf(meetDetails.getDiscountHours())));
                actualText.setText(getString(StringIds.rent_hour_order_details_unit, "0.00"));
            } else {
                couponView.setVisibility(View.GONE);
                actualText.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(meetDetails.getOrderAmt())));
            }
            costText.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(meetDetails.getTotalAmount())));
        }

        serviceAreaTitleText.setText(getString(StringIds.rent_hour_order_service_area_text_meet));
        serviceAreaText.setText(getString(StringIds.rent_hour_flow_text,
                OrderStatusUtils.getCityStageText(meetDetails), formatFloor(meetDetails.getFloor())));
        serviceOpenText.setText(getString(StringIds.rent_hour_order_open_close,
                meetDetails.getOpenStarttime(), meetDetails.getOpenEndtime()));
        servicePeopleText.setText(getString(StringIds.rent_hour_order_service_people, String.valueOf(meetDetails.getPeopleNum())));
        serviceAssortText.setText(OrderStatusUtils.getMeetingFacilitiesText(meetDetails, this));
        refreshOrderPeople();

        // A remind time of 0 hides the reminder. Any value outside 1..length-1 falls back to label
        // 0. For example, with five labels, 3 shows label 3, while 7 or -2 shows label 0.
        if (meetDetails.getRemindTime() != 0) {
            warnView.setVisibility(View.VISIBLE);
            minText.setText(getText(StringIds.rent_hour_meet_order_warn));
            minValueText.setText(remindOptions[meetDetails.getRemindTime() > 0
                    && meetDetails.getRemindTime() < remindOptions.length ? meetDetails.getRemindTime() : 0]);
        } else {
            warnView.setVisibility(View.GONE);
        }
        // The company row appears only for meeting type 0 with a non-empty company name.
        if (orderVo.getMeetingType() == 0) {
            if (!TextUtils.isEmpty(meetDetails.getCompanyName())) {
                companyView.setVisibility(View.VISIBLE);
                companyMinValueText.setText(meetDetails.getCompanyName());
                companyMinText.setText(getString(StringIds.rent_hour_meet_order_warn_long_enterprise));
            } else {
                companyView.setVisibility(View.GONE);
            }
        }else{
            companyView.setVisibility(View.GONE);
        }
        // Pay type 2 is shown as company payment with the company name; any other value is shown
        // as personal payment with the name hidden.
        if (meetDetails.getPayType() == 2) {
            companyNameLabel.setVisibility(View.VISIBLE);
            companyNameText.setVisibility(View.VISIBLE);
            companyNameText.setText(meetDetails.getCompanyName());
            payTypeText.setText(getString(StringIds.payment_method_type_company_pay));
        } else {
            payTypeText.setText(getString(StringIds.payment_method_type_personal_pay));
            companyNameLabel.setVisibility(View.GONE);
            companyNameText.setVisibility(View.GONE);
        }
        // For meeting type 0 or 1, the second prompt ends as the same text and the other two
        // prompts are hidden. This replaces the prompt texts set in the cost branch above.
        if (orderVo.getMeetingType() == 1) {
            promptTwoText.setText(getText(StringIds.rent_hour_room_order_prompt_three));
            promptOneText.setVisibility(View.GONE);
            promptThreeText.setVisibility(View.GONE);
        }

        if(orderVo.getMeetingType() == 0){
            promptTwoText.setText(getText(StringIds.rent_hour_room_order_prompt_three));
            promptOneText.setVisibility(View.GONE);
            promptThreeText.setVisibility(View.GONE);
        }
    }

    /**
     * Non-negative floors print as they are; negative floors get a "B" prefix. For example, 3
     * gives "3", 0 gives "0" and -2 gives "B2".
     */
    public static String formatFloor(int floor) {
        if (floor >= 0) {
            return String.valueOf(floor);
        } else {
            return "B" + Math.abs(floor);
        }
    }


    @Override
    public void onTopRequest() {
        // Also called by the base class after a cancel, after a payment notice, and on a RESULT_OK
        // activity result, so it must tolerate repeated calls.
        if (null == orderVo) {
            return;
        }

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderVo.getOrderId()));
        http(MeetingOrderApi.getInstance().getOrderDetail(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                meetDetails = GsonUtils.getGson().fromJson(response, OrderMeetDetailsVO.class);
                // Rendering runs first. setOrderDetails then gives the base class the new object,
                // so cancel and pay use the reloaded order and the buttons follow its status.
                showOrderDetails();
                setOrderDetails(meetDetails);
            }
        });
    }

}
