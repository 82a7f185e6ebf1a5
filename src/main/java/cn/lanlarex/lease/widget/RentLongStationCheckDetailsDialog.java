/*
 * Centered dialog that lists the desks of a long-lease order. The constructor stores the list,
 * title and count. onCreate inflates the layout, initViews sizes the list, and bindData fills the
 * title, the amount text and a vertical RecyclerView. Each row maps the numeric lease type and
 * status to string resources through switch statements, and unknown codes show an empty string.
 * Tapping outside or on the close icon dismisses the dialog.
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
import cn.lanlarex.lease.bean.DeskLongCheckDetailsVo;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;

public class RentLongStationCheckDetailsDialog extends Dialog implements View.OnClickListener{
    TextView stationNameView;
    TextView amountView;
    RecyclerView recyclerView;

    private Context context;
    /**
     * Must be non-null, because initViews reads its size; the adapter itself tolerates null.
     */
    private ArrayList<DeskLongCheckDetailsVo> checkDetailsList;
    private StationLongCheckDetailsAdapter adapter;
    private String title;
    /**
     * Shown through the station_long_num format and not derived from the list.
     */
    private int count;
    public RentLongStationCheckDetailsDialog(@NonNull Context context, ArrayList<DeskLongCheckDetailsVo> checkDetailsVos, String title, int count) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.checkDetailsList = checkDetailsVos;
        this.title = title;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.rent_long_station_dialog);
        setCanceledOnTouchOutside(true);
        // initViews runs before bindData because bindData uses the views that initViews looks up.
        initViews();
        bindData();
    }

    private void initViews() {
        stationNameView = (TextView) findViewById(R.id.tv_station_name);
        amountView = (TextView) findViewById(R.id.tv_station_amount);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        // Three or more rows get a fixed height of 121dp, so the list scrolls inside the dialog.
        // Fewer rows wrap their content.
        if (checkDetailsList.size() >= 3){
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 121.0F);
            recyclerView.setLayoutParams(params);
        }else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    private void bindData() {
        stationNameView.setText(title);
        amountView.setText(context.getString(R.string.station_long_num,count));
        // Fixed size fits here because initViews has already set the list height explicitly.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        adapter = new StationLongCheckDetailsAdapter(checkDetailsList, context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the close icon is registered with this listener, so any click that reaches it closes
     * the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    /**
     * Adapter over the same list object the dialog holds, stored by reference.
     */
    class StationLongCheckDetailsAdapter extends RecyclerView.Adapter<StationLongCheckDetailsAdapter.StationViewHolder>{
        private ArrayList<DeskLongCheckDetailsVo> checkDetailsVos;
        private Context mContext;

        public StationLongCheckDetailsAdapter(ArrayList<DeskLongCheckDetailsVo> checkDetailsVos, Context mContext) {
            this.checkDetailsVos = checkDetailsVos;
            this.mContext = mContext;
        }

        /**
         * Leaves the list and context null, so getItemCount returns 0.
         */
        public StationLongCheckDetailsAdapter() {
        }

        @Override
        public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view  = LayoutInflater.from(mContext).inflate(R.layout.item_rent_long_station_dialog_rv,parent,false);
            return new StationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StationViewHolder holder, int position) {
            DeskLongCheckDetailsVo temp = checkDetailsVos.get(position);
            holder.typeView.setText(stationType(temp.getLeaseTypeId()));
            holder.locationView.setText(temp.getDeskNum());
            holder.statusView.setText(stationStatus(temp.getStatus()));
        }
        /**
         * Status codes 1, 2 and 3 map to the three status strings; any other code gives an empty
         * string.
         */
        private String stationStatus(int status){
            String str = "";
            switch (status){
                case 1:
                    str = mContext.getString(R.string.long_rent_desk_order_status_in);
                    break;
                case 2:
                    str = mContext.getString(R.string.long_rent_desk_order_status_apply_cancel);
                    break;
                case 3:
                    str = mContext.getString(R.string.long_rent_desk_order_status_cancel_yet);
                    break;
            }
            return str;

        }
        /**
         * Type codes 1 and 2 map to the two desk strings and 3 to the office string; any other
         * code gives an empty label.
         */
        private String stationType(int type){
            String str = "";
            switch (type){
                case 1:
                    str = mContext.getString(R.string.long_rent_desk_str);
                    break;
                case 2:
                    str = mContext.getString(R.string.long_rent_desk_str2);
                    break;
                case 3:
                    str = mContext.getString(R.string.long_rent_desk_office_str);
                    break;
            }
            return str;
        }
        @Override
        public int getItemCount() {
            return checkDetailsVos == null?0:checkDetailsVos.size();
        }

        /**
         * Holds the three text views of a row, looked up once when the row is created.
         */
        class StationViewHolder extends RecyclerView.ViewHolder{
            TextView typeView;
            TextView locationView;
            TextView statusView;
            StationViewHolder(View itemView) {
                super(itemView);
                typeView = (TextView) itemView.findViewById(R.id.tv_station_type);
                locationView = (TextView) itemView.findViewById(R.id.tv_station_location);
                statusView = (TextView) itemView.findViewById(R.id.tv_station_status);
            }
        }
    }
}
