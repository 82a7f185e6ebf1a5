/*
 * Shows pages of coupons filtered by a status taken from the fragment arguments, with paging
 * handled by LoadListFragment. loadData sends the Observable from getHttpObserver through the
 * parent activity's http call. The reply is parsed as a UWResultList of CouponVo and passed to
 * responseResult. Tapping a row toggles which item the CouponListAdapter shows expanded.
 */
package com.brarevio.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.coupon.adapter.CouponListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

/**
 * 优惠券列表
 */

public class CouponListFragment extends LoadListFragment<CouponVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {

    private int couponStatus;

    @Override
    public void initLayout() {
        // Read before super.initLayout() so the status is already set during base-class setup; if
        // no arguments were attached, getArguments() is null and this line throws.
        couponStatus = getArguments().getInt("couponStatus");
        super.initLayout();
    }

    @Override
    public void loadData(int currentPageNo) {
        // The anonymous TypeToken subclass keeps the full generic type for parsing; currentPageNo
        // == 1 passes true only when the first page is requested.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<CouponVo>>>() {
        }.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<CouponVo>>>() {
            @Override
            public void onResponse(UWResultList<List<CouponVo>> response) {
                responseResult(response);
            }
        });
    }


    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        View view = View.inflate(getContext(), ResourceIds.uw_no_data_layout, null);
        ImageView uw_no_data_image = (ImageView) view.findViewById(IdRes.uw_no_data_image);
        TextView uw_no_data_text = (TextView) view.findViewById(IdRes.uw_no_data_text);
        uw_no_data_image.setBackgroundResource(DrawableIds.uw_no_coupon_image);
        uw_no_data_text.setText(getString(StringIds.uw_no_coupn_order_text));
        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CouponListAdapter adapter = new CouponListAdapter(getContext());
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // couponStatus is the value the activity put in the arguments, for example -1 for the
        // first tab or 4 for the last.
        return CouponManager.getInstance().queryCoupons(currentPageNo, couponStatus);
    }

    @Override
    public void onItemClick(int position) {
        // Toggle rule: with showItem at 2, clicking 2 sets -1 so no item is shown, while clicking
        // 3 moves it to 3.
        if (((CouponListAdapter) getAdapter()).getShowItem() == position) {
            ((CouponListAdapter) getAdapter()).setShowItem(-1);
        } else {
            ((CouponListAdapter) getAdapter()).setShowItem(position);
        }
        // A full refresh redraws both the row that was shown before and the newly chosen one.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

}
