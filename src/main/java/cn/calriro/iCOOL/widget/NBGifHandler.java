/*
 * Refresh header that relays each pull-to-refresh callback from a MaterialRefreshLayout to one
 * optional PullRefreshListener. With no listener set, every callback does nothing, so events that
 * arrive before setMaterialHeadListener are dropped rather than queued.
 */
package cn.calriro.iCOOL.widget;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.PullRefreshListener;

public class NBGifHandler extends BaseRefreshLayout {
    private PullRefreshListener listener;

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setMaterialHeadListener(PullRefreshListener materialHeadListener) {
        this.listener = materialHeadListener;
    }

    @Override
    public void onRefreshComplete(MaterialRefreshLayout materialRefreshLayout) {
        if (this.listener != null) {
            this.listener.onRefreshComplete(materialRefreshLayout);
        }
    }

    @Override
    public void onPullReset(MaterialRefreshLayout materialRefreshLayout) {
        if (this.listener != null) {
            this.listener.onPullReset(materialRefreshLayout);
        }
    }

    @Override
    public void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction) {
        if (this.listener != null) {
            this.listener.onPullProgress(materialRefreshLayout, fraction);
        }
    }

    @Override
    public void onRefreshStart(MaterialRefreshLayout materialRefreshLayout) {
        if (this.listener != null) {
            this.listener.onRefreshStart(materialRefreshLayout);
        }
    }

    /**
     * Protected, so only subclasses or code in the same package can create it; it passes null to
     * the base constructor.
     */
    protected NBGifHandler() {
        super(null);
    }
}
