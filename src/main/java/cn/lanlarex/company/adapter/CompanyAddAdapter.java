/*
 * Binds a list of CompanyVo items into RecyclerView rows that show a logo, a name and a pluralized
 * member count, with a separate footer holder for the view type ITEM_TYPE_BOTTOM.
 * onCreateViewHolder and onBindViewHolder both branch on that view type, so a content row always
 * gets a CompanyAddHolder and the footer row a FootViewHolder set up by initFooter. Each content
 * holder records its position and the inherited onRecyclerViewListener, which is how taps on a row
 * are reported.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.IntegerIds;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import java.util.ArrayList;

/**
 * Shows companies with logo, name and member count, followed by a load-more footer row of view
 * type ITEM_TYPE_BOTTOM.
 */
public class CompanyAddAdapter extends BaseHeaderFootRecyclerAdapter {
    ArrayList<CompanyVo> members = new ArrayList<>();

    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here once the adapter is notified.
     */
    public CompanyAddAdapter(Context context, ArrayList<CompanyVo> list) {
        this.context = context;
        this.members = list;
    }

    @Override
    public int getContentItemCount() {
        // Counts only company rows; the footer is not part of this number.
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.company_add_item, null);
            CompanyAddHolder holder = new CompanyAddHolder(view);
            return holder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.load_more_data, null);
            // The footer was inflated without a parent, so it gets explicit layout params that
            // make it span the full width.
            v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(v);
        }
    }

    static class CompanyAddHolder extends BaseHolder {
        UWTextImageView logoView;
        TextView nameView;
        TextView userCountView;

        CompanyAddHolder(View itemView) {
            super(itemView);
            logoView = (UWTextImageView) itemView.findViewById(IdRes.head_img);
            nameView = (TextView) itemView.findViewById(IdRes.company_add_name);
            userCountView = (TextView) itemView.findViewById(IdRes.company_add_user_count);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        int viewType = getItemViewType(position);
        if (viewType != ITEM_TYPE_BOTTOM) {
            // Content positions index straight into members; a null entry returns early and leaves
            // whatever the recycled holder showed before.
            CompanyVo company = members.get(position);
            if (company == null) {
                return;
            }

            CompanyAddHolder holder = (CompanyAddHolder) h;
            // 公司名称
            if (company.getAuthenticateStatus() == 3) {
                int maxLength = ScreenUtils.getScreenWidth() - 2 * DensityUtils.dp2px(context, 20f);
                SpannableStringBuilder ssBuilder = CompanyViewUtils.ellipsizeWithIcon(context,
                        holder.nameView.getPaint(), maxLength * 2,
                        company.getName(), DrawableRes.company_auth_icon);
                holder.nameView.setText(ssBuilder);
            } else {
                holder.nameView.setText(company.getName());
            }
            // 公司头像
            holder.logoView.setText(company.getName());
            holder.logoView.loadImage(UWImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dp2px(context, 55f), DensityUtils.dp2px(context, 55f)));


            // The count both picks the plural form and fills its placeholder, so counts like 1 and
            // 5 can get differently worded strings.
            int    memberCount = company.getUserCnt();
            String memberText  = context.getResources().getQuantityString(IntegerIds.company_member_count, memberCount, memberCount);
            holder.userCountView.setText(memberText);
            // Position and listener are set again on every bind because holders are reused across
            // positions.
            holder.setPosition(position);
            holder.setOnRecyclerViewListener(onRecyclerViewListener);

        } else {
            initFooter(context, h);
        }
    }
}
