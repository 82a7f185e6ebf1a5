/*
 * Shows a paged list of desk orders, filtered by the fragment's "orderStatus" argument, and lets
 * each row open a detail screen, cancel the order after a confirmation, or pay for it. Paying
 * takes three steps: the server returns a payNumber and a payStr for the chosen order, a Payer
 * pays with the order's payWay, and on success a second request sends the payNumber back before
 * the list reloads. The clicked row, the Payer and the payNumber are kept in fields, so the async
 * callbacks act on the last row clicked. A failed payment opens a dialog that can retry through
 * the same Payer.
 */
package cn.lanlarex.desk.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.desk.beans.DeskOrderVo;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * desk order list
 */
public class DeskOrderListFragment extends LoadListFragment<DeskOrderVo> {

    /**
     * Request code used when opening the detail screen, so that screen's result comes back to
     * onActivityResult here.
     */
    private static final int ORDER_RESULT = 1;
    /**
     * Also accepted by onActivityResult: a RESULT_OK with this code reloads the list.
     */
    private static final int TOPAYMENT = 2;
    /**
     * Row whose pay or cancel button was pressed last. It is set before the request starts, so
     * orderCancel, rentPayOrder and paying read it later from their callbacks, and a newer click
     * replaces it.
     */
    private DeskOrderVo orderInfo;
    /**
     * A new Payer is made for each pay response and kept so the failure dialog can call payAgain
     * on it.
     */
    private Payer mPayer;
    /**
     * Taken from the pay response and sent back by paying() once the Payer reports success.
     */
    private String payNumber;

    @Override
    protected void loadData(int pageNo) {
        // The TypeToken parses each page into a list wrapper of DeskOrderVo, and the base class
        // handles the result in responseResult. The third argument is true only for page 1.
        getParentActivity().http(getHttpObserver(pageNo),
                new TypeToken<UWResultList<List<DeskOrderVo>>>() {
                }.getType(), pageNo == 1, new BaseListHttpResponse<UWResultList<List<DeskOrderVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<DeskOrderVo>> response) {
                        responseResult(response);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new DeskOrderListAdapter();
    }

    @Override
    protected Observable getHttpObserver(int pageNo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // A value of -1 sends no status filter. Bundle.getInt returns 0 for a missing key, so a
        // fragment built without "orderStatus" sends status=0. For example, 1 sends status=1.
        // getArguments() is used without a null check.
        if (getArguments().getInt("orderStatus") != -1)
            params.put("status", String.valueOf(getArguments().getInt("orderStatus")));
        params.put("currentPageNo", String.valueOf(pageNo));
        return DeskOrderApi.getInstance().getDeskOrderList(params);
    }

    private void onItemClick(int position) {
        // The row is passed to the detail screen as the parcelable "rentOrderVO". Navigation goes
        // through JBInterceptor with the schema plus "DeskOrderDetail" and ORDER_RESULT, so the
        // result comes back here.
        DeskOrderVo rentOrderVO = ((DeskOrderListAdapter) getAdapter()).getItem(position);
        Intent toMyOrder = new Intent(getActivity(), DeskOrderDetailActivity.class);
        Bundle rentOrderVoBundle = new Bundle();
        rentOrderVoBundle.putParcelable("rentOrderVO", rentOrderVO);
        toMyOrder.putExtras(rentOrderVoBundle);
        JBInterceptor.getInstance()
                .nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "DeskOrderDetail", toMyOrder, ORDER_RESULT);
    }

    private void onPayClick(int position) {
        // Stored first because rentPayOrder takes the order from the field, not from a parameter.
        orderInfo = ((DeskOrderListAdapter) getAdapter()).getItem(position);
        rentPayOrder();
    }

