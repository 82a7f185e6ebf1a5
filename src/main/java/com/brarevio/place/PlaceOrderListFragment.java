/*
 * Shows a paged list of orders from PlaceApi.getOrderList, filtered by an optional "orderStatus"
 * argument, and handles the adapter's item, pay and cancel callbacks. Paying first fetches the
 * full order detail, turns it into an OrderPayVo and opens the pay screen through JBInterceptor.
 * Cancelling opens PlaceOrderCancelDialog; once a reason is picked, a confirm dialog runs the
 * cancel request, which shows a toast and refreshes the list on success. The orderInfo,
 * refundReason and reasonPosition fields carry state between these callbacks. The list reloads on
 * every resume and after a RESULT_OK from a started screen.
 */
package com.brarevio.place;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.pay.OrderPayVo;
import com.brarevio.place.activity.PlaceOrderDetailsActivity;
import com.brarevio.place.adapter.PlaceOrderListAdapter;
import com.brarevio.place.beans.PlaceDetailVo;
import com.brarevio.place.beans.PlaceOrderVo;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * @Desc 场地预订订单列表
 */
public class PlaceOrderListFragment extends LoadListFragment<PlaceOrderVo> implements PlaceOrderListAdapter.OrderActionListener, PlaceOrderCancelDialog.RefundReasonListener {
    /**
     * Request code for the details screen; onActivityResult refreshes the list when that screen
     * returns RESULT_OK.
     */
    private static final int ORDER_RESULT = 1;
    private static final int TOPAYMENT = 2;
    PlaceOrderCancelDialog placeOrderCancelDialog;
    private String refundReason;
    private PlaceOrderVo orderInfo;
    private PlaceDetailVo detailVo;
    /**
     * -1 until a reason has been chosen; it is kept across cancels and handed to each new cancel
     * dialog.
     */
    private int reasonPosition = -1;

