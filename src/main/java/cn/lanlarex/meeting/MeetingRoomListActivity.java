/*
 * Lists meeting rooms page by page from a repository request filtered by date, people range, city
 * and an optional workstage id taken from the launching intent. The header rows open
 * MeetingRoomFilterActivity with request code 0, and an OK result updates the matching filter
 * field, resets pageNo to 1, refetches and redraws the header. Each response goes through
 * onRoomsLoaded, which turns every room's used-slot string into time-picker entries and then
 * replaces or appends adapter data depending on pageNo. Opening a room or reserving one uses
 * request code 1, and an OK result reloads page one. An app bar offset listener fades the header
 * rows and reveals a compact toolbar as the bar collapses.
 */
package cn.lanlarex.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meeting.adapter.MeetingRoomListAdapter;
import cn.lanlarex.meeting.beans.MeetingRoomCityVo;
import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;
import cn.lanlarex.meeting.beans.MeetingRoomVo;
import cn.lanlarex.meeting.detail.MeetingRoomDetailActivity;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.StatusBarUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

//会议室列表
public class MeetingRoomListActivity extends BaseActivity implements MeetingRoomListAdapter.MeetingRoomActionListener, View.OnClickListener {
    RecyclerView roomListView;
    protected MeetingRoomListAdapter roomAdapter;
    TextView dateText, locationText;
    LinearLayout headerLayout, peopleLayout, locationLayout, dateLayout;
    Toolbar toolbar;
    AppBarLayout appBar;
    TextView peopleText;
    private TextView toolbarSummaryText;
    private LinearLayout emptyLayout;
    private TextView resetButton;
    private FrameLayout backLayout;
    private LinearLayout toolsLayout;
    /**
     * Read from the "id" extra in initLayout and sent as workstageId only when non-empty.
     */
    private String workstageId;

    /**
     * Null means today: requests, the header, the reservation and the detail intent all substitute
     * getTodayDate() (yyyy-MM-dd) when this is empty.
     */
    private String filterDate;
    /**
     * 1-based page sent as currentPageNo; bindResult replaces the list when it is 1 and appends
     * otherwise, and requestRooms also passes pageNo == 1 to http.
     */
    private int pageNo = 1;
    //人数以5为一个单位
    private int minPeople = 0;
    /**
     * The value 5 means no upper limit: requestRooms omits maxPeople and the header uses the "at
     * least" wording, so min 2 with max 5 sends only minPeople=10.
     */
    private int maxPeople = 5;//人数之间的阈值
    /**
     * Null means no location filter; province and city codes are sent only when a city is chosen.
     */
    private MeetingRoomCityVo filterCity;


