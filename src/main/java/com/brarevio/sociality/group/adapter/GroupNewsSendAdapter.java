/*
 * Renders a list of groups, one row per GroupVo, with the group name and a selection mark. The
 * mark shows only on rows whose id equals the id stored through setGroupSelected, and the base
 * list adapter supplies each item through getItem.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupNewsSendAdapter extends LoadListFragment.BaseListAdapter<GroupVo> {

    private int mGroupSelected;


    /**
     * Only stores the id. Rows that are already bound keep their old mark until the adapter is
     * notified and rebinds them.
     */
    public void setGroupSelected(int groupId) {
        this.mGroupSelected = groupId;
    }


    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_send_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder rawHolder, int position) {

        ViewHolder holder = (ViewHolder) rawHolder;
        GroupVo groupVo = getItem(position);

        holder.nameView.setText(groupVo.getGroupName());
        // Compared by numeric id, so every group with that id shows the icon and all other rows
        // hide it.
        holder.selectedIcon.setVisibility(groupVo.getId() == mGroupSelected ? View.VISIBLE : View.GONE);

    }

    public class ViewHolder extends BaseHolder {
        TextView nameView;
        ImageView selectedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(IdRes.group_name);
            selectedIcon = (ImageView) itemView.findViewById(IdRes.iv_selected);
        }
    }
}
