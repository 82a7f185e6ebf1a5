/*
 * Shows the confirmation screen for booking a meeting room, then creates the order and takes the
 * user through payment. A RoomReserveVo from the launching intent fills the screen, and
 * MeetPaymentMethodFragment supplies the payment type, identity, company and coupons. The submit
 * button leads to an optional company-limit check and then to either a paid order (createOrder,
 * requestPayParams, launchPayment) or a free order (createFreeOrder). Every path ends on the
 * OrderPayState page. The fields orderId, payParams and requestParams carry the order between
 * these steps, so a retry skips the steps that already succeeded, and onResume re-checks the
 * status once an order exists.
 */
package cn.lanlarex.meeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.utils.TimeUtil;
import cn.lanlarex.desk.ShortRentDeskOrderConfirmActivity;
import cn.lanlarex.meeting.beans.OrderMeetDetailsVO;
import cn.lanlarex.meeting.beans.RoomReserveVo;
import cn.lanlarex.meetinganddesk.ArrayIds;
import cn.lanlarex.meetinganddesk.ColorIds;
import cn.lanlarex.meetinganddesk.DrawableIds;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.beans.OrderInfo;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodFragment;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for results from the external Payer through PayResultListener, and for coupon or
 * payment-type changes from the payment fragment through PaymentRequestListener.
 */
public class ShortRentMeetOrderConfirmActivity extends BaseActivity implements PayResultListener, PaymentMethodFragment.PaymentRequestListener {

    protected TextView headTitle;

    protected UWImageView orderImage;
    protected TextView areaText;
    protected TextView stageNameText;
    protected TextView dayKeyText;
    protected TextView dateText;
    protected TextView weekText;

    protected TextView hourKeyText;
    protected TextView hourRangeText;
    protected TextView hourCountText;

    protected View areaDivider;

    protected RelativeLayout timeLayout;

    protected TextView serviceTitleText;

    protected TextView locationText;
    protected TextView openTimeText;
    protected TextView equipmentText;
    protected TextView peopleNumberText;
    protected TextView orderPeopleText;

    protected LinearLayout serviceLayout;

    protected TextView participleText;
    protected TextView peopleListText;
    protected RelativeLayout peopleLayout;

    protected TextView remindText;
    protected TextView warnMinText;
    protected RelativeLayout warnLayout;

    protected TextView moneyText;

    protected TextView couponText;
    protected RelativeLayout couponLayout;

    protected TextView freeHourText;
    protected RelativeLayout freeHourLayout;

    protected TextView promptOneText;
    protected TextView promptTwoText;
    protected TextView promptThreeText;

    protected TextView paymentText;
    protected TextView paymentQuotaText;
    protected Button submitButton;

    /**
     * Looked up in initLayout and then read by almost every binding and request method, so it must
     * be present in the layout before initData runs.
     */
    protected MeetPaymentMethodFragment paymentMethodFragment;

    /**
     * Formatted text of the amount payable after coupons. It is set only when the reservation has
     * a total price.
     */
    protected String rentalAmountText;
    protected RoomReserveVo roomReserveVo;
    /**
     * Payment payload returned by getAppPayment. Once it is non-empty, a submit or a repay
     * launches payment directly without creating another order, and the back key shows the
     * payment-failure dialog instead of the exit dialog.
     */
    protected String payParams;

    /**
     * -1 means no reminder is chosen. Any other value indexes remindOptions and is sent as
     * remindTime.
     */
    protected int remindIndex = -1;
    protected String[] remindOptions;
    protected String[] equipmentNames;
    protected String[] roomTypes;

