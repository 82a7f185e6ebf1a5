/*
 * Binds each VisitVo of a paged list into a row view: getItemViewHolder inflates the chosen row
 * layout and wraps it in a ViewHolder that looks up its child views once, and onBindItemViewHolder
 * fills the texts and wires the row click. judgeVisitCode decides for each row whether the
 * visit-code divider, label and value appear, and always calls exactly one of hiddenVisitCode or
 * showVisitCode. Both of those set all three views, so a recycled row never keeps the previous
 * item's visibility. Row taps reach the ItemClickListener given at construction as a plain adapter
 * position.
 */
package cn.lanlarex.visit;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;

public class MyVisitListAdapter extends LoadListFragment.BaseListAdapter<VisitVo> {

    /**
     * Receives the position of every tapped row; it is called without a null check, so it must be
     * non-null before any row can be clicked.
     */
    private ItemClickListener mOrderListener;
    private int itemLayout;

    public MyVisitListAdapter(ItemClickListener listener, @LayoutRes int layoutRes) {
        this.mOrderListener = listener;
        // A layoutRes of 0, which is not a valid resource id, selects LayoutIds.item_my_visit; any
        // other id is used as given, so that layout must contain every view id the ViewHolder
        // looks up.
        itemLayout = layoutRes == 0 ? LayoutIds.item_my_visit : layoutRes;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        // The cast holds because getItemViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        VisitVo orderInfo = getItem(position);
        Context context = viewHolder.itemView.getContext();
        // The listener reports the position captured at bind time, so it matches the data only as
        // long as the row is rebound after the list changes.
        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderListener.onItemClick(position);
            }
        });

        // The title is the same string resource on every row; it does not come from the item.
        viewHolder.titleText.setText(context.getString(StringResourceIds.order_visit_list));
        viewHolder.statusText.setText(orderInfo.getStrStatus());
        viewHolder.timeText.setText(TimeUtils.formatTime(orderInfo.getVisitTime()));
        viewHolder.placeText.setText(orderInfo.getWorkstageName());

        judgeVisitCode(viewHolder, orderInfo);
    }

    /**
     * The channel check runs first, so it overrides any visit code. For example, channel "pad"
     * with code "1234" hides the code, while a null channel with code "1234" shows it. Comparing
     * from the literal keeps a null channel from throwing.
     */
    private void judgeVisitCode(ViewHolder viewHolder, VisitVo orderInfo) {
        //pad渠道不显示验证码
        if("pad".equals(orderInfo.getChannel())) {
            hiddenVisitCode(viewHolder);
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so both hide the code views.
        if(TextUtils.isEmpty(orderInfo.getVisitCode())) {
            hiddenVisitCode(viewHolder);
        }else {
            showVisitCode(viewHolder, orderInfo);
        }
    }

    private void hiddenVisitCode(ViewHolder viewHolder) {
        viewHolder.divider.setVisibility(View.GONE);
        viewHolder.codeLabel.setVisibility(View.GONE);
        viewHolder.codeText.setVisibility(View.GONE);
    }

    /**
     * The text is set only here; a hidden row may keep an older code in its invisible view, which
     * is harmless until showVisitCode overwrites it.
     */
    private void showVisitCode(ViewHolder viewHolder, VisitVo orderInfo) {
        viewHolder.divider.setVisibility(View.VISIBLE);
        viewHolder.codeLabel.setVisibility(View.VISIBLE);
        viewHolder.codeText.setVisibility(View.VISIBLE);
        viewHolder.codeText.setText(orderInfo.getVisitCode());
    }

    /**
     * Resolves the child views once per inflated row; an id missing from itemLayout leaves its
     * field null and makes the first binding throw.
     */
    static class ViewHolder extends BaseHolder {
        TextView titleText, statusText, timeText, placeText, codeLabel, codeText;
        ImageView divider;
        RelativeLayout itemContainer;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(ViewIds.rent_hour_order_text);
            statusText = (TextView) itemView.findViewById(ViewIds.order_pay_wait);
            timeText = (TextView) itemView.findViewById(ViewIds.tv_time);
            placeText = (TextView) itemView.findViewById(ViewIds.tv_place);
            codeLabel = (TextView) itemView.findViewById(ViewIds.tv_code_text);
            codeText = (TextView) itemView.findViewById(ViewIds.tv_code);
            divider = (ImageView) itemView.findViewById(ViewIds.divider);
            itemContainer = (RelativeLayout) itemView.findViewById(ViewIds.layout_item);
        }
    }

    /**
     * Implemented by the hosting screen to turn a tapped row's adapter position back into an item.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
