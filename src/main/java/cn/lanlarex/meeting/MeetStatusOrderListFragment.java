/*
 * Shows a paged list of meeting-room orders, optionally filtered by an "orderStatus" argument, and
 * handles the row actions the adapter reports through OrderActionListener. Paging runs from
 * loadData through getHttpObserver and the repository into the base class's responseResult. Pay
 * and cancel first store the tapped order in orderInfo. Pay then fetches the full order detail
 * into meetingOrderDetailVo before toOrderPay builds the payment data. Cancel asks for
 * confirmation, and rentCancelOrder reads orderInfo afterwards. The list reloads on every resume,
 * after a successful cancel, and when a tracked screen returns RESULT_OK.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.IntentDataUtil;
import cn.lanlarex.meeting.adapter.MeetOrderListAdapter;
import cn.lanlarex.meeting.beans.MeetOrderListVo;
import cn.lanlarex.meeting.beans.MeetingOrderDetailVo;
import cn.lanlarex.meeting.beans.MeetingRoomVo;
import cn.lanlarex.meeting.detail.MeetingRoomDetailActivity;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.pay.OrderPayVo;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MeetStatusOrderListFragment
        extends LoadListFragment<MeetOrderListVo> implements MeetOrderListAdapter.OrderActionListener {


    private OrderListListener orderListListener;

    /**
     * These are the request codes checked in onActivityResult; either one returning RESULT_OK
     * triggers a reload.
     */
    private static final int ORDER_RESULT = 1;
    private static final int TOPAYMENT = 2;

    /**
     * Filled by onPayClick's detail request and read by toOrderPay, which must run only after it
     * is set.
     */
    private MeetingOrderDetailVo meetingOrderDetailVo;

    /**
     * Holds the order last chosen for pay or cancel. It is a field because the cancel dialog's
     * callback runs later, and rentCancelOrder reads it at that point.
     */
    private MeetOrderListVo orderInfo;

    @Override
    protected void loadData(int pageNo) {
        // The TypeToken captures the generic page type, so the response parses into a list of
        // MeetOrderListVo; the parsed page goes to the base class's responseResult.
        getParentActivity().http(getHttpObserver(pageNo), new TypeToken<UWResultList<List<MeetOrderListVo>>>() {
                }.getType(),
                pageNo == 1,
                new BaseListHttpResponse<UWResultList<List<MeetOrderListVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<MeetOrderListVo>> response) {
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
        return new MeetOrderListAdapter(this);
    }

    @Override
    protected Observable getHttpObserver(int pageNo) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        // An orderStatus of -1 means no filter, so the parameter is omitted. getArguments() must
        // be non-null or this line throws. Example: orderStatus 3 with pageNo 2 sends
        // orderStatus=3 and currentPageNo=2.
        if (getArguments().getInt("orderStatus") != -1) {
            params.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        params.put("currentPageNo", String.valueOf(pageNo));
        return MeetingRoomRepository.getInstance().getOrderList(params);
    }

    @Override
    public void onItemClick(int position) {
        MeetOrderListVo rentOrderVO = ((MeetOrderListAdapter) getAdapter()).getItem(position);

        Intent intent=new Intent(getActivity(), MeetOrderDetailActivity.class);
        Bundle bundle=new Bundle();
        // The whole list item is passed as a Parcelable under "rentOrderVO".
        bundle.putParcelable("rentOrderVO",rentOrderVO);
        intent.putExtras(bundle);
        // Opens the order detail through the router with request code ORDER_RESULT, so a RESULT_OK
        // from that screen reloads the list in onActivityResult.
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema()+"MeetingOrderDetail", intent, ORDER_RESULT);
    }

    @Override
    public void onPayClick(int position) {
        orderInfo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("orderId", String.valueOf(orderInfo.getId()));

        // Fetches the full order detail as raw JSON and parses it with Gson. toOrderPay is called
        // only after this parse, because it reads meetingOrderDetailVo.
        getParentActivity().http(MeetingRoomRepository.getInstance().getOrderDetail(params), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                meetingOrderDetailVo = GsonUtils.getGson().fromJson(s, MeetingOrderDetailVo.class);
                toOrderPay();
            }
        });
    }

    private void toOrderPay(){
        Intent intent = new Intent();
        OrderPayVo orderData = new OrderPayVo();
        // 订单id
        orderData.setId(meetingOrderDetailVo.getId());
        // 保存订单数据
        orderData.setName(meetingOrderDetailVo.getMeetingroomName());
        // The description is the reserve date followed by the start and end times as HH:mm, for
        // example the date plus " 09:00-10:30".
        orderData.setDesc(meetingOrderDetailVo.getReserveDate() + " " + DateUtil.formatTime(meetingOrderDetailVo.getStartTime(), "HH:mm") + "-" + DateUtil.formatTime(meetingOrderDetailVo.getEndTime(), "HH:mm"));
        orderData.setImgUrl(meetingOrderDetailVo.getImg());
        orderData.setCreateTime(meetingOrderDetailVo.getCreateTime());
        //集团支付
        if (meetingOrderDetailVo.getPaySource() == MeetingTimeUtils.slotsPerHour) {
            CompanyVo companyVo = new CompanyVo();
            companyVo.setName(meetingOrderDetailVo.getCompanyName());
            orderData.setPayCompany(companyVo);
        }
        // 真实支付
        orderData.setTotalPay(meetingOrderDetailVo.getPayAmount());
        // 需要支付
        orderData.setShouldPay(meetingOrderDetailVo.getAmount());
        // 优惠券支付
        orderData.setCouponPay(BigDecimal.ZERO);

        // The payment data travels through IntentDataUtil under the key "OrderPayVo", while only
        // order_cate 0 goes in the intent. This launch has no request code, so onActivityResult
        // never sees its result; the reload in onResume refreshes the list on return.
        IntentDataUtil.put(getParentActivity(), "OrderPayVo", orderData);
        intent.putExtra("order_cate", 0);
        JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema()+"OrderPay", intent);
    }

    @Override
    public void onCancelClick(int position) {
        orderInfo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        // The confirm button runs rentCancelOrder; the other button only dismisses the dialog.
        showMyDialog(getActivity(), getString(StringIds.prompt), getString(StringIds.order_payment_Lay_cance_message), getString(StringIds.confirm), getString(StringIds.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rentCancelOrder();
            }
        });
    }

    @Override
    public void onEvatuateClick(int position) {
        MeetOrderListVo vo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        Intent in = new Intent();
        // The Evaluate route receives type 1 and the order id.
        in.putExtra("type", 1);
        in.putExtra("id", vo.getId());
        JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema()+"Evaluate", in);
    }

    @Override
    public void onAgainClick(int position) {
        // Reopens the booked room's detail screen for today, passing only the room id, the room
        // name and today's date as yyyy-MM-dd. The old order's date and times are not carried
        // over.
        Intent intent = new Intent(getActivity(), MeetingRoomDetailActivity.class);
        Calendar calendar = Calendar.getInstance();
        String selectDate = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        MeetingRoomVo meetingRoomVo = new MeetingRoomVo();
        MeetOrderListVo meetOrderListVo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        meetingRoomVo.setId(meetOrderListVo.getMeetingroomId());
        meetingRoomVo.setName(meetOrderListVo.getMeetingroomName());
        intent.putExtra("MeetingRoomVo", meetingRoomVo);
        intent.putExtra("date", selectDate);
        startActivity(intent);
    }

    @Override
    public void onHKQrCodeClick(int position) {
        MeetOrderListVo meetOrderListVo = ((MeetOrderListAdapter) getAdapter()).getItem(position);
        // The order id is appended as the orderId query parameter of a page path under the HTTP
        // base URL, and the router decides how to open it.
        String url = HttpConstant.urlWithBase("views/assViews/meetingRoom/qRCodeMessage.jsp?orderId=" + meetOrderListVo.getId());
        JBInterceptor.getInstance().interceptUri(getActivity(), url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes with RESULT_OK reload; cancelled or other results leave the
        // list as it is.
        if ((requestCode == ORDER_RESULT || requestCode == TOPAYMENT) && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    public static interface OrderListListener {
    }

    public void initStates(OrderListListener orderListListener) {
        this.orderListListener = orderListListener;


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. This also covers returns from screens launched without a
        // request code, such as payment, evaluation and reorder.
        onRefresh(null);
    }

    private void rentCancelOrder() {
        getParentActivity().dismissLoadingDialog();
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        MeetOrderListVo rentOrderVO = orderInfo;
        // Nothing is sent if no order has been chosen.
        if (rentOrderVO == null) return;
        params.put("orderId", String.valueOf(rentOrderVO.getId()));
        getParentActivity().http(
                MeetingRoomRepository.getInstance().cancelOrder(params),
                Object.class,
                new INewHttpResponse() {
                    @Override
                    public void onResponse(Object response) {
                        // On success, shows a toast and reloads so the list reflects the cancelled
                        // order.
                        ToastUtils.showToast(getActivity(), getString(StringIds.order_cance_success));
                        onRefresh(null);
                    }

                    @Override
                    public boolean onErrorr(ApiResult apiResult) {
                        onHttpError(apiResult);
                        return true;
                    }
                }
        );
    }

    private void rentPayOrder() {
        getParentActivity().dismissLoadingDialog();
    }


    /**
     * Builds and shows a two-button dialog. button1 runs listener and button2 only dismisses; a
     * null or empty title is left out. Returns the dialog after it has been shown.
     */
    public static AlertDialog showMyDialog(Context context, String title, String message, String button1, String button2, DialogInterface.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.setButton(button1, listener);
        alertDialog.setButton2(button2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
        return alertDialog;
    }



}