    /**
     * Replaced by the list returned from the people picker (request code 2). It starts empty, so
     * the people-list text starts blank.
     */
    protected ArrayList<UserVo> meetingUsers = new ArrayList<>();
    protected String orderId;
    /**
     * Holds the reservation total minus the selected coupon price, floored at zero. It is
     * recomputed in bindTotalPrice and reported in OrderInfo.
     */
    protected BigDecimal orderAmount;
    protected int orderStatus;
    /**
     * Built by createOrder or createFreeOrder. requestPayParams adds orderNo and paychannel to
     * this same map, so requestPayParams depends on a previous createOrder.
     */
    protected Map<String, String> requestParams;
    protected Payer payer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.jb_activity_short_rent_meet_order_confirm);
        // Views and the reservation must be in place before initData binds them.
        initLayout();
        initData();
    }

    @Override
    public void initLayout() {
        headTitle = findViewById(ResourceIds2.head_title);
        orderImage = findViewById(ResourceIds2.rent_hour_order_img);
        areaText = findViewById(ResourceIds2.rent_hour_order_area_ed);
        stageNameText = findViewById(ResourceIds2.rent_hour_order_area);
        dayKeyText = findViewById(ResourceIds2.rent_hour_order_time_day_key);
        dateText = findViewById(ResourceIds2.rent_hour_order_time);
        weekText = findViewById(ResourceIds2.rent_hour_order_time_day);
        hourKeyText = findViewById(ResourceIds2.rent_hour_order_hour_key);
        hourRangeText = findViewById(ResourceIds2.rent_hour_order_hour_range);
        hourCountText = findViewById(ResourceIds2.rent_hour_order_hour_count);
        areaDivider = findViewById(ResourceIds2.rent_hour_order_area_divider);
        timeLayout = findViewById(ResourceIds2.rent_hour_meet_order_area_time);

        serviceTitleText = findViewById(ResourceIds2.rent_order_service_title);
        locationText = findViewById(ResourceIds2.rent_hour_order_location);
        openTimeText = findViewById(ResourceIds2.rent_hour_order_service_time);
        equipmentText = findViewById(ResourceIds2.rent_hour_order_service_sel);
        peopleNumberText = findViewById(ResourceIds2.rent_hour_order_service_people_number);
        orderPeopleText = findViewById(ResourceIds2.rent_order_people);
        serviceLayout = findViewById(ResourceIds2.rent_hour_order_service);

        participleText = findViewById(ResourceIds2.participle);
        peopleListText = findViewById(ResourceIds2.rent_hour_meet_order_people_list);
        peopleLayout = findViewById(ResourceIds2.rent_hour_order_people_layout);

        remindText = findViewById(ResourceIds2.remind);
        warnMinText = findViewById(ResourceIds2.rent_hour_meet_order_warn_min);
        warnLayout = findViewById(ResourceIds2.rent_hour_meet_order_warn);

        moneyText = findViewById(ResourceIds2.rent_hour_meet_order_money);

        couponText = findViewById(ResourceIds2.rent_hour_meet_order_coupon);
        couponLayout = findViewById(ResourceIds2.rent_hour_meet_order_coupon_lay);

        freeHourText = findViewById(ResourceIds2.rent_hour_meet_order_freehour);
        freeHourLayout = findViewById(ResourceIds2.rent_hour_meet_order_freehour_lay);

        promptOneText = findViewById(ResourceIds2.rent_hour_order_prompt_one);
        promptTwoText = findViewById(ResourceIds2.rent_hour_order_prompt_two);
        promptThreeText = findViewById(ResourceIds2.rent_hour_order_prompt_three);

        paymentText = findViewById(ResourceIds2.order_payment);
        paymentQuotaText = findViewById(ResourceIds2.order_payment_quota);
        submitButton = findViewById(ResourceIds2.order_payment_submit);

        headTitle.setText(StringIds.order_affirm);

        // Resource arrays indexed later: remindOptions by remindIndex, equipmentNames by positions
        // 0 to 3 in getEquipmentText, and roomTypes by the clamped room type.
        remindOptions = getResources().getStringArray(ArrayIds.rent_hour_order_remind);
        equipmentNames = getResources().getStringArray(ArrayIds.meet_room_hour_service);
        roomTypes = getResources().getStringArray(ArrayIds.room_type);

        // If this extra is missing, initData closes the screen before any binding runs.
        roomReserveVo = getIntent().getParcelableExtra("roomReserveVo");
        // The cast requires the fragment in the layout to be a MeetPaymentMethodFragment; any
        // other type throws ClassCastException here.
        paymentMethodFragment = (MeetPaymentMethodFragment) getSupportFragmentManager().findFragmentById(ResourceIds2.fragment_payment_method);
        submitButton.setBackgroundResource(DrawableIds.base_button_selecter);
        paymentQuotaText.setTextColor(getResources().getColor(ColorIds.jb_theme_text_color));
    }

    /**
     * Binds the screen in a fixed order. setupPaymentFragment runs before the coupon and price
     * steps because those read the coupon price and payment type back from the fragment.
     */
    protected void initData() {
        if (roomReserveVo == null) {
            finish();
            return;
        }
        bindBasicInfo();
        bindRoomInfo();
        bindPeopleInfo();
        bindRemindInfo();
        setupPaymentFragment();
        // Empty hook called between payment setup and the prompts, so a subclass can add its own
        // bindings there.
        onBindExtra();
        bindPromptInfo();
        bindCouponAndFreeHour();
        bindTotalPrice();
    }

    protected void bindBasicInfo() {
        UWImageView imageView = orderImage;
        // Requests the image resized to the full screen width and 161dp of height. The same
        // default drawable is passed for both fallback arguments.
        String url = UWImageLoader.getResizedUrl(roomReserveVo.getPic(), ScreenUtils.getScreenWidth(), DensityUtils.dip2px(this, 161.0F));
        int defImg = DrawableIds.meet_list_item_default;
        UWImageLoader.displayImageCompat(this, imageView, url, defImg, defImg);
        stageNameText.setText(roomReserveVo.getStageName());
        areaText.setText(getMeetingRoomDisplayName());
        dateText.setText(roomReserveVo.getSelectDate());
        weekText.setText(getString(StringIds.rent_hour_order_day_text_week,
                TimeUtil.getWeekOfDate2(roomReserveVo.getSelectDate(), this)));

        // Both ends of the booked range go through TimeUtil.getRentHourSplit before they are
        // formatted into the hour-range string.
        String start = TimeUtil.getRentHourSplit(roomReserveVo.getStartTime());
        String end = TimeUtil.getRentHourSplit(roomReserveVo.getEndTime());
        hourRangeText.setText(getString(StringIds.rent_hour_meet_order_hour2, start, end));
        hourCountText.setText(getString(StringIds.rent_hour_meet_order_hour, roomReserveVo.getHours()));
    }

    /**
     * If the room name is non-empty and already contains the room-type word, it is shown as it is.
     * Otherwise the name is inserted into the rent_hour_room_order_type2 template, which also
     * happens when the name is empty or null.
     */
    protected String getMeetingRoomDisplayName() {
        String text = getString(StringIds.rent_hour_room_order_type);
        if (!TextUtils.isEmpty(roomReserveVo.getMeetingRoomName()) && roomReserveVo.getMeetingRoomName().contains(text)) {
            return roomReserveVo.getMeetingRoomName();
        } else { return getString(StringIds.rent_hour_room_order_type2, roomReserveVo.getMeetingRoomName()); }
    }

    protected void bindRoomInfo() {
        locationText.setText(getLocationText());
        openTimeText.setText(getString(StringIds.rent_hour_order_opentime_closetime,
                roomReserveVo.getOpenStartTime(), roomReserveVo.getOpenEndTime()));

        String equipments = getEquipmentText();
        // An empty or null list hides the equipment row rather than showing a blank line.
        equipmentText.setVisibility(TextUtils.isEmpty(equipments) ? View.GONE : View.VISIBLE);
        equipmentText.setText(equipments);
        // Clamps the room type into the bounds of roomTypes. With four entries, a type of 7
        // becomes index 3 and a type of -1 becomes index 0, so an unexpected value never throws.
        int roomType = Math.max(Math.min(roomReserveVo.getRoomType(), roomTypes.length - 1), 0);
        peopleNumberText.setText(getString(StringIds.rent_hour_meet_order_service_people_number, roomTypes[roomType]));
    }

    /**
     * Adds one name from equipmentNames for each device flag equal to 1, in the order tel,
     * projector, sound, video, each name followed by "、". The last separator is then cut off. For
     * example, with only tel and sound set, the result is equipmentNames[0] + "、" +
     * equipmentNames[2]. With no flag set, the method returns null.
     */
    @Nullable
    protected String getEquipmentText() {
        StringBuilder equipmentBuilder = new StringBuilder();
        if (roomReserveVo.getMeetingRoomTel() == 1) {
            equipmentBuilder.append(equipmentNames[0]).append("、");
        }
        if (roomReserveVo.getMeetingRoomProjector() == 1) {
            equipmentBuilder.append(equipmentNames[1]).append("、");
        }
        if (roomReserveVo.getMeetingRoomSound() == 1) {
            equipmentBuilder.append(equipmentNames[2]).append("、");
        }
        if (roomReserveVo.getMeetingRoomVideo() == 1) {
            equipmentBuilder.append(equipmentNames[3]).append("、");
        }
        if (equipmentBuilder.length() == 0) {
            return null;
        } else {
            // Cuts the text at the last separator, which here is always the one added after the
            // final name.
            return equipmentBuilder.toString().substring(0, equipmentBuilder.lastIndexOf("、"));
        }
    }

    @NonNull
    protected String getLocationText() {
        return roomReserveVo.getCity()
                + " " + roomReserveVo.getWorkstageAddress()
                + " " + roomReserveVo.getStageName() + " "
                + getString(StringIds.rent_hour_meet_floor, TextUtil.getFloor(roomReserveVo.getFloor()));
    }

    /**
     * Called at startup and again after the people picker returns. If no user is stored, the
     * order-person text is left as it was.
     */
    protected void bindPeopleInfo() {
        UserVo user = UserVo.get(this);
        if (user != null) {
            orderPeopleText.setText(getString(StringIds.rent_order_people, user.getUserNameVisible()));
        }
        peopleListText.setText(getPeopleNames());
    }

    @NonNull
    protected String getPeopleNames() {
        if (meetingUsers == null || meetingUsers.isEmpty()) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        int size = meetingUsers.size();
        for (int i = 0; i < size; i++) {
            result.append(meetingUsers.get(i).getRealname()).append(i == size - 1 ? "" : ",");
        }
        return result.toString();
    }

    protected void bindRemindInfo() {
        // Index -1 clears the reminder text. Any other index must fall inside remindOptions.
        warnMinText.setText(remindIndex == -1 ? "" : remindOptions[remindIndex]);
    }

    /**
     * Order type 2 is sent for hour orders (meeting type 1) and 1 for anything else. Registering
     * this activity as listener lets the fragment call back onPaymentInfoChanged, refreshPayment
     * and onRequestPayment.
     */
    protected void setupPaymentFragment() {
        boolean isRentHourOrder = isRentHourOrder();
        paymentMethodFragment.setOrderType(isRentHourOrder ? 2 : 1);
        paymentMethodFragment.bindReserveVo(roomReserveVo);
        paymentMethodFragment.setRequestListener(this);
    }

    /**
     * Prompts one and two appear only for hour orders, while prompt three is always set.
     */
    protected void bindPromptInfo() {
        boolean isRentHourOrder = isRentHourOrder();
        promptOneText.setVisibility(isRentHourOrder ? View.VISIBLE : View.GONE);
        promptTwoText.setVisibility(isRentHourOrder ? View.VISIBLE : View.GONE);
        if (isRentHourOrder) {
            promptOneText.setText(getText(StringIds.rent_meet_hour_order_prompt_one));
            promptTwoText.setText(getText(StringIds.rent_hour_order_details_report));
        }
        promptThreeText.setText(getString(StringIds.rent_hour_room_order_prompt_three));
    }

    protected boolean isRentHourOrder() {
        return roomReserveVo.getMeetingType() == 1;
    }

    protected void onBindExtra() {
    }

    protected void bindCouponAndFreeHour() {
        if (roomReserveVo == null) {
            return;
        }

        couponText.setText(getString(StringIds.rent_hour_order_pay_money_text_fu, paymentMethodFragment.getSelectedCouponPrice()));
        // The free-hour row is shown only for payment type 4, the same type that onSubmitClick
        // sends to createFreeOrder.
        freeHourLayout.setVisibility(paymentMethodFragment.getPaymentType() == 4 ? View.VISIBLE : View.GONE);
        freeHourText.setText(getString(StringIds.order_pay_msg_min3, roomReserveVo.getPayHours()));
    }

    /**
     * Shows the full total first, then subtracts the selected coupon price and floors the result
     * at zero. A total of 100 with a 30 coupon gives 70. With a 120 coupon, max(-20, 0) gives 0,
     * which is then shown as a plain 0.
     */
    protected void bindTotalPrice() {
        orderAmount = roomReserveVo.getTotalPrice();
        if (orderAmount != null) {
            moneyText.setText(getString(StringIds.order_rental, String.valueOf(orderAmount.doubleValue())));
            orderAmount = BigDecimal.valueOf(Math.max(orderAmount.subtract(paymentMethodFragment.getSelectedCouponPrice()).doubleValue(), 0));
            rentalAmountText = getString(StringIds.order_rental, orderAmount.doubleValue() == 0 ? 0 : orderAmount);
        }
        paymentQuotaText.setText(rentalAmountText);
        // For payment type 4, the amount payable is shown as 0 whatever the computed amount is.
        paymentQuotaText.setText(paymentMethodFragment.getPaymentType() == 4 ? getString(StringIds.order_rental, "0") : rentalAmountText);
    }

    /**
     * Disables the button first so repeated taps can't create duplicate orders. It is enabled
     * again by launchPayment, by checkError, or by the missing-company branch of createOrder. An
     * existing payload skips order creation. A selected company adds the limit check first, then
     * payment type 4 chooses the free order and any other type the paid one.
     */
    public void onSubmitClick(View view) {
        submitButton.setEnabled(false);
        if (!TextUtils.isEmpty(payParams)) {
            launchPayment();
            return;
        }

        if (paymentMethodFragment.getSelectedCompany() != null) {
            checkRoomAvailable();
        } else if (paymentMethodFragment.getPaymentType() == 4) {
            createFreeOrder();
        } else { createOrder(); }
    }

    public void onPeopleClick(View view) {
        Intent intent = new Intent(this, MeetingPeopleListActivity.class);
        intent.putExtra("userVos", meetingUsers);
        intent.putExtra("source", 0);
        // Request code 2 ties this launch to the people-list branch of onActivityResult. The
        // current list is passed so the picker can start from it.
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "MeetOrderPeopleList", intent, 2);
    }

    public void onRemindClick(View view) {
        Intent intent = new Intent(this, MeetRoomRemindActivity.class);
        intent.putExtra("remind", remindIndex);
        // Request code 3 matches the reminder branch in onActivityResult, and the current index is
        // passed for preselection.
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "MeetRoomRemind", intent, 3);
    }

    /**
     * Asks the server whether the selected company may book this room for the chosen date and
     * duration. Only on a successful response does it continue, choosing the free or paid order by
     * the payment type at that moment.
     */
    protected void checkRoomAvailable() {
        int meetingRoomId = roomReserveVo.getMeetingRoomId();
        String startTime = roomReserveVo.getSelectDate();
        // Float.valueOf parses the hours value as text. A value that can't be parsed throws
        // NumberFormatException before the request is sent.
        float hours = Float.valueOf(roomReserveVo.getHours());
        int companyId = paymentMethodFragment.getSelectedCompany().getId();
        http(MeetingRoomRepository.getInstance().checkCompanyLimit(this, meetingRoomId, startTime, hours, companyId), String.class,
                new INewHttpResponse() {
                    @Override public void onResponse(Object baseResult) {
                        if (paymentMethodFragment.getPaymentType() == 4) {
                            createFreeOrder();
                        } else { createOrder(); }
                    }
                });
    }

    /**
     * Builds the paid-order request from the reservation, the fragment's payment choices, the
     * reminder and the attendees, and posts it to createOrderAndPay. Optional keys are added only
     * when they have a value.
     */
    protected void createOrder() {
        // Identity 2 needs a company. Without one the user is told, the button is enabled again
        // and nothing is sent.
        if (paymentMethodFragment.getCurrentIdentity() == 2 && paymentMethodFragment.getSelectedCompany() == null) {
            ToastUtils.showToastResource(this, StringIds.long_rent_desk_order_company_empty);
            submitButton.setEnabled(true);
            return;
        }
        requestParams = HttpParamsBuilder.defaultParams();
        requestParams.put("orderChanel", String.valueOf(3));
        requestParams.put("payWay", String.valueOf(paymentMethodFragment.getPaymentType()));
        if (remindIndex != -1) {
            requestParams.put("remindTime", String.valueOf(remindIndex));
        }
        requestParams.put("startTime", roomReserveVo.getStartTime());
        requestParams.put("endTime", roomReserveVo.getEndTime());
        requestParams.put("meetingRoomId", String.valueOf(roomReserveVo.getMeetingRoomId()));
        requestParams.put("plantId", String.valueOf(roomReserveVo.getPlantId()));
        requestParams.put("payType", String.valueOf(paymentMethodFragment.getCurrentIdentity()));
        if (paymentMethodFragment.getSelectedCompany() != null) {
            requestParams.put("companyId", String.valueOf(paymentMethodFragment.getSelectedCompany().getId()));
        }

        // Coupon codes are joined with commas and no trailing comma. The key is left out when
        // there are no coupons.
        StringBuilder couponsBuilder = new StringBuilder();
        if (!paymentMethodFragment.getCoupons().isEmpty()) {
            int size = paymentMethodFragment.getCoupons().size();
            for (int i = 0; i < size; i++) {
                couponsBuilder.append(paymentMethodFragment.getCoupons().get(i).getCouponCode());
                if (i != size - 1) {
                    couponsBuilder.append(",");
                }
            }
        }
        String couponCodes = couponsBuilder.toString();
        if (!TextUtils.isEmpty(couponCodes)) {
            requestParams.put("couponCodes", couponCodes);
        }

        // Mobiles and real names are built in parallel, so the i-th entries of both comma lists
        // refer to the same attendee.
        StringBuilder userPhoneBuilder = new StringBuilder();
        StringBuilder userNameBuilder = new StringBuilder();
        if (meetingUsers != null && !meetingUsers.isEmpty()) {
            int size = meetingUsers.size();
            for (int i = 0; i < size; i++) {
                userPhoneBuilder.append(meetingUsers.get(i).getMobile());
                userNameBuilder.append(meetingUsers.get(i).getRealname());
                if (i != size - 1) {
                    userPhoneBuilder.append(",");
                    userNameBuilder.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(userPhoneBuilder.toString())) {
            requestParams.put("meetingUserMobile", userPhoneBuilder.toString());
        }
        if (!TextUtils.isEmpty(userNameBuilder.toString())) {
            requestParams.put("meetingUserName", userNameBuilder.toString());
        }

        http(MeetingRoomRepository.getInstance().createOrderAndPay(requestParams), String.class, new INewHttpResponse<String>() {

            @Override public void onResponse(String baseResult) {
                try {
                    JSONObject body = new JSONObject(baseResult);
                    orderId = body.optString("orderId");
                    orderStatus = body.optInt("orderStatus");
                    // Status 0 continues to fetch the payment payload. Any other status skips
                    // payment and goes straight to the result page.
                    if (orderStatus == 0) {
                        requestPayParams();
                    } else {
                        finishWithOrderResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A cached payload is used again at once. Otherwise the order number and payment channel are
     * added to the map built by createOrder, and the request is sent.
     */
    protected void requestPayParams() {
        if (!TextUtils.isEmpty(payParams)) {
            launchPayment();
            return;
        }

        requestParams.put("orderNo", orderId);
        requestParams.put("paychannel", String.valueOf(paymentMethodFragment.getPaymentType()));
        http(MeetingRoomRepository.getInstance().getAppPayment(requestParams), String.class,
                new INewHttpResponse<String>() {
                    @Override public void onResponse(String baseResult) {
                        // Caching the payload here is what changes the behavior of submit, repay
                        // and the back key later on. The button label also switches to pay-now.
                        payParams = baseResult;
                        submitButton.setText(getString(StringIds.order_pay_now));
                        launchPayment();
                    }

                    // On error, the base error handling runs, the button is enabled again and the
                    // repay dialog is offered. Returning true marks the error as handled.
                    @Override public boolean onErrorr(ApiResult baseResult) {
                        checkError(baseResult);
                        payFailure();
                        return true;
                    }
                });
    }

    /**
     * Moves to the result page and finishes first, then reports the payment to the server. The
     * response to that report is ignored.
     */
    protected void notifyPaySuccess() {
        finishWithOrderResult();

        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderNo", orderId);
        http(MeetingRoomRepository.getInstance().notifyPaying(params), String.class, new INewHttpResponse<String>() {

            @Override public void onResponse(String baseResult) {

            }

        });
    }

    /**
     * Free-order path for payment type 4. Unlike createOrder, it sends no payWay, payType or
     * coupon codes, and it goes straight to the result page with the returned orderId without
     * launching payment.
     */
    protected void createFreeOrder() {
        requestParams = HttpParamsBuilder.defaultParams();
        requestParams.put("meetingRoomId", String.valueOf(roomReserveVo.getMeetingRoomId()));
        requestParams.put("orderChanel", String.valueOf(3));
        requestParams.put("plantId", String.valueOf(roomReserveVo.getPlantId()));
        if (paymentMethodFragment.getSelectedCompany() != null) {
            requestParams.put("companyId", String.valueOf(paymentMethodFragment.getSelectedCompany().getId()));
        }
        if (remindIndex != -1) {
            requestParams.put("remindTime", String.valueOf(remindIndex));
        }
        requestParams.put("startTime", roomReserveVo.getStartTime());
        requestParams.put("endTime", roomReserveVo.getEndTime());

        StringBuilder userPhoneBuilder = new StringBuilder();
        StringBuilder userNameBuilder = new StringBuilder();
        if (meetingUsers != null && !meetingUsers.isEmpty()) {
            int size = meetingUsers.size();
            for (int i = 0; i < size; i++) {
                userPhoneBuilder.append(meetingUsers.get(i).getMobile());
                userNameBuilder.append(meetingUsers.get(i).getRealname());
                if (i != size - 1) {
                    userPhoneBuilder.append(",");
                    userNameBuilder.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(userPhoneBuilder.toString())) {
            requestParams.put("meetingUserMobile", userPhoneBuilder.toString());
        }
        if (!TextUtils.isEmpty(userNameBuilder.toString())) {
            requestParams.put("meetingUserName", userNameBuilder.toString());
        }

        http(MeetingRoomRepository.getInstance().payByHour(requestParams), String.class, new INewHttpResponse<String>() {

            @Override public void onResponse(String baseResult) {
                try {
                    JSONObject Jdata = new JSONObject(baseResult);
                    orderId = Jdata.optString("orderId");
                    finishWithOrderResult();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets RESULT_OK for the caller, opens the OrderPayState page with an OrderInfo and finishes.
     * When the payable amount is zero or less, the pay way is reported as 0 instead of the
     * fragment's type, so a 120 coupon on a 100 total reports 0.
     */
    protected void finishWithOrderResult() {
        setResult(RESULT_OK);
        OrderInfo order = new OrderInfo();
        int paywayMethod = paymentMethodFragment.getPaymentType();
        if (orderAmount != null && orderAmount.doubleValue() <= 0) {
            paywayMethod = 0;
        }
        order.setPayWay(paywayMethod);
        order.setOrderAmt(orderAmount);
        order.setOrderId(orderId);
        // If the hours value can't be parsed as a double, the exception is swallowed and the time
        // length is left unset, so the result page still opens.
        try {
            order.setTimeLength(Double.valueOf(roomReserveVo.getHours()));
        } catch (Exception ignored) {
        }
        Intent intent = new Intent();
        intent.putExtra("OrderInfo", order);
        intent.putExtra("from", getComponentName().getClassName());
        intent.putExtra("order_cate", 0);
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "OrderPayState", intent);
        finish();
    }

    /**
     * Enables the button again so the user can retry, then gives the cached payload to a new
     * Payer. The Payer reports back through paySuccess or payFailure on this activity.
     */
    protected void launchPayment() {
        submitButton.setEnabled(true);
        payer = new Payer(this);
        payer.registerCallback(this);
        payer.pay(paymentMethodFragment.getPaymentType(), payParams);
    }

    /**
     * Every request error that goes through this handler also enables the submit button again.
     */
    @Override public void checkError(ApiResult baseResult) {
        super.checkError(baseResult);
        submitButton.setEnabled(true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches check RESULT_OK, so a cancelled picker leaves the current attendees and
        // reminder unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            meetingUsers = data.getParcelableArrayListExtra("userVos");
            bindPeopleInfo();
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            remindIndex = data.getIntExtra("remind", -1);
            bindRemindInfo();
        }
    }

    /**
     * Asks before leaving while no payment payload exists. The positive button finishes the screen
     * and the negative one only closes the dialog.
     */
    protected void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringIds.prompt));
        alertDialog.setMessage(getString(StringIds.rent_hour_order_message));
        alertDialog.setNegativeButton(getString(StringIds.rent_hour_order_message1), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(StringIds.rent_hour_order_message2), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Offered after a failed payment, after a failed status check, or when the user backs out once
     * a payload exists. The order-list button goes to the order list and finishes, while repay
     * calls requestPayParams, which relaunches the cached payload.
     */
    protected void showPayFailureDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringIds.prompt));
        alertDialog.setMessage(getString(StringIds.rent_hour_order_message3));
        alertDialog.setNegativeButton(getString(StringIds.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("from", ShortRentDeskOrderConfirmActivity.class.getName());
                intent.putExtra("order_cate", 0);
                JBInterceptor.getInstance().nativeImp(ShortRentMeetOrderConfirmActivity.this, JBInterceptor.getInstance().getSchema() + "orderList", intent);
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(StringIds.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                requestPayParams();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * The presence of a payment payload chooses which dialog the back key shows.
     */
    protected void goBack() {
        if (TextUtils.isEmpty(payParams)) {
            showExitDialog();
        } else {
            showPayFailureDialog();
        }
    }

    /**
     * Consumes the back key so it always goes through a dialog instead of closing the screen
     * directly.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by Payer when payment succeeds, and by checkOrderStatus when the order status is
     * above 1.
     */
    @Override public void paySuccess() {
        notifyPaySuccess();
    }

    @Override public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * Both steps run again whenever the fragment reports a change, so the coupon text, free-hour
     * row and payable amount stay in line with the current selection.
     */
    @Override public void onPaymentInfoChanged() {
        bindCouponAndFreeHour();
        bindTotalPrice();
    }

    /**
     * refreshPayment and onRequestPayment have the same effect: both re-run the coupon and price
     * bindings.
     */
    @Override public void refreshPayment() {
        onPaymentInfoChanged();
    }

    @Override public void onRequestPayment() {
        bindCouponAndFreeHour();
        bindTotalPrice();
    }

    /**
     * Once an order exists, each resume asks the server for its status, so a payment finished
     * outside the app still moves the screen on. Before an order is created it does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(orderId)){
            return;
        }
        checkOrderStatus();
    }

    /**
     * A status above 1 is treated as paid and leads through paySuccess to the result page. Lower
     * statuses change nothing. A failed request closes the loading dialog and offers the repay
     * dialog.
     */
    public void checkOrderStatus() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderId));

        http(MeetingRoomRepository.getInstance().getOrderDetail(params), OrderMeetDetailsVO.class,
                new INewHttpResponse<OrderMeetDetailsVO>() {

                    @Override public void onResponse(OrderMeetDetailsVO baseResult) {
                        if (baseResult.getOrderStatus() > 1) {
                            paySuccess();
                        }
                    }

                    @Override public boolean onErrorr(ApiResult baseResult) {
                        dismissLoadingDialog();
                        payFailure();
                        return true;
                    }
                });
    }

}
