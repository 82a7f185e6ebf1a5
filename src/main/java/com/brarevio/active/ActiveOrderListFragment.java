/*
 * Lists a user's activity orders page by page, filtered by the orderStatus argument its host tab
 * set. LoadListFragment drives paging through loadData and getHttpObserver, and ActiveOrderAdapter
 * binds each ActiveVo to a row. A row tap opens the detail screen with the item and its position,
 * and when that screen returns RESULT_OK with the position, the row is removed locally. The row's
 * pay button fetches the full order and routes to the pay screen with its order id.
 */
package com.brarevio.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.active.beans.ActiveOrderVo;
import com.brarevio.active.beans.ActiveVo;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

import rx.Observable;

public class ActiveOrderListFragment extends LoadListFragment<ActiveVo> {

    /**
     * Request code that ties onActivityResult back to the detail screen started from a row tap.
     */
    private final static int ACTIVITES_ORDER_DETAILS_ACTIVITY = 0;


    //加载数据
    @Override
    protected void loadData(int currentPageNo) {
        // The TypeToken keeps the nested generic list type for parsing, and the boolean flag is
        // true only for the first page.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<ActiveVo>>>() {
        }.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<ActiveVo>>>() {
            @Override
            public void onResponse(UWResultList<List<ActiveVo>> response) {
                responseResult(response);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        View view = getDefaultNoDataView(inflater);
        // Reuses the default empty view but swaps in activity-specific text and image.
        TextView tv = (TextView) view.findViewById(R.id.uw_no_data_text);
        tv.setText(R.string.uw_no_activity_order_text);
        ImageView iv = (ImageView) view.findViewById(R.id.uw_no_data_image);
        iv.setBackgroundResource(DrawableIds.uw_no_activity);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        final ActiveOrderAdapter adapter = new ActiveOrderAdapter();
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ActiveOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position goes along so the detail screen can hand it back for removal.
                bundle.putParcelable("activitiesVo", adapter.getItem(position));
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivityForResult(intent, ACTIVITES_ORDER_DETAILS_ACTIVITY);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        return adapter;
    }


    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // Reads the status the tab set; a missing key yields 0 from getInt.
        return ActiveApi.getInstance().getOrderList(getArguments().getInt("orderStatus"), currentPageNo);
    }

