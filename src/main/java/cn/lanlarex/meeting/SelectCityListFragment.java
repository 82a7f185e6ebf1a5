/*
 * Shows the flattened city list and closes the host activity with the chosen city. A row click
 * comes through onItemClick with a flat-list position, and a hot-city click comes through the
 * adapter's flow-layout listener with a position in the hot group. Both skip type -1 header rows
 * and end in setResult, which puts the city in a "city" extra with RESULT_OK and finishes. setData
 * also refreshes the adapter and the empty state once the adapter exists.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.meeting.adapter.MeetingRoomSelectCityAdater;
import cn.lanlarex.meeting.beans.MeetingRoomCityVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class SelectCityListFragment extends StaticListFragment<MeetingRoomCityVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {
    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        final MeetingRoomSelectCityAdater meetingRoomSelectCityAdater = new MeetingRoomSelectCityAdater();
        meetingRoomSelectCityAdater.setOnRecyclerViewListener(this);
        meetingRoomSelectCityAdater.setOnItemClick(new UWFlowLayout.FlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Does nothing when no hot group, or an empty one, has been set; otherwise the
                // position indexes the hot group's own list.
                if (meetingRoomSelectCityAdater.getHot() == null || meetingRoomSelectCityAdater.getHot().getList() == null || meetingRoomSelectCityAdater.getHot().getList().isEmpty()) {
                    return;
                } else {
                    MeetingRoomCityVo vo = meetingRoomSelectCityAdater.getHot().getList().get(position);
                    if (vo.getType() == -1) return;
                    setResult(vo);
                }

            }
        });
        return meetingRoomSelectCityAdater;
    }

    @Override
    public void onItemClick(int position) {
        MeetingRoomCityVo vo = (MeetingRoomCityVo) getAdapter().getItem(position);
        // Header rows built by SelectCityFragment carry type -1 and are not selectable.
        if (vo.getType() == -1) return;
        setResult(vo);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    public void setResult(MeetingRoomCityVo vo) {
        Intent intent = new Intent();
        intent.putExtra("city", vo);
        getParentActivity().setResult(Activity.RESULT_OK, intent);
        getParentActivity().finish();
    }

    @Override
    protected View getDefaultNoDataView(LayoutInflater inflater) {
        // The empty view uses the base module's no-data layout, made visible, with a default
        // image.
        View view = inflater.inflate(cn.lanlarex.businessbase.R.layout.view_list_no_data, null);
        view.setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) view.findViewById(cn.lanlarex.businessbase.R.id.uw_no_data_image);
        iv.setBackgroundResource(cn.lanlarex.businessbase.R.drawable.base_list_no_order_default);
        return view;
    }

    @Override
    public void setData(List<MeetingRoomCityVo> data) {
        // Data is stored even before the adapter exists; the adapter refresh and the empty-state
        // check run only once it has been created.
        this.mData = data;
        if (this.mAdapter != null) {
            this.mAdapter.setData(data);
            this.mAdapter.notifyDataSetChanged();
            // The empty-state count is content items plus header rows.
            this.isNoData(this.mAdapter.getContentItemCount() + this.mAdapter.mHeaderCount);
        }

    }
}
