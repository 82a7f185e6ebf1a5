/*
 * Adds space pixels of empty room above, to the right of and below every RecyclerView item, and
 * leaves the left offset untouched.
 */
package cn.calriro.iCOOL.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with space 8, two stacked items are 16 px apart, because one item's bottom
        // offset and the next item's top offset add up.
        outRect.top = space;
        outRect.right = space;
        outRect.bottom = space;
    }
}
