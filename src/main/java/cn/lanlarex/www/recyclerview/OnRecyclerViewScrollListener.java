/*
 * Callback pair for RecyclerView scroll state changes and scroll offsets.
 */
package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滚动监听
 */
public interface OnRecyclerViewScrollListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
