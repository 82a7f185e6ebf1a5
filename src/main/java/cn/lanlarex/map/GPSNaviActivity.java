/*
 * Runs turn-by-turn driving navigation in the inherited navigation view. Once the base class
 * reports the navigator ready, a driving route is calculated between the inherited start, end and
 * waypoint lists. When that calculation succeeds, navigation starts.
 */
package cn.lanlarex.map;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;

/**
 * 导航页面
 */
public class GPSNaviActivity extends BaseGPSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_basic_navi);
        naviView = (AMapNaviView) findViewById(MapIds.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // If strategyConvert throws, strategy stays 0 and the route is still calculated.
        int strategy = 0;
        try {
            strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        aMapNavi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
    }

    @Override
    public void onCalculateRouteSuccess() {
        super.onCalculateRouteSuccess();
        aMapNavi.startNavi(1);
    }
}
