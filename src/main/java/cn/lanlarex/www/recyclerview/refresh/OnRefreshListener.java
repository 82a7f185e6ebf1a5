/*
 * Callbacks for a pull-to-refresh trigger on a MaterialRefreshLayout, and for its end.
 */
package cn.lanlarex.www.recyclerview.refresh;

public interface OnRefreshListener  {
    //下拉刷新
    void onRefresh(MaterialRefreshLayout refreshLayout);

    void onfinish();
}
