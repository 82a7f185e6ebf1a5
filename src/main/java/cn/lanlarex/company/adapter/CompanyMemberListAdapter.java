/*
 * Binds UserVo members into list rows for a LoadListFragment, showing the avatar, name, two
 * badges, the first workstage and the first duty. The type given at construction picks the mode:
 * with 0 a manager tag can show, and with 1 every row shows a confirm button that reports its
 * position through ManagerCallback.setManager. The row layout is chosen once in the constructor
 * and used for every holder.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class CompanyMemberListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    private ManagerCallback iSetManager;

    private Context context;
    private int     type;

    private int itemLayout;

    public CompanyMemberListAdapter(Context context, ManagerCallback iSetManager, int type, @LayoutRes int itemRes) {
        this.context = context;
        this.type = type;
        this.iSetManager = iSetManager;
        // A layout id of zero means none was given, so the default member row is used.
        this.itemLayout = itemRes == 0 ? LayoutIds.group_member_item1 : itemRes;
    }

    class CompanyMemberHolder extends BaseHolder {

        UWImageView headView;
        TextView    nameView;
        ImageView enterTypeView;
        ImageView   memberView;
        TextView    workplaceView;
        TextView    jobView;
        TextView    managerView;
        TextView    confirmView;

        CompanyMemberHolder(View itemView) {
            super(itemView);
            headView = (UWImageView) itemView.findViewById(IdRes.head_img);
            nameView = (TextView) itemView.findViewById(IdRes.tv_name);
            enterTypeView = (ImageView) itemView.findViewById(IdRes.iv_enterType);
            memberView = (ImageView) itemView.findViewById(IdRes.iv_member);
            workplaceView = (TextView) itemView.findViewById(IdRes.tv_workplace);
            jobView = (TextView) itemView.findViewById(IdRes.tv_job);
            managerView = (TextView) itemView.findViewById(IdRes.group_manager);
            confirmView = (TextView) itemView.findViewById(IdRes.group_confirm);
        }
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; all rows share itemLayout, which has to contain every id the holder
        // looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        CompanyMemberHolder holder = new CompanyMemberHolder(view);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder h, final int position) {
        final UserVo member = getItem(position);
        // A null member returns early, leaving the recycled row's old content in place.
        if (member == null) {
            return;
        }

        CompanyMemberHolder holder = (CompanyMemberHolder) h;
        // 头像
        UWImageLoader.displayImageCompat(context, holder.headView,
                UWImageLoader.getResizedUrl(member.getHeadImageUrl(),
                        DensityUtils.dp2px(context, 55f), DensityUtils.dp2px(context, 55f)),
                DrawableRes.head_photo_default, DrawableRes.head_photo_default);
        // 姓名
        holder.nameView.setText(member.getRealname());
        // 入库类型
        holder.enterTypeView.setVisibility(member.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        // 会员
        holder.memberView.setVisibility(member.isMember() ? View.VISIBLE : View.GONE);
        // 工位
        if (member.getWorkstageNames() != null && !member.getWorkstageNames().isEmpty()) {
            holder.workplaceView.setText(member.getWorkstageNames().get(0));
            holder.workplaceView.setVisibility(View.VISIBLE);
        } else {
            holder.workplaceView.setVisibility(View.GONE);
        }
        // 职业
        if (member.getCorpDuties() != null && !member.getCorpDuties().isEmpty()) {
            holder.jobView.setText(member.getCorpDuties().get(0));
            holder.jobView.setVisibility(View.VISIBLE);
        } else {
            holder.jobView.setVisibility(View.GONE);
        }
        // 显示管理员标签
        boolean isManager = member.getCompanyIdentity() == 0 && type == 0;
        holder.managerView.setVisibility(isManager ? View.VISIBLE : View.GONE);

        // 显示审核按钮，点击通过
        holder.confirmView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The listener is attached in every mode but can only be tapped when the button is
        // visible; it passes the position captured at bind time and the value 1.
        holder.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSetManager.setManager(position, 1);
            }
        });
    }
}
