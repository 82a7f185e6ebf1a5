/*
 * Lists rentable desk stations for one city and one day, and opens a booking confirmation for a
 * tapped station. onCreate builds the header, the station list and three date tabs, then loads
 * once; later loads come through the shared handler from tab changes, pull-to-refresh, the reload
 * view, a picked date or a picked city. Each request's day comes from getSelectDate, which reads
 * the adapter's selectedTabIndex and, for the third tab, selectedTime, so both must be set before
 * a load runs. The city lives in workStage, seeded from intent extras or saved preferences and
 * replaced when the city picker returns.
 */
package cn.lanlarex.desk;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.TimeUtil;
import cn.lanlarex.desk.beans.StationInfoVo;
import cn.lanlarex.desk.beans.StationVo;
import cn.lanlarex.meeting.SelectRentWorkStageActivity;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.meetinganddesk.beans.WorkStageVo;
import cn.lanlarex.meetinganddesk.widget.DateDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.DateUtil;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class ShortRentDeskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView stationList;
    protected RentStationAdapter adapter;
    protected TabLayout dateTabs;
    // 0: reload, 1: pick a date, 2: remember the previous tab, 4: open a station,
    // 101: date picked, 102: city picked, 106: restore the previous tab
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadStations();
                    break;
                case 1:
                    // Only one date dialog exists at a time, so tapping the third tab again while
                    // it is open does nothing; the dialog receives this handler and the current
                    // selectedTime.
                    if (stageDialog == null || !stageDialog.isShowing()) {
                        stageDialog = new DateDialog(ShortRentDeskActivity.this, handler, selectedTime);
                        stageDialog.show();
                    }
                    break;
                case 4:
                    station = (StationVo) msg.obj;
                    loadStationDetail();
                    break;
                case 2:
                    int index = msg.arg1;
                    // Position 2 is never stored, so tabIndex keeps the last of today or tomorrow
                    // that was left or reselected. For example, moving from tomorrow to the third
                    // tab sends arg1 1 on unselect, and tabIndex becomes 1 for message 106 to
                    // return to.
                    if (index != 2) {
                        tabIndex = index;
                    }
                    break;
                case 101:
                    long time = (long) msg.obj;
                    Calendar now = Calendar.getInstance();
                    Calendar select = Calendar.getInstance();
                    Calendar tomorrow = Calendar.getInstance();
                    select.setTimeInMillis(time);
                    tomorrow.add(Calendar.DATE, 1);
                    if (dateTabs != null) {
                        // A day equal to today or earlier snaps to the first tab, and tomorrow
                        // snaps to the second; selecting those tabs runs onTabSelected, which
                        // clears selectedTime and queues its own load. Only a later day is kept in
                        // selectedTime and shown as the third tab's label, e.g. a pick three days
                        // ahead leaves the third tab selected with that date as text.
                        if (TimeUtil.timeEquals(now, select) || select.compareTo(now) == -1) {
                            dateTabs.selectTab(dateTabs.getTabAt(0));
                        } else if (TimeUtil.timeEquals(tomorrow, select)) {
                            dateTabs.selectTab(dateTabs.getTabAt(1));
                        } else {
                            selectedTime = time;
                            // A zero time keeps the third tab's current label while still loading
                            // below.
                            if (time != 0) {
                                String timeL = TimeUtil.getTimeLocal(ShortRentDeskActivity.this, time);
                                dateTabs.getTabAt(2).setText(timeL);
                            }
                        }
                    }
                    // Runs even when a tab switch above has already queued message 0, so snapping
                    // back to today or tomorrow can request the list twice.
                    loadStations();
                    break;
                case 102:
                    workStage = (WorkStageVo) msg.obj;
                    // A null city from the picker leaves the current city, title and list
                    // untouched.
                    if (workStage != null) {
                        showLoadingDialog();
                        loadStations();
                        headTitle.setText(workStage.getCityName());
                        // These two saved values are the defaults initLayout reads on the next
                        // start of this screen.
                        SPUtils.put(ShortRentDeskActivity.this, "MEETING_ROOM_INFO", "RENT_STATION_CITY", workStage.getCityName());
                        SPUtils.put(ShortRentDeskActivity.this, "MEETING_ROOM_INFO", "RENT_STATION_CITY_CODE", workStage.getGeoCode());
                    }
                    break;
                case 106:
                    if (dateTabs != null) {
                        if (dateTabs.getSelectedTabPosition() != tabIndex) {
                            dateTabs.selectTab(dateTabs.getTabAt(tabIndex));
                        }
                    }
                    break;
            }
        }
    };
    protected TextView headTitle;
    protected ViewSwitcher dataSwitcher;
    protected View reloadView;
    protected ImageView emptyImage;
    protected TextView emptyText;
    public WorkStageVo workStage;
    protected String logTag = "RentStationActivity";
    public int tabIndex = 0;
    public long selectedTime;
    protected DateDialog stageDialog;
    public StationVo station;

    protected void loadStationDetail() {
        // Without a tapped station there is nothing to fetch and no page is opened.
        if (station == null) {
            return;
        }
        http(MeetingRoomRepository.getInstance().getStationInfo(this, getSelectDate(), station.getId().intValue()),
                StationInfoVo.class, new INewHttpResponse<StationInfoVo>() {
                    @Override
                    public void onResponse(StationInfoVo response) {
                        // getSelectDate is evaluated again inside the response, so the forwarded
                        // date follows the tab selected when the reply arrives, not when the tap
                        // happened.
                        Intent intent = new Intent(ShortRentDeskActivity.this, ShortRentDeskOrderConfirmActivity.class);
                        intent.putExtra("stationInfoVO", response);
                        intent.putExtra("selectDate", getSelectDate());
                        JBInterceptor.getInstance().nativeImp(ShortRentDeskActivity.this, JBInterceptor.getInstance().getSchema() + "ShortRentDeskOrderConfirm", intent);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        handleError(error);
                        return true;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.rent_station_layout);
        // initHeader must run before initLayout, because initLayout overwrites headTitle's prompt
        // text with the city name; both must run before loadStations, which needs the adapter,
        // refreshLayout and workStage.
        initHeader();
        initLayout();
        loadStations();
    }

    protected void initHeader() {
        headTitle = (TextView) findViewById(ResourceIds2.head_title);
        headTitle.setText(getString(StringIds.select_rent_work_stage));
        headTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShortRentDeskActivity.this, SelectRentWorkStageActivity.class);
                intent.putExtra("WorkStageVo", workStage);
                // Request code 3 is the one onActivityResult matches to turn the returned city
                // into message 102.
                JBInterceptor.getInstance().nativeImp(ShortRentDeskActivity.this, JBInterceptor.getInstance().getSchema() + "SelectRentWorkStage", intent, 3);
            }
        });
        Drawable drawable = getResources().getDrawable(ResourceIds.uw_selec_down);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        headTitle.setCompoundDrawables(null, null, drawable, null);
        headTitle.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5.0F));
    }

    @Override
    public void initLayout() {
        super.initLayout();
        refreshLayout = (SwipeRefreshLayout) findViewById(ResourceIds2.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorRes.uw_button_confirm);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressViewEndTarget(true, 200);
        stationList = (RecyclerView) findViewById(ResourceIds2.meetingRoomRecyclerView);
        stationList.setHasFixedSize(true);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dateTabs = (TabLayout) findViewById(ResourceIds2.rent_station_header_time);
        // The adapter is created before initTabs and any load, since both read its
        // selectedTabIndex and stations.
        adapter = new RentStationAdapter(handler, this);
        String webCityCode = getIntent().getStringExtra("cityCode");
        String webCityName = getIntent().getStringExtra("cityName");
        // Saved city name and code serve as defaults; the string resource and 110000 are used only
        // when nothing has been saved yet.
        String city = (String) SPUtils.get(this, "MEETING_ROOM_INFO", "RENT_STATION_CITY", getString(StringIds.rent_hour_city));
        int cityCode = (int) SPUtils.get(this, "MEETING_ROOM_INFO", "RENT_STATION_CITY_CODE", 110000);
        // A non-empty cityCode extra overrides the saved city. If it fails to parse, the saved
        // code stays but the name still becomes the extra's cityName, e.g. "abc" keeps the old
        // code with the new name.
        if (!TextUtils.isEmpty(webCityCode)) {
            try {
                cityCode = Integer.parseInt(webCityCode);
            } catch (Exception e) {
            }
            city = webCityName;
        }
        // A code of 0 leaves workStage null, and then loadStations returns before sending any
        // request.
        if (cityCode != 0) {
            workStage = new WorkStageVo();
            workStage.setCityName(city);
            workStage.setGeoCode(cityCode);
        }
        // An empty city name keeps the prompt text set in initHeader.
        if (!TextUtils.isEmpty(city)) {
            headTitle.setText(city);
        }
        stationList.setAdapter(adapter);
        stationList.setLayoutManager(layoutManager);
        dataSwitcher = (ViewSwitcher) findViewById(ResourceIds2.uw_no_data_layout);
        reloadView = findViewById(ResourceIds2.no_network_blank_reload);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStations();
            }
        });
        emptyImage = (ImageView) findViewById(ResourceIds2.uw_no_data_image);
        emptyImage.setBackgroundDrawable(getResources().getDrawable(ResourceIds.rent_station_no));
        emptyText = (TextView) findViewById(ResourceIds2.uw_no_data_text);
        emptyText.setText(getString(StringIds.rent_station_no));
        initTabs();
    }

    protected void loadStations() {
        // The pull-to-refresh spinner is stopped as soon as a load starts, and also when no city
        // is chosen yet.
        refreshLayout.setRefreshing(false);
        if (workStage == null) {
            return;
        }
        http(MeetingRoomRepository.getInstance().getStationList(this, getSelectDate(), workStage.getGeoCode()),
                new TypeToken<ArrayList<StationVo>>() {
                }.getType(), adapter.stations.size() == 0 ? true : false, new INewHttpResponse<ArrayList<StationVo>>() {
                    @Override
                    public void onResponse(ArrayList<StationVo> meetRoomReserVos) {
                        // Closes the loading dialog that picking a city opened.
                        dismissLoadingDialog();
                        // A null response keeps the previous stations, but the list is still
                        // redrawn and the empty view updated. A non-null one replaces the whole
                        // list, so duplicates from earlier loads never pile up.
                        if (meetRoomReserVos != null) {
                            ArrayList<StationVo> temp = new ArrayList<>();
                            temp.addAll(meetRoomReserVos);
                            adapter.stations.clear();
                            adapter.stations.addAll(temp);
                        }
                        adapter.notifyDataSetChanged();
                        stationList.setVisibility(View.VISIBLE);
                        // Child 0 of the switcher is the no-stations image and text; handleError
                        // uses child 1 for the reload view.
                        if (adapter.stations.size() <= 0) {
                            dataSwitcher.setDisplayedChild(0);
                            dataSwitcher.setVisibility(View.VISIBLE);
                        } else {
                            dataSwitcher.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        handleError(error);
                        return true;
                    }
                });
    }

    protected void initTabs() {
        TabLayout.Tab todayTab = dateTabs.newTab();
        todayTab.setText(getString(StringIds.meet_room_date_today));
        // Tabs are added unselected and the listener is attached only afterwards, so building them
        // triggers no load; onCreate loads once on its own.
        dateTabs.addTab(todayTab, false);
        TabLayout.Tab tomorrowTab = dateTabs.newTab();
        tomorrowTab.setText(getString(StringIds.meet_room_date_tomorrow));
        dateTabs.addTab(tomorrowTab, false);
        TabLayout.Tab selectTab = dateTabs.newTab();
        selectTab.setText(getString(StringIds.meet_room_date_select));
        dateTabs.addTab(selectTab, false);
        dateTabs.setmSelectedTab(dateTabs.getTabAt(0));
        dateTabs.setSelectedTabView(0);
        dateTabs.setTabMode(1);
        dateTabs.setTabGravity(0);
        dateTabs.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.uw_text_color_blank));
        dateTabs.setTabTextColors(getResources().getColor(ColorRes.uw_text_color_gray_light), getResources().getColor(ColorRes.uw_text_color_blank));

        dateTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.selectedTabIndex = tab.getPosition();
                // Choosing today or tomorrow discards any picked date and puts the default text
                // back on the third tab, so getSelectDate no longer uses selectedTime.
                if (adapter.selectedTabIndex == 0 || adapter.selectedTabIndex == 1) {
                    selectedTime = 0;
                    dateTabs.getTabAt(2).setText(getString(StringIds.meet_room_date_select));
                }
                dispatchTabSelection(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting records the position through message 2 and dispatches again, so
                // tapping the current third tab reopens the date dialog and tapping today or
                // tomorrow reloads.
                Message msg = new Message();
                msg.arg1 = tab.getPosition();
                msg.what = 2;
                handler.sendMessage(msg);
                dispatchTabSelection(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The position being left is recorded so message 106 can return to it; position 2
                // is ignored there.
                Message msg = new Message();
                msg.arg1 = tab.getPosition();
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        // Marks the tab matching the adapter's selectedTabIndex as selected in the view, so both
        // agree on the day.
        dateTabs.setmSelectedTab(dateTabs.getTabAt(adapter.selectedTabIndex));
        dateTabs.setSelectedTabView(adapter.selectedTabIndex);
    }

    public void handleError(ApiResult uwError) {
        refreshLayout.setRefreshing(false);
        // For codes 258 and 259 the list is emptied and the reload view shown; for other codes the
        // current list stays. Every error is then passed to checkError.
        if (uwError.getCode() == 258 || uwError.getCode() == 259) {
            dataSwitcher.setVisibility(View.VISIBLE);
            dataSwitcher.setDisplayedChild(1);
            adapter.stations.clear();
            adapter.notifyDataSetChanged();
        }
        checkError(uwError, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked city from request 3 arrives as message 102; any other return, including a
        // cancelled picker or coming back from the confirmation page, just reloads the current
        // city and day.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Message message = new Message();
            message.what = 102;
            message.obj = data.getParcelableExtra("WorkStageVo");
            handler.sendMessage(message);
        } else {
            loadStations();
        }
    }

    public String getSelectDate() {
        Calendar calendar = Calendar.getInstance();
        // Tab 0 formats now, and tab 1 formats now plus one day as yyyy-MM-dd. Any other index
        // formats selectedTime, e.g. a date chosen in the dialog.
        int selectedTab = adapter.selectedTabIndex;
        String selectDate;
        if (selectedTab == 0) {
            selectDate = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        } else if (selectedTab == 1) {
            calendar.add(Calendar.DATE, 1);
            selectDate = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        } else {
            selectDate = DateUtil.formatTime(selectedTime, "yyyy-MM-dd");
        }
        return selectDate;
    }

    @Override
    public void onRefresh() {
        loadStations();
    }

    protected void dispatchTabSelection(TabLayout.Tab tab) {
        // The third tab is matched by identity: it opens the date dialog with message 1, while the
        // other two reload at once with message 0.
        if (dateTabs.getTabAt(2) == tab) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }
}
