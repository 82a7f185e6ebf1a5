/*
 * Abstract refund-detail screen that shows a vertical list with a header, subclass-supplied
 * content rows and a footer. Subclasses supply header and footer data through getHeader and
 * getFooter, create and bind the content rows, and may override the row count and click hooks.
 * Data is pulled only at bind time, so after loading, a subclass calls refreshAdapter to redraw
 * every row. Clicks reach onItemClick and onItemLongClick through the adapter's listener and are
 * forwarded to the overridable content hooks.
 */
package com.brarevio.orderbase.refund;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;
import com.brarevio.orderbase.StringRes2;

public abstract class RefundDetailActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener {

    private RecyclerView recyclerView;
    /**
     * Created in initLayout, so refreshAdapter relies on initLayout having run first.
     */
    private RefundDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_refund_detail);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringRes2.order_return_state_activity);

        adapter = new RefundDetailAdapter();
        // Registers the header and footer rows placed around the content rows.
        adapter.addHeaderView();
        adapter.addFootView();
        // The activity is the click listener; bindContent passes the adapter's listener on to each
        // content holder.
        adapter.setOnRecyclerViewListener(this);

        recyclerView = (RecyclerView) findViewById(IdRes.shop_order_rv);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ABaseLinearLayoutManager(this, ABaseLinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Read on every header bind; returning null skips filling the header views.
     */
    protected abstract RefundHeader getHeader();

    /**
     * Same contract as getHeader, for the footer row.
     */
    protected abstract RefundFooter getFooter();

    /**
     * Call after header, footer or content data changes; notifyDataSetChanged rebinds all rows,
     * which re-reads getHeader, getFooter and bindContentHolder.
     */
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * itemIndex is zero-based within the content rows, with the header already subtracted.
     */
    protected abstract void bindContentHolder(BaseHolder holder, int itemIndex);

    protected abstract BaseHolder createContentHolder(ViewGroup parent);

    /**
     * By default one content row sits between header and footer; override to show more or none.
     */
    protected int getContentCount() {
        return 1;
    }

    /**
     * Empty by default; subclasses override it to react to taps on content rows.
     */
    protected void onContentItemClick(int position) {

    }

    /**
     * Returning false by default reports the long click as not consumed.
     */
    protected boolean onContentItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {
        onContentItemClick(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return onContentItemLongClick(position);
    }

    class RefundDetailAdapter extends BaseHeaderFootRecyclerAdapter {

        @Override
        public int getContentItemCount() {
            return getContentCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                // Any type other than the header and footer is a subclass content row.
                case ITEM_TYPE_HEADER: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.view_refund_detail_header, parent, false);
                    return new HeaderHolder(view);
                }
                case ITEM_TYPE_BOTTOM: {
                    View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.view_refund_detail_footer, parent, false);
                    return new FooterHolder(view);
                }
                default:
                    return createContentHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the same view type that onCreateViewHolder used, so each holder cast
            // below matches the class created there.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case ITEM_TYPE_HEADER:
                    bindHeader(holder);
                    break;
                case ITEM_TYPE_BOTTOM:
                    bindFooter(holder);
                    break;
                default:
                    // Adapter positions count the header, so subtracting mHeaderCount gives the
                    // content index; with one header, adapter position 1 becomes content row 0.
                    bindContent((BaseHolder) holder, position - mHeaderCount);
            }
        }

        private void bindHeader(RecyclerView.ViewHolder holder) {
            RefundHeader header = getHeader();
            // With a null header, binding is skipped and the views keep whatever they last showed.
            if (header == null) return;
            HeaderHolder viewHeaderHolder = (HeaderHolder) holder;
            // The header's icon value is used as a drawable resource id for the background.
            viewHeaderHolder.statusIcon.setBackgroundResource(header.getIcon());
            viewHeaderHolder.statusText.setText(header.getStatus());
            viewHeaderHolder.applyOnlyYouText.setText(header.getType());
            viewHeaderHolder.refundAmountText.setText(header.getRefund());
            // Each optional field is shown only when non-empty and is explicitly hidden otherwise,
            // so a rebind after the field clears also hides it.
            if (!TextUtils.isEmpty(header.getRejectReason())) {
                viewHeaderHolder.closeCauseText.setVisibility(View.VISIBLE);
                viewHeaderHolder.closeCauseText.setText(header.getRejectReason());
            } else {
                viewHeaderHolder.closeCauseText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(header.getRefundDesc())) {
                viewHeaderHolder.explainLayout.setVisibility(View.VISIBLE);
                viewHeaderHolder.explainText.setText(header.getRefundDesc());

            } else {
                viewHeaderHolder.explainLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(header.getRefundReason())) {
                viewHeaderHolder.causeLayout.setVisibility(View.VISIBLE);
                viewHeaderHolder.causeText.setText(header.getRefundReason());
            } else {
                viewHeaderHolder.causeLayout.setVisibility(View.GONE);
            }
        }

        private void bindFooter(RecyclerView.ViewHolder holder) {
            RefundFooter footer = getFooter();
            // A null footer skips binding, as for the header.
            if (footer == null) return;
            FooterHolder viewBottomHolder = (FooterHolder) holder;
            viewBottomHolder.amountText.setText(footer.getCost());
            viewBottomHolder.refundText.setText(footer.getRefund());
            viewBottomHolder.returnNumberText.setText(footer.getrNumber());
            viewBottomHolder.sourceText.setText(footer.getoNumber());
            viewBottomHolder.timeText.setText(footer.getTime());
        }

        private void bindContent(BaseHolder holder, int position) {
            // Position and listener are set before the subclass binds, so bindContentHolder
            // receives a holder already wired for clicks.
            holder.setPosition(position);
            holder.setOnRecyclerViewListener(onRecyclerViewListener);
            bindContentHolder(holder, position);
        }

        /**
         * Looks up the header views once per inflated header; causeLayout and explainLayout wrap
         * the cause and explain texts so each whole row can be hidden.
         */
        class HeaderHolder extends BaseHolder {
            ImageView statusIcon;
            TextView statusText;
            TextView applyOnlyYouText;
            TextView causeText;
            TextView closeCauseText;
            TextView refundAmountText;
            TextView explainText;
            LinearLayout causeLayout;
            LinearLayout explainLayout;

            HeaderHolder(View itemView) {
                super(itemView);
                statusIcon = (ImageView) itemView.findViewById(IdRes.shop_refund_order_state_img);
                statusText = (TextView) itemView.findViewById(IdRes.shop_refund_order_state);
                applyOnlyYouText = (TextView) itemView.findViewById(IdRes.apply_refund_only_you);
                causeText = (TextView) itemView.findViewById(IdRes.apply_refund_cause);
                closeCauseText = (TextView) itemView.findViewById(IdRes.apply_refund_close_cause);
                refundAmountText = (TextView) itemView.findViewById(IdRes.apply_refund_amount);
                explainText = (TextView) itemView.findViewById(IdRes.apply_refund_explain);
                causeLayout = (LinearLayout) itemView.findViewById(IdRes.apply_refund_cause_layout);
                explainLayout = (LinearLayout) itemView.findViewById(IdRes.apply_refund_explain_layout);
            }
        }

        /**
         * Looks up the footer's five text views once per inflation.
         */
        class FooterHolder extends BaseHolder {
            TextView amountText;
            TextView refundText;
            TextView returnNumberText;
            TextView sourceText;
            TextView timeText;

            FooterHolder(View itemView) {
                super(itemView);
                amountText = (TextView) itemView.findViewById(IdRes.order_money);
                refundText = (TextView) itemView.findViewById(IdRes.order_refund_money);
                returnNumberText = (TextView) itemView.findViewById(IdRes.order_return_state_number);
                sourceText = (TextView) itemView.findViewById(IdRes.order_source);
                timeText = (TextView) itemView.findViewById(IdRes.refund_time);
            }
        }
    }
}
