/*
 * Renders each long-lease desk order as a row of a folded list. init loads the lease-type labels
 * once, createHolder inflates a row and wraps it in DeskViewHolder, and bindViewData fills that
 * holder from the item at the given position. Each row shows a resized cover image, the name, a
 * lease-type label, the price with its unit, and one or two info lines. The info lines are built
 * from the area or desk count and the start–end date range. The divider is hidden under the last
 * row, and under the last visible row while the list is folded.
 */
package cn.lanlarex.lease.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.widget.FoldListView;
import cn.lanlarex.lease.LeaseStrings;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.bean.DeskLongLeaseInfosVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

/**
 * 工位订单列表
 */
public class LongRentDeskOrderListView extends FoldListView<DeskLongLeaseInfosVo> {
    /**
     * Lease-type labels indexed by lease type id minus one. The array is filled in init, so
     * bindViewData relies on init having run first.
     */
    private String[] desk;

    public LongRentDeskOrderListView(Context context) {
        super(context);
    }

    public LongRentDeskOrderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongRentDeskOrderListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        desk = getContext().getResources().getStringArray(R.array.long_rent_station_type);
    }

    @Override
    protected BaseHolder createHolder(int i) {
        // The view type is ignored, so every row uses the same layout.
        return new DeskViewHolder(inflateItemView());
    }

    @Override
    protected void bindViewData(BaseHolder baseHolder, int position) {
        DeskLongLeaseInfosVo longRentDeskOrderItemVo = getDataItem(position);
        final DeskViewHolder holder = (DeskViewHolder) baseHolder;
        // Requests the image resized to 75dp square to match the row thumbnail, and passes the
        // default workstage cover for both fallback drawables.
        UWImageLoader.displayImageCompat(getContext(), holder.imageView, UWImageLoader.getResizedUrl(longRentDeskOrderItemVo.getImg(),
                DensityUtils.dp2px(getContext(), 75.0F), DensityUtils.dp2px(getContext(), 75.0F)),
                R.drawable.workstage_cover_default, R.drawable.workstage_cover_default);

        holder.nameView.setText(longRentDeskOrderItemVo.getName());
        // Lease type ids start at 1, so id 2 picks desk[1]. An id of 0 or below is clamped to the
        // first label.
        holder.typeView.setText(desk[longRentDeskOrderItemVo.getLeaseTypeId() - 1 < 0 ? 0 : longRentDeskOrderItemVo.getLeaseTypeId() - 1]);
        holder.priceView.setText(TextUtils.concat(PriceUtils.formatPrice(longRentDeskOrderItemVo.getBuyPrice()),
                getResources().getString(LeaseStrings.getPriceUnitRes(longRentDeskOrderItemVo.getPriceUnit()))));

        //组装时间
        String startTime = DateUtil.formatTime(longRentDeskOrderItemVo.getStartTime(), "yyyy-MM-dd");
        String endTime = DateUtil.formatTime(longRentDeskOrderItemVo.getEndTime(), "yyyy-MM-dd");
        // Both dates are formatted as yyyy-MM-dd and inserted into the reserve-time string as a
        // range.
        String dateStrLong = getContext().getString(R.string.rent_hour_order_reserve_time, startTime, endTime);

        // With no area, the date range goes on the first info line and the second line is cleared,
        // so a recycled row keeps no stale text. Otherwise the area text goes first and the dates
        // move to the second line.
        if (longRentDeskOrderItemVo.getArea() == 0) {
            holder.info1View.setText(dateStrLong);
            holder.info2View.setText("");
        } else {
            holder.info1View.setText(getResources().getString(R.string.long_rent_desk_order_price, String.valueOf(longRentDeskOrderItemVo.getArea())));
            holder.info2View.setText(dateStrLong);
        }
        //专属办公室
        if (longRentDeskOrderItemVo.getLeaseTypeId() == 3) {
            // Lease type 3 overwrites whatever the area branch put on the first line with the desk
            // count, and keeps the dates on the second line.
            holder.info1View.setText(getResources().getString(R.string.long_rent_desk_order_price2, String.valueOf(longRentDeskOrderItemVo.getDeskSum())));
            holder.info2View.setText(dateStrLong);
        }

        // Example: with a show limit of 3 while the count is locked and the list is folded, the
        // row at position 2 hides its divider because it is the last row shown. The last row of
        // the data always hides its divider.
        holder.dividerView.setVisibility(position == getItemCount() - 1 || (position == (getShowLimit() - 1) && isLockCount() && !isShowAll()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflated with no parent, so the layout params of the item root are not applied at inflation
     * time.
     */
    private View inflateItemView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_long_rent_desk_order_list_item, null);
    }

    /**
     * Caches the row's child views once per row, so binding needs no repeated lookups.
     */
    protected static class DeskViewHolder extends BaseHolder {
        public UWImageView imageView;
        public TextView nameView;
        public TextView typeView;
        public TextView priceView;
        public TextView info1View;
        public TextView info2View;
        public View dividerView;

        DeskViewHolder(View itemView) {
            super(itemView);
            imageView = (UWImageView) itemView.findViewById(R.id.iv_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            info1View = (TextView) itemView.findViewById(R.id.tv_info1);
            info2View = (TextView) itemView.findViewById(R.id.tv_info2);
            dividerView = itemView.findViewById(R.id.view_divider);
        }
    }

}
