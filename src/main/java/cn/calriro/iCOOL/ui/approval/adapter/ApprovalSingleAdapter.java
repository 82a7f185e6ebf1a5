/*
 * Shows the options of a single-choice field, one checkbox each, with at most one option checked
 * and kept as its text. A tap selects that option or, if it was already selected, clears the
 * choice to an empty string. The value is then reported to the listener and the list redrawn.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ApprovalCheckItemBinding;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class ApprovalSingleAdapter extends BaseRecyclerAdapter {

    ArrayList<String> items = new ArrayList<>();
    /**
     * Text of the checked option, matched by equal text; a value that matches no option leaves
     * every box unchecked.
     */
    private String selectedValue;
    OnItemSelectListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding t;
        t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.approval_single_item, parent, false);
        return new BaseViewHolder<>(t);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        ApprovalCheckItemBinding binding = (ApprovalCheckItemBinding) holder1.getBinding();
        binding.checkItemText.setText(items.get(position));
        binding.checkBox.setChecked(TextUtils.equals(selectedValue,items.get(position)));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(selectedValue,items.get(position))) {
                    selectedValue = "";
                } else {
                    selectedValue = items.get(position);
                }
                if (selectListener != null) {
                    selectListener.onSelect(selectedValue, position);
                }
                notifyDataSetChanged();
            }
        });

        binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Nothing is redrawn here; the caller sets the value before setData, whose refresh shows it.
     */
    public void setSelectedValue(String data) {
        this.selectedValue = data;
    }


    /**
     * Replaces the options and redraws; null leaves the list empty.
     */
    public void setData(ArrayList<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(OnItemSelectListener selectInterface) {
        this.selectListener = selectInterface;
    }
}
