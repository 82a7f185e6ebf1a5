/*
 * Shows the options of a multi-choice field with checkboxes and keeps the selection as a list of
 * option strings. setSelectedValues loads the selection from a comma-separated value, and setData
 * loads the options and redraws. Each tap toggles one option and reports the whole selection,
 * joined with commas, to the listener.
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
import cn.calriro.iCOOL.databinding.CheckItemBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ApprovalCheckAdapter extends BaseRecyclerAdapter {
    /**
     * Option labels in display order.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Chosen labels, matched to options by equal text, so options with the same label are checked
     * or unchecked together.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    OnItemSelectListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding t;
        t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.approval_check_item, parent, false);
        return new BaseViewHolder<>(t);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder holder1 = (BaseViewHolder) holder;
        CheckItemBinding binding = (CheckItemBinding) holder1.getBinding();
        binding.approvalCheckItemText.setText(items.get(position));
        binding.checkbox.setChecked(selectedItems.contains(items.get(position)));
        // Example: with [A, B] selected, a tap on C reports "A,B,C", and a tap on B then reports
        // "A,C". The order follows the order of taps, not the order of options.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems.contains(items.get(position))) {
                    selectedItems.remove(items.get(position));
                } else {
                    selectedItems.add(items.get(position));
                }
                if (selectListener != null) {
                    selectListener.onSelect(TextUtils.join(",", selectedItems), position);
                }
                // Full redraw so every checkbox reflects the changed selection.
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
     * Splits the value at commas, so "A,C" gives [A, C], and replaces the selection with the
     * parts. A null entry or value leaves the selection as it was. Nothing is redrawn here; the
     * setData call that follows does that.
     */
    public void setSelectedValues(ApprovalContentVo data) {
        if (data != null && data.getValue() != null) {
            String[] strings = data.getValue().split(",");
            if (strings != null) {
                ArrayList<String> select = new ArrayList<>(Arrays.asList(strings));
                selectedItems.clear();
                selectedItems.addAll(select);
            }
        }
    }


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
