/*
 * Shows a paged list of long-term desk cancellation requests and opens
 * DeskLongCancelDetailsActivity for one of them. The base list fragment calls loadData with a page
 * number, which sends getRefundList for that page and passes the response to responseResult. Each
 * row binds a nested list that shows the first two cancelled items at most. A tap on the row, the
 * show-all row or any nested item goes through toDetail with the request id.
 */
package cn.lanlarex.lease;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.bean.DeskLongCancelDetailItemVo;
import cn.lanlarex.lease.bean.DeskLongCancelVo;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

public class DeskLongCancelListFragment extends LoadListFragment<DeskLongCancelVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {
    @Override
    public void initLayout() {
        super.initLayout();
        // Sets the list background to the divider color, so gaps between cards show that color.
        setBackground(ColorRes.base_content_divider);

    }

    @Override
    protected void loadData(int currentPageNo) {
        // The boolean tells the http call whether this is page 1, where the list starts over, or a
        // later page.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<DeskLongCancelVo>>>() {

        }.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<DeskLongCancelVo>>>() {
            @Override
            public void onResponse(UWResultList<List<DeskLongCancelVo>> list) {
                // Hands the page result to the base fragment, which merges it into the list.
                responseResult(list);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CancelRentListAdapter adapter = new CancelRentListAdapter();
        // Registering this fragment as listener routes item clicks to onItemClick.
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return LeaseOrderApi.getInstance().getRefundList(currentPageNo);
    }

    @Override
    public void onItemClick(int position) {
        // Reads the item at the clicked position from the adapter's current data to get the
        // request id.
        DeskLongCancelVo orderRefundMeetVo = ((CancelRentListAdapter) getAdapter()).getItem(position);
        toDetail(orderRefundMeetVo.getId());
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    class CancelRentListAdapter extends BaseListAdapter<DeskLongCancelVo> {


        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_cancel_rent_list, parent, false);
            return new CancelRentListViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            CancelRentListViewHolder viewHolder = (CancelRentListViewHolder) holder;
            final DeskLongCancelVo orderInfo = getItem(position);
            // Status 1 to 3 get a label; any other status shows an empty text.
            viewHolder.payWaitText.setText(judgeStatus(orderInfo.getStatus(), viewHolder.itemView.getContext()));

            viewHolder.innerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(orderInfo.getId());
                }
            });

            viewHolder.orderNumberText.setText(String.valueOf(orderInfo.getId()));
            viewHolder.returnReserveView.setText(String.valueOf(PriceUtils.formatPrice(orderInfo.getTotalAllAmount())));
            viewHolder.itemList.setHasFixedSize(true);
            viewHolder.itemList.setLayoutManager(new LinearLayoutManager(viewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // A new inner adapter is built on every bind, tied to this request's id so its rows
            // open the same detail screen.
            CancelRentListInnerAdapter adapter = new CancelRentListInnerAdapter(viewHolder.itemView.getContext(), orderInfo.getId());
            // Previews at most two items: with five items, subList(0, 2) shows the first two and
            // the show-all row appears; with two or fewer all are shown.
            if (orderInfo.getList().size() > 2) {
                adapter.setLeaseInfos(orderInfo.getList().subList(0, 2));
                viewHolder.showAllLayout.setVisibility(View.VISIBLE);
                viewHolder.showAllLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDetail(orderInfo.getId());
                    }
                });
            } else {
                adapter.setLeaseInfos(orderInfo.getList());
                viewHolder.showAllLayout.setVisibility(View.GONE);
                // Clears the listener as well as hiding the row, because a recycled holder may
                // still carry the click target of a longer order.
                viewHolder.showAllLayout.setOnClickListener(null);
            }
            viewHolder.itemList.setAdapter(adapter);

            // The refund money row appears only when status and refund type are both 2, matching
            // the rule used on the detail screen.
            if (orderInfo.getStatus() == 2 && orderInfo.getRefundType() == 2) {
                viewHolder.refundMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.refundMoneyLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Unlike the detail screen, status 4 has no label here and falls through to "".
         */
        private String judgeStatus(int status, Context mContext) {
            switch (status) {
                case 1:
                    return mContext.getString(StringResources.apply_cancel_desk);
                case 2:
                    return mContext.getString(StringResources.cancel_desk_yet);
                case 3:
                    return mContext.getString(StringResources.order_unpassed);
            }
            return "";
        }

        class CancelRentListViewHolder extends BaseHolder {

            TextView hourOrderText;

            TextView orderNumberText;

            TextView payWaitText;

            RecyclerView itemList;

            TextView returnReserveView;

            RelativeLayout showAllLayout;

            LinearLayout innerLayout;

            RelativeLayout refundMoneyLayout;

            CancelRentListViewHolder(View itemView) {
                super(itemView);

                hourOrderText = (TextView) itemView.findViewById(IdRes.rent_hour_order_text);

                orderNumberText = (TextView) itemView.findViewById(IdRes.order_number_text);

                payWaitText = (TextView) itemView.findViewById(IdRes.order_pay_wait);

                itemList = (RecyclerView) itemView.findViewById(IdRes.rv);

                returnReserveView = (TextView) itemView.findViewById(IdRes.order_return_reserve_money);

                showAllLayout = (RelativeLayout) itemView.findViewById(IdRes.layout_show_all);

                innerLayout = (LinearLayout) itemView.findViewById(IdRes.layout);

                refundMoneyLayout = (RelativeLayout) itemView.findViewById(IdRes.layout_refund_money);
            }
        }
    }

    /**
     * Lists a request's cancelled items inside one card; each row opens the whole request, not the
     * single item.
     */
    class CancelRentListInnerAdapter extends RecyclerView.Adapter<CancelRentListInnerAdapter.CancelRentListInnerViewHolder> {
        private List<DeskLongCancelDetailItemVo> leaseInfos;
        private Context mContext;
        /**
         * Id of the enclosing cancellation request, used as the target of every row click.
         */
        private int id;

        public CancelRentListInnerAdapter(Context mContext, int id) {
            this.mContext = mContext;
            this.id = id;
        }

        public void setLeaseInfos(List<DeskLongCancelDetailItemVo> leaseInfos) {
            this.leaseInfos = leaseInfos;
            notifyDataSetChanged();
        }

        @Override
        public CancelRentListInnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.cancel_rent_list_inner_adapter, parent, false);
            return new CancelRentListInnerViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the adapter is safe to attach before setLeaseInfos
            // is called.
            return leaseInfos == null ? 0 : leaseInfos.size();
        }

        @Override
        public void onBindViewHolder(CancelRentListInnerViewHolder holder, int position) {
            final DeskLongCancelDetailItemVo temp = leaseInfos.get(position);
            UWImageLoader.displayImageCompat(mContext, holder.imageView, temp.getImg(), DrawableIds.uw_default_image_bg, DrawableIds.uw_default_image_bg);
            holder.numView.setText(mContext.getString(StringResources.station_long_num, temp.getCount()));
            // Price and unit are joined as in the detail screen; the unit text comes from
            // priceUnit.
            holder.priceView.setText(TextUtils.concat(PriceUtils.formatPrice(temp.getPrice()), getResources().getString(LeaseStrings.getPriceUnitRes(temp.getPriceUnit()))));
            holder.titleView.setText(temp.getName());
            // leaseTypeId 1 reads index 0 of the station type array, so ids must start at 1.
            holder.stationTypeView.setText(mContext.getResources().getStringArray(ArrayRes.long_rent_station_type)[temp.getLeaseTypeId() - 1]);
            holder.checkDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail of the parent request by its id, not a view of this item.
                    toDetail(id);
                }
            });
            // Hides the divider on the last shown row; with a preview of two items only the first
            // row has one.
            if (position == leaseInfos.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        class CancelRentListInnerViewHolder extends RecyclerView.ViewHolder {
            UWImageView imageView;

            TextView priceView;

            TextView titleView;

            TextView stationTypeView;

            TextView numView;

            TextView specView;

            RelativeLayout checkDetailsLayout;

            ImageView dividerView;

            CancelRentListInnerViewHolder(View itemView) {
                super(itemView);
                imageView = (UWImageView) itemView.findViewById(IdRes.long_order_detail_item_img);
                priceView = (TextView) itemView.findViewById(IdRes.long_order_detail_item_price);
                titleView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_title);
                stationTypeView = (TextView) itemView.findViewById(IdRes.rent_station_type);
                numView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_num);
                specView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_spec);
                checkDetailsLayout = (RelativeLayout) itemView.findViewById(IdRes.inner_layout);

                dividerView = (ImageView) itemView.findViewById(IdRes.bottom_divider);
            }
        }
    }

    /**
     * The id goes in the "id" extra, which the detail activity reads with -1 as its default.
     */
    private void toDetail(int id) {
        Intent intent = new Intent(getActivity(), DeskLongCancelDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
