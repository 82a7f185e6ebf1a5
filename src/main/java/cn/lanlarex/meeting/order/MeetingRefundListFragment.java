/*
 * Lists the user's meeting-room refunds one page at a time and opens the detail screen for a
 * tapped row. loadData fetches a page through getHttpObserver, which calls
 * MeetingOrderApi.loadRefundList, and passes the parsed UWResultList to responseResult. The inner
 * adapter renders each MeetingRefundVo, and the fragment itself handles row clicks, sending the
 * tapped item to MeetingRefundDetailActivity.
 */
package cn.lanlarex.meeting.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meeting.beans.MeetingRefundVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class MeetingRefundListFragment extends LoadListFragment<MeetingRefundVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {

    @Override
    protected void loadData(int currentPageNo) {
        // The anonymous TypeToken keeps the full generic type for parsing, and the boolean passed
        // along is true only for page 1.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<MeetingRefundVo>>>() {
                }.getType(), (currentPageNo == 1),
                new BaseListHttpResponse<UWResultList<List<MeetingRefundVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<MeetingRefundVo>> response) {
                        responseResult(response);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return this.getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Registers the fragment as the row click listener, which is why it implements
        // OnRecyclerViewListener.
        MeetingRefundAdapter adapter = new MeetingRefundAdapter();
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return MeetingOrderApi.getInstance().loadRefundList(currentPageNo);
    }


    @Override
    public void onItemClick(int position) {
        // The cast holds because createAdapter always returns a MeetingRefundAdapter.
        MeetingRefundVo orderRefundMeetVo = ((MeetingRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), MeetingRefundDetailActivity.class);
        // This key must match the one MeetingRefundDetailActivity reads with getParcelableExtra.
        intent.putExtra("MeetingRefundVo", orderRefundMeetVo);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    class MeetingRefundAdapter extends BaseListAdapter<MeetingRefundVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_refund_list, parent, false);
            return new RefundItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            RefundItemViewHolder viewHolder = (RefundItemViewHolder) holder;
            MeetingRefundVo orderInfo = getItem(position);
            Context context = viewHolder.itemView.getContext();

            // 退款单号
            viewHolder.orderNumberText.setText(String.valueOf(orderInfo.getRefundId()));
            // 订单名称
            viewHolder.orderNameText.setText(orderInfo.getStageName());
            // 会议室地址
            viewHolder.addressText.setText(context.getString(StringIds.meet_number_address,
                    orderInfo.getRoomName(), MeetingFormatter.formatFloor(orderInfo.getFloor())));

            // A NaN refund amount is shown as 0.0; the value is used only in the branch that is
            // not channel 4.
            double money;
            if (Double.isNaN(orderInfo.getRefundAmt())) {
                money = 0d;
            } else {
                money = orderInfo.getRefundAmt();
            }
            // 渠道4按时长退款
            if (orderInfo.getRefundChannel() == 4) {
                // refundUrtime is divided by 60.0, so 150 becomes "2.5", while the second line
                // shows discountHours as stored.
                viewHolder.reserveActualText.setText(context.getString(StringIds.order_return_reserve_actual2, String.valueOf(orderInfo.getRefundUrtime() / 60.0)));
                viewHolder.reserveMoneyText.setText(context.getString(StringIds.order_return_state_actual2, String.valueOf(orderInfo.getDiscountHours())));
            } else {
                viewHolder.reserveActualText.setText(context.getString(StringIds.order_return_reserve_actual, String.valueOf(money)));
                viewHolder.reserveMoneyText.setText(context.getString(StringIds.order_return_state_actual, String.valueOf(money)));
            }
            // 订单logo
            String url = UWImageLoader.getResizedUrl(orderInfo.getPic(), DensityUtils.toPx(context, 75.0F), DensityUtils.toPx(context, 75.0F));
            UWImageLoader.displayImageCompat(context,
                    viewHolder.orderImage, url, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);

            // 状态
            viewHolder.statusText.setText(OrderStatusUtils.getAuditStatusText(orderInfo.getRefundStatus(), context));
        }

        class RefundItemViewHolder extends BaseHolder {

            TextView orderTypeText;
            TextView orderNumberText;
            TextView statusText;
            UWImageView orderImage;
            TextView orderNameText;
            TextView priceText;
            TextView addressText;
            TextView reserveActualText;
            TextView reserveMoneyText;
            TextView reserveMoneyLabel;


            /**
             * Looks up every row view once, so binding does not repeat the findViewById calls.
             */
            RefundItemViewHolder(View itemView) {
                super(itemView);
                orderTypeText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_text);
                orderNumberText = (TextView) itemView.findViewById(ResourceIds2.order_number_text);
                statusText = (TextView) itemView.findViewById(ResourceIds2.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(ResourceIds2.orderImage);
                orderNameText = (TextView) itemView.findViewById(ResourceIds2.order_name_text);
                priceText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_price_text);
                addressText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_flow);
                reserveActualText = (TextView) itemView.findViewById(ResourceIds2.order_return_reserve_actual);
                reserveMoneyText = (TextView) itemView.findViewById(ResourceIds2.order_return_reserve_money);
                reserveMoneyLabel = (TextView) itemView.findViewById(ResourceIds2.order_return_reserve_money_text);

            }
        }
    }
}
