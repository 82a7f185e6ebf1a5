/*
 * Binds OrderVo rows into a list whose item layout can be swapped. Rows of visit type 1 are split
 * into received ("r" flag) and sent requests, and all other types are shown as invitations; the
 * branch decides which name is shown, whether the agree/refuse bar appears and whether the visit
 * code is shown. Clicks are passed to an OrderItemListener as adapter positions, and the hosting
 * fragment looks up the OrderVo again from those positions. Because holders are recycled, every
 * bind resets the listeners and visibility that a branch may have changed.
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

public class MyOrderListAdapter extends LoadListFragment.BaseListAdapter<OrderVo> {

    /**
     * Callbacks from a row to its host; each call passes the position the row had when it was last
     * bound.
     */
    public interface OrderItemListener {
        void onItemClick(int position);
        void onAgreeClick(int position);
        void onRefuseClick(int position);
    }

    private OrderItemListener mOrderItemListener;
    private int itemLayout;

    public MyOrderListAdapter(OrderItemListener listener, @LayoutRes int itemLayout) {
        this.mOrderItemListener = listener;
        // A layout id of 0 falls back to the default item layout, so hosts without a custom layout
        // can pass 0.
        this.itemLayout = itemLayout == 0 ? LayoutIds.item_my_order : itemLayout;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list itself adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {

        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        OrderVo orderInfo = getItem(position);
        Context context = viewHolder.itemView.getContext();
        viewHolder.visitTypeText.setText(orderInfo.getVisitTypeName());

        // Clear the button listeners first so a recycled holder that last showed a pending
        // received request cannot fire agree or refuse for this row; judgeBottom sets them again
        // only when they apply.
        viewHolder.refuseButton.setOnClickListener(null);
        viewHolder.agreeButton.setOnClickListener(null);
        // position is captured when the row is bound, so the click reports the index from that
        // moment.
        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderItemListener != null) {
                    mOrderItemListener.onItemClick(position);
                }
            }
        });

        // Type 1 is a visit request and goes on to the received/sent split; any other value is
        // treated as an invitation, which always hides the action bar and the visit code.
        if (orderInfo.getVisitType() == 1) {//预约
            viewHolder.logoImage.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.pre_order));
            judgeReceiveOrSend(orderInfo, viewHolder, context, position);
        } else {   //邀约
            viewHolder.logoImage.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.invite_order));
            viewHolder.nameLabel.setText(context.getString(StringResourceIds.be_visited_name));
            viewHolder.nameText.setText(orderInfo.getGuestNameStr());
            viewHolder.actionLayout.setVisibility(View.GONE);
            hiddenVisitCode(viewHolder);
        }
        viewHolder.timeText.setText(TimeUtils.formatTime(orderInfo.getVisitedDate()));
        viewHolder.placeText.setText(orderInfo.getWorkstageName());
        viewHolder.payWaitText.setText(orderInfo.getStrStatus());
    }

    /**
     * "r" 为收到的预约，其余为发出的预约
     */
    private void judgeReceiveOrSend(OrderVo orderInfo, OrderViewHolder viewHolder, Context context, int position) {
        if ("r".equals(orderInfo.getSendOrReceiveFlag())) {
            viewHolder.nameLabel.setText(context.getString(StringResourceIds.come_name));
            viewHolder.nameText.setText(orderInfo.getGuestNameStr());
            judgeBottom(viewHolder, orderInfo, position);
            viewHolder.dividerImage.setVisibility(View.GONE);
            viewHolder.codeLabel.setVisibility(View.GONE);
            viewHolder.codeText.setVisibility(View.GONE);
        } else {
            viewHolder.nameLabel.setText(context.getString(StringResourceIds.visit_name));
            viewHolder.nameText.setText(orderInfo.getVisitedName());
            viewHolder.actionLayout.setVisibility(View.GONE);
            judgeVisitCode(viewHolder, orderInfo);
        }
    }

    private void judgeBottom(OrderViewHolder viewHolder, OrderVo orderInfo, final int position) {
        // Only status 1 shows agree/refuse; any other status hides the bar, and the buttons keep
        // the null listeners set during bind.
        if (orderInfo.getStatus() == 1) {
            viewHolder.actionLayout.setVisibility(View.VISIBLE);
            viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderItemListener != null) {
                        mOrderItemListener.onAgreeClick(position);
                    }
                }
            });
            viewHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrderItemListener != null) {
                        mOrderItemListener.onRefuseClick(position);
                    }
                }
            });
        } else {
            viewHolder.actionLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The code is hidden for the "pad" channel and for a null or empty code, so it shows only for
     * another channel with a non-empty code; for example channel "app" with code "1234" shows
     * "1234".
     */
    private void judgeVisitCode(OrderViewHolder viewHolder, OrderVo orderInfo) {
        if ("pad".equals(orderInfo.getChannel())) {
            hiddenVisitCode(viewHolder);
        } else {
            if (TextUtils.isEmpty(orderInfo.getVisitCode())) {
                hiddenVisitCode(viewHolder);
            } else {
                showVisitCode(viewHolder, orderInfo);
            }
        }
    }

    /**
     * The divider, label and value are always hidden or shown together so the row never shows a
     * label without its value.
     */
    private void hiddenVisitCode(OrderViewHolder viewHolder) {
        viewHolder.dividerImage.setVisibility(View.GONE);
        viewHolder.codeLabel.setVisibility(View.GONE);
        viewHolder.codeText.setVisibility(View.GONE);
    }

    private void showVisitCode(OrderViewHolder viewHolder, OrderVo orderInfo) {
        viewHolder.dividerImage.setVisibility(View.VISIBLE);
        viewHolder.codeLabel.setVisibility(View.VISIBLE);
        viewHolder.codeText.setVisibility(View.VISIBLE);
        viewHolder.codeText.setText(orderInfo.getVisitCode());
    }

    /**
     * Looks up every view once when the holder is created; the ids must exist in any custom item
     * layout passed to the adapter, or these fields are null and binding fails.
     */
    static class OrderViewHolder extends BaseHolder {

        TextView visitTypeText;
        TextView payWaitText;
        TextView nameLabel;
        TextView nameText;
        TextView timeText;
        TextView placeText;
        TextView codeLabel;
        TextView codeText;
        TextView refuseButton;
        TextView agreeButton;
        RelativeLayout actionLayout;

        ImageView logoImage;
        ImageView dividerImage;

        RelativeLayout itemContainer;

        OrderViewHolder(View itemView) {
            super(itemView);
            visitTypeText = (TextView) itemView.findViewById(ViewIds.rent_hour_order_text);
            payWaitText = (TextView) itemView.findViewById(ViewIds.order_pay_wait);
            nameLabel = (TextView) itemView.findViewById(ViewIds.tv_name_text);
            nameText = (TextView) itemView.findViewById(ViewIds.tv_name);
            timeText = (TextView) itemView.findViewById(ViewIds.tv_time);
            placeText = (TextView) itemView.findViewById(ViewIds.tv_place);
            codeLabel = (TextView) itemView.findViewById(ViewIds.tv_code_text);
            codeText = (TextView) itemView.findViewById(ViewIds.tv_code);
            refuseButton = (TextView) itemView.findViewById(ViewIds.refuse);
            agreeButton = (TextView) itemView.findViewById(ViewIds.agree);
            actionLayout = (RelativeLayout) itemView.findViewById(ViewIds.rent_hour_order_pay_lay);
            logoImage = (ImageView) itemView.findViewById(ViewIds.iv_logo);
            dividerImage = (ImageView) itemView.findViewById(ViewIds.divider);
            itemContainer = (RelativeLayout) itemView.findViewById(ViewIds.layout_item);
        }
    }
}
