/*
 * Sets up a navigation screen: onCreate turns the start and end intent extras into route points
 * and registers the activity as a listener on the navigator from AMapNavi.getInstance, and each
 * lifecycle callback is forwarded to naviView. Subclasses must assign naviView before onResume
 * runs, since onResume, onPause, onSaveInstanceState and onDestroy all call it. Most listener
 * callbacks are empty; failures are logged and a cancelled navigation closes the screen.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.os.Bundle;

import cn.lanlarex.www.utils.Logger;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the navigation screen: takes the start ("mStartLatlng") and end ("mEndLatlng") of the
 * intent as route points, listens to the navigator and forwards the lifecycle to the navi view
 * that the subclass sets.
 */
public class BaseGPSActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNaviView naviView;
    protected AMapNavi aMapNavi;
    protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    /**
     * Never filled here; it stays empty unless a subclass adds points.
     */
    protected final List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LatLonPoint start = getIntent().getParcelableExtra("mStartLatlng");
        LatLonPoint end = getIntent().getParcelableExtra("mEndLatlng");
        // A missing extra leaves its list empty rather than failing here.
        if (start != null) {
            startPoints.add(new NaviLatLng(start.getLatitude(), start.getLongitude()));
        }
        if (end != null) {
            endPoints.add(new NaviLatLng(end.getLatitude(), end.getLongitude()));
        }
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

    /**
     * Stops navigation and drops the listener so the navigator stops calling back into this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onInitNaviFailure() {
        Logger.error("navi init failed");
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    /**
     * The error code is only logged as a number; nothing is retried.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Logger.error("route calculation failed: " + errorCode);
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * Finishing on cancel leads to onDestroy, which stops navigation and unregisters the listener.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviViewLoaded() {
    }
}