    private void onCancelClick(int position) {
        // Stored before the dialog opens, so Confirm cancels this row even though the dialog is
        // async. The negative button has no listener and only closes the dialog.
        orderInfo = ((DeskOrderListAdapter) getAdapter()).getItem(position);
        new AlertDialog.Builder(getActivity()).setTitle(StringIds.prompt).setMessage(StringIds.order_payment_Lay_cance_message)
                .setPositiveButton(StringIds.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        orderCancel();
                    }
                }).setNegativeButton(StringIds.order_payment_Lay_cance_right, null).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK with either code reloads the list. Any other result leaves the rows as they
        // are.
        if ((requestCode == ORDER_RESULT || requestCode == TOPAYMENT) && resultCode == Activity.RESULT_OK)
            onRefresh(null);
    }

    /**
     * 取消订单
     */
    private void orderCancel() {
        // Nothing is sent until a row has been chosen.
        if (orderInfo == null) return;
        INewHttpResponse response = new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object result) {
                // On success it shows a toast and then reloads the list, so the cancelled row
                // shows its new status.
                ToastUtils.showToast(getActivity(), getString(StringIds.order_cance_success));
                onRefresh(null);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                onHttpError(error);
                return true;
            }
        };
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // Only the order id is sent, on top of the default params.
        map.put("orderId", String.valueOf(orderInfo.getId()));
        getParentActivity().http(DeskOrderApi.getInstance().cancelDeskOrder(map), Object.class, response);
    }

    /**
     * 支付成功费请求，更新订单状态
     */
    private void paying() {
        // The guard checks orderInfo even though the request carries only payNumber from the last
        // pay response.
        if (orderInfo == null) return;
        INewHttpResponse response = new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object result) {
                onRefresh(null);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // The list reloads on error as well as on success, so rows match the server
                // whatever the outcome.
                onRefresh(null);
                onHttpError(error);
                return true;
            }
        };
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("payNumber", payNumber);
        getParentActivity().http(DeskOrderApi.getInstance().payingDeskOrder(map), Object.class, response);
    }

    /**
     * 支付
     */
    private void rentPayOrder() {
        if (orderInfo == null) return;
        Map<String, String> paramsMap = HttpParamsBuilder.defaultParams();

        // The order's own payWay is sent. The same value is later passed to Payer.pay.
        paramsMap.put("payWay", String.valueOf(orderInfo.getPayWay()));
        // A single id goes in the orderIds parameter.
        paramsMap.put("orderIds", String.valueOf(orderInfo.getId()));
        getParentActivity()
                .http(DeskOrderApi.getInstance().payDeskOrder(paramsMap),
                        String.class, new INewHttpResponse<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The body is a JSON string. optString gives "" for a missing
                                    // payNumber or payStr. Malformed JSON is only printed, so no
                                    // payment starts and the user sees no message.
                                    JSONObject jsonObject = new JSONObject(response);
                                    payNumber = jsonObject.optString("payNumber");
                                    // A new Payer replaces any earlier one, and its callbacks are
                                    // registered before pay is called.
                                    mPayer = new Payer(getActivity());
                                    mPayer.registerCallback(new PayResultListener() {
                                        @Override
                                        public void paySuccess() {
                                            // Success reports the payNumber to the server through
                                            // paying(), which then reloads the list.
                                            paying();
                                        }

                                        @Override
                                        public void payFailure() {
                                            // Failure does not reload. It offers a retry through
                                            // showDialog.
                                            showDialog();
                                        }
                                    });
                                    mPayer.pay(orderInfo.getPayWay(), jsonObject.optString("payStr"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public boolean onErrorr(ApiResult error) {
                                onHttpError(error);
                                return true;
                            }
                        });
    }

    //    订单 适配器
    class DeskOrderListAdapter extends BaseListAdapter<DeskOrderVo> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout. viewType is ignored.
            View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_desk_order_list, null);
            return new OrderItemHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, final int position) {
            OrderItemHolder viewHolder = (OrderItemHolder) holder;
            // This local shadows the field. Binding never writes the field; only the click
            // handlers do, through getItem.
            final DeskOrderVo orderInfo = getItem(position);

            Context context = viewHolder.itemView.getContext();
            //日期
            viewHolder.timeText.setText(orderInfo.getDay());
            //单号
            viewHolder.orderNumberText.setText(orderInfo.getId() + "");
            //预约信息
            viewHolder.orderNameText.setText(orderInfo.getWorkstageName());
            // Non-numeric floors such as "B1" throw and leave 0, so they are shown as given. A
            // null floor also throws here and ends up empty, so the text is cleared. "3" goes through
            // formatFloor(3).
            int integer = 0;
            try {
                integer = Integer.valueOf(orderInfo.getFloor());
            } catch (NumberFormatException e) {
            }
            String floorStr = "";
            if (integer == 0) floorStr = orderInfo.getFloor();
            else floorStr = MeetingFormatter.formatFloor(integer);
            if (!TextUtils.isEmpty(floorStr)) {
                // If the formatted floor already contains the rent_hour_meet_floor2 text, it is
                // shown as it is. Otherwise it is wrapped in the rent_hour_meet_floor format, so
                // the floor word is not added twice.
                String string = context.getString(StringIds.rent_hour_meet_floor2);
                if (floorStr.contains(string)) {
                    viewHolder.flowText.setText(floorStr);
                } else {
                    viewHolder.flowText.setText(context.getString(StringIds.rent_hour_meet_floor, floorStr));
                }
            } else {
                viewHolder.flowText.setText("");
            }
            //价格
            viewHolder.priceText.setText(context.getString(StringIds.rent_hour_order_price_station_text, orderInfo.getPrice() == null ? BigDecimal.ZERO.toString() : orderInfo.getPrice().toString()));
            //支付时间和支付金额
            viewHolder.payMinText.setText(context.getString(StringIds.rent_hour_order_pay_min3, String.valueOf(orderInfo.getCount())));
            // A null pay amount or price is shown as "0" rather than "null".
            viewHolder.payPriceText.setText(context.getString(StringIds.rent_hour_order_pay_price3, orderInfo.getPayAmount() == null ? BigDecimal.ZERO.toString() : orderInfo.getPayAmount().toString()));
            //取消 去支付
            viewHolder.cancelButton.setTag(orderInfo);
            // The listeners capture the position at bind time and look the row up again when
            // clicked.
            viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick(position);
                }
            });

            viewHolder.payButton.setTag(orderInfo);
            viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPayClick(position);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
            //图片
            String url = orderInfo.getImg();
            // A non-empty URL is loaded resized to a square of defaultWidth, with the default
            // background as placeholder and error image. An empty URL shows the default background
            // directly.
            if (!TextUtils.isEmpty(url)) {
                int size = UWImageLoader.defaultWidth;
                String urlStr = UWImageLoader.getResizedUrl(url, size, size);
                UWImageLoader.displayImageCompat(context, viewHolder.orderImage, urlStr, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
            } else {
                viewHolder.orderImage.setImageResource(ResourceIds.uw_default_image_bg);
            }

            viewHolder.payWaitText.setText(OrderStatusUtils.getOrderPayStatusText(orderInfo.getOrderStatus(), context));
            // status 1: waiting for payment, status 2: cancellable
            if (orderInfo.getOrderStatus() == 1
                    || orderInfo.getOrderStatus() == 2) {
                // Worked cases: status 1 with isCanCancel 0 shows the pay layout and pay button
                // and hides cancel. Status 2 with isCanCancel 1 shows the layout and cancel and
                // hides pay. Status 2 with isCanCancel 0 hides the layout. Any other status hides
                // the whole layout, and its buttons with it.
                boolean isShowPay = orderInfo.getIsCanCancel() == 1;
                viewHolder.payLayout.setVisibility(isShowPay ? View.VISIBLE : View.GONE);
                viewHolder.cancelButton.setVisibility(isShowPay ? View.VISIBLE : View.GONE);
                if (orderInfo.getOrderStatus() == 1) {
                    viewHolder.payLayout.setVisibility(View.VISIBLE);
                    viewHolder.payButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.payButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.payLayout.setVisibility(View.GONE);
            }


        }

        class OrderItemHolder extends BaseHolder {
            TextView orderText, orderNumberText, payWaitText;
            UWImageView orderImage;
            TextView orderNameText, priceText, flowText, timeText, payMinText, payPriceText;
            TextView cancelButton, payButton;
            RelativeLayout payLayout;

            /**
             * Looks up every row view once so binding does not search the tree again.
             */
            OrderItemHolder(View itemView) {
                super(itemView);
                orderText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_text);
                orderNumberText = (TextView) itemView.findViewById(ResourceIds2.order_number_text);
                payWaitText = (TextView) itemView.findViewById(ResourceIds2.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(ResourceIds2.orderImage);

                orderNameText = (TextView) itemView.findViewById(ResourceIds2.order_name_text);
                priceText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_price_text);
                flowText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_flow);
                timeText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_time);

                payMinText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_pay_min);
                payPriceText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_pay_price);

                cancelButton = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_pay_cance);
                payButton = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_pay_go);

                payLayout = (RelativeLayout) itemView.findViewById(ResourceIds2.rent_hour_order_pay_lay);


            }
        }
    }

    /**
     * Shown only from the Payer's payFailure callback, so mPayer is already set when Repay calls
     * payAgain. The other button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getContext());
        alertDialog.setTitle(this.getString(StringIds.order_pay_failure));
        alertDialog.setMessage(this.getString(StringIds.order_pay_failure_message));
        alertDialog.setNegativeButton(this.getString(StringIds.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(this.getString(StringIds.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPayer.payAgain();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
}
