/*
 * Lists a walking route's steps as rows of one layout, framed by a start row and an end row. The
 * constructor wraps the given steps with an empty WalkStep at each end, so list positions line up
 * one-to-one with rows. getView then chooses the row kind by position. Position 0 is "出发" and the
 * last position is "到达终点". Every position in between shows that step's action icon from RouteUtils
 * and its instruction.
 */
package cn.lanlarex.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.map.LayoutRes2;
import cn.lanlarex.map.MapDrawables;
import cn.lanlarex.map.MapIds;
import cn.lanlarex.map.RouteUtils;

import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists walking steps between a start row and an end row.
 */
public class WalkSegmentAdapter extends BaseAdapter {
    private Context context;
    private List<WalkStep> steps = new ArrayList<WalkStep>();

    public WalkSegmentAdapter(Context context, List<WalkStep> steps) {
        this.context = context;
        // The placeholder's fields are never read. getView draws only the start row at index 0. An
        // empty step list still gives two rows: start and end.
        this.steps.add(new WalkStep());
        // The step list must not be null, because addAll on null throws.
        this.steps.addAll(steps);
        this.steps.add(new WalkStep());
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, LayoutRes2.item_bus_segment, null);
        }
        ImageView dirIcon = (ImageView) convertView.findViewById(MapIds.bus_dir_icon);
        TextView lineName = (TextView) convertView.findViewById(MapIds.bus_line_name);
        View dirIconUp = convertView.findViewById(MapIds.bus_dir_icon_up);
        View dirIconDown = convertView.findViewById(MapIds.bus_dir_icon_down);
        View splitLine = convertView.findViewById(MapIds.bus_seg_split_line);
        // Each branch sets the visibility of all three views. A recycled row keeps whatever its
        // previous position set, and would otherwise show stale connectors.
        if (position == 0) {
            dirIcon.setImageResource(MapDrawables.dir_start);
            lineName.setText("出发");
            dirIconUp.setVisibility(View.INVISIBLE);
            dirIconDown.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.INVISIBLE);
        } else if (position == steps.size() - 1) {
            dirIcon.setImageResource(MapDrawables.dir_end);
            lineName.setText("到达终点");
            dirIconUp.setVisibility(View.VISIBLE);
            dirIconDown.setVisibility(View.INVISIBLE);
            splitLine.setVisibility(View.VISIBLE);
        } else {
            WalkStep step = steps.get(position);
            // An action containing "左" shows the left icon and one containing "右" the right icon.
            // Anything else, null included, shows the straight icon.
            dirIcon.setImageResource(RouteUtils.getActionIcon(step.getAction()));
            lineName.setText(step.getInstruction());
            dirIconUp.setVisibility(View.VISIBLE);
            dirIconDown.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
