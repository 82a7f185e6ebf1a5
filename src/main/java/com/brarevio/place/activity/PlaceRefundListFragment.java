/*
 * Lists place refunds page by page and opens the detail screen for a tapped row. LoadListFragment
 * drives paging by calling loadData with a page number. The request comes from getHttpObserver,
 * and the parsed page is handed back through responseResult. PlaceRefundAdapter shows the rows and
 * reports taps to this fragment.
 */
package com.brarevio.place.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.place.PlaceApi;
import com.brarevio.place.adapter.PlaceRefundAdapter;
import com.brarevio.place.beans.PlaceRefundListVo;
import com.brarevio.place.PlaceColorRes;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

/**
 * <b>包名：</b>com.brarevio.place.activity<br/>
 * <b>文件名：</b> PlaceRefundListFragment<br/>
 */
public class PlaceRefundListFragment extends LoadListFragment<PlaceRefundListVo> implements BaseRecyclerAdapter.OnRecyclerViewListener{


    @Override
    public void initLayout() {
        super.initLayout();
        setBackground(PlaceColorRes.main_color_divider);
    }

    @Override
    protected void loadData(int currentPage) {
        // Runs through the parent activity's http helper, with a Gson TypeToken for the paged list
        // type; the flag passed is true only for page 1.
        getParentActivity().http(getHttpObserver(currentPage), new TypeToken<UWResultList<List<PlaceRefundListVo>>>() {
        }.getType(), currentPage == 1, new BaseListHttpResponse<UWResultList<List<PlaceRefundListVo>>>() {
            @Override
            public void onResponse(UWResultList<List<PlaceRefundListVo>> o) {
                responseResult(o);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }


    @Override
    protected BaseListAdapter createAdapter() {
        PlaceRefundAdapter adapter = new PlaceRefundAdapter();
        // Registering this fragment routes row taps to onItemClick.
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPage) {
        return PlaceApi.getInstance().getRefundList(currentPage);
    }

    @Override
    public void onItemClick(int position) {
        PlaceRefundListVo refundVo = ((PlaceRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), PlaceRefundDetailActivity.class);
        // Passes the refund id under "id", the extra that PlaceRefundDetailActivity reads.
        intent.putExtra("id", refundVo.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are not handled; false is returned for every position.
        return false;
    }
}
