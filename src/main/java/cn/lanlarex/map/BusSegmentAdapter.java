/*
 * Feeds a list view with one row per ride step of a route, framed by a start row and an end row.
 * The constructor wraps the given steps between two empty RideStep placeholders. getView picks the
 * row style by position: first, last, or a middle step whose icon comes from
 * SocialApi.getActionIconRes and whose text is the step instruction.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

public class BusSegmentAdapter extends BaseAdapter {
	private List<RideStep> steps = new ArrayList<RideStep>();
	private Context context;
	/**
	 * Builds a new list rather than keeping the caller's, so the row count is always input size
	 * plus two; for example, three steps give five rows. A null steps argument throws
	 * NullPointerException in the for-each.
	 */
	public BusSegmentAdapter(Context context,List<RideStep> steps) {
		this.context = context;
		// Empty steps stand for the start and end rows
		this.steps.add(new RideStep());
		for(RideStep bs :steps){
			this.steps.add(bs);
		}
		this.steps.add(new RideStep());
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
		ViewHolder holder;
		// Only a fresh row inflates the layout and looks up its child views; a recycled row reuses
		// the holder stored in its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, LayoutRes2.item_bus_segment, null);
			holder.busLineName =(TextView) convertView.findViewById(MapIds.bus_line_name);
			holder.dirIcon = (ImageView) convertView.findViewById(MapIds.bus_dir_icon);
			holder.dirIconUp= (ImageView) convertView.findViewById(MapIds.bus_dir_icon_up);
			holder.dirIconDown = (ImageView) convertView.findViewById(MapIds.bus_dir_icon_down);
			holder.segSplitLine = (ImageView) convertView.findViewById(MapIds.bus_seg_split_line);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		RideStep item = steps.get(position);

		if(position==0){
			holder.dirIcon.setImageResource(MapDrawables.dir_start);
			holder.busLineName.setText("出发");
			holder.dirIconUp.setVisibility(View.INVISIBLE);
			holder.dirIconDown.setVisibility(View.VISIBLE);
			holder.segSplitLine.setVisibility(View.INVISIBLE);
			return convertView;
		}
		// With an empty input there are two rows, so position 1 is the end row. The position 0
		// check runs first, so row 0 is always the start row.
		if(position==steps.size()-1){
			holder.dirIcon.setImageResource(MapDrawables.dir_end);
			holder.busLineName.setText("到达终点");
			holder.dirIconUp.setVisibility(View.VISIBLE);
			holder.dirIconDown.setVisibility(View.INVISIBLE);
			holder.segSplitLine.setVisibility(View.VISIBLE);
			return convertView;
		}
		// Middle rows set every visibility again because a recycled view may come from a start or
		// end row that hid some of them.
		holder.segSplitLine.setVisibility(View.VISIBLE);
		holder.dirIconUp.setVisibility(View.VISIBLE);
		holder.dirIconDown.setVisibility(View.VISIBLE);

		String actionName = item.getAction();
		int resID = SocialApi.getActionIconRes(actionName);
		holder.dirIcon.setImageResource(resID);
		holder.busLineName.setText(item.getInstruction());
		return convertView;
	}

	private class ViewHolder{
		TextView busLineName;
		ImageView dirIcon;
		ImageView dirIconUp;
		ImageView dirIconDown;
		ImageView segSplitLine;
	}


}
