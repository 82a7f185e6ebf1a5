/*
 * Holds the data behind the stage picker. The constructor starts a location request and a stage
 * list request. A location fix is sent to the server to find nearby stages; the first one is kept
 * and posted on "location". The stage list becomes one fragment per city plus a leading fragment
 * that merges all cities' stages. The pager adapter is then filled and "initFragment" is posted so
 * the activity can attach it.
 */
package cn.calriro.iCOOL.ui.home;

import android.Manifest;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.api.HomeApiProvider;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;

import com.baidu.location.BDLocation;
import com.cms.map.LocationHelper;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HomeLocationViewModel implements LocationHelper.LocationCallback {
    public final BaseActivity context;
    private WorkStageVo locationWorkStage;
    private DefaultViewPageAdapter adapter;
    /**
     * Cleared at the start of initFragment and refilled from each stage list response.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    public int stageId;

    public HomeLocationViewModel(BaseActivity context) {
        this.context = context;
        adapter = new DefaultViewPageAdapter(context, context.getSupportFragmentManager());
        startLocation();
        stagelist();
    }

    public void startLocation() {
        RxPermissions rxPermissions = new RxPermissions(context);
        // A denied permission takes the same path as a missing fix, so no server lookup happens.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户已经同意该权限
                            LocationHelper.getInstance().requestLocation(HomeLocationViewModel.this);
                        } else {
                            onLocationSuccess(null);
                        }
                    }
                });

    }

    public void getHomeLocation(double longitude, double latitude) {
        // The TypeToken gives the parser the full generic list type.
        context.http(HomeApiProvider.getInstance().getLocationStages(null, longitude, latitude), new TypeToken<ArrayList<WorkStageVo>>(){}.getType(), new INewHttpResponse<ArrayList<WorkStageVo>>() {
            @Override
            public void onResponse(ArrayList<WorkStageVo> response) {
                if (response != null && response.size() > 0) {
                    // Only the first stage is used. A null or empty response leaves the previous
                    // value unchanged.
                    locationWorkStage = response.get(0);
                    LiveDataBus.get().with("location", WorkStageVo.class).postValue(response.get(0));
                }
            }
        });
    }

    public void stagelist() {
        context.http(HomeApiProvider.getInstance().getStageList(null), new TypeToken<ArrayList<HomeCityVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<HomeCityVo>>() {
            @Override
            public void onResponse(ArrayList<HomeCityVo> response) {
                initFragment(response);
            }
        });
    }

    private void initFragment(ArrayList<HomeCityVo> response) {
        fragments.clear();
        if (response != null && !response.isEmpty()) {

            // A combined entry whose result list collects every city's stages.
            HomeCityVo cityVo = new HomeCityVo();
            cityVo.setCityName(context.getString(R.string.text_all_communities));

            HomeLocationFragment all = new HomeLocationFragment();
            // This title is added before the city titles to match the combined fragment, which is
            // inserted at index 0. Example: cities A and B give titles [all, A, B] and fragments
            // [all, A, B].
            adapter.getTitleStr().add(context.getString(R.string.text_all_communities));
            for (HomeCityVo homeCityVo : response) {
                // A null city adds neither a fragment nor a title, so both lists stay the same
                // length.
                if (homeCityVo != null) {
                    if (homeCityVo.getResult() != null) {
                        cityVo.getResult().addAll(homeCityVo.getResult());
                    }
                    HomeLocationFragment fragment = new HomeLocationFragment();
                    fragment.setCityVo(homeCityVo);
                    fragment.setStageId(stageId);
                    fragments.add(fragment);
                    adapter.getTitleStr().add(homeCityVo.getCityName());
                }
            }

            all.setCityVo(cityVo);
            all.setStageId(stageId);
            fragments.add(0, all);
        }
        // This also runs for a null or empty response, leaving the pager with no pages.
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
        // The posted value is ignored; only the signal matters.
        LiveDataBus.get().with("initFragment").postValue("");
    }

    public DefaultViewPageAdapter getAdapter() {
        return adapter;
    }

    public WorkStageVo getLocationWorkStage() {
        return locationWorkStage;
    }

    @Override
    public void onLocationSuccess(BDLocation aMapLocation) {
        // A fix at exactly 0,0 is treated as no fix.
        if (aMapLocation != null && (aMapLocation.getLatitude() != 0 || aMapLocation.getLongitude() != 0)) {
            getHomeLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        }
    }
}
