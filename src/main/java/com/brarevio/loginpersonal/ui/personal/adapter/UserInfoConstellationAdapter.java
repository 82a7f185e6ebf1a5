/*
 * Shows a fixed array of tag strings as selectable rows and marks the one at index selected. Each
 * bind sets the row's selected state and text, then passes the position and the inherited listener
 * to the holder.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;

/**
 * 选择星座tag的adapter
 */
public class UserInfoConstellationAdapter extends BaseRecyclerAdapter {
    private String[] tags = new String[0];

    /**
     * Defaults to 0, so the first tag shows as selected until setSelected is called; a value
     * outside 0..length-1 marks no row.
     */
    private int selected;

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index; rows already on screen show the change when they are bound again.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public UserInfoConstellationAdapter(Context context, String[] userTags) {
        LayoutInflater.from(context);
        this.tags = userTags;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.user_info_item, viewGroup, false);
        return new ConstellationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ConstellationViewHolder shareHolder = (ConstellationViewHolder) viewHolder;
        // The selected state goes on the root view, so state-based drawables on the root can
        // reflect it.
        shareHolder.rootView.setSelected(i==selected);
        shareHolder.titleText.setText(tags[i]);
        shareHolder.setPosition(i);
        shareHolder.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    static class ConstellationViewHolder extends BaseHolder {
        public View rootView;
        public TextView titleText;

        ConstellationViewHolder(View view) {
            super(view);
            rootView = view.findViewById(IdRes.uw_root_layout);
            titleText = (TextView) view.findViewById(IdRes.title);
        }
    }
}
