/*
 * Lists refunds page by page from getRefundList, parsing each page into MeetingRefundVo records.
 * Each row shows the refund id, the stage and room names, the amount and the status. Loading and
 * paging come from LoadListFragment.
 */
package com.brarevio.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import cn.lanlarex.meeting.beans.MeetingRefundVo;
import com.brarevio.orderbase.refund.RefundStatusHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class ActiveRefundListFragment extends LoadListFragment<MeetingRefundVo> {

    @Override
    protected void loadData(int currentPageNo) {
        // Page 1 passes true for the flag and later pages pass false; the TypeToken keeps the
        // nested list type for parsing.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<MeetingRefundVo>>>() {
        }.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<MeetingRefundVo>>>() {
            @Override
            public void onResponse(UWResultList<List<MeetingRefundVo>> response) {
                responseResult(response);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // The default empty view is used as it is, unlike the order list, which changes its text
        // and image.
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter gets no item listener, so tapping a row does nothing here.
        return new ActiveRefundAdapter();
    }


    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // Unlike the order list there is no status filter; only the page number changes.
        return ActiveApi.getInstance().getRefundList(currentPageNo);
    }


    class ActiveRefundAdapter extends BaseListAdapter<MeetingRefundVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_active_refund_list, null);
            return new ActiveRefundHolder(view);
        }


        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            ActiveRefundHolder viewHolder = (ActiveRefundHolder) holder;
            final MeetingRefundVo orderInfo = getItem(position);
            Context context = viewHolder.itemView.getContext();
            // The refund id is shown as the order number.
            viewHolder.orderNumberText.setText(String.valueOf(orderInfo.getRefundId()));
            viewHolder.orderNameText.setText(orderInfo.getStageName());
            viewHolder.rentHourFlow.setText(orderInfo.getRoomName());
            // The same refund amount fills both the actual-return and the return-state strings,
            // each formatted through String.valueOf.
            viewHolder.returnReserveActual.setText(context.getString(R.string.order_return_reserve_actual3, String.valueOf(orderInfo.getRefundAmt())));
            viewHolder.returnReserveMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(orderInfo.getRefundAmt())));
            // Every row uses the fixed meeting-room placeholder instead of a loaded image.
            viewHolder.orderImage.setImageResource(DrawableIds.bg_meeting_room_default);
            // RefundStatusHelper turns the status code into text using this row's context.
            viewHolder.orderPayWaitText.setText(RefundStatusHelper.getStatusText(orderInfo.getRefundStatus(), context));
        }

        /**
         * Looks up the row's ten views once, when the holder is built.
         */
        class ActiveRefundHolder extends BaseHolder {
            TextView rentHourOrderText;
            TextView orderNumberText;
            TextView orderPayWaitText;
            UWImageView orderImage;
            TextView orderNameText;
            TextView priceText;
            TextView rentHourFlow;
            TextView returnReserveActual;
            TextView returnReserveMoney;
            TextView returnReserveMoneyText;

            ActiveRefundHolder(View itemView) {
                super(itemView);
                rentHourOrderText = (TextView) itemView.findViewById(R.id.rent_hour_order_text);
                orderNumberText = (TextView) itemView.findViewById(R.id.order_number_text);
                orderPayWaitText = (TextView) itemView.findViewById(R.id.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(R.id.orderImage);
                orderNameText = (TextView) itemView.findViewById(R.id.order_name_text);
                priceText = (TextView) itemView.findViewById(R.id.rent_hour_order_price_text);
                rentHourFlow = (TextView) itemView.findViewById(R.id.rent_hour_flow);
                returnReserveActual = (TextView) itemView.findViewById(R.id.order_return_reserve_actual);
                returnReserveMoney = (TextView) itemView.findViewById(R.id.order_return_reserve_money);
                returnReserveMoneyText = (TextView) itemView.findViewById(R.id.order_return_reserve_money_text);

            }
        }
    }
}
