/*
 * Lists the options of a bus route search. The BusRouteResult from the intent extra
 * mBusRouteResult is handed to BusResultListAdapter, which fills the list view, and the title is
 * set from a string resource.
 */
package cn.lanlarex.map;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.amap.api.services.route.BusRouteResult;

public class BusRouteListActivity extends BaseActivity {

    TextView titleView;
    ListView routeListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MapLayouts.bus_route_list_layout);
        titleView = (TextView) findViewById(MapIds.head_title);
        routeListView = (ListView) findViewById(MapIds.bus_result_list);
        // The extra is read before the adapter is built, because the adapter takes the result in
        // its constructor.
        routeResult = getIntent().getParcelableExtra("mBusRouteResult");
        cn.lanlarex.map.adapter.BusResultListAdapter mBusResultListAdapter = new cn.lanlarex.map.adapter.BusResultListAdapter(this, routeResult);
        routeListView.setAdapter(mBusResultListAdapter);
        titleView.setText(getString(MapStrings.bus_route_title));



    }

    private  BusRouteResult routeResult;



}
