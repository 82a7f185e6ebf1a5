/*
 * Shows work stages grouped by city, loaded from MeetingRoomRepository.getWorkStageList, and
 * returns the stage item the user taps. initLayout reads the current selection from the
 * "WorkStageItemVo" extra and wires up the adapter. loadStages then flattens each city into
 * itemList as a header row followed by that city's stages. cityPositions records which itemList
 * indexes are headers, so clicks on them can be ignored. Adapter positions equal itemList indexes
 * with no offset, and the chosen item goes back under the same key with RESULT_OK.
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
import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;
import cn.lanlarex.meetinganddesk.beans.WorkStageVo;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SelectWorkStageActivity extends BaseActivity {

    protected TextView titleView;
    protected RecyclerView recyclerView;

    protected WorkStageAdapter adapter;

    protected ViewSwitcher viewSwitcher;

    /**
     * City header items and stage items mixed together, in the order the adapter shows them.
     */
    protected ArrayList<WorkStageItemVo> itemList =  new ArrayList<>();

    protected WorkStageItemVo selectedItem ;

    /**
     * itemList indexes of the city header rows; onItemClick checks a position against them with
     * contains.
     */
    private ArrayList<Integer> cityPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.select_workstage_layout);
        initLayout();
        loadStages();
    }

    protected void loadStages() {
        Type type = new TypeToken<ArrayList<WorkStageVo>>(){}.getType();
        http(MeetingRoomRepository.getInstance().getWorkStageList(this), type, new INewHttpResponse<ArrayList<WorkStageVo>>() {
            @Override
            public void onResponse(ArrayList<WorkStageVo> workStageVos) {
                // A null response leaves itemList and the screen as they were.
                if(workStageVos == null) {
                    return;
                }
                // flatten into a city header item followed by that city's stages
                for(int i = 0; i< workStageVos.size();i++) {
                    WorkStageItemVo city = new WorkStageItemVo();
                    city.setCity(workStageVos.get(i).getCityName());
                    // Recorded before the add, so it is the index the header is about to take.
                    // Example: city A with stages a1 and a2 plus city B with b1 give itemList [A,
                    // a1, a2, B, b1] and cityPositions [0, 3].
                    cityPositions.add(itemList.size());
                    itemList.add(city);
                    itemList.addAll(workStageVos.get(i).getStageList());
                    // This check runs after each city is appended, and indexOf returns the first
                    // match, so once the selected item is found its index stays the same on later
                    // passes; the match depends on WorkStageItemVo's equals.
                    int select = itemList.indexOf(selectedItem);
                    if (select != -1) {
                        adapter.setSelect(select);
                    }
                }
                // The adapter gets the list only after every city has been appended.
                adapter.setItems(itemList);
                viewSwitcher.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            @Override
            public boolean onErrorr(ApiResult error) {
                showError(error);
                return true;
            }
        });
    }




    @Override
    public void initLayout() {
        super.initLayout();
        // Read before loadStages runs, so the response can mark it as selected.
        selectedItem = getIntent().getParcelableExtra("WorkStageItemVo");
        titleView = (TextView) findViewById(ResourceIds.head_title);
        titleView.setText(getString(StringIds.select_work_stage));
        recyclerView = (RecyclerView) findViewById(ResourceIds.workstage_list_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkStageAdapter();
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // City rows are items too, but a click on one is ignored.
                if (cityPositions.contains(position)) {
                    return;
                }
                Intent intent = new Intent();
                // Positions map straight onto itemList; in the example above, tapping position 4
                // returns b1.
                intent.putExtra("WorkStageItemVo",itemList.get(position));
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
        // Shows child 1 at start, the same child showError shows for codes 258 and 259; a
        // successful load hides the switcher.
        viewSwitcher.setDisplayedChild(1);
    }



    public void showError(ApiResult uwError) {
        dismissLoadingDialog();
        // Only these two codes make the switcher visible again; every code still reaches
        // checkError.
        if(uwError.getCode() == 258 || uwError.getCode() == 259) {
            viewSwitcher.setVisibility(View.VISIBLE);
            viewSwitcher.setDisplayedChild(1);
        }

        checkError(uwError);
    }
}
