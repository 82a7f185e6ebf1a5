/*
 * Shows a list of UserUniversityVo entries, one row per entry with its degree and university name,
 * and forwards row events to the listener held by BaseRecyclerAdapter.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;

import java.util.ArrayList;

public class SchoolAdapter extends BaseRecyclerAdapter {
    private ArrayList<UserUniversityVo> data = null;

    /**
     * Keeps the caller's list itself, not a copy, and refreshes every row; passing null empties
     * the list.
     */
    public void setData(ArrayList<UserUniversityVo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public UserUniversityVo getItem(int position) {
        // With data set, an out-of-range position throws IndexOutOfBoundsException from
        // ArrayList.get.
        return data == null ? null : data.get(position);
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_school_list,null);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolViewHolder vh = (SchoolViewHolder) holder;
        vh.degreeText.setText(getItem(position).getDegreeName());
        vh.nameText.setText(getItem(position).getUniversityName());
        // Position and listener are set on each bind because recycled holders carry values from a
        // previous row.
        vh.setPosition(position);
        vh.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    class SchoolViewHolder extends BaseHolder {
        TextView degreeText;
        TextView nameText;

        SchoolViewHolder(View itemView) {
            super(itemView);
            degreeText = (TextView) itemView.findViewById(IdRes.school_list_degree);
            nameText = (TextView) itemView.findViewById(IdRes.school_list_name);
        }
    }
}
