/*
 * Shows the user's booked visits as a paged list. loadData builds the request through
 * getHttpObserver with the page number, runs it through the parent activity's http helper and
 * hands each parsed page to responseResult. createAdapter supplies a MyVisitListAdapter that
 * reports row taps back to this fragment, and each tap opens that visit's detail web page through
 * JBInterceptor. onAgreeClick and onRefuseClick store the chosen item in the shared orderInfo
 * field, which rentPayOrder and rentCancelOrder then read. A successful cancel, or an OK result
 * for either request code, calls onRefresh(null).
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
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyVisitStatusListFragment extends LoadListFragment<VisitVo> implements MyVisitListAdapter.ItemClickListener  {

    /**
     * Request codes 1 and 2; onActivityResult reacts to no other codes.
     */
    private static final int ORDER_RESULT = 1;
    private static final int TOPAYMENT = ORDER_RESULT + 1;
    /**
     * The item last chosen through onAgreeClick or onRefuseClick; it is read later, possibly after
     * the confirm dialog closes, and stays null until one of them runs.
     */
    private VisitVo orderInfo;

    /**
     * Stores the row layout id in the arguments under "layout_item"; the adapter itself takes its
     * layout from getItemRes() in createAdapter.
     */
    public static MyVisitStatusListFragment getInstance(@LayoutRes int layoutRes) {
        Bundle data = new Bundle();
        data.putInt("layout_item", layoutRes);
        MyVisitStatusListFragment fragment = new MyVisitStatusListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void loadData(final int currentPageNo) {
        // The TypeToken subclass captures the generic type UWResultList<List<VisitVo>>, which a
        // class literal cannot express because of erasure, so the response can be parsed into it.
        // The boolean is true only for page 1.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<VisitVo>>>(){}.getType(), currentPageNo == 1,
                new BaseListHttpResponse<UWResultList<List<VisitVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<VisitVo>> response) {
                        responseResult(response);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // Starts from the default empty view and swaps in this list's text and image.
        View view = getDefaultNoDataView(inflater);
        TextView tv = (TextView) view.findViewById(ViewIds.uw_no_data_text);
        tv.setText(StringResourceIds.uw_no_data_text_my_order);
        ImageView iv = (ImageView) view.findViewById(ViewIds.uw_no_data_image);
        iv.setBackgroundResource(DrawableIds.base_list_no_order_default);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MyVisitListAdapter(this, getItemRes());
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        // The page number goes out as a decimal string, for example 3 becomes "3", added to the
        // default parameters.
        parameters.put("currentPageNo", currentPageNo + "");
        return VisitApi.getInstance().getBookingVisitList(parameters);
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter's click, so the item is read back from that same
        // adapter.
        VisitVo visitVO = ((MyVisitListAdapter) getAdapter()).getItem(position);

        Intent intent = new Intent();
        // For an item with id 42 this is the detail path joined to the base URL, followed by
        // "?id=42".
        String url = HttpConstant.urlWithBase(HttpConstant.ORDER_VISIT_DETAL)
                + "?id="+visitVO.getId();
        intent.putExtra("url", url);
        intent.putExtra("isShare",false);
        // The target route is the interceptor's schema with "webPage" appended, and the URL and
        // share flag travel as intent extras.
        JBInterceptor.getInstance().nativeImp(getActivity(),JBInterceptor.getInstance().getSchema()+ "webPage",intent);
    }

    public void onAgreeClick(int position) {
        orderInfo = ((MyVisitListAdapter) getAdapter()).getItem(position);
        rentPayOrder();
    }

    public void onRefuseClick(int position) {
        orderInfo = ((MyVisitListAdapter) getAdapter()).getItem(position);
        // The negative button has no listener and only dismisses the dialog; the cancel request is
        // sent only from the positive button.
        new AlertDialog.Builder(getActivity())
                .setTitle(StringResourceIds.prompt)
                .setMessage(StringResourceIds.visit_cancel_message)
                .setNegativeButton(StringResourceIds.visit_cancel_right, null)
                .setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rentCancelOrder();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a known request code and RESULT_OK are required; a cancelled result or any other
        // code leaves the list as it is.
        if((requestCode == ORDER_RESULT || requestCode == TOPAYMENT) && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    /**
     * 取消订单
     */
    private void rentCancelOrder() {
        // Returns without a request when no item has been chosen yet.
        if(orderInfo == null) return;

        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        // The int id is sent as text, for example 42 becomes "42".
        parameters.put("orderId", String.valueOf(orderInfo.getId()));
        getParentActivity().http(VisitApi.getInstance().cancelRentOrder(parameters),
                Object.class, new INewHttpResponse<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        ToastUtils.showToast(getActivity(),getString(StringResourceIds.visit_cancel_success));
                        onRefresh(null);
                    }

                    // On failure there is no toast and no refresh; the error goes to onHttpError
                    // instead.
                    @Override
                    public boolean onErrorr(ApiResult error) {
                        onHttpError(error);
                        return true;
                    }
                });
    }

    /**
     * 订单支付
     */
    private void rentPayOrder() {
        // Like the cancel path, this sends nothing until an item has been chosen.
        if(orderInfo == null) return;

        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        getParentActivity().http(VisitApi.getInstance().appPayment(parameters),
                String.class, new INewHttpResponse<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                });
    }

}
