/*
 * Supplies city-name chips to a UWFlowLayout. Each entry in cityList becomes one inflated item
 * view that shows the city name, and a click reports that entry's position through the inherited
 * item click listener. Item views are reused through a holder kept in each view's tag.
 */
package cn.lanlarex.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.meeting.beans.MeetingRoomCityVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;

import java.util.ArrayList;

public class MeetingRoomHotAdapter extends UWFlowLayout.FlowAdapter {

    public ArrayList<MeetingRoomCityVo> cityList = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in
     * getCount and getItem.
     */
    public MeetingRoomHotAdapter(Context context, ArrayList<MeetingRoomCityVo> userTags) {
        inflater = LayoutInflater.from(context);
        cityList = userTags;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public MeetingRoomCityVo getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view gets a new holder stored as its tag. A reused view hands back the holder
        // stored when it was first inflated.
        HotViewHolder holde = null;
        if (convertView == null) {
            convertView = inflater.inflate(Layout2.meeting_room_hot_item, parent, false);
            holde = new HotViewHolder(convertView);
            convertView.setTag(holde);

        } else {
            holde = (HotViewHolder) convertView.getTag();
        }
        holde.cityText.setText(getItem(position).getCityName());
        // Attached on every call so a recycled view reports its current position.
        // itemClickListener must be set before the first click.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, v);
            }
        });
        return convertView;

    }


    /**
     * Caches the city text view so that rebinding a reused view skips the lookup.
     */
    static class HotViewHolder {
        TextView cityText;

        HotViewHolder(View view) {
            cityText = (TextView) view.findViewById(ResourceIds2.meeting_room_hot_item);
        }
    }
}
