/*
 * Shows one city's work stages as wrapping chips in a recycler view. The view model calls
 * setCityVo and setStageId right after creating the fragment. The adapter is a field created with
 * the fragment, so it holds that data until onCreateView attaches it to the recycler.
 */
package cn.calriro.iCOOL.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.FlowRecyclerBinding;
import cn.calriro.iCOOL.utils.FlowLayoutManager;
import cn.calriro.iCOOL.utils.SpaceItemDecoration;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.DensityUtils;

public class HomeLocationFragment extends BaseFragment {
    LocationFlowAdapter adapter = new LocationFlowAdapter();
    FlowRecyclerBinding binding;
    HomeCityVo cityVo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_location_fragemnt, container, false);
        // Converts 5 dp of spacing to pixels for the current screen density.
        binding.flowRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getContext(), 5.0F)));
        binding.flowRecycler.setLayoutManager(new FlowLayoutManager());
        binding.flowRecycler.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onFirstCreate() {

    }


    public HomeCityVo getCityVo() {
        return cityVo;
    }

    public void setCityVo(HomeCityVo cityVo) {
        this.cityVo = cityVo;
        // cityVo must not be null here. Its result list is copied into the adapter.
        adapter.setData(cityVo.getResult());
    }

    public void setStageId(int stageId) {
        adapter.setStageId(stageId);
    }
}
