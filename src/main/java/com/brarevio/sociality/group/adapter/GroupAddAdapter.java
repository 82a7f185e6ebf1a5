/*
 * Shows a list of users, each row with an avatar, name, badges, first workplace, first job and a
 * checkbox for picking users. The picked users live in mSelectedList. checkSelect toggles a user
 * in that list and rebinds the row, and onBindItemViewHolder reads the same list to set each
 * checkbox, so the ticks survive view recycling. clear and remove edit the backing data without
 * notifying the RecyclerView. Tapping an avatar routes to a profile screen through JBInterceptor.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

public class GroupAddAdapter extends LoadListFragment.BaseListAdapter<UserVo> {
    /**
     * Users are matched with contains and remove, so selection depends on UserVo equality. The
     * list object is shared with callers through the getter and setter.
     */
    private ArrayList<UserVo> mSelectedList = new ArrayList<>();

    /**
     * The first call for a user adds them and a second call removes them. notifyItemChanged
     * rebinds only this row, so its checkbox picks up the new state.
     */
    public void checkSelect(int position) {
        UserVo groupVo = getItem(position);
        if (mSelectedList.contains(groupVo)) {
            mSelectedList.remove(groupVo);
        } else {
            mSelectedList.add(groupVo);
        }

        notifyItemChanged(position);
    }


    /**
     * Returns the live list rather than a copy, so a caller's edits show up in the checkboxes the
     * next time rows are bound.
     */
    public ArrayList<UserVo> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Replaces the selection by reference and does not refresh. Rows already on screen keep their
     * old tick until they are rebound.
     */
    public void setSelectedList(ArrayList<UserVo> selectedList) {
        mSelectedList = selectedList;
    }

    /**
     * Empties the data in place and sends no notify call, so the caller must refresh the view
     * afterwards.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }


    /**
     * The contains check skips users not in the data. remove drops the first equal entry, and
     * nothing is notified.
     */
    public void remove(UserVo groupVo) {
        if (mData != null && mData.contains(groupVo)) {
            mData.remove(groupVo);
        }
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_create_add_filter_menber_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        final UserVo member = getItem(position);
        final Context context = myHolder.itemView.getContext();
        // Asks for the avatar resized to a 55dp square converted to pixels. The default head
        // drawable serves as both placeholder and error image.
        UWImageLoader.displayImageCompat(context, myHolder.headImage, UWImageLoader.getResizedUrl(member.getHeadImageUrl(), DensityUtils.dp2px(context, 55.0F), DensityUtils.dp2px(context, 55.0F)), SocialityDrawables.head_photo_default, SocialityDrawables.head_photo_default);
        myHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The profile route receives the member id under the "uid" extra.
                data.putExtra("uid", member.getId());
                JBInterceptor.getInstance().nativeImpWithSchema(myHolder.itemView.getContext(), "profile", data);
            }
        });

        myHolder.name.setText(member.getRealname());
        // The enter-type badge shows only when the enter type equals 3.
        myHolder.enterTypeIcon.setVisibility(member.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        myHolder.memberIcon.setVisibility(member.isMember() ? View.VISIBLE : View.GONE);
        // Only the first workstage name is shown. A null or empty list hides the view instead of
        // leaving stale text from a recycled row.
        if (member.getWorkstageNames() != null && !member.getWorkstageNames().isEmpty()) {
            myHolder.workplace.setText(member.getWorkstageNames().get(0));
            myHolder.workplace.setVisibility(View.VISIBLE);
        } else {
            myHolder.workplace.setVisibility(View.GONE);
        }
        if (member.getCorpDuties() != null && !member.getCorpDuties().isEmpty()) {
            myHolder.job.setText(member.getCorpDuties().get(0));
            myHolder.job.setVisibility(View.VISIBLE);
        } else {
            myHolder.job.setVisibility(View.GONE);
        }
        // The box is not clickable, so it only mirrors mSelectedList, and its state changes only
        // through checkSelect.
        myHolder.checkBox.setClickable(false);
        myHolder.checkBox.setChecked(mSelectedList.contains(member));
    }


    /**
     * Looks up each child view once per inflated row, so binding does no further lookups.
     */
    public class MyHolder extends BaseHolder {

        UWImageView headImage;
        TextView name;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplace;
        TextView job;
        CheckBox checkBox;

        public MyHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(IdRes.head_img);
            name = itemView.findViewById(IdRes.tv_name);
            enterTypeIcon = itemView.findViewById(IdRes.iv_enterType);
            memberIcon = itemView.findViewById(IdRes.iv_member);
            workplace = itemView.findViewById(IdRes.tv_workplace);
            job = itemView.findViewById(IdRes.tv_job);
            checkBox = itemView.findViewById(IdRes.cb);
        }
    }
}
