/*
 * ViewHolder that stores its adapter position and, once a listener is set, turns clicks and long
 * clicks on the root view into position callbacks.
 */
package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Package cn.lanlarex.www.recyclerview
 */
public class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
    /**
     * The binding code must keep this current with setPosition; the callbacks report this stored
     * value, not the live adapter position.
     */
    public int position;
    public View uw_root_layout;
    public BaseHolder(View itemView) {
        super(itemView);
        uw_root_layout = itemView;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    private BaseRecyclerAdapter.OnRecyclerViewListener onRecyclerViewListener;
    @Override
    public void onClick(View v) {
        if(onRecyclerViewListener != null) {
            onRecyclerViewListener.onItemClick(position);
        }
    }
    /**
     * Returns the listener's result so it can consume the long click; with no listener it returns
     * false.
     */
    @Override
    public boolean onLongClick(View v) {
        if(onRecyclerViewListener != null) {
            return onRecyclerViewListener.onItemLongClick(position);
        }
        return false;
    }
    /**
     * Clicks are wired only from here; before this call the root view has no click listeners from
     * this holder.
     */
    public void setOnRecyclerViewListener(BaseRecyclerAdapter.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
        if(uw_root_layout != null) {
            uw_root_layout.setOnClickListener(this);
            uw_root_layout.setOnLongClickListener(this);
        }
    }
}
