/*
 * Loads and shows the detail of one desk order. onCreate reads the order summary from the
 * launching intent, binds the views, then calls onTopRequest, which asks the server for the order
 * detail by id. A non-empty JSON response is parsed into detailVo2, and showOrderDetail writes it
 * into this class's views and the inherited ones. The same object then goes to setOrderDetail in
 * the base class, which drives the pay and cancel buttons. The base class calls onTopRequest again
 * after a cancel, a confirmed payment or an OK activity result, so the whole screen reloads.
 */
package cn.lanlarex.desk.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.desk.beans.DeskOrderDetailVo;
import cn.lanlarex.desk.beans.DeskOrderVo;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meetinganddesk.IntegerRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.utils.GsonUtils;

import java.util.Map;

public class DeskOrderDetailActivity extends DeskOrderDetailBaseActivity {

    /**
     * Order summary from the intent; only its id is used, as the key for the detail request.
     */
    private DeskOrderVo orderVo;
    /**
     * Detail parsed from the latest non-empty response; it stays null until then, and
     * showOrderDetail does nothing while it is null.
     */
    private DeskOrderDetailVo detailVo2;

    TextView rentHourPromptOne;
    TextView rentHourPromptTwo;
    TextView rentHourPromptThree;
    RelativeLayout reserveLayout;
    TextView companyNameView;
    TextView payTypeView;
    TextView companyNameLabel;
    TextView serviceAreaTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_desk_order_detail);

        // The order must be read before onTopRequest, which needs its id.
        orderVo = getIntent().getExtras().getParcelable("rentOrderVO");
        initLayout();
        onTopRequest();
    }

    @Override
    public void initLayout() {
        rentHourPromptOne = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_one);
        rentHourPromptTwo = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_two);
        rentHourPromptThree = (TextView) findViewById(ResourceIds2.rent_hour_order_prompt_three);
        reserveLayout = (RelativeLayout) findViewById(ResourceIds2.rent_hour_order_details_reserve);

        companyNameView = (TextView) findViewById(ResourceIds2.rent_hour_order_company_name);
        payTypeView = (TextView) findViewById(ResourceIds2.rent_hour_order_pay_type);
        companyNameLabel = (TextView) findViewById(ResourceIds2.rent_hour_order_company_name_text);
        serviceAreaTextView = (TextView) findViewById(ResourceIds2.rent_hour_order_service_area_text);

        // Subclass views are bound before this call because the base initLayout calls
        // initPromptTexts, which writes to the three prompt views; with the order reversed they
        // would still be null.
        super.initLayout();
    }


    @Override
    void initPromptTexts() {
        rentHourPromptOne.setText(getText(StringIds.rent_hour_order_prompt_one));
        rentHourPromptTwo.setText(getText(StringIds.rent_hour_order_details_report));
        rentHourPromptThree.setText(getString(StringIds.rent_hour_order_prompt_three));
    }

    @Override
    void initExtraViews() {

    }

    void showOrderDetail() {
        if (detailVo2 == null) {
            return;
        }
        orderNumberView.setText(String.valueOf(detailVo2.getId()));
        orderStateView.setText(OrderStatusUtils.getOrderPayStatusText(detailVo2.getOrderStatus(), this));
        orderTimeView.setText(MeetingFormatter.formatDateTime(detailVo2.getCreateTime()));
        payWayView.setText(OrderStatusUtils.getPayMethodText(detailVo2.getPayWay(), this));
        // The count both selects the plural form for the current locale and fills the format
        // argument.
        totalView.setText(getResources().getQuantityString(IntegerRes.rent_hour_number, detailVo2.getCount(), detailVo2.getCount()));
        areaView.setText(detailVo2.getWorkstageName());
        dayView.setText(String.format("%s (%s)", detailVo2.getDay(), MeetingFormatter.getWeekDay(detailVo2.getDay(), this)));
        // Only pay type 2 is shown as company payment with the company name; every other value
        // falls back to personal payment and hides both company views.
        if (detailVo2.getPayType() == 2) {
            companyNameLabel.setVisibility(View.VISIBLE);
            companyNameView.setVisibility(View.VISIBLE);
            companyNameView.setText(detailVo2.getCompanyName());
            payTypeView.setText(getString(StringIds.payment_method_type_company_pay));
        } else {
            payTypeView.setText(getString(StringIds.payment_method_type_personal_pay));
            companyNameLabel.setVisibility(View.GONE);
            companyNameView.setVisibility(View.GONE);
        }
        // An amount of 0 or NaN hides the whole coupon row; otherwise the amount goes through
        // String.valueOf, so 5.0 appears as "5.0" inside the unit string.
        if (detailVo2.getCouponAmount() == 0 || Double.isNaN(detailVo2.getCouponAmount())) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            deductionView.setText(getString(StringIds.rent_hour_order_details_deduction_unit, String.valueOf(detailVo2.getCouponAmount())));
        }

        actualView.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(detailVo2.getPayAmount())));
        costView.setText(getString(StringIds.rent_hour_order_details_unit, String.valueOf(detailVo2.getTotalAmount())));
        int i;
        String floor;
        // Floor text that parses as a non-zero integer is formatted by formatFloor; text that
        // fails to parse, including null, or parses to 0 is kept as it is, so "3" goes to
        // formatFloor(3) while "B1" stays "B1".
        try {
            i = Integer.valueOf(detailVo2.getFloor()).intValue();
        } catch (NumberFormatException e) {
            i = 0;
        }
        if (i == 0) {
            floor = detailVo2.getFloor();
        } else {
            floor = MeetingFormatter.formatFloor(i);
        }
        // Empty or null floor text leaves serviceAreaView unchanged; otherwise the floor suffix
        // string is appended only when the text does not already contain it, so it never appears
        // twice.
        if (!TextUtils.isEmpty(floor)){
            String floors = getString(StringIds.rent_hour_meet_floor2);
            if (floor.contains(getString(StringIds.rent_hour_meet_floor2))){
                serviceAreaView.setText(detailVo2.getWorkstageName()+" "+floor);
            }else{
                serviceAreaView.setText(detailVo2.getWorkstageName()+" "+floor.concat(floors));
            }


        }

        serviceAreaTextView.setText(getString(StringIds.rent_hour_order_service_area_text));
        serviceOpenView.setText(getString(StringIds.rent_hour_order_open_close, detailVo2.getOpenTime(), detailVo2.getCloseTime()));
        serviceAssortView.setText(OrderStatusUtils.getDeskFacilitiesText(detailVo2, this));
    }

    @Override
    public void onTopRequest() {
        // With no order from the intent no request is sent and the screen keeps its unfilled
        // layout.
        if (orderVo == null) {
            return;
        }
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderVo.getId()));
        http(DeskOrderApi.getInstance().getOrderDetail(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body is ignored and the previous detail stays shown; otherwise the same
                // object fills the views and is passed to the base class, which keeps its own
                // reference for payment, cancelling and button visibility.
                if (!TextUtils.isEmpty(response)) {
                    detailVo2 = GsonUtils.getGson().fromJson(response, DeskOrderDetailVo.class);
                    showOrderDetail();
                    setOrderDetail(detailVo2);
                }
            }
        });
    }
}
