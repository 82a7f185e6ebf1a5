/*
 * Lets the user choose a reservation slot for one room on a UWTimePicker. The room detail comes
 * from the fragment arguments. initReserveData copies the room data into a MeetingRoomReserveVo,
 * hands it to the host through RoomReserveCallback, resets the picker and labels the reserve date.
 * Picker and dialog changes recompute start and end slots and redisplay them. Choosing a new date
 * in MeetingRoomFilterActivity reloads the room for that date and rebuilds everything. The host
 * activity must implement RoomReserveCallback.
 */
package cn.lanlarex.meeting.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meeting.MeetingRoomFilterActivity;
import cn.lanlarex.meeting.MeetingTimeUtils;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class MeetingRoomDetailReserveFragment extends BaseFragment implements View.OnClickListener {
    TextView dateText;
    UWTimePicker timePicker;
    TextView usedText;
    TextView startTimeText;
    LinearLayout startTimeLayout;
    TextView durationText;
    TextView endTimeText;
    LinearLayout endTimeLayout;
    private MeetingRoomDetailVo roomDetail;
    /**
     * Rebuilt by initReserveData for each room detail. Start and end are slot indexes, with -1
     * meaning nothing is selected.
     */
    private MeetingRoomReserveVo reserveVo;

    /**
     * The hosting context cast to RoomReserveCallback; it is assigned at the end of onFirstCreate
     * and used from picker callbacks.
     */
    private RoomReserveCallback listener;
    private View selectDateView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, Layout2.fragment_meeting_room_detail_reserve);
    }

    @Override
    public void onFirstCreate() {
        dateText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_room_detail_reserve_date);
        timePicker = (UWTimePicker) getView().findViewById(ResourceIds2.uwTimePicker);

        usedText = (TextView) getView().findViewById(ResourceIds2.text_item_meeting_room_used);
        startTimeText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_order_start_time);
        startTimeLayout = (LinearLayout) getView().findViewById(ResourceIds2.ll_meeting_order_start_time);
        durationText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_order_during_time);
        endTimeText = (TextView) getView().findViewById(ResourceIds2.tv_meeting_order_end_time);
        endTimeLayout = (LinearLayout) getView().findViewById(ResourceIds2.ll_meeting_order_end_time);
        selectDateView = getView().findViewById(ResourceIds2.tv_meeting_room_detail_select_date);

        for (int id : new int[]{ResourceIds2.ll_meeting_order_start_time, ResourceIds2.ll_meeting_order_end_time, ResourceIds2.tv_meeting_room_detail_select_date}) {
            getView().findViewById(id).setOnClickListener(this);
        }

        // initReserveData needs this detail and the views bound above, so it runs only after both
        // are in place.
        roomDetail = getArguments().getParcelable("MeetingRoomDetailVo");

        initReserveData();

        timePicker.setOnUWTimePickerListener(new UWTimePicker.OnUWTimePickerListener() {
            @Override
            public void onSelectionChanged(ArrayList<UWTimePickerVo> selectedItems, boolean isConfirm) {
                // Every picker change recomputes the slots and forwards the confirm flag to the
                // host.
                updateTimeFromPicker();
                listener.onConfirmChanged(isConfirm);
            }
        });


        listener = (RoomReserveCallback) getContext();

    }

    /**
     * Resets the whole reservation from roomDetail, so it runs at creation and again after each
     * reload.
     */
    private void initReserveData() {
        reserveVo = new MeetingRoomReserveVo();
        reserveVo.setId(roomDetail.getId());
        reserveVo.setOpenEndTime(roomDetail.getEndTime());
        reserveVo.setOpenStartTime(roomDetail.getStartTime());
        reserveVo.setUsedArrays(roomDetail.getUsedArrays());
        reserveVo.setThemeArrays(roomDetail.getThemeArrays());
        reserveVo.setCompanyNameArrays(roomDetail.getCompanyNameArrays());
        reserveVo.setUserNameArrays(roomDetail.getUserNameArrays());
        reserveVo.setReserveDate(roomDetail.getReserveDate());
        reserveVo.setPrice(roomDetail.getPrice());

        ((RoomReserveCallback) getActivity()).onReserveVoUpdated(reserveVo);

        // The picker index is reset to -1 and the step set to 2 slots, which is one hour under the
        // half-hour slot rule.
        ArrayList<UWTimePickerVo> items = MeetingTimeUtils.buildTimePickerItems(reserveVo);
        timePicker.setUwTimePickerVos(items);
        timePicker.scrollToPosition(-1);
        timePicker.setIndex(-1);
        timePicker.setIndexStep(2);
        // Start is the open start slot plus the picker index, and end adds the step; open start 16
        // and index 4 give start 20 and end 22. With the index at -1, both become -1 and the host
        // is told the choice is unconfirmed.
        if (timePicker.getIndex() != -1) {
            reserveVo.setStartTime(reserveVo.getOpenStartTime() + timePicker.getIndex());
            reserveVo.setEndTime(reserveVo.getStartTime() + timePicker.getIndexStep());
        } else {
            ((RoomReserveCallback) getActivity()).onConfirmChanged(false);
            reserveVo.setStartTime(-1);
            reserveVo.setEndTime(-1);
        }
        Calendar calendar = Calendar.getInstance();
        String today = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        // Holds the reserve date minus one day. If it is today's date, the reserve
        // date is labelled tomorrow. Year and day of year are compared.
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.setTimeInMillis(DateUtil.parseTime(roomDetail.getReserveDate(), "yyyy-MM-dd"));
        tomorrowCal.add(Calendar.DATE, -1);

        String todayString = DateUtil.formatTime(calendar.getTimeInMillis(), "MM-dd");
        // Today's date gets the today label with today's MM-dd. A reserve date whose previous day
        // is today gets the tomorrow label with the full reserve date. Any other date is shown
        // bare.
        if (TextUtils.equals(today, roomDetail.getReserveDate())) {
            dateText.setText(getString(StringIds.meeting_room_detail_resver_date_today, todayString));
        } else if (calendar.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR)) {
            dateText.setText(getString(StringIds.meeting_room_detail_resver_date_tomorrow, roomDetail.getReserveDate()));
        } else {
            dateText.setText(roomDetail.getReserveDate());
        }

        refreshTimeText();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.ll_meeting_order_start_time) {
            // The start dialog works on the picker, so start and end are recomputed from it
            // afterwards.
            MeetingTimeUtils.showStartTimeDialog(timePicker, getContext(), reserveVo, new MeetingTimeUtils.UpdateListener() {
                @Override
                public void update() {
                    updateTimeFromPicker();
                }
            });
        } else if (id == ResourceIds2.ll_meeting_order_end_time) {
            // After the end dialog, the times are only redisplayed; they are not recomputed from
            // the picker here.
            MeetingTimeUtils.showEndTimeDialog(timePicker, getContext(), reserveVo, new MeetingTimeUtils.UpdateListener() {
                @Override
                public void update() {
                    refreshTimeText();
                    MeetingTimeUtils.updateUserInfo(reserveVo, timePicker, usedText);

                }
            });
        } else if (id == ResourceIds2.tv_meeting_room_detail_select_date) {
            // Request code 1 is matched in onActivityResult to pick up the chosen date.
            Intent intent = new Intent(getActivity(), MeetingRoomFilterActivity.class);
            intent.putExtra("filter", 1);
            intent.putExtra("meetId", reserveVo.getId());
            intent.putExtra("date", reserveVo.getReserveDate());
            startActivityForResult(intent, 1);
        }
    }


    /**
     * For example, open start 16, index 3 and step 2 give start 19 and end 21.
     */
    private void updateTimeFromPicker() {
        reserveVo.setStartTime(timePicker.getIndex() + reserveVo.getOpenStartTime());
        reserveVo.setEndTime(reserveVo.getStartTime() + timePicker.getIndexStep());
        refreshTimeText();
        MeetingTimeUtils.updateUserInfo(reserveVo, timePicker, usedText);
    }


    /**
     * Duration is the slot difference halved: start 19 and end 21 show 1.0. With both at -1, it
     * shows 0.
     */
    private void refreshTimeText() {
        startTimeText.setText(MeetingTimeUtils.formatSlotTime(reserveVo.getStartTime()));
        endTimeText.setText(MeetingTimeUtils.formatSlotTime(reserveVo.getEndTime()));
        // one time slot is half an hour
        durationText.setText(getString(StringIds.meeting_order_during_time, ((float) (reserveVo.getEndTime() - reserveVo.getStartTime())) / 2));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The new date is written to both roomDetail and reserveVo, and loadRoomDetail
                // then requests the room for that date.
                roomDetail.setReserveDate(data.getStringExtra("date"));
                reserveVo.setReserveDate(data.getStringExtra("date"));
            }
            loadRoomDetail();
        } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            loadRoomDetail();
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    private void loadRoomDetail() {
        // Queries the room by id and the current reserve date.
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(roomDetail.getId()));
        params.put("date", roomDetail.getReserveDate());
        getParentActivity().http(MeetingRoomRepository.getInstance().getMeetingroom(params), MeetingRoomDetailVo.class, new INewHttpResponse<MeetingRoomDetailVo>() {
            @Override
            public void onResponse(MeetingRoomDetailVo response) {
                // The response is stamped with the requested date before it replaces roomDetail,
                // so the rebuilt labels and reserve object show the chosen day.
                response.setReserveDate(roomDetail.getReserveDate());
                roomDetail = response;
                initReserveData();
            }
        });

    }
}
