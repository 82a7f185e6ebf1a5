/*
 * Shows the details of one meeting-room refund on the screen supplied by RefundDetailActivity. It
 * starts from the MeetingRefundVo passed in by the refund list and fetches that refund's details
 * by id through MeetingOrderApi. It copies the room, floor, stage, picture and hour fields from
 * the passed object onto the response, then swaps the response in and calls refreshAdapter.
 * getHeader, getFooter and bindContentHolder build their views from refundVo and each stops early
 * while it is null. Refund channel 4 is shown as a number of hours and every other channel as an
 * amount.
 */
package cn.lanlarex.meeting.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meeting.beans.MeetingRefundVo;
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

public class MeetingRefundDetailActivity extends RefundDetailActivity {

    private MeetingRefundVo refundVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing this is null and loadRefundDetail sends no request.
        refundVo = this.getIntent().getParcelableExtra("MeetingRefundVo");
        loadRefundDetail();
    }


    /**
     * 获取退款单详情
     */
    private void loadRefundDetail() {
        if (refundVo == null) {
            return;
        }
        // The numeric refundId is turned into text by concatenating it with an empty string.
        http(MeetingOrderApi.getInstance().getRefundInfo(refundVo.getRefundId() + ""), MeetingRefundVo.class,
                new INewHttpResponse<MeetingRefundVo>() {
            @Override
            public void onResponse(MeetingRefundVo response) {
                // The response replaces refundVo below, so these display fields from the list item
                // are copied onto it first; all other fields come from the response.
                response.setRoomName(refundVo.getRoomName());
                response.setFloor(refundVo.getFloor());
                response.setStageName(refundVo.getStageName());
                response.setPic(refundVo.getPic());
                response.setDiscountHours(refundVo.getDiscountHours());
                response.setRefundUrtime(refundVo.getRefundUrtime());
                refundVo = response;
                // Runs only after the swap, so the redraw reads the merged object.
                refreshAdapter();
            }
        });
    }

    @Override
    protected RefundHeader getHeader() {
        if (refundVo == null) {
            return null;
        }
        String refund;
        // 渠道4按时长退款
        if (refundVo.getRefundChannel() == 4) {
            refund = getString(StringIds.order_return_state_actual2, String.valueOf(refundVo.getDiscountHours()));
        } else {
            // The amount is formatted with String.valueOf, so 12.5 becomes "12.5" before it is
            // placed into the string resource.
            refund = getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt()));
        }
        RefundHeader header = new RefundHeader();
        header.setIcon(OrderStatusUtils.getRefundStatusRes(refundVo.getRefundStatus()));
        header.setStatus(OrderStatusUtils.getAuditStatusText(refundVo.getRefundStatus(), this));
        header.setType(getString(StringIds.refund_order_type));
        header.setRefund(refund);
        return header;
    }

    @Override
    protected RefundFooter getFooter() {
        if (refundVo == null) {
            return null;
        }
        String cost;
        String refund;
        // In both branches the cost and refund lines show the same value, in hours for channel 4
        // and as an amount otherwise.
        if (refundVo.getRefundChannel() == 4) {
            cost = getString(StringIds.order_return_state_actual2, String.valueOf(refundVo.getDiscountHours()));
            refund = getString(StringIds.order_return_state_actual2, String.valueOf(refundVo.getDiscountHours()));
        } else {
            cost = getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt()));
            refund = getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt()));
        }
        RefundFooter refundFooter = new RefundFooter();
        refundFooter.setCost(cost);
        refundFooter.setRefund(refund);
        refundFooter.setrNumber(String.valueOf(refundVo.getRefundId()));
        refundFooter.setoNumber(String.valueOf(refundVo.getOrderId()));
        // The creation time is formatted by MeetingFormatter.formatDateTimeSlash.
        refundFooter.setTime(MeetingFormatter.formatDateTimeSlash(refundVo.getCreateAt()));
        return refundFooter;
    }

    @Override
    protected BaseHolder createContentHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_refund_detail, parent, false);

        return new RefundViewHolder(view);
    }

    @Override
    protected void bindContentHolder(BaseHolder holder, int position) {
        if (refundVo == null) {
            return;
        }
        RefundViewHolder refundViewHolder = (RefundViewHolder) holder;
        // Requests the picture resized to 50dp per side, converted to pixels for this screen.
        String url = UWImageLoader.getResizedUrl(refundVo.getPic(), DensityUtils.toPx(this, 50.0F), DensityUtils.toPx(this, 50.0F));
        UWImageLoader.displayImageCompat(this, refundViewHolder.image, url, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
        refundViewHolder.nameText.setText(refundVo.getStageName());
        refundViewHolder.timeText.setText(refundVo.getScheduledTime());
        refundViewHolder.nameText.setText(refundVo.getStageName());
        String roomType = getString(StringIds.rent_hour_room_order_type);
        String roominfo;
        // A room name that already contains the room-type text is used as-is; any other name,
        // including empty or null, is wrapped with the rent_hour_room_order_type2 format.
        if(!TextUtils.isEmpty(refundVo.getRoomName())&&refundVo.getRoomName().contains(roomType)){
            roominfo = refundVo.getRoomName();
        }else{
            roominfo = getString(StringIds.rent_hour_room_order_type2,refundVo.getRoomName());
        }
        refundViewHolder.flowText.setText(getString(StringIds.rent_hour_flow_text, roominfo, MeetingFormatter.formatFloor(refundVo.getFloor())));

        if (refundVo.getRefundChannel() == 4) {
            // refundUrtime is divided by 60.0, so 90 becomes "1.5"; priceText is hidden just
            // below, so this text is not displayed.
            refundViewHolder.priceText.setText(getString(StringIds.order_return_state_actual2, String.valueOf(refundVo.getRefundUrtime() / 60.0)));
        } else {
            refundViewHolder.priceText.setText(getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt())));
        }
        refundViewHolder.priceText.setVisibility(View.GONE);
    }

    class RefundViewHolder extends BaseHolder {
        UWImageView image;
        TextView nameText;
        TextView priceText;
        TextView flowText;
        TextView timeText;

        RefundViewHolder(View view) {
            super(view);
            image = (UWImageView) view.findViewById(ResourceIds2.orderImage);
            nameText = (TextView) view.findViewById(ResourceIds2.order_name_text);
            priceText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_price_text);
            flowText = (TextView) view.findViewById(ResourceIds2.rent_hour_flow);
            timeText = (TextView) view.findViewById(ResourceIds2.rent_hour_time);
        }
    }
}
