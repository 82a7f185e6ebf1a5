package cn.lanlarex.www.recyclerview;

import android.widget.RelativeLayout;

public class PinnedRecyclerViewLayout extends RelativeLayout {
    private static final String TAG = PinnedRecyclerViewLayout.class.getSimpleName();
    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected PinnedRecyclerViewLayout() {
        super(null);
    }

    public interface OnRecyclerViewPinnedViewListener {

    }
    public void setOnRecyclerViewPinnedViewListener(OnRecyclerViewPinnedViewListener listener){

    }
}
