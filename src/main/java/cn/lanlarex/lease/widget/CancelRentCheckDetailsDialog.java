/*
 * Shows, in a centered dialog, the desks on a long-term lease, with each desk's number and status.
 * The constructor only stores its arguments. onCreate then inflates the layout, fills the header
 * with the title and a count string, and attaches an adapter that renders one row per
 * DeskLongCheckDetailsVo. The row type label comes from the single leaseTypeId passed to the
 * dialog, so every row shows the same type. Tapping the close icon or outside the dialog dismisses
 * it.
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
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.bean.DeskLongCheckDetailsVo;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;

public class CancelRentCheckDetailsDialog extends Dialog implements View.OnClickListener {
    private ArrayList<DeskLongCheckDetailsVo> checkDetailsVos;
    private Context context;
    private CancelRentCheckDetailsAdapter adapter;
    private String title;
    private int count;
    private int leaseTypeId;
    TextView stationNameView,stationAmountView;
    RecyclerView recyclerView;
    /**
     * The checkDetailsVos list must not be null, since initViews calls size() on it; count is
     * shown as given and is not checked against the list size.
     */
    public CancelRentCheckDetailsDialog(@NonNull Context context, ArrayList<DeskLongCheckDetailsVo> checkDetailsVos, String title, int count, int leaseTypeId) {
        super(context, LeaseStyleRes.dialog_custom);
        this.context = context;
        this.checkDetailsVos = checkDetailsVos;
        this.title = title;
        this.count = count;
        this.leaseTypeId = leaseTypeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(LayoutRes2.rent_long_station_dialog);
        setCanceledOnTouchOutside(true);
        // initViews must follow setContentView because findViewById searches the inflated layout,
        // and bindData must follow initViews because it writes to the views that initViews
        // assigns.
        initViews();
        bindData();
    }

    private void initViews() {
        stationNameView = (TextView) findViewById(IdRes.tv_station_name);
        stationAmountView = (TextView) findViewById(IdRes.tv_station_amount);
        recyclerView = (RecyclerView) findViewById(IdRes.rv);
        findViewById(IdRes.iv_close_dialog).setOnClickListener(this);
        // Three or more rows get a fixed 121dp height so the list scrolls inside the dialog, while
        // fewer rows wrap to their content. With 5 desks the list is capped at 121dp; with 2 it is
        // only as tall as two rows.
        if (checkDetailsVos.size() >= 3) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dip2px(context,121);
            recyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    private void bindData() {
        stationNameView.setText(title);
        // The station_long_num string is formatted with count, so the header shows the count
        // passed in rather than the list size.
        stationAmountView.setText(context.getString(StringResources.station_long_num, count));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CancelRentCheckDetailsAdapter(checkDetailsVos, context, leaseTypeId);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any click here means close.
        dismiss();
    }

    /**
     * This inner adapter holds its own references to the dialog's list, context and lease type.
     */
    class CancelRentCheckDetailsAdapter extends RecyclerView.Adapter<CancelRentCheckDetailsAdapter.StationViewHolder> {

        private ArrayList<DeskLongCheckDetailsVo> checkDetailsVos;
        private Context mContext;
        private int leaseTypeId;

        public CancelRentCheckDetailsAdapter(ArrayList<DeskLongCheckDetailsVo> checkDetailsVos, Context mContext, int leaseTypeId) {
            this.checkDetailsVos = checkDetailsVos;
            this.mContext = mContext;
            this.leaseTypeId = leaseTypeId;
        }

        @Override
        public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.item_rent_long_station_dialog_rv, parent, false);
            return new StationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StationViewHolder holder, int position) {
            DeskLongCheckDetailsVo temp = checkDetailsVos.get(position);
            holder.typeView.setText(stationType(leaseTypeId));
            holder.locationView.setText(temp.getDeskNum());
            holder.statusView.setText(judgeStatus(temp.getStatus()));
        }

        /**
         * Maps status 1, 2 and 3 to the renting, apply_cancel_desk and cancel_desk_yet strings;
         * any other value, such as 0, leaves the status text empty.
         */
        private String judgeStatus(int status) {
            switch (status) {
                case 1:
                    return mContext.getString(StringResources.renting);
                case 2:
                    return mContext.getString(StringResources.apply_cancel_desk);
                case 3:
                    return mContext.getString(StringResources.cancel_desk_yet);
                default:
                    return "";
            }
        }

        /**
         * Picks one of three desk type labels for leaseTypeId 1, 2 or 3 and returns an empty
         * string for anything else; the parameter shadows the adapter field of the same name.
         */
        private String stationType(int leaseTypeId) {
            switch (leaseTypeId) {
                case 1:
                    return mContext.getString(StringResources.long_rent_desk_str);
                case 2:
                    return mContext.getString(StringResources.long_rent_desk_str2);
                case 3:
                    return mContext.getString(StringResources.long_rent_desk_office_str);
                default:
                    return "";
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, although the dialog itself already needs a non-null
            // list before this adapter is built.
            return checkDetailsVos == null ? 0 : checkDetailsVos.size();
        }

        class StationViewHolder extends RecyclerView.ViewHolder{
            TextView typeView, locationView, statusView;
            public StationViewHolder(View itemView) {
                super(itemView);
                typeView = (TextView) itemView.findViewById(IdRes.tv_station_type);
                locationView = (TextView) itemView.findViewById(IdRes.tv_station_location);
                statusView = (TextView) itemView.findViewById(IdRes.tv_station_status);
            }
        }

    }

}
