/*
 * Shows a member list where taps toggle selection, with a load-more footer, and enables a header
 * action only while something is selected. setData hands in the visible list and the selection
 * list. Both are kept by reference, so the caller sees selection changes directly. setData does
 * not refresh the list, so a notify call is needed after it. onBindViewHolder fills a MyHolder
 * from filterUsers and wires the row click that edits selectedUsers and restyles the header view.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

public class GroupAddAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Members to display, indexed by position.
     */
    private ArrayList<UserVo> filterUsers;
    /**
     * Shared selection list; membership is decided by UserVo equals.
     */
    private ArrayList<UserVo> selectedUsers;
    /**
     * Header action whose colour and clickability follow whether anything is selected.
     */
    private TextView headRightView;
    private Context context;
    public GroupAddAdapter(Context context, TextView headRight) {
        this.context = context;
        this.headRightView = headRight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != ITEM_TYPE_BOTTOM) {
            // Rows are inflated with the adapter's context and no parent, while the footer uses
            // the parent's context.
            View view = View.inflate(context, LayoutIds.group_create_add_filter_menber_item, null);
            return new MyHolder(view);
        }else{
            View footView= LayoutInflater.from(parent.getContext()).inflate(LayoutIds.load_more_data, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated with no parent, the footer would lose its XML layout params, so full width
            // and wrap height are set here.
            footView.setLayoutParams(layoutParams);
            return new FootViewHolder(footView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType != ITEM_TYPE_BOTTOM) {
            final MyHolder myHolder = (MyHolder) holder;
            // Both lists come from setData(...). Once filterUsers is non-empty, selectedUsers must be
            // non-null or binding throws.
            final UserVo member = filterUsers.get(position);
            // The avatar URL is resized to 55dp square, which is 165px at density 3, before
            // loading.
            UWImageLoader.displayImageCompat(context, myHolder.headImage, UWImageLoader.getResizedUrl(member.getHeadImageUrl(), DensityUtils.dp2px(this.context, 55), DensityUtils.dp2px(this.context, 55)), DrawableRes.head_photo_default, DrawableRes.head_photo_default);
            myHolder.nameView.setText(member.getRealname());
            // Only enter type 3 shows the icon; any other value hides it.
            myHolder.enterTypeIcon.setVisibility(member.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            myHolder.memberIcon.setVisibility(member.isMember() ? View.VISIBLE:View.GONE);
            // Only the first workstage name and the first duty are shown; a null or empty list
            // hides the matching text.
            if(member.getWorkstageNames()==null||member.getWorkstageNames().isEmpty()){
                myHolder.workplaceText.setVisibility(View.GONE);
            }else{
                myHolder.workplaceText.setText(member.getWorkstageNames().get(0));
                myHolder.workplaceText.setVisibility(View.VISIBLE);
            }
            if(member.getCorpDuties()==null||member.getCorpDuties().isEmpty()){
                myHolder.jobText.setVisibility(View.GONE);
            }else{
                myHolder.jobText.setText(member.getCorpDuties().get(0));
                myHolder.jobText.setVisibility(View.VISIBLE);
            }
            // The checkbox ignores taps, so the row click is the only way to change selection and
            // the box only mirrors selectedUsers.
            myHolder.checkBox.setClickable(false);
            // The checked state is rebuilt from selectedUsers on every bind, so recycled rows show
            // the right member's state.
            myHolder.checkBox.setChecked(selectedUsers.contains(member));
            myHolder.uw_root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected member is removed and an unselected one added; tapping the same
                    // row twice leaves the list as it started.
                    if (selectedUsers.contains(member)) {
                        selectedUsers.remove(member);
                    } else {
                        selectedUsers.add(member);
                    }
                    // Only this row's box is updated; other rows are not rebound.
                    myHolder.checkBox.setChecked(selectedUsers.contains(member));
                    // The header turns black and clickable once one member is selected, and grey
                    // and unclickable when the last one is removed. It is changed only here, not
                    // at bind time.
                    if (!selectedUsers.isEmpty()) {
                        headRightView.setTextColor(context.getResources().getColor(ColorRes.base_text_color_black));
                        headRightView.setClickable(true);
                    } else {
                        headRightView.setTextColor(context.getResources().getColor(ColorRes.base_text_color_gray_light));
                        headRightView.setClickable(false);
                    }
                }
            });
        }else{
            initFooter(context,holder);
        }
    }


    @Override
    public int getContentItemCount() {
        // A null filterUsers counts as empty, so the list can be shown before setData(...) is called.
        return filterUsers == null ? 0 : filterUsers.size();
    }

    /**
     * Looks up the row's views once per inflated layout so each bind only sets values.
     */
    public class MyHolder extends BaseHolder {
        UWImageView headImage;
        TextView nameView;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplaceText;
        TextView jobText;
        CheckBox checkBox;

        public MyHolder(View itemView) {
            super(itemView);
            headImage = ((UWImageView) itemView.findViewById(IdRes.head_img));
            nameView = ((TextView) itemView.findViewById(IdRes.tv_name));
            enterTypeIcon = ((ImageView) itemView.findViewById(IdRes.iv_enterType));
            memberIcon = ((ImageView) itemView.findViewById(IdRes.iv_member));
            workplaceText = ((TextView) itemView.findViewById(IdRes.tv_workplace));
            jobText = ((TextView) itemView.findViewById(IdRes.tv_job));
            checkBox = ((CheckBox) itemView.findViewById(IdRes.cb));
        }

    }

    /**
     * Stores references only; call notifyDataSetChanged afterwards to show the new data.
     */
    public void setData(ArrayList<UserVo> filterUsers, ArrayList<UserVo> selectedUsers) {
        this.filterUsers = filterUsers;
        this.selectedUsers = selectedUsers;
    }


}
