/*
 * Lets the user pick a meeting theme from a string-array resource and returns the picked index. It
 * reuses the remind screen's layout and MeetRoomRemindAdapter; only the array, the title and the
 * extra key "meet_theme" differ. The incoming "meet_theme" extra marks the current row. A tap sets
 * RESULT_OK with the tapped index and finishes.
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

public class MeetRoomThemeActivity extends BaseActivity {

    private MeetRoomRemindAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private String[] themeItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.meet_room_remind_layout);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Defaults to -1, which matches no adapter position, so no row shows the icon when the
        // caller passes no previous choice.
        final int selectedTheme = getIntent().getIntExtra("meet_theme", -1);
        themeItems = getResources().getStringArray(ArrayResourceIds.meeting_room_theme_array);
        titleView = (TextView) findViewById(ResourceIds2.head_title);
        titleView.setText(getString(StringIds.meet_theme));
        // The list id belongs to the shared remind layout set in onCreate.
        recyclerView = (RecyclerView) findViewById(ResourceIds2.meet_room_remind_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new MeetRoomRemindAdapter(themeItems);
        adapter.selectedPosition = selectedTheme;
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Sends back the row index into meeting_room_theme_array under the same key it was
                // read from, so the value can be passed back in unchanged on the next launch.
                Intent intent = new Intent();
                intent.putExtra("meet_theme", position);
                setResult(Activity.RESULT_OK, intent);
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
