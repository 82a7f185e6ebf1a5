/*
 * Shows one of three full-screen filter fragments, chosen by the int extra "filter": 0 (or no
 * extra) gives the range seek bar, 1 gives the calendar on a tinted background, and any other
 * value gives the city picker. All intent extras are passed on as the fragment's arguments. For
 * the calendar with a nonzero "meetId", the open rule is fetched as a list of integers and handed
 * to the fragment.
 */
package cn.lanlarex.meeting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MeetingRoomFilterActivity extends BaseActivity {

    Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_room_filter);

        initLayout();
    }

    @Override
    public void initLayout() {
        findViewById(ResourceIds2.meeting_room_filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int urcompanyId = getIntent().getIntExtra("filter", 0);
        int meetId = getIntent().getIntExtra("meetId", 0);
        if (urcompanyId == 0) {
            currentFragment = new RangeSeekbarFragment();
        } else if (urcompanyId == 1) {
            currentFragment = new CalendarViewFragment();
            findViewById(ResourceIds2.uw_root_layout).setBackgroundColor(getResources().getColor(ColorRes.meeting_room_filter_calendar));
            // The request starts before the transaction commits, and setOpenRule is called
            // whenever the response arrives.
            if (meetId != 0) {
                loadMeetingRoomIds(meetId);
            }
        } else {
            currentFragment = new SelectCityFragment();
        }

        // Whichever fragment was chosen receives the full set of intent extras, including "filter"
        // and "meetId".
        currentFragment.setArguments(getIntent().getExtras());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ResourceIds2.fragment_full_screen_context, currentFragment);
        transaction.commit();


    }

    private void loadMeetingRoomIds(int id) {
        MeetingRoomRepository instance = MeetingRoomRepository.getInstance();
        // The TypeToken makes the response parse as ArrayList<Integer>. The cast to
        // CalendarViewFragment holds because this method is only called on the filter-1 path.
        http(instance.getOpenRule(id), new TypeToken<ArrayList<Integer>>() {
        }.getType(), new INewHttpResponse<ArrayList<Integer>>() {
            @Override
            public void onResponse(ArrayList<Integer> data) {
                ((CalendarViewFragment) currentFragment).setOpenRule(data);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                return true;
            }
        });
    }
}
