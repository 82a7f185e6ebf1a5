/*
 * Feeds a list view with driving-route steps, framed by a synthetic start row and end row. The
 * constructor places the caller's steps between two blank DriveStep placeholders, and getView
 * styles each row purely by its position: first, last or in between.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

public class DriveStepAdapter extends BaseAdapter {

	private Context context;
	private List<DriveStep> steps = new ArrayList<DriveStep>();
	
	public DriveStepAdapter(Context context, List<DriveStep> steps) {
		this.context = context;
		
		// Placeholder for the start row. With three input steps the list becomes five entries, and
		// rows 1 to 3 are the real steps. An empty input still gives a start row and an end row.
		this.steps.add(new DriveStep());
		
		for (DriveStep step : steps) {
			this.steps.add(step);
		}
		
		this.steps.add(new DriveStep());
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
		DriveStepHolder holder;
		// A recycled row already carries its holder as the tag, so the child views are looked up
		// only when a row is first inflated.
		if (convertView == null) {
			holder = new DriveStepHolder();
			convertView = View.inflate(context, LayoutRes2.item_bus_segment, null);
			holder.dirIcon = (ImageView) convertView.findViewById(MapIds.bus_dir_icon);
			holder.instructionText = (TextView) convertView.findViewById(MapIds.bus_line_name);
			holder.dirIconUp = (ImageView) convertView.findViewById(MapIds.bus_dir_icon_up);
			holder.dirIconDown = (ImageView) convertView.findViewById(MapIds.bus_dir_icon_down);
			holder.splitLine = (ImageView) convertView.findViewById(MapIds.bus_seg_split_line);
			convertView.setTag(holder);
		} else {
			holder = (DriveStepHolder) convertView.getTag();
		}
		
		// Every branch sets all three connector visibilities because a recycled view may still
		// hold those of the row it showed before.
		DriveStep step = steps.get(position);
		//第一行 起点
		if (position == 0) {
			holder.dirIcon.setImageResource(MapDrawables.dir_start);
			holder.instructionText.setText("出发");
			
			holder.dirIconDown.setVisibility(View.VISIBLE);
			holder.dirIconUp.setVisibility(View.GONE);
			holder.splitLine.setVisibility(View.GONE);
			
		} else if (position == steps.size() - 1){
			//最后一行 终点
			holder.dirIcon.setImageResource(MapDrawables.dir_end);
			holder.instructionText.setText("到达终点");
			
			holder.dirIconDown.setVisibility(View.GONE);
			holder.dirIconUp.setVisibility(View.VISIBLE);
			holder.splitLine.setVisibility(View.VISIBLE);
		} else {
			// Only middle rows read the step, since the two placeholders carry no action or
			// instruction; RouteUtils maps the action to an icon.
			String action = step.getAction();
			int resID = RouteUtils.getActionIcon(action);
			holder.dirIcon.setImageResource(resID);
			holder.instructionText.setText(step.getInstruction());
			
			holder.dirIconDown.setVisibility(View.VISIBLE);
			holder.dirIconUp.setVisibility(View.VISIBLE);
			holder.splitLine.setVisibility(View.VISIBLE);

		}
		return convertView;
	}

	private class DriveStepHolder {
		TextView instructionText;
		ImageView dirIcon;
		ImageView dirIconUp;
		ImageView dirIconDown;
		ImageView splitLine;
	}
}
