/*
 * Adapter for a list of selected long-lease desks in a pop-up. Each row shows a lease-type label,
 * the unit price with its unit, the selected count as "x" plus the number, an image, and a line
 * total equal to price times count. Tapping a row only forwards to the dismiss method of the
 * optional OnDeskSelectedDismissListener.
 */
package cn.lanlarex.lease.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.lease.LeaseStrings;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.bean.LongRentWorkstageDeskVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.math.BigDecimal;

public class LongRentWorkstageDeskAdapter extends LoadListFragment.BaseListAdapter<LongRentWorkstageDeskVo> {
    /**
     * Labels for lease type ids 1 to 3, in that order.
     */
    private final String[] DESK_TYPE = new String[]{"移动工位", "固定工位", "专属办公室"};
    /**
     * Used only to get a LayoutInflater for the rows.
     */
    private Context mContext;


    public LongRentWorkstageDeskAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnDeskSelectedDismissListener deskSelectedDismiss;

    public void setDeskSelectedDismiss(OnDeskSelectedDismissListener deskSelectedDismiss) {
        this.deskSelectedDismiss = deskSelectedDismiss;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_long_rent_workstage_desk_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        LongRentWorkstageDeskVo desk = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The type id minus one indexes DESK_TYPE, and ids below 1 fall back to the first label.
        viewHolder.styleView.setText(DESK_TYPE[desk.getLeaseTypeId() - 1 < 0 ? 0 : desk.getLeaseTypeId() - 1]);
        viewHolder.priceView.setText(PriceUtils.formatPrice(desk.getPrice()));
        viewHolder.countView.setText(String.format("x%d", desk.getSelectCount()));  //选中个数

        // Uses setText with a resource id, so getPriceUnitRes must return a string resource.
        viewHolder.priceUnitView.setText(LeaseStrings.getPriceUnitRes(desk.getPriceUnit()));
        UWImageLoader.displayImage(viewHolder.imageView, desk.getImg(),
                R.drawable.workstage_cover_default,
                R.drawable.workstage_cover_default);

        // Computed with BigDecimal, so a price of 1500.00 with 2 selected gives 3000.00 without
        // floating-point rounding. The result is shown through toString rather than PriceUtils.
        viewHolder.totalView.setText((desk.getPrice().multiply(new BigDecimal(desk.getSelectCount()))).toString());

        // A new listener is set on every bind. It reads deskSelectedDismiss when the click
        // happens, so a listener set after binding still takes effect.
        viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deskSelectedDismiss != null) {
                    deskSelectedDismiss.dismiss();
                }
            }
        });
    }

    protected class ViewHolder extends BaseHolder {
        public TextView priceView;
        public TextView priceUnitView;
        public TextView countView;
        public TextView styleView;
        public TextView totalView;
        public UWImageView imageView;
        public RelativeLayout rowLayout;

        ViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.tv_workstage_desk_price);
            priceUnitView = (TextView) itemView.findViewById(R.id.tv_workstage_desk_price_unit);
            countView = (TextView) itemView.findViewById(R.id.ll_workstage_desk_count);
            styleView = (TextView) itemView.findViewById(R.id.tv_workstage_desk_style);
            totalView = (TextView) itemView.findViewById(R.id.tv_tips_money);
            imageView = (UWImageView) itemView.findViewById(R.id.iv_desk);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.rv_item);
        }
    }

    /**
     * Callback fired when any row is tapped.
     */
    public interface OnDeskSelectedDismissListener {
        void dismiss();
    }
}
