/*
 * Shows the user's meeting-room orders as a paged list, lets them pay or cancel an order, and
 * opens an order's detail screen when its row is tapped. Each page is requested through the parent
 * activity's http helper, filtered by the "orderStatus" argument unless that argument is -1. A pay
 * tap sends a payment request, and the server's reply goes to a new Payer that reports back
 * through paySuccess or payFailure. For pay way 11, coming back to this screen schedules a delayed
 * handler message that fetches the paid order's detail and chooses success or failure from its
 * status. Success reloads the list, and failure offers a retry through the same Payer.
 */
package cn.lanlarex.meeting.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.lanlarex.meeting.MeetingRoomRepository;
import cn.lanlarex.meeting.OrderStatusUtils;
import cn.lanlarex.meeting.beans.MeetingOrderDetailVo;
import cn.lanlarex.meeting.beans.OrderMeetVO;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.MeetingFormatter;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;
import java.util.Map;

import rx.Observable;

@Deprecated
public class MeetingOrderListFragment extends LoadListFragment<OrderMeetVO> implements PayResultListener {

    /**
     * These are request codes; onActivityResult reloads the list when a screen started with either
     * one returns RESULT_OK.
     */
    private static final int ORDER_RESULT = 0x01;
    private static final int TOPAYMENT = 0x02;
    /**
     * The order picked by the last pay or cancel tap. Cancelling and the pay request read this
     * field. The payment reply and the delayed status check use the order captured for the payment.
     */
    private OrderMeetVO orderInfo;
    /**
     * A new Payer is made for each successful payment request. The retry button in showDialog
     * reuses it, and onResume reads its pay way.
     */
    private Payer mPayer;
    /**
     * Set only when the payment reply arrives, from the order captured at the time of the request,
     * so a later tap that changes orderInfo does not change which order is checked.
     */
    private OrderMeetVO mPayOrder;
    /**
     * Set to true when a payment starts or is retried, and cleared when the delayed check runs.
     * onPause cancels a pending check but leaves the flag set, so the next onResume schedules it
     * again.
     */
    private boolean mCheckOnResume;
    /**
     * Every message fetches the detail of mPayOrder, whatever its what value. Posts come only from
     * onResume, and mPayer exists only after a pay reply that also sets mPayOrder, so mPayOrder is
     * non-null when this runs.
     */
    public Handler handle = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before the request so that later resumes do not schedule a second check for
            // the same attempt.
            mCheckOnResume = false;
            getMeet(String.valueOf(mPayOrder.getOrderId()));
        }
    };

    @Override
    protected void loadData(int currentPageNo) {
        // The boolean passed to the http helper is true only for page 1. Each page's response goes
        // to responseResult.
        getParentActivity().http(getHttpObserver(currentPageNo),
                new TypeToken<UWResultList<List<OrderMeetVO>>>() {
                }.getType(),
                currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<OrderMeetVO>>>() {

                    @Override
                    public void onResponse(UWResultList<List<OrderMeetVO>> response) {
                        responseResult(response);
                    }

                });
    }

    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MeetOrderListAdapter();
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // The fragment needs an arguments bundle, or getArguments() throws. Bundle.getInt returns
        // 0 for a missing key, so if "orderStatus" is absent the list is filtered to status 0
        // rather than left unfiltered. For example, status 1 sends "orderStatus"="1", and -1 sends
        // no status at all.
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        if (getArguments().getInt("orderStatus") != -1) {
            parameters.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        parameters.put("currentPageNo", String.valueOf(currentPageNo));
        return MeetingOrderApi.getInstance().getOrderList(parameters);
    }

    /**
     * Passes the order as the Parcelable extra "rentOrderVO" and routes through JBInterceptor with
     * the schema plus "MeetingOrderDetail". ORDER_RESULT lets a RESULT_OK return reload this list.
     */
    public void onItemClick(int position) {
        OrderMeetVO rentOrderVO = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), MeetingOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("rentOrderVO", rentOrderVO);
        intent.putExtras(bundle);
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "MeetingOrderDetail", intent, ORDER_RESULT);
    }

    public void onPayClick(final int position) {
        // The order is stored in the field first because rentPayOrder takes no argument and reads
        // orderInfo.
        orderInfo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        rentPayOrder();
    }

    public void onCancelClick(final int position) {
        // orderInfo is set before the dialog opens, and rentCancelOrder reads it only when confirm
        // is tapped. The negative button has no listener, so it just closes the dialog.
        orderInfo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringIds.prompt)
                .setMessage(StringIds.order_payment_Lay_cance_message)
                .setPositiveButton(StringIds.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        rentCancelOrder();
                    }
                })
                .setNegativeButton(StringIds.order_payment_Lay_cance_right, null).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == ORDER_RESULT || requestCode == TOPAYMENT)
                && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    class MeetOrderListAdapter extends BaseListAdapter<OrderMeetVO> {

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    Layout2.item_meeting_order_list,
                    null);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, final int position) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            // This local shadows the fragment's orderInfo field. The click listeners below pass
            // the position, and the fragment looks the order up again from the adapter.
            final OrderMeetVO orderInfo = getItem(position);
            Context context = viewHolder.itemView.getContext();
            // Start and end are parsed to milliseconds and formatted as one range. The time length
            // is put into the same cost string.
            viewHolder.timeText.setText(context.getString(StringIds.meeting_order_cost, MeetingFormatter.formatTimeRange(MeetingFormatter.parseToMillis(orderInfo.getStartTime()), MeetingFormatter.parseToMillis(orderInfo.getEndTime())), String.valueOf(orderInfo.getTimeLength())));
            viewHolder.orderNumberText.setText(orderInfo.getOrderId() + "");
            viewHolder.orderNameText.setText(orderInfo.getStageName());
            String meetRoom = context.getString(StringIds.meeting_room);
        String meetroomString;
            // A room name that is empty or lacks the localized "meeting room" word is wrapped in
            // the meeting_order_type format. For example, a bare name such as "A1" gets the type
            // text added, while a name that already contains the word is shown unchanged.
            if (TextUtils.isEmpty(orderInfo.getRoomName()) || !orderInfo.getRoomName().contains(meetRoom)) {
                meetroomString = context.getString(StringIds.meeting_order_type, orderInfo.getRoomName());
            } else {
                meetroomString = orderInfo.getRoomName();
            }
            viewHolder.floorText.setText(context.getString(StringIds.meeting_order_floor, meetroomString, MeetingFormatter.formatFloor(orderInfo.getFloor())));
            // A null rental price is shown as 0.00 instead of passing null to the format.
            viewHolder.priceText.setText(context.getString(StringIds.meeting_order_price, orderInfo.getRentalPrice() == null ? 0.00 :
                   orderInfo.getRentalPrice() ));
            viewHolder.payMinText.setText(context.getString(StringIds.meeting_order_pay_min, String.valueOf(orderInfo.getTimeLength())));
            // Pay way 4 always shows "0.00", whatever the order amount is.
            viewHolder.payPriceText.setText(context.getString(StringIds.meeting_order_pay_price,
                    orderInfo.getPayWay() == 4 ? "0.00" : orderInfo.getOrderAmt()));
            viewHolder.cancelButton.setTag(orderInfo);
            viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(position);
                }
            });

            viewHolder.payButton.setTag(orderInfo);
            viewHolder.payButton.setOnClickListener(new View.OnClickListener() {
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
            // An image is requested only for a non-empty URL. It is asked for as a square resized
            // to the loader's default width, with the same placeholder used while loading and on
            // error.
            String url = orderInfo.getPic();
            if (!TextUtils.isEmpty(url)) {
                int imageSize = UWImageLoader.defaultWidth;
                String uri = UWImageLoader.getResizedUrl(url, imageSize, imageSize);
                UWImageLoader.displayImageCompat(context, viewHolder.orderImage, uri, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
            }
            viewHolder.orderStatusText.setText(OrderStatusUtils.getOrderStatusText(orderInfo.getOrderStatus(), context));
            // Statuses 0 and 1 show the action bar and the cancel button only when isCancel is 1,
            // and then status 0 forces the bar and the pay button visible. Status 1 always hides
            // pay. For example, status 0 with isCancel 0 shows pay but not cancel, while status 1
            // with isCancel 0 hides the whole bar. Every other status hides the bar.
            if (orderInfo.getOrderStatus() == 0 || orderInfo.getOrderStatus() == 1) {
                boolean isCanCancel = orderInfo.getIsCancel() == 1;
                viewHolder.payLayout.setVisibility(isCanCancel ? View.VISIBLE : View.GONE);
                viewHolder.cancelButton.setVisibility(isCanCancel ? View.VISIBLE : View.GONE);
                if (orderInfo.getOrderStatus() == 0) {
                    viewHolder.payLayout.setVisibility(View.VISIBLE);
                    viewHolder.payButton.setVisibility(View.VISIBLE);
                } else {

                    viewHolder.payButton.setVisibility(View.GONE);
                }
            } else {

                viewHolder.payLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up each row's views once, when the holder is created. The status text uses the
         * order_pay_wait id.
         */
        class OrderViewHolder extends BaseHolder {

            TextView rentHourOrderText;
            TextView orderNumberText;
            TextView orderStatusText;
            UWImageView orderImage;
            TextView orderNameText;
            TextView priceText;
            TextView floorText;
            TextView timeText;
            TextView payMinText;
            TextView payPriceText;
            TextView cancelButton;
            TextView payButton;
            RelativeLayout payLayout;

            OrderViewHolder(View itemView) {
                super(itemView);

                rentHourOrderText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_text);
                orderNumberText = (TextView) itemView.findViewById(ResourceIds2.order_number_text);
                orderStatusText = (TextView) itemView.findViewById(ResourceIds2.order_pay_wait);
                orderImage = (UWImageView) itemView.findViewById(ResourceIds2.orderImage);
                orderNameText = (TextView) itemView.findViewById(ResourceIds2.order_name_text);
                priceText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_order_price_text);
                floorText = (TextView) itemView.findViewById(ResourceIds2.rent_hour_flow);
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
     * Sends orderId to the cancel endpoint. On success it shows a toast and reloads the list, and
     * errors are passed to onHttpError.
     */
    private void rentCancelOrder() {
        if (orderInfo == null) {
            return;
        }
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        parameters.put("orderId", String.valueOf(orderInfo.getOrderId()));
        getParentActivity().http(MeetingOrderApi.getInstance().cancelRentOrder(parameters), Object.class, new INewHttpResponse() {

                    @Override
                    public void onResponse(Object response) {
                        ToastUtils.showToast(getActivity(),
                                getString(StringIds.order_cance_success));
                        onRefresh(null);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        onHttpError(error);
                        return true;
                    }
                });
    }

    @Deprecated
    private void paying() {
        if (orderInfo == null) {
            return;
        }
        Map<String, String> parametersPost = HttpParamsBuilder.defaultParams();
        parametersPost.put("orderNo", String.valueOf(orderInfo.getOrderId()));
        getParentActivity().http(MeetingOrderApi.getInstance().queryPaying(parametersPost), Object.class, new INewHttpResponse() {
                    @Override
                    public void onResponse(Object response) {
                        onRefresh(null);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        onRefresh(null);
                        onHttpError(error);
                        return true;
                    }
                });
    }

    private void rentPayOrder() {
        if (orderInfo == null) {
            return;
        }
        // The order is captured in a final local so that the reply applies to the order that was
        // tapped, even if orderInfo changes before the reply arrives.
        final OrderMeetVO order = orderInfo;
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        parameters.put("orderNo", String.valueOf(orderInfo.getOrderId()));
        // The order's pay way is sent as "paychannel" and is also passed to Payer.pay, so both
        // sides use the same channel.
        parameters.put("paychannel", String.valueOf(orderInfo.getPayWay()));
        getParentActivity().http(MeetingOrderApi.getInstance().appPayment(parameters), String.class,
                new INewHttpResponse<String>() {
                    @Override
                    public void onResponse(String response) {
                        // These fields are set before pay() so that the onResume after the payment
                        // screen returns can find the order and the flag.
                        mPayOrder = order;
                        mCheckOnResume = true;
                        mPayer = new Payer(getActivity());
                        mPayer.registerCallback(MeetingOrderListFragment.this);
                        mPayer.pay(order.getPayWay(), response);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        onHttpError(error);
                        return true;
                    }
                });
    }

    /**
     * 支付失败弹窗
     */
    public void showDialog() {
        // "Order list" only closes the dialog. Retry sets the check flag again and calls payAgain
        // on the Payer from the last payment, so for pay way 11 another status check follows the
        // next resume.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(StringIds.order_pay_failure));
        builder.setMessage(getString(StringIds.order_pay_failure_message));
        builder.setNegativeButton(getString(StringIds.order_pay_failure_order_list),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getString(StringIds.order_pay_failure_repay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        mCheckOnResume = true;
                        mPayer.payAgain();
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    // 支付成功
    @Override
    public void paySuccess() {
        // Reloads the list so that the paid order shows its new status.
        onRefresh(null);
    }

    // 支付失败
    @Override
    public void payFailure() {
        showDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only pay way 11 triggers a status check on return to this screen, one second later.
        // The check runs once per payment attempt.
        if (mCheckOnResume && mPayer != null && mPayer.getPayWay() == 11) {
            Message msg = handle.obtainMessage();
            msg.what = 0;
            // Re-check the order status after a short delay
            handle.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a check still waiting out its one-second delay.
        handle.removeMessages(0);
    }

    /**
     * Fetches the order's detail, parses the JSON string into MeetingOrderDetailVo, and treats any
     * status above 1 as paid. For example, status 2 reloads the list, while status 0 or 1 opens
     * the payment failure dialog.
     */
    public void getMeet(String orderId) {
        if (orderId == null) {
            return;
        }
        Map<String, String> parameters = HttpParamsBuilder.defaultParams();
        parameters.put("orderId", orderId);
        getParentActivity().http(MeetingRoomRepository.getInstance().getOrderDetail(parameters), String.class, new INewHttpResponse<String>() {

            @Override
            public void onResponse(String response) {
                MeetingOrderDetailVo meetingOrderDetailVo = GsonUtils.getGson().fromJson(response, MeetingOrderDetailVo.class);
                if (meetingOrderDetailVo.getOrderStatus() > 1) {
                    paySuccess();
                } else {
                    payFailure();
                }
            }
        });
    }
}
