/*
 * Pops up a centered dialog listing cancellation cost items, each with a name and a formatted
 * amount, above a formatted total. The constructor stores the list and the total. onCreate
 * inflates the layout, sizes the list, binds an adapter fed through setLeaseInfos, and writes the
 * total. The total is the value passed in and is not summed from the items here.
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

import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LeaseStyleRes;
import cn.lanlarex.lease.bean.CancelRentCostVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CancelRentCostDialog extends Dialog implements View.OnClickListener {
    private ArrayList<CancelRentCostVo> costVos;
    private Context context;
    private CancelRentCostAdapter adapter;
    private BigDecimal cost;
    TextView totalView;
    RecyclerView recyclerView;
    /**
     * The list parameter, named checkDetailsVos, is stored as costVos and must not be null,
     * because initViews reads its size.
     */
    public CancelRentCostDialog(@NonNull Context context, ArrayList<CancelRentCostVo> checkDetailsVos, BigDecimal cost) {
        super(context, LeaseStyleRes.dialog_custom);
        this.context = context;
        this.costVos = checkDetailsVos;
        this.cost = cost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(LayoutRes2.cancel_rent_cost_dialog);
        setCanceledOnTouchOutside(true);
        // Order matters here: views are looked up only after setContentView, and bindData uses the
        // views that initViews assigns.
        initViews();
        bindData();
    }

    private void initViews() {
        totalView = (TextView) findViewById(IdRes.cost_total);
        recyclerView = (RecyclerView) findViewById(IdRes.rv);
        findViewById(IdRes.iv_close_dialog).setOnClickListener(this);
        // From three items up, the list is held at 70dp and scrolls; with one or two items it
        // wraps, so a two-item list takes only the height of its rows.
        if (costVos.size() >= 3) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dip2px(context,70);
            recyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    private void bindData() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CancelRentCostAdapter(context);
        adapter.setLeaseInfos(costVos);
        recyclerView.setAdapter(adapter);
        // PriceUtils.formatPrice turns the BigDecimal total into the displayed text; the same call
        // formats each row's amount.
        totalView.setText(PriceUtils.formatPrice(cost));
    }


    @Override
    public void onClick(View v) {
        // The close icon is the only view given this listener.
        dismiss();
    }
    class CancelRentCostAdapter extends RecyclerView.Adapter<CancelRentCostAdapter.CostViewHolder> {

        private List<CancelRentCostVo> leaseInfos;
        private Context mContext;

        public CancelRentCostAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Replaces the list reference and asks the RecyclerView to redraw every row; in this
         * dialog it runs before the adapter is attached.
         */
        public void setLeaseInfos(List<CancelRentCostVo> leaseInfos) {
            this.leaseInfos = leaseInfos;
            notifyDataSetChanged();
        }

        @Override
        public CostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.item_cancel_rent_cost, parent, false);
            return new CostViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The adapter reports zero rows until setLeaseInfos supplies a list.
            return leaseInfos == null ? 0 : leaseInfos.size();
        }

        @Override
        public void onBindViewHolder(CostViewHolder holder, int position) {
            CancelRentCostVo temp = leaseInfos.get(position);
            holder.nameView.setText(temp.getTypeName());
            holder.moneyView.setText(PriceUtils.formatPrice(temp.getAmount()));
        }

        class CostViewHolder extends RecyclerView.ViewHolder {
            TextView nameView, moneyView;
            public CostViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(IdRes.cost_name);
                moneyView = (TextView) itemView.findViewById(IdRes.cost_money);
            }
        }
    }
}
