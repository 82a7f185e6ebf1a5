/*
 * Each layout pass scraps the attached views and then places every item from position 0 in order.
 * A cursor (left, top) marks where the next item goes, and rowHeight tracks the tallest item in
 * the current row so the next row can start below it.
 */
package cn.calriro.iCOOL.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out left to right and wraps to a new row when a row is full (the stage chips).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Right edge of the usable area; an item must end at or before it to stay on the current
        // row.
        int width = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // Wraps only when the item would cross the edge and the row already holds an item, so
            // an item wider than the whole row sits alone on its own row. Example: edge 300, items
            // 120 wide: 0–120, 120–240, then 240+120=360 > 300, so the third starts a new row at
            // left 0.
            if (left + w > width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The new row starts below the tallest item of the row just closed.
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(view, left, top, left + w, top + h);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
