/*
 * Lists users by name and marks one row as chosen. The choice is held as a row index, starting at
 * 0, and compared during binding.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;

public class GroupIdentityAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    /**
     * Index of the marked row, not a user, so it refers to whatever item sits at that position.
     */
    private int positionSelected = 0;

    /**
     * Only stores the index. The caller must notify the adapter so the previously marked row and
     * the new one rebind.
     */
    public void setSelected(int position) {
        positionSelected = position;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_send_news_item, parent, false);
        return new IdentityViewHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        IdentityViewHolder viewHolder = (IdentityViewHolder) holder;
        UserVo item = getItem(position);
        viewHolder.name.setText(item.getRealname());
        // A row shows the marker when its adapter position equals positionSelected.
        viewHolder.selectedIcon.setVisibility(position == positionSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Overriding onCreateViewHolder means the base class's own creation path is not run. Every
     * view type gets an IdentityViewHolder from the same layout as getItemViewHolder.
     */
    @Override
    public IdentityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_send_news_item, parent, false);
        return new IdentityViewHolder(inflate);
    }

    public class IdentityViewHolder extends BaseHolder {

        ImageView selectedIcon;
        TextView name;

        public IdentityViewHolder(View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(IdRes.iv_selected);
            name = itemView.findViewById(IdRes.group_name);
        }
    }
}
