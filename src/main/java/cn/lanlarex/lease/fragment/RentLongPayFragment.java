/*
 * Payment confirmation for a long-lease order. The order id comes from a parcelable under the
 * "data" argument or from the setters. Once the activity is created, the full order is fetched
 * over HTTP and its amounts, billing period and pay way are drawn. The pay-now and close buttons
 * forward to a PayDialogCallback. The change button opens a chooser that changes only the local
 * order's pay way and redraws.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;

import com.google.gson.reflect.TypeToken;

/**
 * 租期支付
 */
public class RentLongPayFragment extends BaseFragment implements View.OnClickListener {

    TextView shouldPayView;
    TextView payCircleView;
    TextView payTotalView;
    TextView payYetView;
    TextView payTypeView;
    private DeskLongDetailVo orderInfo;
    private int orderId;
    /**
     * May stay null, in which case pay-now and close do nothing.
     */
    private PayDialogCallback payListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState
    ) {
        return initView(inflater, container, LayoutRes2.rent_long_pay_confirm_dialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load runs here and not in onCreateView, since it needs the parent activity to send
        // the request.
        loadOrderDetail();
    }

    @Override
    public void onFirstCreate() {
        // initLayout writes to these views, so they must be found before any response arrives.
        shouldPayView = (TextView) getView().findViewById(IdRes.should_pay_money);
        payCircleView = (TextView) getView().findViewById(IdRes.pay_circle);
        payTotalView = (TextView) getView().findViewById(IdRes.pay_total);
        payYetView = (TextView) getView().findViewById(IdRes.pay_yet);
        payTypeView = (TextView) getView().findViewById(IdRes.pay_type);
        // One listener serves all three buttons, and onClick tells them apart by view id.
        for (int id : new int[]{IdRes.tv_pay_now, IdRes.tv_change_pay_way, IdRes.close}) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    private void loadOrderDetail() {

        Bundle data = getArguments();
        // When the arguments carry "data", its id overrides any id set through setOrderId or
        // setOrderInfo.
        if (data != null && data.containsKey("data")) {
            DeskLongDetailVo temp = data.getParcelable("data");
            orderId = temp.getId();
        }
        // An id of 0 means no order is known, so no request is sent.
        if (orderId == 0) return;

        // The result is parsed with a TypeToken into DeskLongDetailVo. On a response the loading
        // dialog is dismissed and the layout is redrawn from the fetched order.
        getParentActivity().http(RentApi.getInstance().getLeaseOrderDetail(String.valueOf(orderId)), new TypeToken<DeskLongDetailVo>() {
        }.getType(), new INewHttpResponse<DeskLongDetailVo>() {
            @Override
            public void onResponse(DeskLongDetailVo response) {
                getParentActivity().dismissLoadingDialog();
                orderInfo = response;
                initLayout();
            }
        });

    }

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        if (orderInfo == null)
            return;

        shouldPayView.setText(PriceUtils.formatPrice(orderInfo.getToPayAmount()));
        // Total and should-pay both start from the to-pay amount.
        payTotalView.setText(PriceUtils.formatPrice(orderInfo.getToPayAmount()));
        // With billing cycles, the period and paid amount come from the current cycle. Without
        // them, they come from the whole order's start and end dates and real amount.
        if (orderInfo.getLeaseOrderCycles() != null) {
            updateCycleInfo();
        } else {
            // Both dates are formatted as yyyy-MM-dd and placed into the reserve-time string.
            payCircleView.setText(getString(StringResources.rent_hour_order_reserve_time,
                    DateUtil.formatTime(orderInfo.getStartTime(), "yyyy-MM-dd"), DateUtil.formatTime(orderInfo.getEndTime(), "yyyy-MM-dd")));
            payTotalView.setText(PriceUtils.formatPrice(orderInfo.getToPayAmount()));
            payYetView.setText(PriceUtils.formatPrice(orderInfo.getRealAmount()));
        }

        // Pay way 11 shows the Alipay label. 12 and every other value show the WeChat label. These
        // codes match the ones the chooser writes.
        if (orderInfo.getPayWay() == 11) {
            payTypeView.setText(getString(StringResources.order_alipay));
        } else if (orderInfo.getPayWay() == 12) {
            payTypeView.setText(getString(StringResources.order_WeChat));
        } else {
            payTypeView.setText(getString(StringResources.order_WeChat));
        }

    }

    private void updateCycleInfo() {
        // Only a cycle whose id equals currentCycleId updates the text. If none matches, the
        // period and paid views keep their previous text, and if several match, the last one wins.
        for (int i = 0; i < orderInfo.getLeaseOrderCycles().size(); i++) {
            DeskLongLeaseCyclesVo temp = orderInfo.getLeaseOrderCycles().get(i);
            if (orderInfo.getCurrentCycleId() == temp.getId()) {
                payCircleView.setText(getString(StringResources.rent_hour_order_reserve_time,
                        DateUtil.formatTime(temp.getStartTime(), "yyyy-MM-dd"), DateUtil.formatTime(temp.getEndTime(), "yyyy-MM-dd")));
                payYetView.setText(PriceUtils.formatPrice(temp.getRealAmount()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == IdRes.tv_pay_now) {
            // Passes the fetched order, which is still null if the detail has not loaded.
            if (payListener != null)
                payListener.toPay(orderInfo);

        } else if (i == IdRes.tv_change_pay_way) {
            showPayWayDialog();

        } else if (i == IdRes.close) {
            if (payListener != null)
                payListener.closeDialog();

        }
    }

    /**
     * 选择支付弹框
     */
    protected void showPayWayDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(getActivity());
        String[] payString = new String[]{getString(StringResources.order_alipay), getString(StringResources.order_WeChat)};
        uwDownDialog.setTitle(getString(StringResources.order_stay_go));
        uwDownDialog.setStrs(payString);
        // The indexes line up with payString: choice 0 (Alipay) sets 11 and choice 1 (WeChat) sets
        // 12.
        final int payWays[] = new int[]{11, 12};
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                // The choice only changes the local order object and redraws, so it is ignored
                // until orderInfo has loaded.
                if (orderInfo == null) return;
                orderInfo.setPayWay(payWays[position]);
                initLayout();
            }
        });
        uwDownDialog.show();
    }

    /**
     * 回调
     */
    public void setPayListener(PayDialogCallback mLongRentPayListener) {
        this.payListener = mLongRentPayListener;
    }

    /**
     * 设置订单信息
     */
    public void setOrderInfo(DeskLongDetailVo rentLongOrderInfoVO) {
        // Only the id is kept and a null order is ignored. The full detail is fetched again in
        // loadOrderDetail.
        if (rentLongOrderInfoVO == null) return;
        this.orderId = rentLongOrderInfoVO.getId();
    }

    /**
     * 设置订单Id
     */
    public void setOrderId(int orderInfoId) {
        // Read by loadOrderDetail, so it must be set before onActivityCreated, and a "data"
        // argument replaces it.
        this.orderId = orderInfoId;
    }

}
