/*
 * Renders confirmed long-term desk choices as rows of a FoldListView and builds the compact
 * desk-and-count string for the selection. Each row shows the desk's name, count, price with unit,
 * and type label. init sets the base list's show limit to 3 and loads the type labels once.
 * createHolder and bindViewData then inflate and fill a DeskViewHolder for each position.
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
import cn.lanlarex.lease.ArrayRes;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LeaseStrings;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.bean.LongRentDeskConfirmItemVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.PriceUtils;

/**
 * 展示长租工位列表
 */
public class LongRentDeskListView extends FoldListView<LongRentDeskConfirmItemVo> {

    private LeaseMarker longRentUpdateListener;
    /**
     * Holds the type labels from the long_rent_station_type array, indexed by desk type minus one.
     */
    private String[] desk;

    public LongRentDeskListView(Context context) {
        super(context);
    }

    public LongRentDeskListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        setShowLimit(3);
        desk = getContext().getResources().getStringArray(ArrayRes.long_rent_station_type);

    }

    @Override
    protected BaseHolder createHolder(int position) {
        return initDesk();
    }

    @Override
    protected void bindViewData(BaseHolder holder, int position) {
        updateDesk(holder, position);
    }

    private void updateDesk(BaseHolder view, int position) {
        LongRentDeskConfirmItemVo longRentDeskConfirmItemVo = getData().get(position);
        DeskViewHolder deskViewHolder = (DeskViewHolder) view;
        deskViewHolder.nameView.setText(longRentDeskConfirmItemVo.getDeskName());
        deskViewHolder.countView.setText(getResources().getString(StringResources.station_long_num, longRentDeskConfirmItemVo.getDeskCount()));
        // The price text is the formatted price followed by the unit string that LeaseStrings
        // picks for the item's price unit.
        deskViewHolder.priceView.setText(TextUtils.concat(PriceUtils.formatPrice(longRentDeskConfirmItemVo.getDeskPrice()), getResources().getString(LeaseStrings.getPriceUnitRes(longRentDeskConfirmItemVo.getPriceUnit()))));
        // Desk types start at 1, so type 1 uses index 0 and type 3 uses index 2; a type of 0 or
        // below is clamped to index 0.
        deskViewHolder.styleView.setText(desk[longRentDeskConfirmItemVo.getDeskType() - 1 < 0 ? 0 : (longRentDeskConfirmItemVo.getDeskType() - 1)]);
        // The last row hides its divider, so no line is drawn under the final desk.
        deskViewHolder.divideView.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    private BaseHolder initDesk() {
        // The row is inflated against this view with attachToRoot false, so it gets layout params
        // for this parent but is not attached here.
        return new DeskViewHolder(LayoutInflater.from(getContext()).inflate(LayoutRes2.long_rent_desk_layout, this, false));
    }

    public LeaseMarker getLongRentUpdateListener() {
        return longRentUpdateListener;
    }

    public void setLongRentUpdateListener(LeaseMarker longRentUpdateListener) {
        this.longRentUpdateListener = longRentUpdateListener;
    }

    /**
     * Joins each desk as deskId_count with "-" between entries. For example, desk 5 with 2 and
     * desk 7 with 1 give 5_2-7_1, and an empty list gives an empty string. Inside the loop, the
     * loop variable desk hides the type-label field of the same name.
     */
    public String buildleaseIdAndCount() {
        StringBuilder sb = new StringBuilder();
        for (LongRentDeskConfirmItemVo desk : getData()) {
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                sb.append("-");
            }
            sb.append(desk.getDeskId()).append("_").append(desk.getDeskCount());
        }
        return sb.toString();
    }

    protected static class DeskViewHolder extends BaseHolder {
        public TextView nameView, countView, priceView, styleView;
        public View divideView;

        DeskViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(IdRes.long_rent_desk_name);
            styleView = (TextView) view.findViewById(IdRes.long_rent_desk_style);
            countView = (TextView) view.findViewById(IdRes.long_rent_desk_count);
            priceView = (TextView) view.findViewById(IdRes.long_rent_desk_price);
            divideView = view.findViewById(IdRes.long_rent_desk_divide);
        }
    }

}
