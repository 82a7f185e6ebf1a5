/*
 * Paged list of the user's orders, using the shared LoadListFragment loading and refresh flow.
 * loadData sends a request with the page number built in getHttpObserver and passes the reply on
 * through responseResult. The fragment is also the adapter's OrderItemListener: a row click opens
 * the order detail in a web page, agree sends a request straight away, and refuse first asks for
 * confirmation; both reload the list when the server replies. A returned result of RESULT_OK for
 * either request code also reloads it.
 */
package cn.lanlarex.visit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWResultList;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyOrderStatusListFragment extends LoadListFragment<OrderVo> implements MyOrderListAdapter.OrderItemListener {

    /**
     * Request codes checked in onActivityResult; either one with RESULT_OK causes a refresh.
     */
    private static final int ORDER_RESULT = 1;
    private static final int TOPAYMENT = 2;
    /**
     * The order chosen by the last agree or refuse click, kept as a field so refuse can still read
     * it after the dialog closes.
     */
    private OrderVo orderInfo;

    /**
     * Stores the chosen item layout under "layout_item"; passing 0 makes the adapter use its
     * default layout.
     */
    public static MyOrderStatusListFragment getInstance(@LayoutRes int layoutRes){
        Bundle data = new Bundle();
        data.putInt("layout_item", layoutRes);
        MyOrderStatusListFragment fragment = new MyOrderStatusListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void loadData(int currentPageNo){
        // The Gson type token tells the http helper how to parse the paged reply, and
        // currentPageNo == 1 tells it whether this is the first page.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<OrderVo>>>(){}.getType(),  currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<OrderVo>>>() {
            @Override
            public void onResponse(UWResultList<List<OrderVo>> response) {
                responseResult(response);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        View view = getDefaultNoDataView(inflater);
        TextView tv = (TextView) view.findViewById(ViewIds.uw_no_data_text);
        tv.setText(StringResourceIds.uw_no_data_text_my_order);
        ImageView iv = (ImageView) view.findViewById(ViewIds.uw_no_data_image);
        iv.setBackgroundResource(DrawableIds.base_list_no_order_default);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MyOrderListAdapter(this, getItemRes());
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        // Pages are sent as strings in the default parameter map, so page 2 is sent as
        // currentPageNo=2.
        parameters.put("currentPageNo", String.valueOf(currentPageNo));
        return VisitApi.getInstance().getVisitList(parameters);
    }
    //点击item查看详情
    @Override
    public void onItemClick(int position) {
        OrderVo orderVO = ((MyOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent();
        // Detail URL is the base detail address plus "?id=" and the order id, for example id 42
        // gives "...?id=42"; sharing is turned off for the web page.
        String url = HttpConstant.urlWithBase(HttpConstant.ORDER_PRE_DETAIL) + "?id=" + orderVO.getId();
        intent.putExtra("url", url);
        intent.putExtra("isShare", false);
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
    }

    @Override
    public void onAgreeClick(int position) {
        // The adapter position is used to look up the order again, so it must still point to the
        // same row when the click arrives.
        orderInfo = ((MyOrderListAdapter) getAdapter()).getItem(position);
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(orderInfo.getId()));

        getParentActivity().http(VisitApi.getInstance().agreeVisit(map), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                // A full refresh reloads from page 1 so the changed status and action bar are
                // shown.
                onRefresh(null);//我的预约列表刷新
            }
        });

    }

    @Override
    public void onRefuseClick(int position) {
        // orderInfo has to be set before the dialog opens, because refuse reads it only after the
        // user confirms; Cancel does nothing.
        orderInfo = ((MyOrderListAdapter) getAdapter()).getItem(position);
        new AlertDialog.Builder(getActivity())
            .setTitle(StringResourceIds.prompt)
            .setMessage(StringResourceIds.visit_cancel_message)
            .setNegativeButton(StringResourceIds.cancel, null)
            .setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    refuse();
                }
            })
        .create().show();
    }

    /**
     * Sends the refuse request for the order stored by the last onRefuseClick and reloads the list
     * when the server replies.
     */
    private void refuse() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(orderInfo.getId()));
        getParentActivity().http(VisitApi.getInstance().refuseVisit(map), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                onRefresh(null);//我的预约列表刷新
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same refresh; any other code or a non-OK result leaves
        // the list unchanged.
        if ((requestCode == ORDER_RESULT || requestCode == TOPAYMENT) && resultCode == Activity.RESULT_OK){
            onRefresh(null);
        }
    }


}
