/*
 * Binds PlaceRefundListVo entries into rows for a LoadListFragment. Each row shows the refund id,
 * a status label, the formatted amount, the place name and address, an image and the reserved time
 * range. Tapping the row's inner layout opens PlaceRefundDetailActivity with the refund id.
 * judgeStatus turns the numeric status into display text and supplies an empty string for any
 * status it does not map.
 */
package com.brarevio.place.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.place.DrawableResources;
import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceIdRes;
import com.brarevio.place.PlaceStringIds;
import com.brarevio.place.activity.PlaceRefundDetailActivity;
import com.brarevio.place.beans.PlaceRefundListVo;

public class PlaceRefundAdapter extends LoadListFragment.BaseListAdapter<PlaceRefundListVo> {

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_place_refund_list, null);
        return new RefundViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final RefundViewHolder viewHolder = (RefundViewHolder)holder;
        final PlaceRefundListVo orderInfo = getItem(position);
        // The label comes from judgeStatus, so a status other than 1, 2 or 3 leaves the label
        // empty.
        viewHolder.payWait.setText(judgeStatus(orderInfo.getStatus(), viewHolder.itemView.getContext()));

        // Only the inner layout takes taps; it starts the detail activity directly with the refund
        // id as the "id" extra, without a listener or route.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(viewHolder.itemView.getContext(), PlaceRefundDetailActivity.class);
                intent.putExtra("id", orderInfo.getId());
                viewHolder.itemView.getContext().startActivity(intent);
            }
        });
        viewHolder.orderNumber.setText(String.valueOf(orderInfo.getId()));
        viewHolder.reserveMoneyText.setText(PriceUtils.formatAmount(orderInfo.getAmount()));
        viewHolder.placeName.setText(orderInfo.getName());
        viewHolder.placeLocation.setText(orderInfo.getAddress());
        String url = orderInfo.getImg();
        // With an empty or null URL the loader shows the default image.
        int defaultImage = DrawableResources.order_default_bg;
        // An empty URL is passed through unchanged, and the loader then shows the default image;
        // any other URL is rewritten to request a square of defaultWidth on each side.
        String urlStr = TextUtils.isEmpty(url) ? url
                : UWImageLoader.getResizedUrl(url, UWImageLoader.defaultWidth, UWImageLoader.defaultWidth);
        UWImageLoader.displayImageCompat(viewHolder.itemView.getContext(), viewHolder.orderImage, urlStr, defaultImage, defaultImage);
        // Hours are not zero-padded here: a start of 9 and an end of 12 give "9:00-12:00" after
        // the date and one space.
        viewHolder.placeTime.setText(orderInfo.getReserveDate()+" "+orderInfo.getStartTime()+":00"+"-"+orderInfo.getEndTime()+":00");
    }

    /**
     * Maps statuses 1, 2 and 3 to their own string resources and returns an empty string for every
     * other value, including 0 and negative values.
     */
    private String judgeStatus(int status, Context mContext) {
        switch (status) {
            case 1: return mContext.getString(PlaceStringIds.refund_status1);
            case 2: return mContext.getString(PlaceStringIds.refund_status2);
            case 3: return mContext.getString(PlaceStringIds.refund_status3);
            default:break;
        }
        return "";
    }

    /**
     * Finds the row's views once when the layout is inflated, so each bind only sets text, the
     * image and the click listener.
     */
    static class RefundViewHolder extends BaseHolder {
        LinearLayout layout;
        RelativeLayout refundMoneyLayout;
        TextView reserveMoneyText;
        TextView rentHourText, orderNumber, payWait, placeName, placeLocation, placeTime;
        UWImageView orderImage;

        RefundViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(PlaceIdRes.layout);
            refundMoneyLayout = itemView.findViewById(PlaceIdRes.layout_refund_money);
            reserveMoneyText = itemView.findViewById(PlaceIdRes.order_return_reserve_money);
            rentHourText = itemView.findViewById(PlaceIdRes.rent_hour_order_text);
            orderNumber = itemView.findViewById(PlaceIdRes.order_number_text);
            payWait = itemView.findViewById(PlaceIdRes.order_pay_wait);
            placeName = itemView.findViewById(PlaceIdRes.place_name);
            placeLocation = itemView.findViewById(PlaceIdRes.place_location);
            placeTime = itemView.findViewById(PlaceIdRes.place_time);
            orderImage = itemView.findViewById(PlaceIdRes.orderImage);
        }
    }
}