    /**
     * Guard against duplicate reservation requests; see onReserveConfirm and onResume.
     */
    private boolean isReserving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_room_list);
        StatusBarUtils.setStatusBarStyle(this, false);

        initLayout();
    }


    @Override
    public void initLayout() {
        setHeadTitleStr(StringIds.meeting_room_title);
        peopleText = (TextView) findViewById(ResourceIds2.text_meeting_room_header_item_people);
        peopleLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_header_item_people);
        dateText = (TextView) findViewById(ResourceIds2.text_meeting_room_header_item_date);
        locationText = (TextView) findViewById(ResourceIds2.text_meeting_room_header_item_location);
        locationLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_header_item_location);
        dateLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_header_item_date);
        headerLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_header);
        appBar = (AppBarLayout) findViewById(ResourceIds2.meeting_room_app_bar);
        roomListView = (RecyclerView) findViewById(ResourceIds2.meeting_room_list);
        emptyLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_empty);
        resetButton = (TextView) findViewById(ResourceIds2.text_meeting_room_button);
        toolbarSummaryText = (TextView) findViewById(ResourceIds2.text_meeting_room_header_item_toolbar);
        backLayout = (FrameLayout) findViewById(ResourceIds2.meeting_room_tools_back);
        toolsLayout = (LinearLayout) findViewById(ResourceIds2.layout_meeting_room_tools);

        int[] ids = {ResourceIds2.layout_meeting_room_header_up, ResourceIds2.layout_meeting_room_header_item_people,
                ResourceIds2.layout_meeting_room_header_item_date,
                ResourceIds2.layout_meeting_room_header_item_location, ResourceIds2.layout_meeting_room_header_item_people,
                ResourceIds2.text_meeting_room_button,
                ResourceIds2.meeting_room_tools_back};
        // Every listed view routes to onClick, which dispatches by view id.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        workstageId = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(ResourceIds2.main_tb_toolbar);

        // The toolbar starts transparent and only becomes opaque once the offset listener sees the
        // app bar at least 40% collapsed.
        toolbar.setAlpha(0);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the compact toolbar expands the app bar again, bringing back the full
                // filter header.
                appBar.setExpanded(true);
            }
        });
        roomListView = (RecyclerView) findViewById(ResourceIds2.meeting_room_list);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Location fades out over the first quarter of the scroll range and date over the
                // first half; e.g. range 400 and offset -50 give location 1 - 50/100 = 0.5 and
                // date 1 - 50/200 = 0.75.
                float aplhaLocation = calcAlpha(appBarLayout, verticalOffset, 0.25f);
                float aplhaDate = calcAlpha(appBarLayout, verticalOffset, 0.5f);

                int linearTopPadding = 0;

                Logger.log("verticalOffset= " + verticalOffset + ",  appBarLayout.getTotalScrollRange()=" + appBarLayout.getTotalScrollRange());
                // Fully collapsed: verticalOffset is negative, so its absolute value is compared.
                // The list gets top padding equal to the toolbar height so its first row is not
                // drawn under the toolbar.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                    //打开toolbar
                    toolbar.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(1);
                    linearTopPadding = toolbar.getHeight();

                } else if (verticalOffset == 0) {
                    locationLayout.setAlpha(1);
                    peopleLayout.setAlpha(1);
                    dateLayout.setAlpha(1);

                    //关闭toolbar
                    toolbar.setAlpha(0);
                    toolbar.setVisibility(View.GONE);
                    linearTopPadding = 0;

                } else {
                    //设置alpha
                    locationLayout.setAlpha(aplhaLocation);
                    dateLayout.setAlpha(aplhaDate);
                    headerLayout.setAlpha((appBarLayout.getTotalScrollRange() + verticalOffset)
                            / ((toolbar.getHeight()) + 1));

                    //执行toolbar的动画
                    float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                    // Under 40% collapse the toolbar stays transparent; from 40% on, the padding
                    // is the part of the toolbar height not yet covered by what remains of the app
                    // bar.
                    if (percentage < 0.4f) {
                        toolbar.setAlpha(0);
                        linearTopPadding = 0;
                    } else {
                        toolbar.setVisibility(View.VISIBLE);
                        toolbar.setAlpha(1);

                        // Visible height of the app bar; e.g. toolbar 120, range 400, offset -350
                        // gives tempOffset 50 and padding 120 - 50 = 70.
                        int tempOffset = appBarLayout.getTotalScrollRange() + verticalOffset;
                        if (toolbar.getHeight() - tempOffset < 0) {
                            linearTopPadding = 0;//不显示Toolbar
                        } else {
                            linearTopPadding = Math.max(toolbar.getHeight() - tempOffset, 0);//显示Toolbar
                        }
                    }

                }
                // Applied on every offset change so the list's top edge follows the toolbar as it
                // slides in.
                roomListView.setPadding(0, linearTopPadding, 0, 0);


                float interpolation = 0;
                float percentages = 0;


                // Same collapse fraction as above, recomputed for every branch: the back button
                // moves down by up to 16dp and the people row's left edge moves from 20dp to 45dp.
                percentages = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                interpolation = (float) (DensityUtils.dp2px(getApplication(), 16)) * percentages;
                peopleLayout.setLeft((int) ((DensityUtils.dp2px(getApplication(), 20)) + ((float) DensityUtils.dp2px(getApplication(), 25) * percentages)));
                ViewCompat.setY(backLayout, interpolation);

            }

        });

        // The layout manager's idle-at-bottom callback is what drives pagination through
        // loadMoreIfAvailable.
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomListView.setLayoutManager(layoutManager);
        roomAdapter = new MeetingRoomListAdapter(roomListView, this);
        roomListView.setAdapter(roomAdapter);
        layoutManager.bindScrollListener(this.roomListView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                loadMoreIfAvailable();
            }
        });
        // First load uses the default filters and page 1; the header is then filled with those
        // defaults.
        requestRooms();
        updateHeader();
    }

    /**
     * Skips when the adapter reports the last page reached or a request still pending; bindResult
     * sets isFinished and clears isWaiting.
     */
    private void loadMoreIfAvailable() {
        if (!roomAdapter.isFinished && !roomAdapter.isWaiting) {
            loadNextPage();
        }
    }

    /**
     * Incremented before the request so requestRooms asks for the next page and bindResult appends
     * its rows.
     */
    private void loadNextPage() {
        pageNo++;
        roomAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        requestRooms();
    }

    /**
     * Builds request parameters from the current filter fields; people bounds are stored in units
     * of 5 and multiplied here, so min 1 and max 3 send 5 and 15.
     */
    private void requestRooms() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        if (TextUtils.isEmpty(filterDate)) {
            map.put("reserveDate", getTodayDate());
        } else {
            map.put("reserveDate", filterDate);
        }
        map.put("minPeople", String.valueOf(minPeople * 5));
        if (maxPeople != 5)
            map.put("maxPeople", String.valueOf(maxPeople * 5));
        map.put("currentPageNo", String.valueOf(pageNo));
        if (filterCity != null) {
            map.put("provinceCode", filterCity.getProvinceCode());
            map.put("cityCode", filterCity.getCityCode());
        }
        if (!TextUtils.isEmpty(workstageId))
            map.put("workstageId", workstageId);
        // TypeToken keeps the nested generic type so the response parses into a list of
        // MeetingRoomVo.
        Type type = (new TypeToken<UWResultList<ArrayList<MeetingRoomVo>>>() {
        }).getType();
        http(MeetingRoomRepository.getInstance().getMeetingroomList(map),
                type,
                pageNo == 1, new INewHttpResponse<UWResultList<ArrayList<MeetingRoomVo>>>() {
                    @Override
                    public void onResponse(UWResultList<ArrayList<MeetingRoomVo>> meetRoomReserVos) {
                        onRoomsLoaded(meetRoomReserVos);
                    }
                });
    }

    /**
     * Restores every filter default and page 1 and refreshes the header, but does not fetch; the
     * reset button calls requestRooms right after.
     */
    public void resetFilters() {
        minPeople = 0;
        maxPeople = 5;

        filterDate = null;
        filterCity = null;
        pageNo = 1;

        updateHeader();
    }

    /**
     * Returns 1 - |offset| / (range * fraction); it is not clamped, so it goes below 0 once the
     * offset passes that fraction of the range.
     */
    private float calcAlpha(AppBarLayout appBarLayout, int verticalOffset, float fractionLocation) {
        return ((float) 1 - (Math.abs(verticalOffset)) / (float) (appBarLayout.getTotalScrollRange() * fractionLocation));
    }

    /**
     * A null response skips binding but still refreshes the adapter and sets the effective date,
     * which falls back to today.
     */
    protected void onRoomsLoaded(UWResultList<ArrayList<MeetingRoomVo>> meetRoomReserVos) {
        if (meetRoomReserVos != null) {
            fillTimeSlots(meetRoomReserVos.getResult());
            bindResult(meetRoomReserVos);
        }
        roomAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(filterDate)) {
            roomAdapter.setSelectDate(getTodayDate());
        } else {
            roomAdapter.setSelectDate(filterDate);
        }
    }

    /**
     * For each room, parses the comma-separated used slot indexes into a set, then builds one
     * picker entry per slot from startTime inclusive to endTime exclusive, marked unavailable when
     * used. For example, start 8, end 11 and used "9," give entries 8, 9 and 10 with 9
     * unavailable; empty pieces are skipped, and a non-numeric piece throws NumberFormatException.
     */
    protected void fillTimeSlots(ArrayList<MeetingRoomVo> rooms) {
        String[] mUsedArrays;
        for (MeetingRoomVo u : rooms) {
            mUsedArrays = new String[0];
            if (u.getUsedArrays() != null) {
                mUsedArrays = u.getUsedArrays().split(",");
            }
            SparseArray mArrays = new SparseArray();
            for (int i = 0; i < mUsedArrays.length; i++) {
                if (!TextUtils.isEmpty(mUsedArrays[i])) {
                    int num = Integer.valueOf(mUsedArrays[i]);
                    mArrays.put(num, num);
                }
            }
            ArrayList<UWTimePickerVo> uwTimePickerVos = new ArrayList<>();
            for (int j = u.getStartTime(); j < u.getEndTime(); j++) {
                UWTimePickerVo uwTimePickerVo = new UWTimePickerVo();
                uwTimePickerVo.setTime(u.getStartTime());
                uwTimePickerVo.setIndex(j);
                if (mArrays.indexOfKey(j) >= 0) {
                    uwTimePickerVo.setIsNoAvailable(true);
                }
                uwTimePickerVos.add(uwTimePickerVo);
            }
            u.setUwTimePickerVos(uwTimePickerVos);
        }
    }

    @Override
    public void onReserveConfirm(final int postion, int startTime, int endTime) {
        // Blocks repeated taps from sending several reservations. The flag is cleared when the
        // request fails, and in onResume, for example after returning from the confirm screen.
        if (isReserving) {
            return;
        }
        isReserving = true;
        // Sends the room id at the given adapter position, the chosen start and end slots and the
        // effective date. On success the response is stored through IntentDataUtil under
        // "MeetingRoomVo" and the confirm screen is opened with request code 1.
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(roomAdapter.getItem(postion).getId()));
        params.put("start", String.valueOf(startTime));
        params.put("end", String.valueOf(endTime));
        if (TextUtils.isEmpty(filterDate)) {
            params.put("date", getTodayDate());
        } else {
            params.put("date", String.valueOf(filterDate));
        }

        http(MeetingRoomRepository.getInstance().reserve((HashMap<String, String>) params), MeetingRoomReserveVo.class,
                new INewHttpResponse<MeetingRoomReserveVo>() {
                    @Override
                    public void onResponse(MeetingRoomReserveVo response) {

                        Intent intent = new Intent(MeetingRoomListActivity.this, MeetingOrderConfirmActivity.class);
                        IntentDataUtil.put(MeetingRoomListActivity.this, "MeetingRoomVo", response);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        // Only a failed request clears the guard here, so the user can try again.
                        isReserving = false;
                        return false;
                    }
                });
    }

    /**
     * The device's current date as yyyy-MM-dd, the fallback whenever filterDate is empty.
     */
    public String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        String selectDate = DateUtil.formatTime(calendar.getTimeInMillis(),
                "yyyy-MM-dd");
        return selectDate;
    }

    @Override
    public void onItemClicked(final int postion, View v, UWTimePicker mUwTimePicker) {
        // The image URL is sized to the screen width minus 40dp by 218dp and passed as "BitmapUrl"
        // together with the room and the effective date.
        String url = UWImageLoader.getResizedUrl(roomAdapter.getItem(postion).getImg(),
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 40),
                DensityUtils.dp2px(this, 218));

        Intent intent = new Intent(this, MeetingRoomDetailActivity.class);
        intent.putExtra("MeetingRoomVo", roomAdapter.getItem(postion));
        intent.putExtra("date", TextUtils.isEmpty(filterDate) ? getTodayDate() : filterDate);
        intent.putExtra("BitmapUrl", url);
        // Request code 1, so an OK result from the detail screen reloads page one.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View view) {
        // The three filter buttons open the same filter screen, told which filter to show by the
        // "filter" extra (0 people, 1 date, 2 location); all use request code 0 so
        // onActivityResult handles them in one branch.
        int i = view.getId();
        if (i == ResourceIds2.meeting_room_tools_back) {
            finish();

        } else if (i == ResourceIds2.layout_meeting_room_header_up) {
            appBar.setExpanded(false);

        } else if (i == ResourceIds2.layout_meeting_room_header_item_people) {
            Intent intent = new Intent(this, MeetingRoomFilterActivity.class);
            intent.putExtra("filter", 0);
            // People bounds are passed as raw unit indexes, not multiplied by 5.
            intent.putExtra("min", minPeople);
            intent.putExtra("max", maxPeople);
            startActivityForResult(intent, 0);

        } else if (i == ResourceIds2.layout_meeting_room_header_item_date) {
            Intent intent = new Intent(this, MeetingRoomFilterActivity.class);
            intent.putExtra("filter", 1);
            if (!TextUtils.isEmpty(filterDate)) {
                intent.putExtra("date", filterDate);
            } else {
                intent.putExtra("date", getTodayDate());
            }
            startActivityForResult(intent, 0);

        } else if (i == ResourceIds2.layout_meeting_room_header_item_location) {
            Intent intent = new Intent(this, MeetingRoomFilterActivity.class);
            intent.putExtra("filter", 2);
            if (filterCity != null) {
                // A city is passed only when one is already chosen; otherwise the filter screen
                // gets no "city" extra.
                intent.putExtra("city", filterCity);

            }
            startActivityForResult(intent, 0);

        } else if (i == ResourceIds2.text_meeting_room_button) {
            // Reset then refetch page one with the default filters.
            resetFilters();

            requestRooms();

        }
    }

    /**
     * Hides the empty view, makes sure a footer exists, then replaces or appends rows. Finished is
     * pageNo >= totalPage; e.g. totalPage 3 on page 3 marks it finished and shows the no-more
     * footer state.
     */
    protected void bindResult(UWResultList<ArrayList<MeetingRoomVo>> response) {
        emptyLayout.setVisibility(View.GONE);
        if (roomAdapter.mBottomCount == 0) {
            roomAdapter.addFootView();
        }
        if (pageNo == 1) {
            roomAdapter.setData(response.getResult());
        } else {
            roomAdapter.addData(response.getResult());
        }
        roomAdapter.isFinished = pageNo >= response.getTotalPage();
        roomAdapter.isWaiting = false;
        if (roomAdapter.isFinished) {
            roomAdapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
        }
        // Checks the content rows after binding, so an empty first page shows the empty layout.
        updateEmptyState(roomAdapter.getContentItemCount());
    }

    /**
     * The footer is removed when the list is empty so only the empty layout is shown.
     */
    private void updateEmptyState(int emptyCount) {

        boolean isEmpty = emptyCount == 0;
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            roomAdapter.removeFootView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only the extras the filter screen returned, so each screen changes only its own
        // field; the page is reset to 1 before refetching.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data == null) return;
            if (data.hasExtra("min")) {
                minPeople = data.getIntExtra("min", 0);
                // The defaults 0 and 5 match the no-filter people range.
                maxPeople = data.getIntExtra("max", 5);
            }
            if (data.hasExtra("date")) {
                filterDate = data.getStringExtra("date");
            }
            if (data.hasExtra("city")) {
                filterCity = (MeetingRoomCityVo) data.getParcelableExtra("city");
            }
            pageNo = 1;
            requestRooms();
            updateHeader();
        }
        // After a detail or confirm screen returns OK, page one is reloaded with the current
        // filters.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageNo = 1;
            requestRooms();
        }
    }

    /**
     * Fills the header rows and the toolbar summary "people | date", adding " | city" only when a
     * city is chosen. People values are units times 5, e.g. min 2 and max 4 show 10 and 20.
     */
    private void updateHeader() {
        if (filterCity != null) {
            locationText.setText(filterCity.getCityName());
        } else {
            locationText.setText(getString(StringIds.select_rent_work_stage));
        }

        if (!TextUtils.isEmpty(filterDate)) {
            dateText.setText(filterDate);
        } else {
            dateText.setText(getTodayDate());
        }

        if (maxPeople == 5 && minPeople == 0) {
            peopleText.setText(getString(StringIds.meeting_room_header_item_people));
        } else {
            if (maxPeople == 5) {
                peopleText.setText(getString(StringIds.rang_seekbar_sub_title_max2, String.valueOf(minPeople * 5)));
            } else {
                peopleText.setText(getString(StringIds.rang_seekbar_sub_title2, String.valueOf(minPeople * 5), String.valueOf(maxPeople * 5)));
            }
        }
        CharSequence temp = TextUtils.concat(peopleText.getText(), " | ", dateText.getText());
        if (filterCity != null) {
            temp = temp + " | " + locationText.getText();
        }
        toolbarSummaryText.setText(temp);


    }


    @Override
    protected void onResume() {
        // Cleared on every return to this screen, so a reservation flow that comes back without an
        // OK result allows another attempt.
        isReserving = false;
        super.onResume();
    }
}
