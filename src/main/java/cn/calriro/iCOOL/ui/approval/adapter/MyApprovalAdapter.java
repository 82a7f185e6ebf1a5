/*
 * Lists approval orders, drawing each ApprovalOrderVo as two timeline steps: statusLayout2 shows
 * the submission with its create time, and statusLayout shows the outcome with status text, update
 * time, approver and remark. setData replaces the list and redraws every row, and tapping a row
 * posts its order on the LiveDataBus channel "detail". The order is also given to the binding
 * through setOrderVo for layout expressions.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ApprovalOrderBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;

import java.util.ArrayList;

public class MyApprovalAdapter extends BaseRecyclerAdapter {
    ArrayList<ApprovalOrderVo> items = new ArrayList<ApprovalOrderVo>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApprovalOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.approval_list_item, parent, false);
        return new MyApprovalHolder(binding);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyApprovalHolder holder1 = (MyApprovalHolder) holder;
        ApprovalOrderBinding binding = holder1.getBinding();
        final ApprovalOrderVo approvalOrderVo = items.get(position);
        binding.approvalName.setText(approvalOrderVo.getItemName());
        Context context = binding.getRoot().getContext();

        // Outcome text depends on the status code. The submission step always shows one fixed
        // label, and both dividers are hidden.
        setStatusText(binding.statusLayout.statusText, approvalOrderVo.getStatus());
        binding.statusLayout2.statusText.setText(R.string.approval_status0);

        binding.statusLayout.divider.setVisibility(View.GONE);
        binding.statusLayout2.divider.setVisibility(View.GONE);

        // Create time is parsed as yyyy-MM-dd HH:mm:ss and split into two lines: a value with
        // month 3, day 5 and time 14:07 shows 03-05 and 14:07.
        long date2 = DateUtil.parseTime(approvalOrderVo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        String dateStr2 = DateUtil.formatTime(date2, "MM-dd");
        String timeStr2 = DateUtil.formatTime(date2, "HH:mm");

        binding.statusLayout2.dateText.setText(dateStr2);
        binding.statusLayout2.timeText.setText(timeStr2);
        // Cleared first because holders are reused. Otherwise a row could keep a previous order's
        // outcome time when this order has none.
        binding.statusLayout.dateText.setText("");
        binding.statusLayout.timeText.setText("");

        // Status 0 gets the fail background and never an outcome time. Any other status gets the
        // success background, plus the update time only when one is present.
        if (approvalOrderVo.getStatus() != 0) {
            if (!TextUtils.isEmpty(approvalOrderVo.getUpdateTime())) {
                long date = DateUtil.parseTime(approvalOrderVo.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
                String dateStr = DateUtil.formatTime(date, "MM-dd");
                String timeStr = DateUtil.formatTime(date, "HH:mm");

                binding.statusLayout.dateText.setText(dateStr);
                binding.statusLayout.timeText.setText(timeStr);
            }
            binding.statusLayout.statusBackground.setBackgroundResource(R.drawable.approval_order_success);
        } else {
            binding.statusLayout.statusBackground.setBackgroundResource(R.drawable.approval_order_fail);
        }


        binding.statusLayout2.submitBackground.setBackgroundResource(R.drawable.approval_order_sumbit);
        String phone = approvalOrderVo.getApprovalPhone();
        String name = approvalOrderVo.getApprovalName();
        // The approver line is the flow-name label plus name and phone, each after a space. It is
        // shown only when both are non-empty, so partial text never appears.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(context.getString(R.string.approval_flow_name));
        if (!TextUtils.isEmpty(name)) {
            stringBuffer.append(" ");
            stringBuffer.append(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            stringBuffer.append(" ");
            stringBuffer.append(phone);
        }

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            binding.statusLayout.nameText.setVisibility(View.GONE);
        } else {
            binding.statusLayout.nameText.setVisibility(View.VISIBLE);
            binding.statusLayout.nameText.setText(stringBuffer.toString());
        }

        // An empty or null remark hides the line; otherwise the remark fills the approval_remark
        // format string.
        if (!TextUtils.isEmpty(approvalOrderVo.getPostil())) {
            binding.statusLayout.remarkText.setVisibility(View.VISIBLE);
            binding.statusLayout.remarkText.setText(context.getString(R.string.approval_remark, approvalOrderVo.getPostil()));
        } else {
            binding.statusLayout.remarkText.setVisibility(View.GONE);
        }

        holder1.getBinding().setOrderVo(approvalOrderVo);

        holder1.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDataBus.get().with("detail").postValue(approvalOrderVo);
            }
        });
        // Applies binding updates now so the row is complete before drawing.
        holder1.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Status 0 and 1 have their own strings, and every other value, negatives included, uses the
     * third.
     */
    public void setStatusText(TextView view, int status) {
        if (status == 0) {
            view.setText(R.string.approval_status01);
        } else if (status == 1) {
            view.setText(R.string.approval_status1);
        } else {
            view.setText(R.string.approval_status2);
        }
    }

    /**
     * Copies the given orders, and null leaves the list empty. Every row is redrawn.
     */
    public void setData(ArrayList<ApprovalOrderVo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }


    public static class MyApprovalHolder extends BaseViewHolder<ApprovalOrderBinding> {
        public MyApprovalHolder(ApprovalOrderBinding binding) {
            super(binding);
        }
    }
}
