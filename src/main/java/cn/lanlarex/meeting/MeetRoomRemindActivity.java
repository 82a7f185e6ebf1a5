/*
 * Shows a single-choice list of remind options from a string-array resource and returns the tapped
 * choice to the caller. initLayout reads the current choice from the "remind" extra and gives it
 * to a MeetRoomRemindAdapter as its selected row. It then wires a click listener that sends back
 * the tapped index. The caller should start this screen for a result and read the "remind" int
 * extra from the returned intent.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.meetinganddesk.ArrayResourceIds;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

public class MeetRoomRemindActivity extends BaseActivity{


    protected MeetRoomRemindAdapter adapter;
    protected RecyclerView recyclerView;
    protected TextView titleView;
    protected String[] remindItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.meet_room_remind_layout);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // A missing extra defaults to 0, so the first option is marked when the caller passes
        // nothing. MeetRoomThemeActivity defaults to -1 instead and marks no row.
        final int remind= getIntent().getIntExtra("remind",0);
        remindItems = getResources().getStringArray(ArrayResourceIds.rent_hour_order_remind);
        titleView = (TextView) findViewById(ResourceIds2.head_title);
        titleView.setText(getString(StringIds.meet_room_remind));
        recyclerView = (RecyclerView) findViewById(ResourceIds2.meet_room_remind_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new MeetRoomRemindAdapter(remindItems);
        // This is set before setAdapter, so the first bind already shows the selection icon on
        // this row.
        adapter.selectedPosition = remind;
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // The returned value is the row index into rent_hour_order_remind, not the option
                // text. It uses the same key it was read from, so it can be passed back in
                // unchanged on the next launch.
                Intent intent=new Intent();
                intent.putExtra("remind",position);
                setResult(Activity.RESULT_OK,intent);
                finish();

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }




}
