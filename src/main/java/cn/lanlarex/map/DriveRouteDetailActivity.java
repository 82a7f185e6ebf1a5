/*
 * Shows the details of a driving route. DrivePath and DriveRouteResult come from the intent extras
 * drive_path and drive_result, and each step's traffic segments are logged. The summary lines then
 * show duration with distance and the taxi cost, and the step list is filled through
 * DriveStepAdapter. The context is wrapped by LocaleWrapper so resources load in its locale.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.LocaleWrapper;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

public class DriveRouteDetailActivity extends Activity{
    private DrivePath drivePath;
    private DriveRouteResult driveRouteResult;
    private ListView segmentListView;
    private TextView secondLineView;
    private TextView firstLineView;
    private DriveStepAdapter segmentAdapter;


    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MapLayouts.activity_route_detail);
        titleView=(TextView)findViewById(MapIds.head_title);
        // The intent must be parsed first, since the summary and the step list read the route
        // fields it sets.
        parseIntent();
        showSummary();
    }
    private void showSummary(){
        titleView.setText(getString(MapStrings.drive_route_title));
        firstLineView=(TextView)findViewById(MapIds.firstline);
        secondLineView=(TextView)findViewById(MapIds.secondline);

        String dur = SocialApi.formatDuration((int) drivePath.getDuration());
        String dis = SocialApi.formatDistance((int) drivePath.getDistance());
        firstLineView.setText(dur+"("+dis+")");
        // The cast drops the fraction, e.g. 23.8 becomes 23, before the cost is shown in the
        // second line.
        int taxiCost = (int) driveRouteResult.getTaxiCost();
        secondLineView.setText("打车约"+taxiCost+"元");
        secondLineView.setVisibility(View.VISIBLE);
        setupSegments();

    }

    private void setupSegments(){
        segmentListView=(ListView)findViewById(MapIds.bus_segment_list);
        // The adapter receives the application context and the path's steps.
        segmentAdapter=new DriveStepAdapter(getApplicationContext(),drivePath.getSteps());
        segmentListView.setAdapter(segmentAdapter);

    }


    private void parseIntent(){
        Intent intent=getIntent();
        if(intent==null){
            return;
        }
        drivePath=  intent.getParcelableExtra("drive_path");
        driveRouteResult=  intent.getParcelableExtra("drive_result");

        // Logs under tag MY each traffic segment's polyline point count, status, distance and
        // points, joined without separators.
        for(int i=0;i<drivePath.getSteps().size();i++) {
            DriveStep step = drivePath.getSteps().get(i);
            List<TMC>tmclist=step.getTMCs();
            for(int j=0;j<tmclist.size();j++){
                String s=""+tmclist.get(j).getPolyline().size();
                Log.i("MY",s+tmclist.get(j).getStatus()+tmclist.get(j).getDistance()+tmclist.get(j).getPolyline().toString());
            }
        }
    }

    /**
     * Finishes the activity; the public signature taking a View fits a layout onClick attribute.
     */
    public void onBackClick(View v) {
        finish();
    }


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleWrapper.wrap(context));
    }
}
