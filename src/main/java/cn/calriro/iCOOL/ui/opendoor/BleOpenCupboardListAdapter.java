/*
 * A RecyclerView adapter that lists Bluetooth cupboard permission entries by floor name and
 * reports a tap on a row to one AdapterView.OnItemClickListener. The list is held by reference in
 * mData, which may stay null until setData or addData supplies one; every read treats null as an
 * empty list. addData appends only entries whose deviceCode2 is not already present. Each bound
 * row gets its own touch listener that scales the row up while pressed and fires the click only
 * when the finger has not wandered off. setData and addData do not call notifyDataSetChanged, so
 * the caller must refresh the view after them; clear does it itself.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;

import java.util.ArrayList;
import java.util.List;

public class BleOpenCupboardListAdapter  extends RecyclerView.Adapter<BleOpenCupboardListAdapter.ViewHolder>{

    /**
     * The list passed to setData is kept as is, not copied, so later changes the caller makes to
     * it show up here.
     */
    private List<BluetoothCupboardPermissionsVo> mData;

    private AdapterView.OnItemClickListener mItemClick;

    public void setData(List<BluetoothCupboardPermissionsVo> data) {
        this.mData = data;
    }

    /**
     * Adds an entry unless one with an equal deviceCode2 is already listed; two null codes also
     * count as equal, so only the first entry with a null code is kept.
     */
    public void addData(BluetoothCupboardPermissionsVo data) {
        if (data == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        for (BluetoothCupboardPermissionsVo item : mData) {
            if (item.getDeviceCode2() == null ? data.getDeviceCode2() == null
                    : item.getDeviceCode2().equals(data.getDeviceCode2())) {
                return;
            }
        }
        mData.add(data);
    }

    /**
     * Returns null only while there is no list; a position outside a non-null list makes List.get
     * throw.
     */
    public BluetoothCupboardPermissionsVo getItem(int position) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_ble_open and bound through ButterKnife in the ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ble_open, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BluetoothCupboardPermissionsVo bv = getItem(position);
        if (bv == null) {
            return;
        }

        holder.mBleOpenItemName.setText(bv.getFloorName());

        // A new listener replaces the previous one each time a recycled row is bound, so its moved
        // and down-point state always belongs to the row's current binding.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            boolean moved = false;
            float downX;
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        downX = event.getX();
                        downY = event.getY();
                        // The row grows by 3% while pressed as press feedback.
                        ViewCompat.setScaleX(holder.itemView, 1.03f);
                        ViewCompat.setScaleY(holder.itemView, 1.03f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Movement beyond 20 pixels on either axis cancels the tap. For example, a
                        // press at (100, 50) moving to (125, 55) has dx 25 > 20, so moved becomes
                        // true and the row shrinks back.
                        if (Math.abs(event.getX() - downX) > 20
                                || Math.abs(event.getY() - downY) > 20) {
                            moved = true;

                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {

                            ViewCompat.setScaleX(holder.itemView, 1f);
                            ViewCompat.setScaleY(holder.itemView, 1f);
                            if (mItemClick != null) {
                                // No AdapterView exists here, so null is passed as the parent, and
                                // the position is passed both as the position and as the id. The
                                // position is the one captured when the row was bound.
                                mItemClick.onItemClick(null, v, position, position);
                            }
                        } else {
                            moved = false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ViewCompat.setScaleX(holder.itemView, 1f);
                        ViewCompat.setScaleY(holder.itemView, 1f);
                        // Returning false on cancel hands the event on; every other action returns
                        // true, so this listener consumes them.
                        return false;
                }
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClick = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ble_open_item_name)
        TextView mBleOpenItemName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
