/*
 * A RecyclerView adapter for environment rows. Each row shows the entry's name, or its base URL
 * when the name is empty, with a checkbox ticked only at the mChecked position. Row clicks are
 * forwarded to an AdapterView.OnItemClickListener. The setters only store state, so the caller
 * must call notifyDataSetChanged afterwards, as EnvironmentActivity does.
 */
package cn.lanlarex.businessbase.environment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentAdapter extends RecyclerView.Adapter<EnvironmentAdapter.ViewHolder> {
    private List<EnvironmentVo> mData;
    /**
     * -1 means no row is checked, because no position equals it.
     */
    private int mChecked = -1;
    private AdapterView.OnItemClickListener mItemClick;

    public void setData(List<EnvironmentVo> mData) {
        // Keeps the caller's list reference rather than a copy, and does not notify observers.
        this.mData = mData;
    }

    /**
     * Creates the list the first time it is needed. Like setData, it does not notify observers.
     */
    public void addData(EnvironmentVo mData) {
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
        this.mData.add(mData);
    }

    public void setChecked(int checked) {
        mChecked = checked;
    }

    public EnvironmentVo getItem(int position) {
        // Returns null when no data has been set. A position outside the list makes List.get
        // throw.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public EnvironmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_environment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnvironmentAdapter.ViewHolder holder, final int position) {
        EnvironmentVo environmentVo = mData.get(position);
        // An empty name falls back to the base URL, so entries saved without a name still show a
        // label.
        holder.mEnvironmentItemName.setText(TextUtils.isEmpty(environmentVo.getName()) ? environmentVo.getUwBaseUrl() : environmentVo.getName());
        // The checkbox state is set on every bind because row views are reused. Without this, a
        // recycled row would keep its old tick.
        holder.mEnvironmentItemCb.setChecked(position == mChecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    // The listener gets a null parent and the position as both position and id, so
                    // it must rely only on position.
                    mItemClick.onItemClick(null, v, position, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until data is set, so onBindViewHolder is not called with a null list.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mEnvironmentItemName;
        CheckBox mEnvironmentItemCb;

        ViewHolder(View itemView) {
            super(itemView);
            mEnvironmentItemName = itemView.findViewById(R.id.environment_item_name);
            mEnvironmentItemCb = itemView.findViewById(R.id.environment_item_cb);
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        mItemClick = clickListener;
    }


}
