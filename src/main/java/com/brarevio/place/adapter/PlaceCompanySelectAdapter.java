/*
 * Fills a RecyclerView with one row for each CompanyVo in companies, followed by one extra row
 * that starts company creation. onBindViewHolder picks the row kind by comparing the position with
 * companies.size(), so that test must stay in step with getContentItemCount. Both kinds share one
 * layout and CompanyViewHolder. Company rows show a resized logo and the name, while the trailing
 * row shows a fixed label and background and opens the CompanyCreate route through JBInterceptor
 * when tapped.
 */
package com.brarevio.place.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.place.DrawableResources;
import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceIdRes;
import com.brarevio.place.PlaceStringIds;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class PlaceCompanySelectAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * Backing data for every row except the last; its size sets both the item count and the split
     * between company rows and the create row.
     */
    ArrayList<CompanyVo> companies = new ArrayList<CompanyVo>();

    // One extra trailing item for creating a new company
    @Override
    public int getContentItemCount() {
        return companies.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_place_company_select, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 companies the count is 4, so positions 0 to 2 bind company data and position 3
        // binds the create row.
        if (position < companies.size()) {
            bindCompanyItem((CompanyViewHolder) holder, position);
        } else {
            bindCreateItem((CompanyViewHolder) holder);
        }
    }

    private void bindCreateItem(final CompanyViewHolder holder) {
        holder.name.setText(PlaceStringIds.place_order_company_create);
        holder.logo.setBackgroundResource(DrawableResources.uw_default_image_bg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("isShowAli", false);
                intent.putExtra("isShowLogo", false);
                // The target route is the interceptor's schema followed by CompanyCreate; both
                // extras are set to false and 1 is passed as the final argument.
                JBInterceptor.getInstance().nativeImp(holder.itemView.getContext(), JBInterceptor.getInstance().getSchema()+"CompanyCreate", intent, 1);
            }
        });
    }

    protected void bindCompanyItem(CompanyViewHolder holder, int position) {
        final CompanyVo company = companies.get(position);
        Context context = holder.itemView.getContext();
        // Holders are recycled, so a holder that last showed the create row would otherwise keep
        // its listener and start company creation when a company row is tapped.
        holder.itemView.setOnClickListener(null);
        // The logo URL is requested at 30 by 30 dp converted to pixels, and the default background
        // serves as both the placeholder and the error image.
        UWImageLoader.displayImageCompat(
                context,
                holder.logo,
                UWImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dpToPx(context, 30), DensityUtils.dpToPx(context, 30)),
                DrawableResources.uw_default_image_bg,
                DrawableResources.uw_default_image_bg);
        holder.name.setText(company.getName());
    }

    class CompanyViewHolder extends BaseHolder {

        UWImageView logo;
        TextView name;

        CompanyViewHolder(View view) {
            super(view);
            this.logo = (UWImageView) view.findViewById(PlaceIdRes.iv_place_company_select_logo);
            this.name = (TextView) view.findViewById(PlaceIdRes.tv_place_company_select_name);
        }
    }
}
