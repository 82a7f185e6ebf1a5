/*
 * A base screen for refund details: a vertical list with one header, subclass-supplied content
 * rows and one footer. Subclasses supply header and footer data objects, create and bind content
 * holders, and may change the content count (one by default) and react to content taps. The inner
 * adapter routes each view type. Header and footer are inflated here and filled from getHeaderData
 * and getFooterData, while every other type goes to the subclass with a position counted from the
 * first content row. The data getters are called on every bind, so a subclass updates the screen
 * by changing its data and calling refreshAdapter.
 */
package cn.calriro.iCOOL;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.lanlarex.www.utils.DateUtil;

import com.brarevio.orderbase.refund.RefundFooter;
import com.brarevio.orderbase.refund.RefundHeader;

public abstract class RefundDetailActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener {

    private RecyclerView recyclerView;
    private RefundAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);

        // initLayout runs right after setContentView because it looks up shop_order_rv in that
        // layout.
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(R.string.order_return_state_activity);

        adapter = new RefundAdapter();
        // Header and footer are added once here; the count the subclass controls is only the
        // content count from getContentCount.
        adapter.addHeaderView();
        adapter.addFootView();
        adapter.setOnRecyclerViewListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.shop_order_rv);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, so it can skip a full relayout of the list on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * May return null, for example before data arrives; bindHeader then leaves the header views as
     * they are.
     */
    protected abstract RefundHeader getHeaderData();

    protected abstract RefundFooter getFooterData();

    /**
     * Rebinds every row, so the header and footer read their data from the getters again.
     */
    protected void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    protected abstract BaseHolder createContentHolder(ViewGroup parent);

    protected abstract void bindContentHolder(BaseHolder holder, int position);

    /**
     * One content row by default; subclasses showing several rows override this.
     */
    protected int getContentCount(){
        return 1;
    }

    /**
     * position is the content index, since onBindViewHolder subtracts the header count before
     * binding content.
     */
    protected void onContentClick(int position){}

    protected boolean onContentLongClick(int position){
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // Content holders report taps here, and they are forwarded with the content index.
        onContentClick(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return onContentLongClick(position);
    }

    class RefundAdapter extends BaseHeaderFootRecyclerAdapter {

        @Override
        public int getContentItemCount() {
            // Only content rows are counted here; the header and footer are tracked by the base
            // adapter.
            return RefundDetailActivity.this.getContentCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType){
                // header
                case ITEM_TYPE_HEADER:
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_detail_header, parent, false);
                    holder = new RefundHeaderHolder(headerView);
                    break;

                // footer
                case ITEM_TYPE_BOTTOM:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_detail_footer, parent, false);
                    holder = new RefundFooterHolder(footerView);
                    break;

                default:
                    // Every other view type goes to the subclass, so content view types must avoid
                    // ITEM_TYPE_HEADER and ITEM_TYPE_BOTTOM.
                    holder = RefundDetailActivity.this.createContentHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type){
                // header
                case ITEM_TYPE_HEADER:
                    bindHeader(holder);
                    break;

                // footer
                case ITEM_TYPE_BOTTOM:
                    bindFooter(holder);
                    break;

                default:
                    // Subtracting mHeaderCount turns the adapter position into a content index;
                    // with one header, adapter position 1 becomes content 0.
                    bindContent((BaseHolder) holder, position - mHeaderCount);
            }
        }

        private void bindHeader(RecyclerView.ViewHolder vh){
            RefundHeader data = RefundDetailActivity.this.getHeaderData();
            if(data == null){
                return;
            }
            RefundHeaderHolder holder = (RefundHeaderHolder) vh;
            // The icon is applied as a background resource, so getIcon must return a drawable
            // resource id.
            holder.stateIcon.setBackgroundResource(data.getIcon());
            holder.stateText.setText(data.getStatus());
            holder.onlyYouText.setText(data.getType());
            holder.amountText.setText(data.getRefund());
            //判断是否拒绝了申请
            if (TextUtils.isEmpty(data.getRejectReason())) {
                // TextUtils.isEmpty treats null and "" alike, so a missing reject reason hides the
                // row. Both branches set visibility, so a rebound header follows the data when it
                // changes.
                holder.closeCauseText.setVisibility(View.GONE);
            } else {
                holder.closeCauseText.setVisibility(View.VISIBLE);
                holder.closeCauseText.setText(data.getRejectReason());
            }
            //判断是否有退款说明
            if (TextUtils.isEmpty(data.getRefundDesc())) {
                holder.explainLayout.setVisibility(View.GONE);
            } else {
                holder.explainLayout.setVisibility(View.VISIBLE);
                holder.explainText.setText(data.getRefundDesc());
            }
            //判断是否有退款原因
            if (TextUtils.isEmpty(data.getRefundReason())) {
                holder.causeLayout.setVisibility(View.GONE);
            } else {
                holder.causeLayout.setVisibility(View.VISIBLE);
                holder.causeText.setText(data.getRefundReason());
            }
        }

        private void bindFooter(RecyclerView.ViewHolder vh){
            // With null footer data, the footer keeps whatever it last showed.
            RefundFooter data = RefundDetailActivity.this.getFooterData();
            if(data == null){
                return;
            }
            RefundFooterHolder holder = (RefundFooterHolder) vh;
            holder.moneyText.setText(data.getCost());
            holder.refundMoneyText.setText(data.getRefund());
            holder.returnStateNumText.setText(data.getrNumber());
            holder.sourceText.setText(data.getoNumber());
            holder.refundTimeText.setText(data.getTime());
            holder.applyTimeLayout.setVisibility(View.VISIBLE);
            // The apply time is formatted as year/month/day with seconds, and its row is made
            // visible on every bind.
            holder.applyTimeText.setText(DateUtil.formatTime(data.getApplyTime(),"yyyy/MM/dd HH:mm:ss"));
        }

        private void bindContent(BaseHolder vh, int position){
            // The holder gets its content index and the adapter's listener, which initLayout set
            // to this activity, so a tap on it reaches onItemClick with that index.
            vh.setPosition(position);
            vh.setOnRecyclerViewListener(onRecyclerViewListener);
            RefundDetailActivity.this.bindContentHolder(vh, position);
        }

        /**
         * Caches the header's child views. causeLayout and explainLayout wrap the optional reason
         * and description rows, so each whole row can be hidden at once.
         */
        class RefundHeaderHolder extends BaseHolder {

            ImageView stateIcon;
            TextView stateText;
            TextView onlyYouText;
            TextView causeText;
            TextView closeCauseText;
            TextView amountText;
            TextView explainText;
            LinearLayout causeLayout;
            LinearLayout explainLayout;

            RefundHeaderHolder(View view) {
                super(view);
                stateIcon = (ImageView) view.findViewById(R.id.shop_refund_order_state_img);
                stateText = (TextView) view.findViewById(R.id.shop_refund_order_state);
                onlyYouText = (TextView) view.findViewById(R.id.apply_refund_only_you);
                causeText = (TextView) view.findViewById(R.id.apply_refund_cause);
                closeCauseText = (TextView) view.findViewById(R.id.apply_refund_close_cause);
                amountText = (TextView) view.findViewById(R.id.apply_refund_amount);
                explainText = (TextView) view.findViewById(R.id.apply_refund_explain);
                causeLayout = (LinearLayout) view.findViewById(R.id.apply_refund_cause_layout);
                explainLayout = (LinearLayout) view.findViewById(R.id.apply_refund_explain_layout);
            }
        }

        /**
         * Caches the footer's child views, looked up once per inflation.
         */
        class RefundFooterHolder extends BaseHolder {

            TextView moneyText;
            TextView refundMoneyText;
            TextView returnStateNumText;
            TextView sourceText;
            TextView refundTimeText;
            TextView applyTimeText;
            LinearLayout applyTimeLayout;
            LinearLayout refundTimeLayout;

            RefundFooterHolder(View view) {
                super(view);
                moneyText = (TextView) view.findViewById(R.id.order_money);
                refundMoneyText = (TextView) view.findViewById(R.id.order_refund_money);
                returnStateNumText = (TextView) view.findViewById(R.id.order_return_state_number);
                sourceText = (TextView) view.findViewById(R.id.order_source);
                refundTimeText = (TextView) view.findViewById(R.id.refund_time);
                applyTimeText = (TextView) view.findViewById(R.id.order_apply_time);
                applyTimeLayout = (LinearLayout) view.findViewById(R.id.layout_apply_time);
                refundTimeLayout = (LinearLayout) view.findViewById(R.id.layout_refund_time);
            }
        }
    }
}
