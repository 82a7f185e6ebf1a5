/*
 * Shows a paged list of meeting-room refund records and opens a detail screen when one is tapped.
 * loadData receives a page number, sends the observable from getHttpObserver to the parent
 * activity's http helper with a Gson type token so the reply parses into a list result, and hands
 * that result to the inherited responseResult. The inner adapter inflates one row layout per
 * record and fills it from the record's fields, using initStatus to turn the numeric status into a
 * label. createAdapter registers the fragment as the row listener, so row taps arrive at
 * onItemClick with the adapter position.
 */
package cn.calriro.iCOOL;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class MeetingRefundListFragment extends LoadListFragment<MeetingRefundListVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {
    @Override
    protected void loadData(final int currentPageNo) {
        // The anonymous TypeToken subclass keeps the full generic type
        // UWResultList<List<MeetingRefundListVo>> at runtime so Gson can build the nested list; a
        // plain class literal would lose the element type. The boolean tells the helper whether
        // this is the first page (currentPageNo == 1) or a later one.
        getParentActivity().http(getHttpObserver(currentPageNo),
                new TypeToken<UWResultList<List<MeetingRefundListVo>>>(){}.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<MeetingRefundListVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<MeetingRefundListVo>> response) {
                        // Hands the parsed page back to the inherited responseResult; nothing here
                        // appends or replaces rows itself.
                        responseResult(response);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The listener must be set before the adapter is returned, or row taps would never reach
        // onItemClick and onItemLongClick.
        BaseListAdapter adapter = new MeetingRefundAdapter();
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // The page number goes straight to the repository call; loadData treats 1 as the first
        // page, so numbering starts at 1.
        return RefundRepository.getInstance().getRefundList(currentPageNo);
    }

    @Override
    public void onItemClick(int position) {
        // The cast holds because createAdapter always builds a MeetingRefundAdapter; position is
        // the adapter position reported by the row listener.
        MeetingRefundListVo orderRefundMeetVo  = ((MeetingRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), MeetingRefundDetailActivity.class);
        // The record travels as an extra under the key "MeetingRefundVo", so
        // MeetingRefundDetailActivity must read that same key; putExtra with an object needs the
        // class to be Serializable or Parcelable.
        intent.putExtra("MeetingRefundVo", orderRefundMeetVo);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    class MeetingRefundAdapter extends BaseListAdapter<MeetingRefundListVo> {
        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot false lets the RecyclerView add the row itself while the parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_refund_list, parent, false);
            return new MeetingRefundHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            MeetingRefundHolder viewHolder = (MeetingRefundHolder) holder;
            MeetingRefundListVo orderInfo = getItem(position);
            Context context = viewHolder.itemView.getContext();

            // Every field is written on each bind because holders are recycled, and any field left
            // unset would keep the previous record's text; the record id is shown as the order
            // number.
            viewHolder.orderNumberText.setText(String.valueOf(orderInfo.getId()));
            viewHolder.orderNameText.setText(orderInfo.getName()+" "+ orderInfo.getWorkstageName());
            viewHolder.rentHourFlowText.setText(orderInfo.getAddress());
            // Both amounts are converted with toString and inserted into format strings: the total
            // amount fills order_return_reserve_actual and the amount fills
            // order_return_state_actual.
            viewHolder.returnReserveActualText.setText(context.getString(R.string.order_return_reserve_actual, orderInfo.getTotalAmount().toString()));
            viewHolder.returnReserveMoneyText.setText(context.getString(R.string.order_return_state_actual, orderInfo.getAmount().toString()));
            // The image URL is requested at 75dp square converted to pixels for this screen's
            // density, and the same default drawable is passed for both fallback arguments.
            UWImageLoader.displayImageCompat(context, viewHolder.orderImage, UWImageLoader.getResizedUrl(orderInfo.getImg(), DensityUtils.dp2px(context, 75), DensityUtils.dp2px(context, 75)),
                    R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            // Status codes outside 1 to 5 yield an empty label, which still clears any text left
            // from a recycled row.
            viewHolder.payWaitText.setText(initStatus(orderInfo.getStatus(), context));
            // Forced visible on every bind so a recycled row always shows the time range.
            viewHolder.rentHourTimeText.setVisibility(View.VISIBLE);
            // The start shows date and time and the end only hours and minutes, so the text reads
            // as a span within one day.
            viewHolder.rentHourTimeText.setText(DateUtil.formatTime(orderInfo.getStartTime(), "yyyy-MM-dd HH:mm")+"-"+ DateUtil.formatTime(orderInfo.getEndTime(), "HH:mm"));
        }

        class MeetingRefundHolder extends BaseHolder {
            UWImageView orderImage;
            TextView orderNumberText;
            TextView payWaitText;
            TextView orderNameText;
            TextView rentHourPriceText;
            TextView rentHourOrderText;
            TextView rentHourFlowText;
            TextView returnReserveActualText;
            TextView returnReserveMoneyText;
            TextView returnReserveMoneyLabel;
            TextView rentHourTimeText;

            /**
             * Each child view is looked up once when the row is inflated, so binding does no
             * repeated findViewById calls.
             */
            MeetingRefundHolder(View itemView) {
                super(itemView);
                rentHourOrderText = (TextView) itemView.findViewById(R.id.rent_hour_order_text);
                orderNumberText = (TextView) itemView.findViewById(R.id.order_number_text);
                payWaitText = (TextView) itemView.findViewById(R.id.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(R.id.orderImage);
                orderNameText = (TextView) itemView.findViewById(R.id.order_name_text);
                rentHourPriceText = (TextView) itemView.findViewById(R.id.rent_hour_order_price_text);
                rentHourFlowText = (TextView) itemView.findViewById(R.id.rent_hour_flow);
                returnReserveActualText = (TextView) itemView.findViewById(R.id.order_return_reserve_actual);
                returnReserveMoneyText = (TextView) itemView.findViewById(R.id.order_return_reserve_money);
                returnReserveMoneyLabel = (TextView) itemView.findViewById(R.id.order_return_reserve_money_text);
                rentHourTimeText = (TextView) itemView.findViewById(R.id.rent_hour_time);
            }
        }
    }

    /**
     * Maps refund status codes to labels: 1 waiting for review, 2 review passed, 3 review
     * rejected, 4 refund succeeded, 5 refund failed; any other code returns the empty string. The
     * labels are read through getActivity(), so this must run while the fragment is attached.
     */
    private String initStatus(int orderState, Context context) {
        String text = "";
        switch (orderState){
            case 1:
                text = getActivity().getString(R.string.meet_refund_wait_check);
                break;
            case 2:
                text = getActivity().getString(R.string.meet_refund_pass_check);
                break;
            case 3:
                text = getActivity().getString(R.string.meet_refund_reject_check);
                break;
            case 4:
                text = getActivity().getString(R.string.meet_refund_success);
                break;
            case 5:
                text = getActivity().getString(R.string.meet_refund_fail);
                break;
        }
        return text;
    }
}
