/*
 * Shows BleOpenFragment's door permissions in a RecyclerView, one row per entry displaying its
 * name. Rows handle touch themselves instead of using a click listener: pressing scales the row
 * up, moving more than 40 pixels cancels the press, and lifting without moving reports the
 * position to the fragment's AdapterView.OnItemClickListener. The data list is kept by reference
 * and may be null, in which case the list is empty.
 */
package cn.lanlarex.opendoor;

import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BleOpenListAdapter extends RecyclerView.Adapter<BleOpenListAdapter.ItemHolder> {
    /**
     * setData stores the caller's list itself, so later changes to that list show on the next
     * rebind.
     */
    private List<BluetoothPermissionsVo> mData = new ArrayList<>();
    private AdapterView.OnItemClickListener mItemClick;
    private final int itemLayout;

    public BleOpenListAdapter(@LayoutRes int itemLayout) {
        // Passing 0 selects the default item_ble_open layout.
        this.itemLayout = itemLayout == 0 ? R.layout.item_ble_open : itemLayout;
    }

    public void setData(List<BluetoothPermissionsVo> data) {
        // Accepts null and does not notify. The caller must call notifyDataSetChanged, as
        // showDevices does.
        mData = data;
    }

    /**
     * Creates the list if it is missing. Skips null items and any item whose MAC is already
     * listed. Does not notify.
     */
    public void addData(BluetoothPermissionsVo data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        for (BluetoothPermissionsVo b : mData) {
            if (b.getMac().equals(data.getMac())) {
                return;
            }
        }
        mData.add(data);
    }

    public BluetoothPermissionsVo getItem(int position) {
        // Returns null when there is no data. An out-of-range position still throws from List.get.
        return mData == null ? null : mData.get(position);
    }

    public void clear() {
        if (mData == null) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {

        BluetoothPermissionsVo bv = getItem(position);
        if (bv == null) {
            return;
        }
        holder.nameView.setText(bv.getName());
        // Expects the content view to sit in a RelativeLayout. The last row gets a 20dp bottom
        // margin and the others none. The margin is set on every bind because holders are
        // recycled.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentView.getLayoutParams();
        if (position == mData.size() - 1) {
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(holder.contentView.getContext(), 20.0F));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // A fresh listener is attached on every bind and holds the press state for this row.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            boolean moved = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        downX = event.getX();
                        downY = event.getY();
                        ViewCompat.setScaleX(holder.itemView, 1.03f);
                        ViewCompat.setScaleY(holder.itemView, 1.03f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving more than 40 pixels on either axis ends the press, so a scroll is
                        // not taken as a tap.
                        if (Math.abs(event.getX() - downX) > 40 || Math.abs(event.getY() - downY) > 40) {
                            moved = true;
                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ViewCompat.setScaleX(holder.itemView, 1f);
                        ViewCompat.setScaleY(holder.itemView, 1f);
                        return false;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                            if (mItemClick != null) {
                                // There is no AdapterView, so parent is null and the position is
                                // also passed as the id.
                                mItemClick.onItemClick(null, v, position, position);
                            }
                            break;
                        } else {
                            moved = false;
                            break;
                        }
                }
                // Returning true keeps this listener receiving the rest of the gesture; only
                // cancel returns false.
                return true;
            }
        });

    }

    public List<BluetoothPermissionsVo> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClick = listener;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View contentView;

        ItemHolder(View view) {
            super(view);
            // Row layouts must contain the ble_open_item_name and layout ids. onBindViewHolder
            // casts the params of the view with the layout id.
            nameView = (TextView) view.findViewById(R.id.ble_open_item_name);
            contentView = view.findViewById(R.id.layout);
        }
    }
}