    /**
     * 跳转到支付页面
     */
    public void goPay(ActiveVo activeOrder) {
        // A null order falls back to enrollment id 0, which is still sent as "0".
        String id = String.valueOf(activeOrder == null ? 0 : activeOrder.getActivityEnrollId());
        getParentActivity().http(ActiveApi.getInstance().getOrderById(id), ActiveOrderVo.class,
                new INewHttpResponse<ActiveOrderVo>() {
                    @Override
                    public void onResponse(ActiveOrderVo response) {
                        Intent intent = new Intent();
                        // The order id from the looked-up record, not the enrollment id, goes to
                        // the pay route built from the interceptor's schema.
                        intent.putExtra("orderId", String.valueOf(response.getOrderId()));
                        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "ActivitesOrderPayNow", intent);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ACTIVITES_ORDER_DETAILS_ACTIVITY:
                if(resultCode == Activity.RESULT_OK){
                    if(data == null){
                        return;
                    }
                    int position = data.getIntExtra("position",-1);
                    // Rejects the -1 default for a missing extra and any stale position: with 5
                    // items only positions 0 to 4 are removed.
                    if(position < 0 || position >= getAdapter().getContentItemCount()){
                        return;
                    }
                    getAdapter().getData().remove(position);
                    // A full refresh follows the removal so the rows after it rebind with their
                    // new positions.
                    getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    class ActiveOrderAdapter extends BaseListAdapter<ActiveVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_active_order_list, parent, false);
            return new ActiveOrderHolder(convertView);
        }


        @Override
        public void onBindItemViewHolder(BaseHolder holder, final int position) {
            ActiveOrderHolder viewHolder = (ActiveOrderHolder) holder;
            final ActiveVo activitiesVo = getItem(position);
            Context context = viewHolder.itemView.getContext();

            viewHolder.ticketName.setText(activitiesVo.getName());
            viewHolder.activityNameText.setText(activitiesVo.getTicketName());
            viewHolder.time.setText(TextUtils.concat(DateUtil.formatTime(activitiesVo.getStartTime(), "MM/dd HH:mm"), "-", DateUtil.formatTime(activitiesVo.getEndTime(), "MM/dd HH:mm")));
            viewHolder.address.setText(activitiesVo.getAddress());
            // The image URL is resized to 120 by 67 dp, converted to pixels for this device.
            UWImageLoader.loadImage(viewHolder.activityImage, UWImageLoader.getResizedUrl(activitiesVo.getAppImage(),
                    DensityUtils.dp2px(context, 120), DensityUtils.dp2px(context, 67)));
            // isPay is true for an isPay value of 2, and isCanSignup for a canSignup of "buy";
            // TextUtils.equals also copes with null.
            boolean isPay = activitiesVo.getIsPay() == 2;
            boolean isCanSignup = TextUtils.equals(activitiesVo.getCanSignup(), "buy");

            // Type 1 shows waiting or paid plus the formatted price. Type 0 counts as free and
            // obtained only when isCanSignup holds. Anything else shows the apply label and does
            // not touch the price view.
            if (activitiesVo.getType() == 1) {
                viewHolder.ticketState.setText(isPay ? R.string.order_pay_wait : R.string.order_payed);
                viewHolder.price.setText(PriceUtils.formatPrice(activitiesVo.getTicketPrice()));
            } else if (activitiesVo.getType() == 0 && isCanSignup) {
                viewHolder.ticketState.setText(R.string.order_buyed);
                viewHolder.price.setText(context.getString(R.string.order_free));
            } else {
                viewHolder.ticketState.setText(R.string.active_apply);
            }
            // The pay area is shown and enabled only while payment is awaited, and the ticket area
            // only when isCanSignup holds.
            viewHolder.payLayout.setEnabled(isPay);
            viewHolder.payLayout.setVisibility(isPay ? View.VISIBLE : View.GONE);
            viewHolder.ticketLayout.setVisibility(isCanSignup ? View.VISIBLE : View.GONE);

            // Each bind sets a new listener that captures this row's item, so a recycled row pays
            // for the order it now shows.
            viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPay(activitiesVo);
                }
            });
            // The position and the shared listener let a tap on the row reach onItemClick with
            // this index.
            viewHolder.setPosition(position);
            viewHolder.setOnRecyclerViewListener(onRecyclerViewListener);
        }


        /**
         * Finds every view of one row once, so binding only sets values.
         */
        class ActiveOrderHolder extends BaseHolder {
            TextView ticketState;
            UWImageView activityImage;
            TextView time;
            TextView address;
            TextView ticketName;
            TextView price;
            LinearLayout ticketLayout;
            RelativeLayout payLayout;
            TextView payButton;
            TextView activityNameText;

            ActiveOrderHolder(View view) {
                super(view);
                ticketState = (TextView) view.findViewById(R.id.activities_ticket_state);
                activityImage = (UWImageView) view.findViewById(R.id.activites_list_image);
                time = (TextView) view.findViewById(R.id.activites_list_time);
                address = (TextView) view.findViewById(R.id.activities_ticket_workstage);
                ticketName = (TextView) view.findViewById(R.id.activites_ticket_name);
                price = (TextView) view.findViewById(R.id.activities_ticket_rental);
                ticketLayout = (LinearLayout) view.findViewById(R.id.activites_ticket_layout);
                payLayout = (RelativeLayout) view.findViewById(R.id.activites_ticket_pay_layout);
                payButton = (TextView) view.findViewById(R.id.activites_ticket_pay);
                activityNameText = (TextView) view.findViewById(R.id.activity_name);

            }
        }
    }
}
