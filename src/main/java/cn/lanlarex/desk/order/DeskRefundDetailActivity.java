/*
 * Shows the refund details of a desk order passed in the intent as "DeskRefundVo". onCreate reads
 * that object and asks the server for the refund by its id. The response replaces refundVo after
 * taking floor, image, day, total amount and workstage name from the passed-in object.
 * refreshAdapter then lets the base activity rebuild the header, footer and content row. Each of
 * these three returns null or binds nothing while refundVo is null.
 */
package cn.lanlarex.desk.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.desk.beans.DeskRefundVo;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.refund.RefundDetailActivity;
import com.brarevio.orderbase.refund.RefundFooter;
import com.brarevio.orderbase.refund.RefundHeader;

public class DeskRefundDetailActivity extends RefundDetailActivity {
    /**
     * Starts as the intent's object and is replaced by the server response once it arrives.
     */
    private DeskRefundVo refundVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refundVo = getIntent().getParcelableExtra("DeskRefundVo");
        loadRefundDetail();
    }

    private void loadRefundDetail() {
        // Without the extra, no request is made.
        if (refundVo == null) return;
        http(DeskOrderApi.getInstance().getRefundDetail(String.valueOf(refundVo.getId())),
                DeskRefundVo.class,
                new INewHttpResponse<DeskRefundVo>() {
                    @Override
                    public void onResponse(DeskRefundVo response) {
                        // These display fields are copied from the object passed in, so they keep
                        // their list values whatever the response holds for them.
                        response.setFloor(refundVo.getFloor());
                        response.setImg(refundVo.getImg());
                        response.setDay(refundVo.getDay());
                        response.setTotalAmount(refundVo.getTotalAmount());
                        response.setWorkstageName(refundVo.getWorkstageName());
                        refundVo = response;
                        refreshAdapter();
                    }
                });
    }

    @Override
    protected RefundHeader getHeader() {
        if (refundVo == null) return null;
        RefundHeader result = new RefundHeader();
        result.setIcon(OrderStatusUtils.getRefundStepRes(refundVo.getRefundStatus()));
        result.setStatus(OrderStatusUtils.getRefundAuditText(refundVo.getRefundStatus(), this));
        result.setType(getString(StringIds.refund_order_type2));
        // The refund amount and the footer's two amounts all use the same
        // order_return_state_actual format.
        result.setRefund(getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt())));
        return result;
    }

    @Override
    protected RefundFooter getFooter() {
        if (refundVo == null) return null;
        RefundFooter result = new RefundFooter();
        result.setCost(getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getTotalAmount())));
        result.setRefund(getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt())));
        result.setrNumber(String.valueOf(refundVo.getId()));
        result.setoNumber(String.valueOf(refundVo.getOrderId()));
        // createTime is shown in the slash date-time format from MeetingFormatter.
        result.setTime(MeetingFormatter.formatDateTimeSlash(refundVo.getCreateTime()));
        return result;
    }

    @Override
    protected BaseHolder createContentHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so the layout's own parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_refund_detail, parent, false);
        return new RefundItemHolder(view);
    }

    @Override
    protected void bindContentHolder(BaseHolder holder, int pos) {
        if (refundVo == null) return;
        RefundItemHolder viewHolder = (RefundItemHolder) holder;
        // The image is requested at 50dp square, converted to pixels for this screen's density.
        String urlStr = UWImageLoader.getResizedUrl(refundVo.getImg(), DensityUtils.dp2px(this, 50f), DensityUtils.dp2px(this, 50f));
        UWImageLoader.displayImageCompat(this, viewHolder.image, urlStr, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);


        viewHolder.timeText.setText(refundVo.getDay());
        //预约信息
        viewHolder.nameText.setText(refundVo.getWorkstageName());
        // Same floor rule as the order list: a numeric floor goes through formatFloor, and a
        // non-numeric or null floor is kept as given. An empty result leaves flowText unchanged.
        int integer = 0;
        try {
            integer = Integer.valueOf(refundVo.getFloor());
        } catch (NumberFormatException e) {
        }
        String floorStr = "";
        if (integer == 0) floorStr = refundVo.getFloor();
        else floorStr = MeetingFormatter.formatFloor(integer);
        if (!TextUtils.isEmpty(floorStr)) {
            String string = getString(StringIds.rent_hour_meet_floor2);
            if (floorStr.contains(string)) {
                viewHolder.flowText.setText(floorStr);
            } else {
                viewHolder.flowText.setText(getString(StringIds.rent_hour_meet_floor, floorStr));
            }
        }
        // The content row shows no price. The amounts appear in the header and footer instead.
        viewHolder.priceText.setVisibility(View.GONE);
    }

    class RefundItemHolder extends BaseHolder {
        UWImageView image;
        TextView nameText;
        TextView priceText;
        TextView flowText;
        TextView timeText;

        RefundItemHolder(View view) {
            super(view);
            image = (UWImageView) view.findViewById(ResourceIds2.orderImage);
            nameText = (TextView) view.findViewById(ResourceIds2.order_name_text);
            priceText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_price_text);
            flowText = (TextView) view.findViewById(ResourceIds2.rent_hour_flow);
            timeText = (TextView) view.findViewById(ResourceIds2.rent_hour_time);
        }
    }
}
