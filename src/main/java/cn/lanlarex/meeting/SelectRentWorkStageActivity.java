/*
 * Shows the work stages from MeetingRoomRepository.getAllStations and returns the one the user
 * taps to the calling activity. onCreate first runs initLayout, which reads the current selection
 * from the "WorkStageVo" extra and wires up the adapter and the reload button, and then runs
 * loadStages to fetch the list. The response fills stageList with the stages as received. The
 * adapter gets the response list with an extra header item inserted at index 0, so adapter
 * positions are one ahead of stageList. The chosen stage goes back under the same "WorkStageVo"
 * key with RESULT_OK.
 */
package cn.lanlarex.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meetinganddesk.beans.WorkStageVo;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SelectRentWorkStageActivity extends BaseActivity {

    protected TextView titleView;
    protected RecyclerView recyclerView;

    protected RentWorkStageAdapter adapter;

    protected ViewSwitcher viewSwitcher;

    /**
     * Holds the stages without the header item; only loadStages fills it, and the click handler
     * reads it with a minus-one offset.
     */
    protected ArrayList<WorkStageVo> stageList =  new ArrayList<>();

    /**
     * Stage sent in by the caller; it is used only to find which row to mark as selected.
     */
    protected WorkStageVo selectedStage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.select_workstage_layout);
        initLayout();
        loadStages();

    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Read before loadStages runs, so the response can find it in the list.
        selectedStage = getIntent().getParcelableExtra("WorkStageVo");
        titleView = (TextView) findViewById(ResourceIds.head_title);
        titleView.setText(getString(StringIds.select_rent_work_stage));
        recyclerView = (RecyclerView) findViewById(ResourceIds.workstage_list_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RentWorkStageAdapter();
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Example: stages [S1, S2] are shown as [header, S1, S2], so tapping position 2
                // returns stageList.get(1), which is S2.
                Intent intent = new Intent();
                // the adapter list has a header item at position 0
                intent.putExtra("WorkStageVo",stageList.get(position -1));
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        viewSwitcher = (ViewSwitcher) findViewById(ResourceIds.uw_no_data_layout);
        View no_network_blank_reload = findViewById(ResourceIds.no_network_blank_reload);
        no_network_blank_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStages();
            }
        });
        // Shows child 1 at start; showError shows the same child for codes 258 and 259, and a
        // successful load hides the whole switcher.
        viewSwitcher.setDisplayedChild(1);
    }

    protected void loadStages() {
        Type type = new TypeToken<ArrayList<WorkStageVo>>(){}.getType();

        http(MeetingRoomRepository.getInstance().getAllStations(this), type, new INewHttpResponse<ArrayList<WorkStageVo>>() {
            @Override
            public void onResponse(ArrayList<WorkStageVo> workStageVos) {
                // A null response leaves stageList and the screen unchanged.
                if(workStageVos != null) {
                    // Cleared first so that a reload from the reload button replaces the stages
                    // instead of appending to them.
                    stageList.clear();
                    stageList.addAll(workStageVos);
                    WorkStageVo allCity = new WorkStageVo();
                    allCity.setCityName(getString(StringIds.select_rent_work_stage));
                    // The header is added to the response list after stageList was copied from it,
                    // so stageList has no header.
                    workStageVos.add(0,allCity);
                    adapter.setStages(workStageVos);
                    // The index is taken in the list that includes the header, so it matches
                    // adapter positions directly; the match depends on WorkStageVo's equals.
                    int select = workStageVos.indexOf(selectedStage);
                    if(select != -1) {
                        adapter.setSelect(select);
                    }
                    viewSwitcher.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                showError(error);
                // Returning true marks the error as handled by this screen.
                return true;
            }
        });
    }



    public void showError(ApiResult uwError) {
       dismissLoadingDialog();
        // Only these two codes bring the switcher back into view; every code still goes on to
        // checkError.
        if(uwError.getCode() == 258 || uwError.getCode() == 259) {
            viewSwitcher.setVisibility(View.VISIBLE);
            viewSwitcher.setDisplayedChild(1);
        }
        checkError(uwError);
    }
}
