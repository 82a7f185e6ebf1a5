/*
 * Binds users into member rows that show the avatar, name, enter-type and member badges, first
 * workplace and first job, with no selection state. Each row is a fresh inflate of the member
 * layout wrapped in GroupCreateHolder. listToString is a separate helper that joins strings with a
 * middle dot.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;

import java.util.ArrayList;

public class GroupCreateAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_create_menber_item, parent, false);
        return new GroupCreateHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int i) {
        GroupCreateHolder groupCreateHolder = (GroupCreateHolder) holder;
        UserVo groupCreateVo = getItem(i);
        Context context = groupCreateHolder.itemView.getContext();

        // Passes the head image URL unchanged, without requesting a resized copy, and uses the
        // default head drawable as placeholder and error image.
        UWImageLoader.displayImageCompat(context, groupCreateHolder.headImage, groupCreateVo.getHeadImageUrl(), SocialityDrawables.head_photo_default, SocialityDrawables.head_photo_default);
        groupCreateHolder.name.setText(groupCreateVo.getRealname());
        // The badge shows only for enter type 3, and the member icon only when isMember is true.
        groupCreateHolder.enterType.setVisibility(groupCreateVo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        groupCreateHolder.member.setVisibility(groupCreateVo.isMember() ? View.VISIBLE : View.GONE);
        // Only the first entry is displayed. A null or empty list sets GONE so a recycled row does
        // not keep old text.
        if (groupCreateVo.getWorkstageNames() != null && groupCreateVo.getWorkstageNames().size() > 0) {
            groupCreateHolder.workplace.setVisibility(View.VISIBLE);
            groupCreateHolder.workplace.setText(groupCreateVo.getWorkstageNames().get(0));
        } else {
            groupCreateHolder.workplace.setVisibility(View.GONE);
        }

        if (groupCreateVo.getCorpDuties() != null && groupCreateVo.getCorpDuties().size() > 0) {
            groupCreateHolder.job.setVisibility(View.VISIBLE);
            groupCreateHolder.job.setText(groupCreateVo.getCorpDuties().get(0));
        } else {
            groupCreateHolder.job.setVisibility(View.GONE);
        }
    }

    /**
     * Static holder that finds its six views once. The view ids must exist in the member layout,
     * or the fields stay null.
     */
    static class GroupCreateHolder extends BaseHolder {

        UWImageView headImage;
        TextView name;
        ImageView enterType;
        ImageView member;
        TextView workplace;
        TextView job;

        public GroupCreateHolder(View itemView) {
            super(itemView);
            headImage =itemView.findViewById(IdRes.head_img);
            name = itemView.findViewById(IdRes.tv_name);
            enterType =itemView.findViewById(IdRes.iv_enterType);
            member =itemView.findViewById(IdRes.iv_member);
            workplace =itemView.findViewById(IdRes.tv_workplace);
            job =itemView.findViewById(IdRes.tv_job);
        }
    }

    /**
     * Returns "" for null. Otherwise it puts "·" before every item except while the result is
     * still empty, so ["A","B","C"] gives "A·B·C". Because the check looks at the result so far,
     * ["","B"] gives "B" and ["A",""] gives "A·".
     */
    public String listToString(ArrayList<String> data) {
        String temp = "";
        if (data==null){
            return temp;
        }
        for (int i = 0; i < data.size(); i++) {
            if (temp.equals("")) {
                temp += data.get(i);
            } else {
                temp += "·" + data.get(i);
            }
        }
        return temp;
    }
}
