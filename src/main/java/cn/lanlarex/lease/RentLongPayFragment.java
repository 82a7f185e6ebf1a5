/*
 * Shows a payment confirmation panel for a long-term lease order. It reads an order id from the
 * fragment arguments, fetches the full order detail over HTTP, and fills text views with the
 * amount due, the billing period, the amount paid and the payment method. onCreateView binds the
 * views, onActivityCreated starts loadDetail, and the HTTP response stores detail and calls
 * initLayout. Clicks go to payListener or open a chooser that changes detail's pay way and redraws
 * the panel.
 */
package cn.lanlarex.lease;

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
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;

@Deprecated
public class RentLongPayFragment extends BaseFragment implements View.OnClickListener {
    TextView shouldPayMoney;
    TextView payCircle;
    TextView payTotal;
    TextView payYet;
    TextView payType;

    /**
     * Stays zero when no order was passed, and loadDetail then sends no request.
     */
    private int orderId;

    /**
     * Set only by the HTTP response; initLayout and the pay-way chooser both do nothing while it
     * is null.
     */
    private DeskLongDetailVo detail;

    /**
     * Receives the pay and close clicks; until setPayListener is called, those buttons do nothing.
     */
    private PayDialogCallback payListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, LayoutRes2.rent_long_pay_confirm_dialog);
        shouldPayMoney = (TextView) view.findViewById(IdRes.should_pay_money);
        payCircle = (TextView) view.findViewById(IdRes.pay_circle);
        payTotal = (TextView) view.findViewById(IdRes.pay_total);
        payYet = (TextView) view.findViewById(IdRes.pay_yet);
        payType = (TextView) view.findViewById(IdRes.pay_type);
        view.findViewById(IdRes.tv_pay_now).setOnClickListener(this);
        view.findViewById(IdRes.tv_change_pay_way).setOnClickListener(this);
        view.findViewById(IdRes.close).setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the response can write to them.
        loadDetail();
    }

    @Override
    public void onFirstCreate() {

    }

    private void loadDetail() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("data")) {
            // Only the id of the passed object is used; the panel shows the copy fetched from the
            // server.
            DeskLongDetailVo temp = (DeskLongDetailVo) bundle.getParcelable("data");
            orderId = temp.getId();
        }
        // If the arguments lack "data", orderId keeps its default of zero and the method returns
        // here.
        if (orderId == 0)
            return;
        getParentActivity().http(
                LeaseOrderApi.getInstance().getOrderDetail(String.valueOf(orderId)),
                DeskLongDetailVo.class, new INewHttpResponse<DeskLongDetailVo>() {
                    @Override
                    public void onResponse(DeskLongDetailVo response) {
                        detail = response;
                        // Redraws from the fresh response; the response is what first fills the
                        // views.
                        initLayout();
                    }
                });
    }

    @Override
    public void initLayout() {
        // Leaves every view untouched until the detail has arrived.
        if (detail == null)
            return;
        shouldPayMoney.setText(PriceUtils.formatPrice(detail.getToPayAmount()));
        payTotal.setText(PriceUtils.formatPrice(detail.getToPayAmount()));
        // With a cycle list, the period and paid amount come from the current cycle; without one,
        // they come from the order's own start time, end time and real amount.
        if (detail.getLeaseOrderCycles() != null)
            refreshCurrentCycle();
        else {
            payCircle.setText(getString(StringResources.rent_hour_order_reserve_time, DateUtil.formatTime(detail.getStartTime(),
                    "yyyy-MM-dd HH:mm:ss"), DateUtil.formatTime(detail.getEndTime(),
                    "yyyy-MM-dd HH:mm:ss")));
            payTotal.setText(PriceUtils.formatPrice(detail.getToPayAmount()));
            payYet.setText(PriceUtils.formatPrice(detail.getRealAmount()));
        }
        // pay way codes: 11 = Alipay, 12 = WeChat
        if (detail.getPayWay() == 11) {
            payType.setText(getString(StringResources.order_alipay));
        } else if (detail.getPayWay() == 12)
            payType.setText(getString(StringResources.order_WeChat));
    }

    private void refreshCurrentCycle() {
        // Scans every cycle for the one whose id equals currentCycleId. For example, with cycles 5
        // and 7 and current id 7, cycle 7's dates and amount are shown. If no cycle matches,
        // payCircle and payYet keep their earlier text.
        for (int i = 0; i < detail.getLeaseOrderCycles().size(); i++) {
            DeskLongLeaseCyclesVo temp = detail.getLeaseOrderCycles().get(i);
            if (detail.getCurrentCycleId() == temp.getId()) {
                payCircle.setText(getString(StringResources.rent_hour_order_reserve_time, DateUtil.formatTime(temp.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss"), DateUtil.formatTime(temp.getEndTime(),
                        "yyyy-MM-dd HH:mm:ss")));
                payYet.setText(PriceUtils.formatPrice(temp.getRealAmount()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.tv_pay_now) {
            if (payListener != null)
                payListener.toPay(detail);
        } else if (i == IdRes.tv_change_pay_way) {
            showPayWayDialog();
        } else if (i == IdRes.close) {
            if (payListener != null)
                payListener.closeDialog();
        }
    }

    protected void showPayWayDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(getActivity());
        // Labels here and the codes below are parallel arrays: position 0 maps to 11 and position
        // 1 to 12, the codes initLayout reads.
        final String[] payString = {getString(StringResources.order_alipay), getString(StringResources.order_WeChat)};
        uwDownDialog.setTitle(getString(StringResources.order_stay_go));
        uwDownDialog.setStrs(payString);
        final int[] payWays = new int[]{11, 12};
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                if (detail == null)
                    return;
                // Changes only the local detail and sends no request; the chosen way reaches the
                // listener with detail on the next pay click.
                detail.setPayWay(payWays[position]);
                initLayout();
            }
        });
        uwDownDialog.show();
    }

    /**
     * Must be called for the pay and close buttons to reach the host.
     */
    public void setPayListener(PayDialogCallback mLongRentPayListener) {
        this.payListener = mLongRentPayListener;
    }
}
