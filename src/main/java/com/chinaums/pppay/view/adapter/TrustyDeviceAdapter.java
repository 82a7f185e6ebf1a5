/*
 * Lists devices as rows showing the model, plus a label string followed by the first-time value.
 * getView inflates a row and caches its views in a ViewHolder tag only when no recycled view is
 * offered. Divider visibility and texts are set on every call, so a recycled row matches its new
 * position. The device list and context are public fields shared with callers.
 */
package com.chinaums.pppay.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaums.pppay.Ids;
import com.chinaums.pppay.Layouts;
import com.chinaums.pppay.Strings;
import com.chinaums.pppay.model.TrustyDevice;

import java.util.List;

public class TrustyDeviceAdapter extends BaseAdapter  {

	public List<TrustyDevice> devices;

	public Context context;

	public TrustyDeviceAdapter(Context context, List<TrustyDevice> devices) {
		this.context = context;
		this.devices = devices;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < devices.size()) {
			return devices.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the adapter gives no distinct per-row ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads the device directly with List.get, so unlike getItem, a position past the end
		// throws here.
		String deviceModel = devices.get(position).deviceModel;
		String firstTime = devices.get(position).firstTime;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(Layouts.temp_trusty_devices_item, parent, false);
			
			viewHolder = new ViewHolder();
			viewHolder.modelText = (TextView) convertView.findViewById(Ids.device_model);
			viewHolder.timeText = (TextView) convertView.findViewById(Ids.first_time);
			viewHolder.firstSplitLine = (ImageView) convertView.findViewById(Ids.first_split_line);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the first row gets the top line; the last row swaps the inner divider for a bottom
		// line, so a single device shows both outer lines.
		viewHolder.firstSplitLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		boolean isLast = position == devices.size() - 1;
		convertView.findViewById(Ids.last_split_line).setVisibility(isLast ? View.VISIBLE : View.GONE);
		convertView.findViewById(Ids.split_line).setVisibility(isLast ? View.GONE : View.VISIBLE);
		
		viewHolder.modelText.setText(deviceModel);
		// The resource string is a prefix; if firstTime is null, string concatenation makes the
		// text end in "null".
		String defaultTime = context.getResources().getString(Strings.device_item_default_time);
		viewHolder.timeText.setText(defaultTime + firstTime);
		return convertView;
	}

	class ViewHolder {
		public TextView modelText;
		public TextView timeText;
		public ImageView splitLine;
		public ImageView firstSplitLine;
	}
}
