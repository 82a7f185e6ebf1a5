/*
 * Shows group members with their avatar, name, badges, first workplace and first duty, plus a
 * switch that is on unless the member's group identity is 3. Flipping the switch reports the row
 * position and a flag (1 for on, 2 for off) to the GroupManagerListener set through
 * setGroupSetManagerInterface. The current user is loaded from UserVo.get on the first bind,
 * cached in myUser and given a disabled switch. Every row's switch is hidden when the adapter is
 * built with setManagerEnable false.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.group.GroupManagerListener;

public class GroupSetManagerAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    private GroupManagerListener mGroupSetManagerInterface;

    /**
     * The no-argument constructor keeps this true. False hides the switch on every row.
     */
    private boolean setManagerEnable = true;

    public GroupSetManagerAdapter() {
    }

    public GroupSetManagerAdapter(boolean setManagerEnable) {
        this.setManagerEnable = setManagerEnable;
    }

    /**
     * Filled on the first bind and reused for all later rows. Each row's user is compared with it
     * through equals.
     */
    private UserVo myUser;

    public void setGroupSetManagerInterface(GroupManagerListener l) {
        mGroupSetManagerInterface = l;
    }


    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int pos) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutRes2.group_set_manager_item, null);
        return new ManagerViewHolder(view);
    }


    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final UserVo userVo = getItem(position);
        // A position with no item returns early and leaves the row as it was last bound.
        if (userVo == null) {
            return;
        }
        final ManagerViewHolder managerViewHolder = (ManagerViewHolder) holder;
        final Context context = managerViewHolder.itemView.getContext();
        if (myUser == null)
            myUser = UserVo.get(context);
        UWImageLoader.displayImageCompat(context, managerViewHolder.avatarView, userVo.getHeadImageUrl(), SocialityDrawables.head_photo_default,
                SocialityDrawables.head_photo_default);
        managerViewHolder.nameView.setText(userVo.getRealname());
        // The enter-type icon shows only for enter type 3.
        managerViewHolder.enterTypeIcon.setVisibility(userVo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        managerViewHolder.memberIcon.setVisibility(userVo.isMember() ? View.VISIBLE : View.GONE);
        // Only the first entry of each list is shown. A null or empty list hides the view, so a
        // recycled row shows no stale text.
        if (userVo.getWorkstageNames() != null && !userVo.getWorkstageNames().isEmpty()) {
            managerViewHolder.workplaceView.setText(userVo.getWorkstageNames().get(0));
            managerViewHolder.workplaceView.setVisibility(View.VISIBLE);
        } else {
            managerViewHolder.workplaceView.setVisibility(View.GONE);
        }
        if (userVo.getCorpDuties() != null && !userVo.getCorpDuties().isEmpty()) {
            managerViewHolder.jobView.setText(userVo.getCorpDuties().get(0));
            managerViewHolder.jobView.setVisibility(View.VISIBLE);
        } else {
            managerViewHolder.jobView.setVisibility(View.GONE);
        }
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not report a change. It is attached again once the state and enabled flag are set.
        managerViewHolder.managerSwitch.setOnCheckedChangeListener(null);

        // Identity 3 gives an unchecked switch, and any other identity value gives a checked one.
        if (userVo.getGroupIdentity() == 3) {
            managerViewHolder.managerSwitch.setChecked(false);
        } else {
            managerViewHolder.managerSwitch.setChecked(true);
        }

        if (userVo.equals(myUser)) {
            managerViewHolder.managerSwitch.setEnabled(false);
        } else {
            managerViewHolder.managerSwitch.setEnabled(true);
        }
        managerViewHolder.managerSwitch.setVisibility(View.VISIBLE);
        // Visibility is set to VISIBLE first and then hidden when management is disabled, so a
        // recycled row always matches the flag.
        if (!setManagerEnable) {
            managerViewHolder.managerSwitch.setVisibility(View.GONE);
        }
        managerViewHolder.managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, turning the switch on at row 4 calls setManager(4, 1), and turning
                // it off calls setManager(4, 2).
                mGroupSetManagerInterface.setManager(position, isChecked ? 1 : 2);
            }
        });
    }

    /**
     * Looks up the row's child views once for each inflated item.
     */
    static class ManagerViewHolder extends BaseHolder {
        UWImageView avatarView;
        TextView nameView;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplaceView;
        TextView jobView;
        Switch managerSwitch;


        ManagerViewHolder(View view) {
            super(view);
            this.avatarView = (UWImageView) view.findViewById(IdRes.head_img);
            this.nameView = (TextView) view.findViewById(IdRes.tv_name);
            this.enterTypeIcon = (ImageView) view.findViewById(IdRes.iv_enterType);
            this.memberIcon = (ImageView) view.findViewById(IdRes.iv_member);
            this.workplaceView = (TextView) view.findViewById(IdRes.tv_workplace);
            this.jobView = (TextView) view.findViewById(IdRes.tv_job);
            this.managerSwitch = (Switch) view.findViewById(IdRes.group_set_manager_switch);
        }
    }


}
