/*
 * Shows company members as rows in a paged list, each with a switch for a permission flag, and
 * reports switch changes through a ManagerCallback. getItemViewHolder inflates the chosen row
 * layout into a PermissionHolder, and onBindItemViewHolder fills it from the UserVo at that
 * position. The callback is stored by setGroupSetManagerInterface. That call has to come before
 * any row switch is toggled, because the switch listener uses the callback without a null check.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class CompanyPermissionAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    /**
     * Row layout used for every item, fixed at construction.
     */
    private final int itemRes;
    private ManagerCallback iSetManager;

    public CompanyPermissionAdapter(@LayoutRes int itemRes) {
        // A zero resource id means no layout was given, so group_set_manager_item is used instead.
        this.itemRes = itemRes == 0 ? LayoutIds.group_set_manager_item : itemRes;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params from the
        // XML and leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemRes, parent, false);
        return new PermissionHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final UserVo member = getItem(position);
        // A null item returns before any view is touched, so the holder keeps whatever it was last
        // bound to.
        if (member == null) {
            return;
        }
        final PermissionHolder mholder = (PermissionHolder) holder;
        Context context = mholder.itemView.getContext();
        UWImageLoader.displayImageCompat(context, mholder.headImage, member.getHeadImageUrl(), DrawableRes.head_photo_default, DrawableRes.head_photo_default);
        mholder.nameView.setText(member.getRealname());
        // Only enter type 3 shows the icon; any other value hides it.
        mholder.enterTypeIcon.setVisibility(member.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        mholder.memberIcon.setVisibility(member.isMember() ? View.VISIBLE : View.GONE);
        // Only the first workstage name is shown; a null or empty list hides the text.
        if (member.getWorkstageNames() == null || member.getWorkstageNames().isEmpty()) {
            mholder.workplaceText.setVisibility(View.GONE);
        } else {
            mholder.workplaceText.setText(member.getWorkstageNames().get(0));
            mholder.workplaceText.setVisibility(View.VISIBLE);
        }
        if (member.getCorpDuties() == null || member.getCorpDuties().isEmpty()) {
            mholder.jobText.setVisibility(View.GONE);
        } else {
            mholder.jobText.setText(member.getCorpDuties().get(0));
            mholder.jobText.setVisibility(View.VISIBLE);
        }
        // The old listener is removed before setChecked. A recycled holder still carries the
        // listener of its previous row, and without this the programmatic change would report a
        // toggle for that row.
        mholder.managerSwitch.setOnCheckedChangeListener(null);
        // An account auth of 0 turns the switch on; any other value, for example 2, turns it off.
        if (member.getAccountAuth() != 0) {
            mholder.managerSwitch.setChecked(false);
        } else {
            mholder.managerSwitch.setChecked(true);
        }
        mholder.managerSwitch.setVisibility(View.VISIBLE);
        mholder.managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time; turning the switch on sends 4 and
                // turning it off sends 5.
                iSetManager.setManager(position, isChecked ? 4 : 5);
            }
        });
    }


    static class PermissionHolder extends BaseHolder {
        UWImageView headImage;
        TextView nameView;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplaceText;
        TextView jobText;
        Switch managerSwitch;

        PermissionHolder(View view) {
            super(view);
            headImage = ((UWImageView) view.findViewById(IdRes.head_img));
            nameView = ((TextView) view.findViewById(IdRes.tv_name));
            enterTypeIcon = ((ImageView) view.findViewById(IdRes.iv_enterType));
            memberIcon = ((ImageView) view.findViewById(IdRes.iv_member));
            workplaceText = ((TextView) view.findViewById(IdRes.tv_workplace));
            jobText = ((TextView) view.findViewById(IdRes.tv_job));
            managerSwitch = ((Switch) view.findViewById(IdRes.group_set_manager_switch));
        }
    }


    /**
     * Rows bound earlier read this field only when toggled, so they also pick up a callback set
     * later.
     */
    public void setGroupSetManagerInterface(ManagerCallback managerInterface) {
        this.iSetManager = managerInterface;
    }


}
