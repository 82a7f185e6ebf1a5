/*
 * Loads one state's page of long-rent desk orders for a company and shows each order as a row with
 * header, detail, pay and cancel actions. The order state and companyId come from the fragment
 * arguments, and -1 means no state filter. Paying goes in steps: onPayClick stores the row in
 * deskOrder, and showPayDailog hands the shared RentLongPayFragment to the activity. That fragment
 * calls back toPay, which lets the user pick a method and then leaseOrderPay starts a Payer. The
 * result comes back through paySuccess or payFailure, or for pay way 11 through a delayed
 * order-detail check in onResume. deskOrder, mPayer and mOrderId carry state between these steps.
 */
package cn.lanlarex.lease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.lease.activity.LongRentBaseActivity;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongOrderVo;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.widget.LongRentDeskOrderListView;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DeskLongOrderListFragment extends LoadListFragment<DeskLongOrderVo>
        implements PayDialogCallback, PayResultListener {

    /**
     * Request codes checked in onActivityResult; a RESULT_OK for either one reloads the list.
     */
    private final static int TOPAYMENT = 2;
    private final static int ORDER_RESULT = 1;
    private int companyId;
    /**
     * A single pay fragment made in initLayout and reused for every row; its pay listener is this
     * fragment, which receives toPay and closeDialog.
     */
    private RentLongPayFragment rentLongPayFragment;
    /**
     * The row whose pay button was last tapped. toPay does nothing while it is null, and reTryPay
     * and payAgain read its cycle and id.
     */
    private DeskLongOrderVo deskOrder;

    @Override
    public void initLayout() {
        super.initLayout();
        getView().setBackgroundColor(Color.parseColor("#f0f0f0"));
        rentLongPayFragment = new RentLongPayFragment();
        rentLongPayFragment.setPayListener(this);
        companyId = getArguments().getInt("companyId", 0);
    }

    @Override
    protected void loadData(int pageNo) {
        // The third argument is true only for the first page.
        getParentActivity().http(
                getHttpObserver(pageNo),
                new TypeToken<UWResultList<List<DeskLongOrderVo>>>() {
                }.getType(), pageNo == 1, new BaseListHttpResponse<UWResultList<List<DeskLongOrderVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<DeskLongOrderVo>> response) {
                        responseResult(response);
                    }
                }
        );
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new LongRentDeskOrderListAdapter();
    }

    /**
     * Example: arguments orderStatus 3, companyId 5, page 2 give orderStatus=3, currentPageNo=2,
     * companyId=5 on top of the defaults. With orderStatus -1 the orderStatus key is left out, so
     * every state is returned.
     */
    @Override
    protected Observable getHttpObserver(int pageNo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        if (getArguments().getInt("orderStatus") != -1) {
            params.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        params.put("currentPageNo", String.valueOf(pageNo));
        params.put("companyId", String.valueOf(companyId));
        return LeaseOrderApi.getInstance().getOrderList(params);
    }

    /**
     * Opens the workstage detail page through JBInterceptor's schema route, passing the row's
     * workstage id as a string.
     */
    protected void onHeaderClick(int position) {
        DeskLongOrderVo longRentDeskOrderVo = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        Intent i = new Intent();
        i.putExtra("workStageId", String.valueOf(longRentDeskOrderVo.getWorkstageId()));
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "workStageDetail", i);
    }

    /**
     * Opens the order detail screen with ORDER_RESULT, so a RESULT_OK return refreshes the list.
     */
    protected void onItemClick(int position) {
        DeskLongOrderVo longRentDeskOrderVo = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        Intent i = new Intent(getActivity(), RentStationLongOrderDetailsActivity.class);
        i.putExtra("id", longRentDeskOrderVo.getId());
        startActivityForResult(i, ORDER_RESULT);
    }

    protected void onPayClick(int position) {
        deskOrder = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        showPayDailog(deskOrder);
    }

    /**
     * The row is looked up again by position only when the user confirms, not when the dialog
     * opens.
     */
    protected void onCancelClick(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.prompt)
                .setMessage(StringResources.order_payment_Lay_cance_message)
                .setNegativeButton(StringResources.order_payment_Lay_cance_right, null)
                .setPositiveButton(StringResources.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rentCancelOrder(((LongRentDeskOrderListAdapter) getAdapter()).getItem(position));
                    }
                })
                .create().show();
    }

    class LongRentDeskOrderListAdapter extends BaseListAdapter<DeskLongOrderVo> {

        class ItemHolder extends BaseHolder {

            TextView workstageNameView;
            TextView orderStatusView;
            LongRentDeskOrderListView goodsView;
            TextView payAmountView;
            TextView payMinView;
            TextView cancelView;
            TextView payView;
            RelativeLayout payLayout;

            ItemHolder(View itemView) {
                super(itemView);

                workstageNameView = (TextView) itemView.findViewById(IdRes.tv_workstage_name);
                orderStatusView = (TextView) itemView.findViewById(IdRes.tv_order_status);
                goodsView = (LongRentDeskOrderListView) itemView.findViewById(IdRes.lrdolv_goods);
                payAmountView = (TextView) itemView.findViewById(IdRes.rent_hour_order_pay_price);
                payMinView = (TextView) itemView.findViewById(IdRes.rent_hour_order_pay_min);
                cancelView = (TextView) itemView.findViewById(IdRes.rent_hour_order_pay_cance);
                payView = (TextView) itemView.findViewById(IdRes.rent_hour_order_pay_go);
                payLayout = (RelativeLayout) itemView.findViewById(IdRes.rent_hour_order_pay_lay);
            }
        }

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_desk_long_order_list, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, final int position) {
            ItemHolder viewHolder = (ItemHolder) holder;
            DeskLongOrderVo desk = getItem(position);
            Context context = viewHolder.itemView.getContext();
            viewHolder.workstageNameView.setText(desk.getWorkStageName());
            viewHolder.workstageNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHeaderClick(position);
                }
            });
            viewHolder.orderStatusView.setText(context.getString(LeaseStrings.getOrderStatusRes(desk.getOrderStatus())));
            viewHolder.goodsView.setData(desk.getLeaseOrderInfos());
            viewHolder.payMinView.setText(context.getString(StringResources.long_rent_desk_order_list_total, desk.getGoodsSize()));
            viewHolder.payAmountView.setText(PriceUtils.formatPrice(desk.getPayAmount()));
            // The pay bar shows only for the states accepted by showPayLayout, which is checked
            // below.
            viewHolder.payLayout.setVisibility(showPayLayout(desk) ? View.VISIBLE : View.GONE);
            // The continue-payment label is used for state 4, 8 or 9 when a current lease cycle
            // exists. For example, state 4 with no cycle shows the pay-now label.
            viewHolder.payView.setText((desk.getOrderStatus() == 4 || desk.getOrderStatus() == 8 || desk.getOrderStatus() == 9) && desk.getCurrentLeaseOrderCycle() != null ?
                    StringResources.order_pay_continue : StringResources.order_pay_now);
            // The cancel button is hidden for states 7 and 4 and shown for every other state.
            viewHolder.cancelView.setVisibility(desk.getOrderStatus() == 7 || desk.getOrderStatus() == 4 ? View.GONE : View.VISIBLE);
            viewHolder.cancelView.setTag(desk);
            viewHolder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(position);
                }
            });

            viewHolder.payView.setTag(desk);
            viewHolder.payView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPayClick(position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            viewHolder.goodsView.setOnCountViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            // Pay way 5 hides the pay button even when the pay bar itself is visible.
            if (desk.getPayWay() == 5) {
                viewHolder.payView.setVisibility(View.GONE);
            } else {
                viewHolder.payView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * True for state 1 or 7, or for state 4 with a current lease cycle. For example, state 4
         * with a null cycle gives false.
         */
        private boolean showPayLayout(DeskLongOrderVo vo) {
            boolean wait = vo.getOrderStatus() == 1;
            boolean part = vo.getOrderStatus() == 7;
            boolean con = vo.getOrderStatus() == 4 && vo.getCurrentLeaseOrderCycle() != null;
            return wait || part || con;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ORDER_RESULT || requestCode == TOPAYMENT) && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }


    /**
     * PayDialogCallback entry from the pay fragment: it shows a two-entry method chooser for the
     * detail it received and exits early if no row has been chosen.
     */
    @Override
    public void toPay(final DeskLongDetailVo rentLongOrderInfoVO) {
        if (deskOrder == null) {
            return;
        }
        final UWDownDialog downDialog = new UWDownDialog(getContext());
        downDialog.setStrs(new String[]{getString(StringResources.wechat), getString(StringResources.alipay)});
        downDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first entry pays with way 12 and the second with way 11; only way 11 is
                // polled again in onResume.
                if (position == 0) {
                    reTryPay(rentLongOrderInfoVO, 12);
                } else {
                    reTryPay(rentLongOrderInfoVO, 11);
                }
                downDialog.dismiss();
            }
        });
        downDialog.show();
    }

    /**
     * Hides the pay panel first. The cycle id is -1 when the list row had no current cycle,
     * otherwise the detail's current cycle id, and the amount always comes from the detail.
     */
    private void reTryPay(DeskLongDetailVo rentLongOrderInfoVO, int way) {
        if (getActivity() instanceof LongRentBaseActivity) {
            LongRentBaseActivity base = (LongRentBaseActivity) getActivity();
            base.onRentBaseReady();
        }
        this.leaseOrderPay(rentLongOrderInfoVO.getId(), way, deskOrder.getCurrentLeaseOrderCycle() == null ? -1 : rentLongOrderInfoVO.getCurrentCycleId(), rentLongOrderInfoVO.getToPayAmount());
    }

    /**
     * Fetches the detail of deskOrder again and reopens the method chooser through toPay; it
     * relies on deskOrder having been set by an earlier pay tap.
     */
    public void payAgain() {
        getParentActivity().http(RentApi.getInstance().getLeaseOrderDetail(String.valueOf(deskOrder.getId())), new TypeToken<DeskLongDetailVo>() {
        }.getType(), new INewHttpResponse<DeskLongDetailVo>() {
            @Override
            public void onResponse(DeskLongDetailVo rentLongOrderInfoVO) {
                toPay(rentLongOrderInfoVO);
            }
        });
    }

    @Override
    public void closeDialog() {
        if (getActivity() instanceof LongRentBaseActivity) {
            LongRentBaseActivity base = (LongRentBaseActivity) getActivity();
            base.onRentBaseReady();
        }
    }

    /**
     * The pay fragment is placed only when the host is a LongRentBaseActivity; under any other
     * host nothing appears.
     */
    public void showPayDailog(DeskLongOrderVo deskOrder) {
        rentLongPayFragment.setOrderId(deskOrder.getId());

        if (getActivity() instanceof LongRentBaseActivity) {
            LongRentBaseActivity base = (LongRentBaseActivity) getActivity();
            base.setPayFragment(rentLongPayFragment);
        }
    }

    /**
     * Set once the pay request answers, and cleared by paySuccess or payFailure, so a non-null
     * value means a payment is still waiting for its result.
     */
    private Payer mPayer;
    /**
     * Order id kept for the delayed status check made by the handler.
     */
    private String mOrderId;

    public void leaseOrderPay(final int id, final int payWay, int cycleId, BigDecimal payAmount) {
        getParentActivity().http(LeaseOrderApi.getInstance().payOrder(id, payWay, cycleId, payAmount), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The server reply is parsed as JSON and its paymentStr is passed to the
                    // Payer. If parsing fails, the stack trace is printed and no Payer is created.
                    JSONObject o = new JSONObject(response);
                    String paymentStr = o.optString("paymentStr");
                    mPayer = new Payer(getActivity());
                    mOrderId = String.valueOf(id);
                    mPayer.registerCallback(DeskLongOrderListFragment.this);
                    mPayer.pay(payWay, paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 取消订单请求
     */
    private void rentCancelOrder(DeskLongOrderVo order) {
        // A null order is sent as id "0".
        String orderId = String.valueOf(order == null ? 0 : order.getId());
        getParentActivity().http(LeaseOrderApi.getInstance().cancelOrder(orderId), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object result) {
                ToastUtils.showToastResource(getActivity(), StringResources.order_cancel_success);
                onRefresh(null);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                onHttpError(apiResult);
                return true;
            }
        });

    }

    private void showErrorDialog() {
        // Returns without showing a dialog when the fragment is no longer attached to a context.
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getString(StringResources.order_pay_failure));
        alertDialog.setMessage(getString(StringResources.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(StringResources.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        // Retrying calls payAgain, which reloads the order detail and lets the user choose a
        // method again.
        alertDialog.setPositiveButton(getString(StringResources.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payAgain();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Reloads the list and clears mPayer so onResume stops checking this payment.
     */
    @Override
    public void paySuccess() {
        onRefresh(null);

        mPayer = null;
    }

    @Override
    public void payFailure() {
        showErrorDialog();
        mPayer = null;
    }


    /**
     * When the user comes back while a way-11 payment is still pending, the order is checked after
     * 1000 ms instead of waiting for a Payer callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPayer != null && mPayer.getPayWay() == 11) {
            Message msg = handle.obtainMessage();
            msg.what = 0;
            handle.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Every message, whatever its what value, runs getDesk with mOrderId.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getDesk(mOrderId);
        }
    };

    public void getDesk(String orderId) {
        getParentActivity().http(
                LeaseOrderApi.getInstance().getOrderDetail(String.valueOf(orderId)), DeskLongDetailVo.class,
                new INewHttpResponse<DeskLongDetailVo>() {
                    @Override
                    public void onResponse(DeskLongDetailVo result) {
                        // A state above 1 counts as paid. For example, state 1 still gives
                        // payFailure and the retry dialog.
                        if (result.getOrderStatus() > 1) {
                            paySuccess();
                        } else {
                            payFailure();
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending what=0 check so no status request runs after destroy.
        if (handle != null) {
            handle.removeMessages(0);
        }
    }
}
