/*
 * Shows one room's detail as a one-item list under a header: createAdapter adds the header view
 * when the adapter is made, and showDetail wraps the given detail in a new single-element list and
 * hands it to setData.
 */
package cn.lanlarex.meeting.detail;

import cn.lanlarex.businessbase.base.LoadListFragment.BaseListAdapter;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;

import java.util.ArrayList;

public class MeetingRoomDetailFragment extends StaticListFragment {


    @Override
    protected BaseListAdapter createAdapter() {
        MeetingRoomDetailAdapter meetingRoomDetailAdapter = new MeetingRoomDetailAdapter();
        meetingRoomDetailAdapter.addHeaderView();
        return meetingRoomDetailAdapter;
    }

    public void showDetail(MeetingRoomDetailVo response) {
        ArrayList<MeetingRoomDetailVo> meetingRoomDetailVos = new ArrayList<>();
        meetingRoomDetailVos.add(response);
        setData(meetingRoomDetailVos);
    }
}
