/*
 * Shows the details of one meeting refund by supplying the header, footer and single content row
 * for the screen that the parent RefundDetailActivity manages. onCreate takes the refund passed in
 * the intent under "MeetingRefundVo" and then requests fresh info for that refund id. The response
 * replaces refundVo, and refreshAdapter is called so that getHeaderData, getFooterData and
 * bindContentHolder read the new value. Each of these returns null or does nothing while refundVo
 * is null.
 */
package cn.calriro.iCOOL;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.orderbase.refund.RefundFooter;
import com.brarevio.orderbase.refund.RefundHeader;

public class MeetingRefundDetailActivity extends RefundDetailActivity {

    /**
     * Starts as the intent extra and is replaced by the server response; it is null when the extra
     * is missing.
     */
    private MeetingRefundListVo refundVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before loadRefund, which uses the id of this value for its request.
        refundVo = getIntent().getParcelableExtra("MeetingRefundVo");
        loadRefund();
    }

    private void loadRefund() {
        if (refundVo == null) {
            return;
        }
        // The request is keyed by the refund's id, turned into a string.
        http(RefundRepository.getInstance().getRefundInfo(String.valueOf(refundVo.getId())), MeetingRefundListVo.class, new INewHttpResponse<MeetingRefundListVo>() {
            @Override
            public void onResponse(MeetingRefundListVo meetingRefundListVo) {
                // Swapping the field alone does not update the screen; refreshAdapter makes the
                // header, footer and row read the new data.
                refundVo = meetingRefundListVo;
                refreshAdapter();
            }
        });
    }

    @Override
    protected RefundHeader getHeaderData() {
        if (refundVo == null) {
            return null;
        }
        // The header's refund line shows amount, while the footer below also shows totalAmount as
        // the cost.
        String real = getString(R.string.order_return_state_actual, String.valueOf(refundVo.getAmount()));
        RefundHeader header = new RefundHeader();
        header.setIcon(getStatusIcon(refundVo.getStatus()));
        header.setStatus(getStatusText(refundVo.getStatus()));
        header.setType(getString(R.string.refund_order_type));
        header.setRefund(real);
        return header;
    }

    /**
     * Statuses 1 to 4 each have their own icon. Any other value, including 5, gets the
     * place_refund_fail drawable.
     */
    public static int getStatusIcon(int refundStatus) {
        switch (refundStatus) {
            case 1:
                return R.drawable.shop_refund_wait_review;
            case 2:
                return R.drawable.meet_refund_check_success;
            case 3:
                return R.drawable.meet_refund_check_fail;
            case 4:
                return R.drawable.place_refund_success;
            default:
                return R.drawable.place_refund_fail;
        }
    }

    /**
     * Unlike the icon, only statuses 1 to 5 have text. Status 5 gets the fail text, and any other
     * value gets an empty string; so status 0 shows the fail icon with no text.
     */
    private String getStatusText(int refundStatus) {
        switch (refundStatus) {
            case 1:
                return getString(R.string.meet_refund_wait_check);
            case 2:
                return getString(R.string.meet_refund_pass_check);
            case 3:
                return getString(R.string.meet_refund_reject_check);
            case 4:
                return getString(R.string.meet_refund_success);
            case 5:
                return getString(R.string.meet_refund_fail);
            default:
                return "";
        }
    }

    @Override
    protected RefundFooter getFooterData() {
        if (refundVo == null) {
            return null;
        }
        // Cost and refund use the same format resource, once with totalAmount and once with
        // amount.
        String cost = getString(R.string.order_return_state_actual, String.valueOf(refundVo.getTotalAmount()));
        String refund = getString(R.string.order_return_state_actual, String.valueOf(refundVo.getAmount()));
        RefundFooter footer = new RefundFooter();
        footer.setCost(cost);
        footer.setRefund(refund);
        footer.setrNumber(String.valueOf(refundVo.getId()));
        footer.setoNumber(String.valueOf(refundVo.getOrderId()));
        // Only the refund time goes through MeetingFormatter; the apply time is passed on as
        // received.
        footer.setTime(MeetingFormatter.formatDateTimeSlash(refundVo.getRefundTime()));
        footer.setApplyTime(refundVo.getApplyTime());
        return footer;
    }

    @Override
    protected BaseHolder createContentHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent supplies layout params and the row is
        // added later by the list, not here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_refund_detail, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void bindContentHolder(BaseHolder holder, int position) {
        if (refundVo == null) {
            return;
        }
        // The cast holds because createContentHolder is the only shown source of holders and
        // always returns an ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // The image URL asks for a 50dp by 50dp square, converted to pixels for this device.
        String urlStr = UWImageLoader.getResizedUrl(refundVo.getImg(),
                DensityUtils.dp2px(this, 50.0F), DensityUtils.dp2px(this, 50.0F));
        UWImageLoader.displayImageCompat(this, itemHolder.image, urlStr, R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        // Example: the text is the start time as "yyyy-MM-dd HH:mm", then "-", then the end time
        // as "HH:mm" only.
        itemHolder.timeText.setText(DateUtil.formatTime(refundVo.getStartTime(), "yyyy-MM-dd HH:mm") + "-"
                + DateUtil.formatTime(refundVo.getEndTime(), "HH:mm"));
        itemHolder.nameText.setText(refundVo.getName() + " " + refundVo.getWorkstageName());
        itemHolder.flowText.setText(refundVo.getAddress());
        // The shared row layout has a price field that this refund row hides.
        itemHolder.priceText.setVisibility(View.GONE);
    }

    /**
     * Looks up the row's views by id once, when the holder is created, so binding does not repeat
     * the lookups.
     */
    class ItemHolder extends BaseHolder {

        UWImageView image;
        TextView nameText, priceText, flowText;
        TextView timeText;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.orderImage);
            nameText = itemView.findViewById(R.id.order_name_text);
            priceText = itemView.findViewById(R.id.rent_hour_order_price_text);
            flowText = itemView.findViewById(R.id.rent_hour_flow);
            timeText = itemView.findViewById(R.id.rent_hour_time);
        }
    }
}
