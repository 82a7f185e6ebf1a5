/*
 * Shows one meeting room's details for the room and date passed in the launching Intent. onCreate
 * reads those extras and sets the title, then initLayout fetches the detail through the repository
 * and gives it to the embedded fragment. The fragment reports the chosen slot and button state
 * back through RoomReserveCallback. The stored slot is what reserve() sends and what
 * onIndexChanged uses to carry the date onto a similar room's screen.
 */
package cn.lanlarex.meeting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.meeting.MeetingOrderConfirmActivity;
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;
import cn.lanlarex.meeting.beans.MeetingRoomVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MeetingRoomDetailActivity extends BaseActivity implements RoomReserveCallback {
    private View reserveButton;
    /**
     * Set only by onReserveVoUpdated; reserve() and onIndexChanged read it.
     */
    private MeetingRoomReserveVo reserveInfo;
    private MeetingRoomDetailFragment detailFragment;
    private MeetingRoomVo meetingRoom;
    /**
     * The date from the launching Intent; used for loading and as the fallback date for a similar
     * room.
     */
    private String date;
    private MeetingRoomDetailVo detailVo;

    /**
     * Optional; stays null until setDataUpdateListener is called, so updates are skipped until
     * then.
     */
    private DataUpdateListener dataUpdateListener;

    @Override
    @RequiresApi(api = 21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_room_detail);
        meetingRoom = getIntent().getParcelableExtra("MeetingRoomVo");
        date = getIntent().getStringExtra("date");
        // Uses the Chinese name when the device language is "zh", otherwise the English name.
        setHeadTitleStr("zh".equals(Locale.getDefault().getLanguage()) ? meetingRoom.getName() : meetingRoom.getNameEn());
        initLayout();
    }

    @Override
    public void initLayout() {
        detailFragment = (MeetingRoomDetailFragment) getSupportFragmentManager().findFragmentById(ResourceIds2.fragment_meeting_room_detail);
        loadDetail();
        reserveButton = findViewById(ResourceIds2.btn_meeting_room_reserve_next);
        reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        });
    }

    private void reserve() {
        HashMap<String, String> map = (HashMap<String, String>) HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(reserveInfo.getId()));
        // Start and end are converted to text with String.valueOf; the date is sent as stored.
        map.put("start", String.valueOf(reserveInfo.getStartTime()));
        map.put("end", String.valueOf(reserveInfo.getEndTime()));
        map.put("date", reserveInfo.getReserveDate());
        http(MeetingRoomRepository.getInstance().reserve(map), MeetingRoomReserveVo.class, new INewHttpResponse<MeetingRoomReserveVo>() {
            @Override
            public void onResponse(MeetingRoomReserveVo object) {
                Intent intent = new Intent(MeetingRoomDetailActivity.this, MeetingOrderConfirmActivity.class);
                // The server reply is handed over through IntentDataUtil under "MeetingRoomVo",
                // not attached to the Intent itself.
                IntentDataUtil.put(MeetingRoomDetailActivity.this, "MeetingRoomVo", object);
                startActivityForResult(intent, 256);
            }
        });
    }

    private void loadDetail() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(meetingRoom.getId()));
        map.put("date", date);
        http(MeetingRoomRepository.getInstance().getMeetingroom(map), MeetingRoomDetailVo.class, false, new INewHttpResponse<MeetingRoomDetailVo>() {
            @Override
            public void onResponse(MeetingRoomDetailVo object) {
                // Stamps the requested date onto the reply before keeping it, because the fragment
                // and later lookups read the date from the detail object.
                object.setReserveDate(date);
                detailVo = object;
                detailFragment.showDetail(object);
            }
        });
    }

    @Override
    public void onConfirmChanged(boolean canReserve) {
        reserveButton.setEnabled(canReserve);
    }

    @Override
    public void onReserveVoUpdated(MeetingRoomReserveVo vo) {
        reserveInfo = vo;
        if (null != dataUpdateListener) {
            dataUpdateListener.onReserveDateChanged(vo.getReserveDate());
        }
    }

    @Override
    public void onIndexChanged(int index) {
        Intent intent = new Intent(this, MeetingRoomDetailActivity.class);
        MeetingRoomVo vo = new MeetingRoomVo();
        // Builds a minimal room object holding only the id and name of the tapped similar room.
        vo.setId(detailVo.getLikeList().get(index).getId());
        vo.setName(detailVo.getLikeList().get(index).getName());
        intent.putExtra("MeetingRoomVo", vo);
        // TextUtils.isEmpty covers both null and "", so either case falls back to this screen's
        // original date.
        if (TextUtils.isEmpty(reserveInfo.getReserveDate())) {
            intent.putExtra("date", date);
        } else {
            intent.putExtra("date", reserveInfo.getReserveDate());
        }
        startActivityForResult(intent, 256);
    }

    public void setDataUpdateListener(DataUpdateListener listener) {
        dataUpdateListener = listener;
    }

    public interface DataUpdateListener {
        void onReserveDateChanged(String date);
    }
}
