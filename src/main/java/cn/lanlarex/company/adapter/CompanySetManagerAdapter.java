/*
 * Lists company members with a switch per row for a manager flag, plus a load-more footer, and
 * reports switch changes to the hosting context. The constructor casts that context to
 * ManagerCallback, so the context must implement it. It also loads the user from UserVo.get, so
 * that user's own switch can be disabled. onCreateViewHolder builds a ManagerHolder row or the
 * footer depending on ITEM_TYPE_BOTTOM, and onBindViewHolder fills a row from memberList by
 * position.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

public class CompanySetManagerAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * The constructor replaces this with its own list and keeps it by reference; positions index
     * it directly.
     */
    ArrayList<UserVo> memberList=new ArrayList<>();
    private Context context;
    private ManagerCallback managerListener;
    /**
     * Compared with each member via equals to decide which switch is locked.
     */
    private UserVo currentUser;

    public CompanySetManagerAdapter(Context context, ArrayList<UserVo> memberList){
        this.context=context;
        this.memberList=memberList;
        // Construction throws ClassCastException if the context does not implement
        // ManagerCallback.
        this.managerListener= (ManagerCallback) context;
        currentUser=UserVo.get(context);

    }


    @Override
    public int getContentItemCount() {
        return memberList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType!= ITEM_TYPE_BOTTOM){
            View view= LayoutInflater.from(parent.getContext()).inflate(LayoutIds.group_set_manager_item, null);
            return  new ManagerHolder(view);
        }else{
            View footView= LayoutInflater.from(parent.getContext()).inflate(LayoutIds.load_more_data, null);
            // Inflated with no parent, the footer would lose its XML layout params, so full width
            // and wrap height are set here.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footView.setLayoutParams(layoutParams);
            return new FootViewHolder(footView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) != ITEM_TYPE_BOTTOM) {
            final UserVo member = memberList.get(position);
            // A null member returns before any view is touched.
            if(member==null) return;
            final ManagerHolder mholder= ((ManagerHolder) holder);
            UWImageLoader.displayImageCompat(context, mholder.headImage, member.getHeadImageUrl(), DrawableRes.head_photo_default, DrawableRes.head_photo_default);
            mholder.nameView.setText(member.getRealname());
            // Only enter type 3 shows the icon; any other value hides it.
            mholder.enterTypeIcon.setVisibility(member.getEnterType()== 3?View.VISIBLE:View.GONE);
            mholder.memberIcon.setVisibility(member.isMember() ? View.VISIBLE:View.GONE);
            // Only the first workstage name and the first duty are shown; a null or empty list
            // hides the matching text.
            if(member.getWorkstageNames()==null||member.getWorkstageNames().isEmpty()){
                mholder.workplaceText.setVisibility(View.GONE);
            }else{
                mholder.workplaceText.setText(member.getWorkstageNames().get(0));
                mholder.workplaceText.setVisibility(View.VISIBLE);
            }
            if(member.getCorpDuties()==null||member.getCorpDuties().isEmpty()){
                mholder.jobText.setVisibility(View.GONE);
            }else{
                mholder.jobText.setText(member.getCorpDuties().get(0));
                mholder.jobText.setVisibility(View.VISIBLE);
            }
            // The listener is cleared first, so the setChecked below does not fire the previous
            // row's listener on a recycled holder.
            mholder.managerSwitch.setOnCheckedChangeListener(null);
            // Company identity 0 turns the switch on; any other value, for example 1, turns it
            // off.
            if(member.getCompanyIdentity()!= 0){
                mholder.managerSwitch.setChecked(false);
            }else{
                mholder.managerSwitch.setChecked(true);
            }
            // The member equal to currentUser gets a disabled switch. Every other row is enabled
            // explicitly, because a recycled holder may still be disabled from that member's row.
            if(member.equals(currentUser)){
                mholder.managerSwitch.setEnabled(false);
            }else {
                mholder.managerSwitch.setEnabled(true);
            }
            mholder.managerSwitch.setVisibility(View.VISIBLE);
            mholder.managerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch on sends 1 and turning it off sends 2, with the position
                    // captured at bind time.
                    managerListener.setManager(position,isChecked? 1:2);
                }
            });
        } else {
            // Footer rows are set up by the base class using the adapter's context.
            initFooter(context,holder);
        }
    }


    /**
     * Looks up the row's views once per inflated layout so each bind only sets values.
     */
    static class ManagerHolder extends BaseHolder {
        UWImageView headImage;
        TextView nameView;
        ImageView enterTypeIcon;
        ImageView memberIcon;
        TextView workplaceText;
        TextView jobText;
        Switch managerSwitch;

        ManagerHolder(View view) {
            super(view);
            headImage= ((UWImageView) view.findViewById(IdRes.head_img));
            nameView= ((TextView) view.findViewById(IdRes.tv_name));
            enterTypeIcon= ((ImageView) view.findViewById(IdRes.iv_enterType));
            memberIcon= ((ImageView) view.findViewById(IdRes.iv_member));
            workplaceText= ((TextView) view.findViewById(IdRes.tv_workplace));
            jobText= ((TextView) view.findViewById(IdRes.tv_job));
            managerSwitch= ((Switch) view.findViewById(IdRes.group_set_manager_switch));
        }
    }

}