    @Override
    protected void loadData(final int currentPage) {
        // The anonymous TypeToken subclass keeps the full generic type, which Gson needs to parse
        // the paged list.
        Type type = new TypeToken<UWResultList<List<PlaceOrderVo>>>() {
        }.getType();

        // The boolean is true only for the first page; each response goes to the base class's
        // responseResult.
        getParentActivity().http(getHttpObserver(currentPage), type, currentPage == 1, new BaseListHttpResponse<UWResultList<List<PlaceOrderVo>>>() {
            @Override
            public void onResponse(UWResultList<List<PlaceOrderVo>> object) {
                responseResult(object);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new PlaceOrderListAdapter(this);
    }

    @Override
    protected rx.Observable getHttpObserver(int currentPage) {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // A missing argument reads as -1, which means no status filter is sent and every status is
        // listed.
        int orderStatus = getArguments().getInt("orderStatus", -1);
        if (orderStatus != -1) {
            map.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        map.put("currentPageNo", String.valueOf(currentPage));
        return PlaceApi.getInstance().getOrderList(map);
    }

    @Override
    public void onItemClick(final int position) {
        PlaceOrderVo placeOrderVo = ((PlaceOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), PlaceOrderDetailsActivity.class);
        intent.putExtra("id", placeOrderVo.getId());
        // The details screen gets only the order id and must load the rest itself.
        startActivityForResult(intent, ORDER_RESULT);
    }

    @Override
    public void onPayClick(int position) {
        // The row is kept in orderInfo; the pay screen is built from the detail response, not from
        // this row.
        orderInfo = ((PlaceOrderListAdapter) getAdapter()).getItem(position);
        getParentActivity().http(PlaceApi.getInstance().getOrderInfo(orderInfo.getId()), PlaceDetailVo.class,
                new INewHttpResponse<PlaceDetailVo>() {

                    @Override
                    public void onResponse(PlaceDetailVo vo) {
                        detailVo = vo;
                        toOrderPay();
                    }
                });
    }

    private void toOrderPay() {
        Intent intent = new Intent();
        OrderPayVo orderPayVo = new OrderPayVo();
        orderPayVo.setId(detailVo.getId());
        orderPayVo.setName(detailVo.getPlaceName());
        // The hours get ":00" appended, so a start of 9 and an end of 11 give a time part of
        // "9:00-11:00" after the date.
        orderPayVo.setDesc(detailVo.getReserveDate() + " " + detailVo.getStartTime() + ":00-" + detailVo.getEndTime() + ":00");
        orderPayVo.setImgUrl(detailVo.getImg());
        orderPayVo.setCreateTime(detailVo.getCreateTime());
        // Only paySource 1 attaches a paying company; any other value leaves it unset.
        if (detailVo.getPaySource() == 1) {
            CompanyVo companyVo = new CompanyVo();
            companyVo.setName(detailVo.getCompanyName());
            orderPayVo.setPayCompany(companyVo);
        }
        // Should-pay is the full amount; the total is what the row shows, less the order's coupon.
        orderPayVo.setShouldPay(detailVo.getTotalAmount());
        // Worked example: total 100 and coupon 30 give 70; a null coupon counts as 0 and gives
        // 100; a coupon of 120 gives -20, which max clamps to 0.
        orderPayVo.setTotalPay(detailVo.getTotalAmount().subtract(detailVo.getCouponAmount() == null ? BigDecimal.ZERO : detailVo.getCouponAmount()).max(BigDecimal.ZERO));
        orderPayVo.setCouponPay(detailVo.getCouponAmount());

        // The pay data goes through IntentDataUtil under the key "OrderPayVo"; the intent itself
        // carries only order_cate.
        IntentDataUtil.put(getParentActivity(), "OrderPayVo", orderPayVo);
        intent.putExtra("order_cate", 2);
        // The target is named by appending "OrderPay" to the interceptor's schema string.
        JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "OrderPay", intent);
    }

    @Override
    public void onCancelClick(int position) {
        // Clears any earlier reason so that a dialog closed without a choice cannot send a stale
        // one.
        refundReason = null;
        orderInfo = ((PlaceOrderListAdapter) getAdapter()).getItem(position);
        placeOrderCancelDialog = new PlaceOrderCancelDialog(getParentActivity(), reasonPosition);
        placeOrderCancelDialog.setRefundReasonListener(this);
        placeOrderCancelDialog.show();
    }

    /**
     * Builds and shows a two-button alert: the left button runs okListener, the right one only
     * dismisses it. A null or empty title is left unset.
     */
    public static AlertDialog showMyDialog(
            Context context,
            String title,
            String message,
            String leftBtn,
            String rightBtn,
            DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(leftBtn, okListener);
        dialog.setButton2(rightBtn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh the list on RESULT_OK; any other result code, or any other
        // request code, does nothing.
        switch (requestCode) {
            case ORDER_RESULT:
            case TOPAYMENT:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                } else {
                    onRefresh(null);
                }
                break;
        }
    }

    private void rentCancelOrder() {
        // The loading dialog is dismissed before the null check, so it closes even when no request
        // is sent.
        getParentActivity().dismissLoadingDialog();
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // With no row selected there is no id to send, so the method returns without a request.
        if (orderInfo == null) {
            return;
        }
        map.put("id", String.valueOf(orderInfo.getId()));
        // The reason is sent only when non-empty; otherwise the request carries just the id.
        if (!TextUtils.isEmpty(refundReason)) {
            map.put("refundReason", refundReason);
        }
        getParentActivity().http(PlaceApi.getInstance().cancelOrder(map), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object object) {
                ToastUtils.showToast(getActivity(), getString(PlaceStringIds.order_cance_success));
                onRefresh(null);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                // Failures go to the fragment's shared error handler.
                onHttpError(apiResult);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, including the return from the pay screen.
        onRefresh(null);
    }

    @Override
    public void refundReasonInterface() {
        // The choice is read from the dialog before confirming, so it is still set when
        // rentCancelOrder runs.
        refundReason = placeOrderCancelDialog.getSelectedReason();
        reasonPosition = placeOrderCancelDialog.getSelectedPosition();
        // Only the confirm (left) button runs the cancel request; the right button just closes the
        // prompt.
        PlaceOrderListFragment.showMyDialog(getActivity(), getString(PlaceStringIds.prompt),
                getString(PlaceStringIds.order_payment_Lay_cance_message), getString(PlaceStringIds.confirm),
                getString(PlaceStringIds.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rentCancelOrder();
                    }
                });
    }
}
