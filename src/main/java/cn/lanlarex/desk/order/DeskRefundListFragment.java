/*
 * Shows day-desk refunds one page at a time. LoadListFragment asks for a page through loadData,
 * which sends getRefundList's request through the parent activity and passes the parsed list to
 * responseResult. The adapter inflates one row per refund, and this fragment, registered as the
 * adapter's click listener, opens the detail screen for the tapped row.
 */
package cn.lanlarex.desk.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.desk.beans.DeskRefundVo;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meetinganddesk.Layout2;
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

/**
 * Paged list of day-desk refunds. Tapping a row opens DeskRefundDetailActivity with the row under
 * "DeskRefundVo".
 */
public class DeskRefundListFragment extends LoadListFragment<DeskRefundVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {

    @Override
    protected void loadData(int currentPageNo) {
        // The TypeToken tells the activity to parse the reply as a UWResultList of DeskRefundVo
        // lists. The boolean is true only for page 1.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<DeskRefundVo>>>() {
                }.getType(), (currentPageNo == 1),
                new BaseListHttpResponse<UWResultList<List<DeskRefundVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<DeskRefundVo>> response) {
                        // Every page's response goes to the same base-class handler.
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
        DeskRefundAdapter adapter = new DeskRefundAdapter();
        // Without this registration, taps on rows would not reach onItemClick.
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return DeskOrderApi.getInstance().getRefundList(currentPageNo);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), DeskRefundDetailActivity.class);
        // The key must match the one DeskRefundDetailActivity reads.
        intent.putExtra("DeskRefundVo", ((DeskRefundAdapter) getAdapter()).getItem(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    class DeskRefundAdapter extends BaseListAdapter<DeskRefundVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row with the parent for layout params but does not attach it, so
            // RecyclerView can attach it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_refund_list, parent, false);
            return new RefundItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            RefundItemViewHolder viewHolder = (RefundItemViewHolder) holder;
            DeskRefundVo refundVo = getItem(position);
            Context context = viewHolder.itemView.getContext();
            // The order number field shows the refund's id, and the address field shows its day.
            viewHolder.orderNumberText.setText(String.valueOf(refundVo.getId()));
            viewHolder.orderNameText.setText(refundVo.getWorkstageName());
            viewHolder.addressText.setText(refundVo.getDay());
            // Each amount is turned into text with String.valueOf and then placed into its
            // formatted string.
            viewHolder.reserveActualText.setText(context.getString(StringIds.order_return_reserve_actual, String.valueOf(refundVo.getTotalAmount())));
            viewHolder.reserveMoneyText.setText(context.getString(StringIds.order_return_state_actual, String.valueOf(refundVo.getRefundAmt())));
            // Asks for the image resized to a 75 dp square in pixels; the same default image id
            // fills both image placeholders.
            String url = UWImageLoader.getResizedUrl(refundVo.getImg(), DensityUtils.toPx(context, 75.0F), DensityUtils.toPx(context, 75.0F));
            UWImageLoader.displayImageCompat(context,
                    viewHolder.orderImage, url, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
            // The status line shows the refund's audit text, which OrderStatusUtils picks from the
            // refund status code.
            viewHolder.statusText.setText(OrderStatusUtils.getRefundAuditText(refundVo.getRefundStatus(), context));
        }

        class RefundItemViewHolder extends BaseHolder {
            TextView orderNumberText;
            TextView statusText;
            UWImageView orderImage;
            TextView orderNameText;
            TextView addressText;
            TextView reserveActualText;
            TextView reserveMoneyText;

            /**
             * Looks up each view once per holder, so binding needs no findViewById calls. The ids
             * come from ResourceIds2 and must exist in item_meeting_refund_list.
             */
            RefundItemViewHolder(View itemView) {
                super(itemView);
                orderNumberText = (TextView) itemView.findViewById(ResourceIds2.order_number_text);
                statusText = (TextView) itemView.findViewById(ResourceIds2.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(ResourceIds2.orderImage);
                orderNameText = (TextView) itemView.findViewById(ResourceIds2.order_name_text);
                addressText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_flow);
                reserveActualText = (TextView) itemView.findViewById(ResourceIds2.order_return_reserve_actual);
                reserveMoneyText = (TextView) itemView.findViewById(ResourceIds2.order_return_reserve_money);
            }
        }
    }
}
