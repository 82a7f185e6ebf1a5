/*
 * Callback interface with one method telling a listener to refresh.
 */
package cn.lanlarex.lease;

public interface OnRefreshListener {
    void onRefresh();
}
