/*
 * RelativeLayout with only the two-argument constructor used for inflating from a layout file. It
 * declares an empty listener interface and a setter for it.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PinnedRecyclerViewLayout extends RelativeLayout {
    private static final String TAG = PinnedRecyclerViewLayout.class.getSimpleName();
    /**
     * Public, so a layout file can inflate it.
     */
    public PinnedRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRecyclerViewPinnedViewListener {

    }
    public void setOnRecyclerViewPinnedViewListener(OnRecyclerViewPinnedViewListener listener){

    }
}
