/*
 * Adapts the rent-station list from RentStationAdapter to this module's layouts and colors.
 * onCreateViewHolder builds header and desk-item holders from local layouts. onBindViewHolder lets
 * the superclass bind the data first and then applies the theme colors on top.
 */
package cn.calriro.iCOOL.ui.lease;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.desk.RentStationAdapter;
import cn.lanlarex.desk.beans.StationVo;
import cn.lanlarex.www.utils.Logger;

public class JBRentStationAdapter extends RentStationAdapter{
    public JBRentStationAdapter(Handler handler, Context context) {
        super(handler, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stays null for any view type other than 0 or 1.
        RecyclerView.ViewHolder holder = null;
        Logger.log(TAG, "onCreateViewHolder() : enter");
        // 0: header, 1: desk item
        switch (i) {
            case 0:
                View headview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rent_station_header_layout, null);
                holder = new RentStationHeaderHolder(headview);
                break;
            case 1:
                View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rent_station_item_layout, null);
                holder = new RentStationItemHolder(itemview);
                break;
            default:

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        // The superclass binds the data first, so the colors set below are the last to apply.
        super.onBindViewHolder(viewHolder, postion);
        StationVo station = stations.get(postion);

        switch (getItemViewType(postion)) {
            case 0:
                RentStationHeaderHolder headerHolder = (RentStationHeaderHolder) viewHolder;
                // Unselected tab text uses uw_text_color_blank and the selected tab uses
                // jb_theme_color.
                headerHolder.tabLayout.setTabTextColors(context.getResources().getColor(R.color.uw_text_color_blank), context.getResources().getColor(R.color.jb_theme_color));
                break;
            case 1:
                RentStationItemHolder itemHolder = (RentStationItemHolder) viewHolder;
                // The button gets the base_button_selecter background for each desk-item row it
                // binds.
                itemHolder.button.setBackgroundResource(R.drawable.base_button_selecter);
                break;
            default:
                break;
        }

    }
}
