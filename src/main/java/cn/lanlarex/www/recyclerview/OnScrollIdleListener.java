/*
 * Callbacks for reaching the bottom or top of a list once scrolling stops.
 */
package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

public interface OnScrollIdleListener {
    /**
     * 滑到底部的动作
     */
    void onBottomWhenScrollIdle(RecyclerView recyclerView);

    /**
     * 滑到顶部的动作
     */
    void onTopWhenScrollIdle(RecyclerView recyclerView);

}
