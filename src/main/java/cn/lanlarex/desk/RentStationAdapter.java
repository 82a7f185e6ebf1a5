/*
 * Drives a RecyclerView list of rentable stations. One kind of row is a header holding three date
 * tabs (today, tomorrow, pick a date), and the other kind shows one station card. Each element of
 * stations supplies its own view type through getLayoutStyle, and the first element also stores
 * the date picked for the header. The adapter holds no booking logic: tab changes and button taps
 * are sent as Message codes to the Handler passed in, and the owner of that Handler reacts to
 * them. selectedTabIndex is shared state: the header writes it, and station rows read it to
 * disable booking late on the current day.
 */
package cn.lanlarex.desk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.utils.TimeUtil;
import cn.lanlarex.desk.beans.StationVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class RentStationAdapter extends BaseRecyclerAdapter {
    protected String TAG = "RentStationAdapter";
    protected Handler handler;
    protected Context context;
    /**
     * Index of the selected date tab (0 today, 1 tomorrow, 2 picked date); it survives re-binding,
     * and station buttons read it to decide whether they are enabled.
     */
    public  int selectedTabIndex;

    /**
     * Holds the header and station entries in display order; the header logic reads and writes the
     * date on index 0.
     */
    public ArrayList<StationVo> stations = new ArrayList<>();

    public RentStationAdapter(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        Logger.debug(TAG, "onCreateViewHolder() : enter");
        // 0 = header with date tabs, 1 = station item
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(Layout2.rent_station_header_layout, null);
                viewHolder = new RentStationHeaderHolder(view);
                break;
            case 1:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(Layout2.rent_station_item_layout, null);
                viewHolder = new RentStationItemHolder(view1);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int postion) {
        // Fetched for every row type, because the header branch reads the picked date from its
        // entry as well.
        final StationVo stationVO = stations.get(postion);
        switch (getItemViewType(postion)) {
            case 0:

                final RentStationHeaderHolder roomReseHeaderHolder = (RentStationHeaderHolder) viewHolder;
                roomReseHeaderHolder.tabLayout.setTabMode(1);
                roomReseHeaderHolder.tabLayout.setTabGravity(0);
                roomReseHeaderHolder.tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(ColorRes.uw_button_confirm));
                roomReseHeaderHolder.tabLayout.setTabTextColors(context.getResources().getColor(ColorRes.uw_text_color_blank), context.getResources().getColor(ColorRes.uw_button_confirm));
                roomReseHeaderHolder.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        selectedTabIndex = tab.getPosition();
                        if (selectedTabIndex == 0 || selectedTabIndex == 1) {
                            // Leaving the picked-date tab clears the stored date and restores the
                            // tab's default label, so an old date isn't shown after today or
                            // tomorrow is chosen.
                            stations.get(0).setDate(0L);
                            roomReseHeaderHolder.tabLayout.getTabAt(2).setText(context.getString(StringIds.meet_room_date_select));
                        }
                        dispatchTabSelection(roomReseHeaderHolder, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Unselect and reselect both post message 2 with the tab position in arg1;
                        // a reselect then also dispatches the selection again.
                        Message msg = new Message();
                        msg.arg1 = tab.getPosition();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        Message msg = new Message();
                        msg.arg1 = tab.getPosition();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        dispatchTabSelection(roomReseHeaderHolder, tab);
                    }
                });
                // A non-zero date means a date was picked earlier, so the third tab shows it as
                // month and day instead of its default label.
                if (stationVO.getDate() != 0L) {
                    String str = TimeUtil.getTimeForMMDD(context, stationVO.getDate());
                    roomReseHeaderHolder.tabLayout.getTabAt(2).setText(str);
                }

                // Header holders are re-bound when recycled, so the tab selection is restored from
                // selectedTabIndex instead of falling back to the constructor's default of tab 0.
                roomReseHeaderHolder.tabLayout.setmSelectedTab(roomReseHeaderHolder.tabLayout.getTabAt(selectedTabIndex));
                roomReseHeaderHolder.tabLayout.updateSelectedTab(selectedTabIndex);
                break;
            case 1:
                RentStationItemHolder rentStationItemHolder = (RentStationItemHolder) viewHolder;
                if (stationVO != null) {
                    // Requests an image sized to half the screen width by half of 155dp, matching
                    // the card's image slot.
                    String imageUrl = UWImageLoader.getResizedUrl(stationVO.getImg(), ScreenUtils.getScreenWidth() / 2, DensityUtils.dpToPx(context, 155.0F) / 2);
                    String currentUrl = (String) rentStationItemHolder.image.getTag();
                    // The URL last loaded is kept in the view's tag, so a re-bind with the same
                    // URL skips reloading and the image doesn't flicker.
                    if (!TextUtils.equals(currentUrl, imageUrl)) {
                        UWImageLoader.displayImageCompat(context, rentStationItemHolder.image, imageUrl, ResourceIds.desk_list_item_default, ResourceIds.desk_list_item_default);
                        rentStationItemHolder.image.setTag(imageUrl);
                    }
                    rentStationItemHolder.titleView.setText(stationVO.getWorkstageName());
                    rentStationItemHolder.addressView.setText(stationVO.getWorkstageAddress());
                    rentStationItemHolder.countView.setText(context.getString(StringIds.rent_station_count, String.valueOf(stationVO.getCount())));
                    rentStationItemHolder.priceView.setText(context.getString(StringIds.coupon_activity_list_middle_money, stationVO.getPrice()));
                    // Booking is disabled when no stations are left, or when today is selected and
                    // the 15:00 cutoff has passed.
                    if (stationVO.getCount() == 0 || isPastCutoff()) {
                        rentStationItemHolder.button.setEnabled(false);
                    } else {
                        rentStationItemHolder.button.setEnabled(true);
                    }
                    rentStationItemHolder.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Message 4 carries the tapped station in obj, for the Handler's owner
                            // to start booking.
                            Message msg = new Message();
                            msg.obj = stationVO;
                            msg.what = 4;
                            handler.sendMessage(msg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * True when the "today" tab is selected and it is already 15:00 or later.
     */
    protected boolean isPastCutoff() {
        Calendar date = Calendar.getInstance();
        Calendar curr = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 15);
        return selectedTabIndex == 0 && curr.compareTo(date) >= 0;
    }

    protected void dispatchTabSelection(RentStationHeaderHolder roomReseHeaderHolder, TabLayout.Tab tab) {
        // Message 1 means the pick-a-date tab (index 2) was chosen; message 0 covers today and
        // tomorrow.
        if (roomReseHeaderHolder.tabLayout.getTabAt(2) == tab) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data, so each entry's layout style must be 0 or 1 to match
        // onCreateViewHolder.
        return stations.get(position).getLayoutStyle();
    }

    public class RentStationItemHolder extends BaseHolder {
        public UWImageView image;
        public View button;
        public TextView titleView;
        public TextView addressView;
        public TextView countView;
        public TextView priceView;
        /**
         * Looked up with the other views but never filled by onBindViewHolder.
         */
        public TextView priceSecondaryView;

        public RentStationItemHolder(View itemView) {
            super(itemView);
            image = (UWImageView) itemView.findViewById(ResourceIds2.meet_room_reser_item_image);
            button = itemView.findViewById(ResourceIds2.rent_station_button);
            titleView = (TextView) itemView.findViewById(ResourceIds2.meet_room_reser_item_title);
            addressView = (TextView) itemView.findViewById(ResourceIds2.meet_room_reser_item_address);
            countView = (TextView) itemView.findViewById(ResourceIds2.rent_station_count);
            priceView = (TextView) itemView.findViewById(ResourceIds2.rent_station_item_money);
            priceSecondaryView = (TextView) itemView.findViewById(ResourceIds2.rent_station_item_money1);
        }
    }


    public class RentStationHeaderHolder extends BaseHolder {
        public TabLayout tabLayout;

        public RentStationHeaderHolder(View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(ResourceIds2.rent_station_header_time);
            // The three tabs are added unselected; their order fixes the indexes the rest of the
            // adapter relies on (0 today, 1 tomorrow, 2 picked date).
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(StringIds.meet_room_date_today)), false);
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(StringIds.meet_room_date_tomorrow)), false);
            tabLayout.addTab(tabLayout.newTab().setText(context.getString(StringIds.meet_room_date_select)), false);
            // Starts on today; onBindViewHolder later replaces this with selectedTabIndex.
            tabLayout.setmSelectedTab(tabLayout.getTabAt(0));
            tabLayout.setSelectedTabView(0);
        }
    }
}
