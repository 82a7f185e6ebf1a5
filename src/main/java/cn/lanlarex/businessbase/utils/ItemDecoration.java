package cn.lanlarex.businessbase.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider between list rows; orientation 1 is vertical (DividerItemDecoration.VERTICAL).
 */
public class ItemDecoration extends DividerItemDecoration {

    public ItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
