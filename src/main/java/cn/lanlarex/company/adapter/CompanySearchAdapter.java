/*
 * Lists company search results with a load-more footer, and opens a company's main screen when its
 * row is tapped. Content rows come from the list given to the constructor. The adapter keeps that
 * list by reference, so the caller's later edits appear after a notify. onCreateViewHolder and
 * onBindViewHolder both split on ITEM_TYPE_BOTTOM: other types become SearchHolder rows, and the
 * footer is handed to the base class's initFooter.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.IntegerIds;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import java.util.ArrayList;

public class CompanySearchAdapter  extends BaseHeaderFootRecyclerAdapter {
    /**
     * This default empty list is replaced by the constructor's argument; a null argument would
     * make getContentItemCount throw.
     */
    ArrayList<CompanyVo> companyList=new ArrayList<>();
    private Context context;


    public CompanySearchAdapter(Context context, ArrayList<CompanyVo> memberList){
        this.context=context;
        this.companyList=memberList;
    }




    @Override
    public int getContentItemCount() {
        return companyList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ITEM_TYPE_BOTTOM is the footer type. Every other type gets a company row.
        if (viewType != ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.company_add_item, null);
            return new SearchHolder(view);
        } else {
            View footView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.load_more_data, null);
            // When inflated with no parent, the footer loses its XML layout params, so full width
            // and wrap height are set here.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footView.setLayoutParams(layoutParams);
            return new FootViewHolder(footView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != ITEM_TYPE_BOTTOM) {

            // position is used directly as an index into companyList, so content rows start at
            // position 0.
            final CompanyVo companyVo = companyList.get(position);
            if (companyVo == null) {
                return;
            }
            SearchHolder mholder = ((SearchHolder) holder);

            // Authentication status 3 gets the name with an icon appended and ellipsized to fit.
            // The width is the screen minus 20dp on each side, doubled. On a 1080px screen at
            // density 3 that is 1080 - 60*2 = 960, so 1920 is passed.
            if (companyVo.getAuthenticateStatus()==3) {
                int maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 20) * 2;
                SpannableStringBuilder ssBuilder = CompanyViewUtils.ellipsizeWithIcon(context,
                        mholder.nameView.getPaint(), maxWidth * 2, companyVo.getName(), DrawableRes.company_auth_icon);
                mholder.nameView.setText(ssBuilder);

            }else {
                mholder.nameView.setText(companyVo.getName());
            }
            // logoView gets both the company name and the logo URL, resized to 55dp square, which
            // is 165px at density 3.
            mholder.logoView.setText(companyVo.getName());
            mholder.logoView.loadImage(UWImageLoader.getResizedUrl(companyVo.getLogo(),DensityUtils.dp2px(context,55),DensityUtils.dp2px(context,55)));
            // The member count is passed twice: once to pick the plural form and once as the
            // format argument.
            mholder.userCountView.setText(context.getResources().getQuantityString(IntegerIds.company_member_count, companyVo.getUserCnt(), companyVo.getUserCnt()));
            // The listener is set again on every bind so it captures the companyVo of the row now
            // shown.
            mholder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CompanyMainActivity.class);
                    // The company id goes into the extra named id as an Integer.
                    intent.putExtra("id",Integer.valueOf(companyVo.getId()));
                    context.startActivity(intent);
                }
            });

        } else {
            // Footer rows are set up by the base class using the adapter's context.
            initFooter(context, holder);
        }
    }


        static class SearchHolder extends BaseHolder {
        UWTextImageView logoView;
        TextView nameView;
        TextView userCountView;
        RelativeLayout rootLayout;
        SearchHolder(View view) {
            super(view);
            logoView= (UWTextImageView) view.findViewById(IdRes.head_img);
            nameView= (TextView) view.findViewById(IdRes.company_add_name);
            userCountView= (TextView) view.findViewById(IdRes.company_add_user_count);
            rootLayout = (RelativeLayout) view.findViewById(IdRes.root_layout);
        }
    }


}
