/*
 * Builds the city picker: a SelectCityListFragment child holds the city list, and a
 * RecyclerViewIndex side bar jumps within it. onFirstCreate wires the index, shows an optional
 * current-city shortcut taken from the "city" argument, and requests the grouped city list. The
 * response is flattened: group 0 becomes the hot-city block handed to the list adapter, and every
 * later group adds a header row followed by its cities, plus one index entry. Choosing the
 * shortcut, like choosing a city in the child list, sets RESULT_OK with a "city" extra on the host
 * activity and finishes it.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.meeting.adapter.MeetingRoomSelectCityAdater;
import cn.lanlarex.meeting.beans.IndexVo;
import cn.lanlarex.meeting.beans.MeetingRoomCityVo;
import cn.lanlarex.meeting.beans.MeetingRoomeCityTitleVo;
import cn.lanlarex.meeting.widget.RecyclerViewIndex;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SelectCityFragment extends BaseFragment {
    private SelectCityListFragment cityListFragment;
    RecyclerViewIndex cityIndex;
    LinearLayout selectedCityLayout;
    TextView selectedCityText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, Layout2.fragment_meeting_room_select_city);
        return view;
    }

    @Override
    public void onFirstCreate() {
        cityListFragment = (SelectCityListFragment) getChildFragmentManager().findFragmentById(ResourceIds2.filter_select_city_recycler_view);
        cityIndex = (RecyclerViewIndex) getView().findViewById(ResourceIds2.filter_recycler_view_index);
        selectedCityLayout = (LinearLayout) getView().findViewById(ResourceIds2.select_city_yet_ll);
        selectedCityText = getView().findViewById(ResourceIds2.meeting_room_city_select_yet);
        cityIndex.setOnSelectListener(new RecyclerViewIndex.OnSelectListener() {
            @Override
            public void onSelect(IndexVo index, boolean click) {
                ((ABaseLinearLayoutManager) cityListFragment
                        .getListView().getLayoutManager()).scrollToPositionWithOffset(index.getCityIndex(), 0);

            }
        });
        // With arguments but no "city", the shortcut is hidden; with no arguments at all, the
        // layout's own visibility stands and no click listener is set.
        if(getArguments() != null) {
            final MeetingRoomCityVo meetingRoomCityVo = getArguments().getParcelable("city");
            if(meetingRoomCityVo == null){
                selectedCityLayout.setVisibility(View.GONE);
            }else{
                selectedCityLayout.setVisibility(View.VISIBLE);
                selectedCityText.setText(meetingRoomCityVo.getCityName());
            }
            selectedCityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Returns the same city that was passed in as the argument.
                    intent.putExtra("city", meetingRoomCityVo);
                    getParentActivity().setResult(Activity.RESULT_OK, intent);
                    getParentActivity().finish();
                }
            });
        }
        getParentActivity().http(getHttpObserver(), new TypeToken<ArrayList<MeetingRoomeCityTitleVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<MeetingRoomeCityTitleVo>>() {
            @Override
            public void onResponse(ArrayList<MeetingRoomeCityTitleVo> body) {
                ArrayList<MeetingRoomCityVo> cityVoTemp = new ArrayList<MeetingRoomCityVo>();
                for (int i = 0; i < body.size(); i++) {
                    MeetingRoomeCityTitleVo iterator = body.get(i);

                    // Group 0 is not added to the flat list; its cities reach the screen only
                    // through setHot below.
                    if (i != 0) {
                        MeetingRoomCityVo vo = new MeetingRoomCityVo();
                        vo.setCityName(iterator.getCode());
                        // Type -1 marks header rows, which SelectCityListFragment ignores on
                        // click.
                        vo.setType(-1);
                        cityVoTemp.add(vo);
                        cityVoTemp.addAll(iterator.getList());
                    }
                    if (i == 0) {
                        IndexVo topIndexVo = new IndexVo();
                        // Group 0 adds two index entries, "#" and the hot label, and neither sets
                        // a cityIndex.
                        topIndexVo.setIndex(0);
                        topIndexVo.setName("#");
                        cityIndex.addIndex(topIndexVo);

                        IndexVo indexVo = new IndexVo();
                        indexVo.setIndex(0);
                        indexVo.setName(getString(StringIds.meeting_room_hot2));
                        cityIndex.addIndex(indexVo);
                    } else {
                        IndexVo indexVo = new IndexVo();
                        indexVo.setIndex(i);
                        indexVo.setName(iterator.getCode());
                        // Points at the group's first city, one past its header. For example, with
                        // groups A (3 cities) and B (2 cities), A's header is at 0 and its entry
                        // gets 4 - 3 = 1; B's header is at 4 and its entry gets 7 - 2 = 5.
                        indexVo.setCityIndex(cityVoTemp.size() - iterator.getList().size());

                        cityIndex.addIndex(indexVo);
                    }
                }
                cityListFragment.setData(cityVoTemp);
                if (!body.isEmpty() && body.get(0) != null) {
                    // The count passed is hot cities plus flat rows, so a response with only hot
                    // cities still counts as having data.
                    cityListFragment.isNoData(body.get(0).getList().size() + cityVoTemp.size());
                }
                if (!body.isEmpty()) {
                    ((MeetingRoomSelectCityAdater) cityListFragment.getAdapter()).setHot(body.get(0));
                }
            }
        });
    }

    protected Observable getHttpObserver() {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // The default request parameters are cast to HashMap because the repository call takes
        // that type.
        return MeetingRoomRepository.getInstance().getCityList((HashMap<String, String>) params);
    }



}
