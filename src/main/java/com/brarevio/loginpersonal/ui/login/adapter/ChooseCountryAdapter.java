/*
 * Binds a flat, mixed list of NationalCodeListVo entries to a RecyclerView. Each entry's getType
 * decides its row: type 0 renders as a country row, and any other type renders as a section
 * header. onCreateViewHolder and onBindViewHolder both switch on the same type value, so an
 * entry's type must not change between creation and binding. Country rows show a localized region
 * name and a "+"-prefixed dialling code, and they pass clicks with their position to the inherited
 * onRecyclerViewListener. Header rows only show the entry's sort key in upper case.
 */
package com.brarevio.loginpersonal.ui.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.language.LanguageUtil;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.ui.login.bean.NationalCodeListVo;

import java.util.ArrayList;
import java.util.Locale;

public class ChooseCountryAdapter extends BaseRecyclerAdapter {

    /**
     * Indexed directly by adapter position. The constructor replaces this empty list with the
     * caller's list by reference, so later edits to that list appear once the adapter is notified.
     */
    ArrayList<NationalCodeListVo> countries = new ArrayList<>();
    private Context context;


    public ChooseCountryAdapter(ArrayList<NationalCodeListVo> chooseCountryVos, Context context) {
        this.countries = chooseCountryVos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Type 0 inflates the country row layout; every other type falls through to the
                // header layout, which matches the default branch in onBindViewHolder.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.choose_country_item, null);
                return new CountryItemHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.choose_country_title, null);
                return new CountryTitleHolder(view);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NationalCodeListVo nationalCodeListVo = countries.get(position);
        switch (getItemViewType(position)) {
            case 0: {
                CountryItemHolder chooseItemHolder = (CountryItemHolder) holder;
                // The English region name is used only when the custom locale string equals
                // Locale.US.toString(), which is "en_US"; any other value, including other English
                // locales, gets getRegion().
                String lan = LanguageUtil.getCustomLocaleString(context);
                chooseItemHolder.countryName.setText(TextUtils.equals(Locale.US.toString(), lan) ? nationalCodeListVo.getRegionEn() : nationalCodeListVo.getRegion());
                // For a national code of 86 this shows "+86".
                chooseItemHolder.countryCode.setText(TextUtils.concat("+", nationalCodeListVo.getNationalCode()));
                // Position and listener are set again on every bind because holders are recycled
                // across positions.
                chooseItemHolder.setPosition(position);
                chooseItemHolder.setOnRecyclerViewListener(onRecyclerViewListener);
            }
            break;
            default: {
                CountryTitleHolder chooseTitleHolder = (CountryTitleHolder) holder;
                chooseTitleHolder.titleView.setText(nationalCodeListVo.getSorted().toUpperCase());
            }
            break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is reported as type 0, a country row.
        if (countries.get(position) != null) return countries.get(position).getType();
        return 0;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return countries != null ? countries.size() : 0;
    }

    static class CountryItemHolder extends BaseHolder {
        RelativeLayout itemLayout;
        TextView countryCode;
        TextView countryName;

        CountryItemHolder(View view) {
            super(view);
            countryName = (TextView) view.findViewById(IdRes.choose_country_item);
            countryCode = (TextView) view.findViewById(IdRes.choose_country_code);
            itemLayout = (RelativeLayout) view.findViewById(IdRes.choose_country_item_layout);
        }
    }

    static class CountryTitleHolder extends BaseHolder {

        TextView titleView;

        CountryTitleHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.choose_country_title);
        }
    }

}
