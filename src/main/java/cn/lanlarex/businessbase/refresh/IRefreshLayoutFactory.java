package cn.lanlarex.businessbase.refresh;

import android.content.Context;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;

/**
 * Makes the refresh header that RefreshLayoutCreator hands out.
 */
public interface IRefreshLayoutFactory {
    BaseRefreshLayout create(Context context);
}
