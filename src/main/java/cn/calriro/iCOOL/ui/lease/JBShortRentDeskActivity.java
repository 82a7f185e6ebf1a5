/*
 * Replaces the short-rent desk screen's adapter with JBRentStationAdapter and applies the theme
 * color to the refresh spinner and date tabs.
 */
package cn.calriro.iCOOL.ui.lease;

import cn.calriro.iCOOL.R;
import cn.lanlarex.desk.ShortRentDeskActivity;

public class JBShortRentDeskActivity extends ShortRentDeskActivity {


    @Override
    public void initLayout() {
        // Must come first so adapter, stationList, refreshLayout and dateTabs exist before they
        // are replaced or styled.
        super.initLayout();
        adapter = new JBRentStationAdapter(handler,this);
        stationList.setAdapter((JBRentStationAdapter) adapter);
        refreshLayout.setColorSchemeResources(R.color.jb_theme_color);
        dateTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.jb_theme_color));
        dateTabs.setTabTextColors(getResources().getColor(R.color.uw_text_color_gray_light), getResources().getColor(R.color.jb_theme_color));
    }
}
