/*
 * Adapts the paths of a bus route result to a platform two-line list. The first line joins the bus
 * line names of all steps with " > ". The second line shows the path's time and length, formatted
 * by SocialApi. The constructor copies the path references into its own list, so a null result or
 * a null path list gives an empty list rather than an error.
 */
package cn.lanlarex.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanlarex.map.SocialApi;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a bus plan: its lines, then its time and length.
 */
public class BusResultListAdapter extends BaseAdapter {
    private Context context;
    private List<BusPath> paths = new ArrayList<BusPath>();

    public BusResultListAdapter(Context context, BusRouteResult result) {
        this.context = context;
        if (result != null && result.getPaths() != null) {
            paths.addAll(result.getPaths());
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row passed back for reuse keeps its views, and both texts are set again below, so
            // nothing from the row's last position stays.
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        BusPath path = paths.get(position);
        StringBuilder lines = new StringBuilder();
        // The separator goes in only once a name is already there. Example: two steps with lines A
        // and B give "A > B". A step whose line list is empty adds nothing, so it leaves no
        // doubled separator.
        for (BusStep step : path.getSteps()) {
            for (RouteBusLineItem line : step.getBusLines()) {
                if (lines.length() > 0) {
                    lines.append(" > ");
                }
                lines.append(line.getBusLineName());
            }
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(lines);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                SocialApi.formatTime((int) path.getDuration()) + "(" + SocialApi.formatLength((int) path.getDistance()) + ")");
        return convertView;
    }
}
