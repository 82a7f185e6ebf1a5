/*
 * Callbacks that let a header view follow a MaterialRefreshLayout through pull reset, pull
 * progress, refresh start and refresh completion.
 */
package cn.lanlarex.www.recyclerview.refresh;

public interface PullRefreshListener {

    void onPullReset(MaterialRefreshLayout materialRefreshLayout);

    void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRefreshStart(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshComplete(MaterialRefreshLayout materialRefreshLayout);
}
