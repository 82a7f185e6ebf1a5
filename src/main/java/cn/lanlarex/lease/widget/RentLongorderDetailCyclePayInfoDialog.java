/*
 * Centered dialog that lists the payments of a long-lease order cycle. The constructor keeps the
 * list. onCreate inflates the layout, initViews sizes the list, and bindData sets the pay_info
 * title and attaches a vertical adapter. Each row puts the payment method and the amount into
 * string resources, with the amount formatted by PriceUtils. The close icon or a tap outside
 * dismisses the dialog.
 */
package cn.lanlarex.lease.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.lease.R;
import cn.lanlarex.lease.bean.OrderDetailCyclePayInfoVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;

import java.util.ArrayList;

public class RentLongorderDetailCyclePayInfoDialog extends Dialog implements View.OnClickListener{
    TextView titleView;
    RecyclerView recyclerView;

    /**
     * Must be non-null for initViews, which reads its size; the adapter tolerates null.
     */
    private ArrayList<OrderDetailCyclePayInfoVo> payInfos;
    private OrderDetailCyclePayInfoAdapter adapter;

    public RentLongorderDetailCyclePayInfoDialog(@NonNull Context context, ArrayList<OrderDetailCyclePayInfoVo> checkDetailsVos) {
        super(context, R.style.dialog_custom);
        this.payInfos = checkDetailsVos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.order_detail_cycle_pay_info_dialog);
        setCanceledOnTouchOutside(true);
        // Order matters: bindData uses the views that initViews finds.
        initViews();
        bindData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        // From three payments up, the list is capped at 121dp and scrolls; with fewer, it wraps
        // its rows.
        if (payInfos.size() >= 3){
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(getContext(), 121.0F);
            recyclerView.setLayoutParams(params);
        }else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    private void bindData() {
        titleView.setText(getContext().getString(R.string.pay_info));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        adapter = new OrderDetailCyclePayInfoAdapter(payInfos, getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The close icon is the only view that uses this listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    class OrderDetailCyclePayInfoAdapter extends RecyclerView.Adapter<OrderDetailCyclePayInfoAdapter.PayInfoViewHolder>{
        private ArrayList<OrderDetailCyclePayInfoVo> cyclePayInfos;
        private Context mContext;

        public OrderDetailCyclePayInfoAdapter(ArrayList<OrderDetailCyclePayInfoVo> cyclePayInfos, Context mContext) {
            this.cyclePayInfos = cyclePayInfos;
            this.mContext = mContext;
        }

        @Override
        public PayInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(mContext).inflate(R.layout.item_order_pay_info,parent,false);
            return new PayInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PayInfoViewHolder holder, int position) {
            OrderDetailCyclePayInfoVo temp = cyclePayInfos.get(position);
            // The method name is placed into the payway format string, so an unmapped code yields
            // an empty name inside that text.
            holder.payWayView.setText(mContext.getString(R.string.order_pay_info_payway,payWay(temp.getPayWay())));
            holder.moneyView.setText(mContext.getString(R.string.order_pay_info_money, PriceUtils.formatPrice(temp.getAmount())));

        }
        /**
         * Codes 1, 3 and 5 map to the alipay, wechat and under_line strings. Codes 2 and 4, and
         * any other code, give an empty string.
         */
        private String payWay(int type){
            String str = "";
            switch (type){
                case 1:
                    str = mContext.getString(R.string.alipay);
                    break;
                case 3:
                    str = mContext.getString(R.string.wechat);
                    break;
                case 5:
                    str = mContext.getString(R.string.under_line);
                    break;
            }
            return str;
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return cyclePayInfos == null?0:cyclePayInfos.size();
        }

        class PayInfoViewHolder extends RecyclerView.ViewHolder{
            TextView payWayView;
            TextView moneyView;
            public PayInfoViewHolder(View itemView) {
                super(itemView);
                payWayView = (TextView) itemView.findViewById(R.id.tv_payway);
                moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
