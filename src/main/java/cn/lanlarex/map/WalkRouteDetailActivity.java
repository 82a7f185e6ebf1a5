/*
 * Shows the details of one walking route. The WalkPath passed under the "walk_path" extra supplies
 * the summary line of duration and distance and the list of its steps, shown through
 * WalkSegmentAdapter. The base context is wrapped by LocaleWrapper before it is attached.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.LocaleWrapper;

import cn.lanlarex.map.adapter.WalkSegmentAdapter;

import com.amap.api.services.route.WalkPath;

public class WalkRouteDetailActivity extends Activity {
    TextView headTitle;
    private WalkPath routePath;
    private TextView firstLine;
    private ListView segmentList;
    private WalkSegmentAdapter segmentAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes2.activity_route_detail);
        // The route is parsed before any view work, since the summary line below reads its
        // duration and distance.
        parseRouteFromIntent();
        headTitle = (TextView) findViewById(MapIds.head_title);
        headTitle.setText(getString(MapStrings.walk_route_title));
        firstLine = (TextView) findViewById(MapIds.firstline);
        String dur = SocialApi.formatTime((int) routePath.getDuration());
        String dis = SocialApi.formatLength((int) routePath.getDistance());
        firstLine.setText(dur + "(" + dis + ")");
        segmentList = (ListView) findViewById(MapIds.bus_segment_list);
        // The steps come straight from the path, and the list uses the same layout and list id as
        // the ride screen.
        segmentAdapter = new WalkSegmentAdapter(getApplicationContext(), routePath.getSteps());
        segmentList.setAdapter(segmentAdapter);


    }

    /**
     * 解析intent
     */
    private void parseRouteFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        routePath = intent.getParcelableExtra("walk_path");

    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }


}
