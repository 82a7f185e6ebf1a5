/*
 * Binds PlaceOrderVo orders into list rows for a LoadListFragment and sends cancel, pay and row
 * taps to an OrderActionListener as the bound position. Each bind fills the order id, status text,
 * image, prices, place, workstage and time range. It then sets which parts of the action area
 * show, based on the order status and the cancel and comment flags. The evaluate link skips the
 * listener and opens the Evaluate route through JBInterceptor directly. Because holders are
 * recycled, every bind resets the listeners and most visibilities for the row it shows.
 */
package com.brarevio.place.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarevio.place.PlaceOrderUtils;
import com.brarevio.place.PlaceStringIds;
import com.brarevio.place.beans.PlaceOrderVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;

public class PlaceOrderListAdapter extends LoadListFragment.BaseListAdapter<PlaceOrderVo> {

    /**
     * May be null; each click handler checks it first and does nothing when it is absent.
     */
    private OrderActionListener mOrderPayListener;

    public PlaceOrderListAdapter(OrderActionListener listener) {
        mOrderPayListener = listener;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.place_hour_order_infos_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final BaseHolder holder, final int position) {
        final OrderViewHolder viewHolder = (OrderViewHolder) holder;
        final PlaceOrderVo orderInfo = getItem(position);
        final Context context = viewHolder.itemView.getContext();

        viewHolder.orderNumber.setText(String.valueOf(orderInfo.getId()));
        viewHolder.payWait.setText(PlaceOrderUtils.getStatusText(context, orderInfo.getOrderStatus()));
        String url = orderInfo.getImg();
        // With an empty or null URL the loader shows the default image.
        int defaultImage = DrawableResources.order_default_bg;
        // An empty URL is passed through unchanged; any other URL is rewritten to request a square
        // of defaultWidth on each side.
        String urlStr = TextUtils.isEmpty(url) ? url
                : UWImageLoader.getResizedUrl(url, UWImageLoader.defaultWidth, UWImageLoader.defaultWidth);
        UWImageLoader.displayImageCompat(context,
                viewHolder.orderImage, urlStr, defaultImage, defaultImage);

        // A missing reserve price is formatted as 0.00 so the format argument is never null.
        viewHolder.priceText.setText(context.getString(PlaceStringIds
                .rent_hour_order_price_text_one_hour,
                (orderInfo.getReservePrice()==null?0.00:orderInfo.getReservePrice())));
        viewHolder.orderName.setText(orderInfo.getPlaceName());
        viewHolder.flowText.setText(orderInfo.getWorkstageName());
        // Hours are zero-padded to two digits, so a start of 9 and an end of 12 give "
        // 09:00~12:00" after the date and two spaces, with getHours() as the format's second
        // argument.
        viewHolder.time.setText(orderInfo.getReserveDate()+"  "+context.getString(PlaceStringIds.rent_hour_time_meet, String.format(" %02d:00", orderInfo.getStartTime()) + "~" +
                String.format("%02d:00", orderInfo.getEndTime()), String.valueOf(orderInfo.getHours())));
        // The amount to pay is the total minus the coupon, floored at zero: a total of 100 with a
        // coupon of 30 gives 70, and a coupon of 120 gives 0 instead of -20.
        BigDecimal payTemp = orderInfo.getTotalAmount().subtract(orderInfo.getCouponAmount()).max(new BigDecimal(0));
        viewHolder.payPriceText.setText(PriceUtils.formatPrice(payTemp));
        viewHolder.payMinText.setText(context.getString(PlaceStringIds.rent_hour_order_pay_min, String.valueOf(orderInfo.getHours())));

        // The bound order is stored as the button's tag, but the click handlers below pass only
        // the position captured at bind time to the listener.
        viewHolder.cancelButton.setTag(orderInfo);
        viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOrderPayListener) {
                    mOrderPayListener.onCancelClick(position);
                }
            }
        });
        viewHolder.payButton.setTag(orderInfo);
        viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOrderPayListener) {
                    mOrderPayListener.onPayClick(position);
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOrderPayListener) {
                    mOrderPayListener.onItemClick(position);
                }
            }
        });

        // Evaluation does not go through the listener; it opens the Evaluate route with type 0 and
        // the order id as extras.
        viewHolder.evaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("id", orderInfo.getId());
                JBInterceptor.getInstance().nativeImp(context, JBInterceptor.getInstance().getSchema() + "Evaluate", intent);
            }
        });

        // canCancel is true only when getIsCanCancel() returns 1. It controls the cancel button,
        // and for statuses 2, 3 and 6 the whole pay layout.
        boolean canCancel = orderInfo.getIsCanCancel() == 1;
        // Each status from 1 to 6 sets the views its row needs; for any other value the switch
        // changes nothing, so the holder keeps the visibilities left by the row it showed last.
        switch (orderInfo.getOrderStatus()) {
            // Status 1 is the only case that shows the pay button; the cancel button still depends
            // on canCancel.
            case 1:{
                viewHolder.payLayout.setVisibility(View.VISIBLE);
                viewHolder.payButton.setVisibility(View.VISIBLE);
                viewHolder.cancelButton.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.evaluateLayout.setVisibility(View.GONE);
            }break;
            // Statuses 2, 3 and 6 behave the same: when canCancel is false the whole pay layout is
            // hidden, otherwise only the cancel button shows inside it.
            case 2:{
                viewHolder.payLayout.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.cancelButton.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.evaluateLayout.setVisibility(View.GONE);
            }break;
            case 3:{
                viewHolder.payLayout.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.cancelButton.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.evaluateLayout.setVisibility(View.GONE);
            }break;
            // Status 4 hides the pay layout and shows the evaluate layout only when
            // getIsCanComment() returns 1.
            case 4:{
                viewHolder.payLayout.setVisibility(View.GONE);
                viewHolder.evaluateLayout.setVisibility(orderInfo.getIsCanComment()==1?View.VISIBLE:View.GONE);
            }break;
            // Status 5 hides both the pay layout and the evaluate layout, so no action is offered.
            case 5:{
                viewHolder.payLayout.setVisibility(View.GONE);
                viewHolder.evaluateLayout.setVisibility(View.GONE);
            }break;
            case 6:{
                viewHolder.payLayout.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.cancelButton.setVisibility(!canCancel?View.GONE:View.VISIBLE);
                viewHolder.evaluateLayout.setVisibility(View.GONE);
            }break;
            default:break;
        }
    }

    /**
     * Finds the row's views once when the layout is inflated, so each bind only sets text, images,
     * listeners and visibility.
     */
    static class OrderViewHolder extends BaseHolder {
        TextView rentHourText, orderNumber, payWait;
        UWImageView orderImage;
        TextView orderName;
        TextView priceText, flowText, time, payMinText, payPriceText, cancelButton, payButton;
        RelativeLayout payLayout, evaluateLayout;

        TextView evaluateText;

        OrderViewHolder(View itemView) {
            super(itemView);
            rentHourText = itemView.findViewById(PlaceIdRes.rent_hour_order_text);
            orderNumber = itemView.findViewById(PlaceIdRes.order_number_text);
            payWait = itemView.findViewById(PlaceIdRes.order_pay_wait);
            orderImage = itemView.findViewById(PlaceIdRes.orderImage);
            orderName = itemView.findViewById(PlaceIdRes.order_name_text);
            priceText = itemView.findViewById(PlaceIdRes.rent_hour_order_price_text);
            flowText = itemView.findViewById(PlaceIdRes.rent_hour_flow);
            time = itemView.findViewById(PlaceIdRes.rent_hour_time);
            payMinText = itemView.findViewById(PlaceIdRes.rent_hour_order_pay_min);
            payPriceText = itemView.findViewById(PlaceIdRes.rent_hour_order_pay_price);
            cancelButton = itemView.findViewById(PlaceIdRes.rent_hour_order_pay_cance);
            payButton = itemView.findViewById(PlaceIdRes.rent_hour_order_pay_go);
            payLayout = itemView.findViewById(PlaceIdRes.rent_hour_order_pay_lay);
            evaluateLayout = itemView.findViewById(PlaceIdRes.layout_evaluate);
            evaluateText = itemView.findViewById(PlaceIdRes.tv_evaluate);
        }
    }

    /**
     * Receives cancel, pay and row taps as the adapter position captured at bind time; taps on the
     * evaluate link never reach it.
     */
    public interface OrderActionListener {

        void onCancelClick(int position);

        void onPayClick(int position);

        void onItemClick(int position);
    }
}
