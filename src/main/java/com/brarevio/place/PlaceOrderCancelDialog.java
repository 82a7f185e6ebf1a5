/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing cancel reasons from a
 * string-array resource in a RecyclerView. The caller passes the position to show as selected.
 * Tapping a row stores that reason and position, calls the RefundReasonListener, then dismisses
 * the dialog, after which the caller reads the getters. The finish view dismisses the dialog
 * without changing the selection.
 */
package com.brarevio.place;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PlaceOrderCancelDialog extends Dialog {

    private String[] reasons;
    /**
     * Stays null until a row is tapped, even when a starting position was passed in.
     */
    private String selectedReason;
    private TextView finishView;
    /**
     * Starts as the constructor argument, and a value that matches no row index leaves every icon
     * unselected. For example, with three reasons and position 1, only the second row shows as
     * selected.
     */
    private int selectedPosition;
    private Context context;
    private RecyclerView reasonList;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public PlaceOrderCancelDialog(@NonNull Context context,int position) {
        super(context, StyleIds.Dialog);
        this.context = context;
        reasons =  context.getResources().getStringArray(PlaceResIds.placeCancelReason);
        this.selectedPosition = position;
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.BOTTOM);
        // The content view must be set before bindViews, because findViewById searches this
        // layout.
        setContentView(LayoutIds.layout_place_order_cancel_dialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the display width, so the dialog spans the whole screen.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        bindViews();
        initList();
    }

    private void initList() {
        reasonList.setHasFixedSize(true);
        reasonList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        reasonList.setAdapter(new PlaceCancelReasonAdapter());

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void bindViews() {
        finishView = (TextView) findViewById(PlaceIdRes.tv_finish);
        reasonList = (RecyclerView) findViewById(PlaceIdRes.rv_cancel_reason);
    }

    private RefundReasonListener refundReasonListener;
    public interface RefundReasonListener{
        void refundReasonInterface();
    }

    public void setRefundReasonListener(RefundReasonListener refundReason){
        refundReasonListener=refundReason;
    }

    public class PlaceCancelReasonAdapter extends RecyclerView.Adapter<PlaceCancelReasonHolder>{

        @Override
        public PlaceCancelReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(LayoutIds.item_place_cancel_reason,parent,false);
            return new PlaceCancelReasonHolder(view);
        }

        @Override
        public void onBindViewHolder(final PlaceCancelReasonHolder holder, final int position) {
            holder.reasonText.setText(reasons[position]);

            // The selected state is set on both branches because holders are recycled, and a
            // reused holder would otherwise keep another row's state.
            if(selectedPosition == position){
                holder.reasonIcon.setSelected(true);
            }else {
                holder.reasonIcon.setSelected(false);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this row's icon changes, and the dialog closes at once, so other rows
                    // are not rebound.
                    holder.reasonIcon.setSelected(true);
                    // The reason and position are stored before the listener runs, so it can read
                    // them through the getters.
                    selectedReason = reasons[position];
                    selectedPosition = position;
                    // The listener is called without a null check, so setRefundReasonListener must
                    // be called before any row can be tapped.
                    refundReasonListener.refundReasonInterface();
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // If reasons is null, the count is 0 and the list stays empty.
            return reasons == null ? 0 : reasons.length;
        }
    }

    public class PlaceCancelReasonHolder extends RecyclerView.ViewHolder{
        private TextView reasonText;
        private ImageView reasonIcon;
        private RelativeLayout itemLayout;
        public PlaceCancelReasonHolder(View itemView) {
            super(itemView);
            reasonText = (TextView) itemView.findViewById(PlaceIdRes.tv_reason);
            reasonIcon = (ImageView) itemView.findViewById(PlaceIdRes.iv_reason);
            itemLayout = (RelativeLayout) itemView.findViewById(PlaceIdRes.layout);
        }
    }

}
