/*
 * Shows one long-term desk lease order. onCreate reads the order id from the launching intent,
 * fetches the detail from the server, and binds its fields, the lease item list and the action bar
 * chosen by order status. Clicks toggle the company section, open payment details, cancel the
 * order, start the cancel-rent flow, or place a RentLongPayFragment in the dialog container. The
 * activity registers itself as that fragment's PayDialogCallback. toPay asks for a pay channel,
 * requestPayment has the server create the payment, and Payer runs it; success reloads the detail
 * and sets RESULT_OK. The last loaded orderDetail is the state that the binding, click and payment
 * code all read.
 */
package cn.lanlarex.lease;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.lease.bean.DeskLongCheckDetailsVo;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.bean.DeskLongLeaseInfosVo;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.lease.widget.RentLongStationCheckDetailsDialog;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RentStationLongOrderDetailsActivity extends BaseActivity implements PayDialogCallback, View.OnClickListener {
    //订单编号
    TextView orderNumber;
    //订单状态
    TextView orderState;
    //工位地址
    TextView orderArea;
    //预约时间
    TextView orderDay;
    //付款周期
    TextView paymentCycle;
    /**
     * Pay button in the pending-payment bar. bindOrderDetail hides it when payWay is 5 and never
     * makes it visible again, so it stays hidden after later reloads.
     */
    TextView payLayPay;
    //公司名称
    TextView companyName;
    //下单人
    TextView orderPeople;
    /**
     * Expanded company section. onClick toggles it opposite to openAllCompany, so exactly one of
     * the two is visible after any toggle.
     */
    RelativeLayout companyInfo;

    RecyclerView stationList;

    //合计金额
    TextView totalPrice;
    //优惠
    TextView couponPrice;
    RelativeLayout openAllCompany;
    //创建时间
    TextView createTime;
    //支付时间
    TextView payTime;
    LinearLayout payTimeLayout;
    //合计支付金额
    TextView orderMoneyTotal;
    //已支付
    TextView orderMoneyPaid;
    //待支付
    TextView orderMoneyUnpaid;
    /**
     * Shows the formatted deposit, or a "no deposit" text in a lighter gray when the deposit is
     * null or not positive.
     */
    TextView depositHint;

    /**
     * Action bar that bindOrderDetail shows only for order status 1.
     */
    RelativeLayout payGo;
    /**
     * Continue-payment bar with its amount. It is shown only for status 4 orders that cannot be
     * refunded and have submitStatus 2.
     */
    RelativeLayout payContinueLayout;
    TextView payContinueMoney;

    /**
     * Amount-and-pay bar. It is shown for status 2 and 7, and for non-refundable status 4 orders
     * with submitStatus 1. payContinueMoneyAndAccount holds toPayAmount.
     */
    RelativeLayout moneyAndPayLayout;
    TextView payContinueMoneyAndAccount;
    /**
     * Cancel-rent bar for refundable status 4 orders. Within it, cancelRentPay is hidden when
     * submitStatus is 3.
     */
    RelativeLayout payCanCancel;
    TextView cancelRentText;
    TextView cancelRentPay;

    /**
     * Container that the pay fragment is placed into. While it is visible it swallows touches, and
     * the back key hides it instead of leaving the screen.
     */
    LinearLayout dialogLayout;

    TextView otherAmount;


    /**
     * A new fragment is created on every pay click and replaces whatever the container held
     * before.
     */
    RentLongPayFragment payFragment;

    /**
     * Most recent order detail. It is set by loadOrderDetail and also written directly by
     * DeskLongDetailResponse, which is why it is package-visible.
     */
    DeskLongDetailVo orderDetail;
    /**
     * Lease items from the latest load. bindOrderDetail hands them to a new adapter.
     */
    private List<DeskLongLeaseInfosVo> leaseInfos;
    private List<DeskLongLeaseCyclesVo> leaseCycles;
    private DeskLongLeaseInfoAdapter leaseInfoAdapter;
    /**
     * Order id from the "id" intent extra, or -1 when the extra is absent. It is sent to the
     * server as a string.
     */
    private int orderId;
    /**
     * A new Payer is created for each successful payOrder response.
     */
    private Payer payManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_desk_long_order_details);
        orderId = getIntent().getIntExtra("id", -1);
        // Views must be looked up before the request is sent, because bindOrderDetail writes into
        // them when the response arrives.
        initLayout();
        // The request is asynchronous, so the screen starts with empty views until the detail
        // binds.
        loadOrderDetail();
    }


    /**
     * Finds every view once and routes all clickable ids to this activity's onClick.
     */
    @Override
    public void initLayout() {
        orderNumber = (TextView) findViewById(IdRes.rent_hour_order_number);
        orderState = (TextView) findViewById(IdRes.rent_hour_order_state);
        orderArea = (TextView) findViewById(IdRes.rent_hour_order_area);
        orderDay = (TextView) findViewById(IdRes.rent_hour_order_day);
        paymentCycle = (TextView) findViewById(IdRes.rent_payment_cycle);
        payLayPay = (TextView) findViewById(IdRes.order_payment_Lay_pay);
        companyName = (TextView) findViewById(IdRes.rent_long_order_company_name);
        orderPeople = (TextView) findViewById(IdRes.rent_long_order_company_order_people);
        companyInfo = (RelativeLayout) findViewById(IdRes.company_info);

        stationList = (RecyclerView) findViewById(IdRes.rv_rent_station_station);

        totalPrice = (TextView) findViewById(IdRes.shop_order_detail_total_price);
        couponPrice = (TextView) findViewById(IdRes.shop_order_detail_coupon_tv);
        openAllCompany = (RelativeLayout) findViewById(IdRes.open_all_company);
        createTime = (TextView) findViewById(IdRes.crate_time);
        payTime = (TextView) findViewById(IdRes.pay_time);
        payTimeLayout = (LinearLayout) findViewById(IdRes.ll_pay_time);
        orderMoneyTotal = (TextView) findViewById(IdRes.order_money_total);
        orderMoneyPaid = (TextView) findViewById(IdRes.order_money_pay_yet);
        orderMoneyUnpaid = (TextView) findViewById(IdRes.order_money_unpaid);
        depositHint = (TextView) findViewById(IdRes.text_long_rent_desk_order_deposit_hint);

        payGo = (RelativeLayout) findViewById(IdRes.pay_go);

        payContinueLayout = (RelativeLayout) findViewById(IdRes.rl_pay_continue);
        payContinueMoney = (TextView) findViewById(IdRes.pay_continue_money);

        moneyAndPayLayout = (RelativeLayout) findViewById(IdRes.rl_money_and_pay);
        payContinueMoneyAndAccount = (TextView) findViewById(IdRes.pay_continue_money_and_account);

        payCanCancel = (RelativeLayout) findViewById(IdRes.pay_can_cancel);
        cancelRentText = (TextView) findViewById(IdRes.order_payment_cancel_rent);
        cancelRentPay = (TextView) findViewById(IdRes.order_payment_cancel_rent_pay);
        dialogLayout = (LinearLayout) findViewById(IdRes.dialog);

        // Consume touches so they don't reach the views behind the pay dialog
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        otherAmount = (TextView) findViewById(IdRes.order_detail_other_amount);

        // Each id listed here goes through the one onClick below. Every id must exist in the
        // layout, since findViewById returning null would make setOnClickListener throw.
        for (int res : new int[]{IdRes.open_all_company,
                IdRes.close_all_company,
                IdRes.payment_details,
                IdRes.order_payment_Lay_cance,
                IdRes.order_payment_Lay_pay,
                IdRes.pay_continue,
                IdRes.pay_continue_and_money,
                IdRes.order_payment_cancel_rent,
                IdRes.order_payment_cancel_rent_pay}) {
            findViewById(res).setOnClickListener(this);
        }
    }


    /**
     * Fetches the detail for orderId, keeps it and its two lists, then rebinds the whole screen.
     * It runs on create, after a successful cancel and after a successful payment, so each run
     * builds a fresh adapter.
     */
    private void loadOrderDetail() {
        http(LeaseOrderApi.getInstance().getOrderDetail(String.valueOf(orderId)), DeskLongDetailVo.class, new INewHttpResponse<DeskLongDetailVo>() {
            @Override
            public void onResponse(DeskLongDetailVo response) {
                orderDetail = response;
                leaseInfos = orderDetail.getLeaseOrderInfos();
                leaseCycles = orderDetail.getLeaseOrderCycles();
                bindOrderDetail();
            }
        });
    }

    /**
     * Writes the current orderDetail into every view and picks which action bar is visible from
     * orderStatus, refund flag and submitStatus.
     */
    private void bindOrderDetail() {
        // The title is set before the null check, so it appears even when no detail was bound.
        setHeadTitleStr(StringResources.order_details_title);
        if (orderDetail == null) {
            return;
        }
        orderNumber.setText(String.valueOf(orderDetail.getId()));
        orderState.setText(LeaseStrings.getOrderStatusRes(orderDetail.getOrderStatus()));
        orderArea.setText(orderDetail.getWorkStageName());
        orderDay.setText(getString(StringResources.rent_hour_order_reserve_time,
                DateUtil.formatTime(orderDetail.getStartTime(), "yyyy-MM-dd"),
                DateUtil.formatTime(orderDetail.getEndTime(), "yyyy-MM-dd")));
        // A payMethod below 5 picks from the long_rent_desk array at payMethod - 1; for example,
        // payMethod 2 shows element 1. A payMethod of 5 or more shows the custom-cycle text filled
        // with defineMethod.
        if (orderDetail.getPayMethod() < 5) {
            paymentCycle.setText(getResources().getStringArray(ArrayRes.long_rent_desk)[orderDetail.getPayMethod() - 1]);
        } else {
            paymentCycle.setText(getResources().getString(StringResources.station_long_order_paycycle_customer, String.valueOf(orderDetail.getDefineMethod())));
        }


        companyName.setText(orderDetail.getCompanyName());
        orderPeople.setText(orderDetail.getUserName());

        leaseInfoAdapter = new DeskLongLeaseInfoAdapter();
        leaseInfoAdapter.setLeaseInfos(leaseInfos);
        stationList.setHasFixedSize(true);
        stationList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        stationList.setAdapter(leaseInfoAdapter);

        totalPrice.setText(PriceUtils.formatPrice(orderDetail.getProductAmount()));
        couponPrice.setText(PriceUtils.formatPrice(orderDetail.getCouponAmount()));
        otherAmount.setText(PriceUtils.formatPrice(orderDetail.getOtherAmount()));

        orderMoneyTotal.setText(PriceUtils.formatPrice(orderDetail.getPayAmount()));
        orderMoneyPaid.setText(PriceUtils.formatPrice(orderDetail.getRealAmount()));
        orderMoneyUnpaid.setText(PriceUtils.formatPrice(orderDetail.getNotAmount()));

        // isDeposit is true when there is no deposit to show. For example, a depositPrice of null
        // or 0 gives the "no deposit" text in light gray, while 500 gives the formatted price in
        // the normal text color.
        boolean isDeposit = orderDetail.getDepositPrice() == null || orderDetail.getDepositPrice().doubleValue() <= 0.0D;

        depositHint.setText(isDeposit ? getString(StringResources.long_rent_desk_order_confirm_deposit_not) : PriceUtils.formatPrice(orderDetail.getDepositPrice()));
        depositHint.setTextColor(getResources().getColor(isDeposit ? ColorRes.uw_text_color_gray_light : ColorRes.uw_text_color_blank));


        createTime.setText(DateUtil.formatTime(orderDetail.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
        // A payTime of 0 marks an unpaid order, so the pay time row is hidden instead of showing a
        // formatted zero time.
        if (orderDetail.getPayTime() == 0) {
            payTimeLayout.setVisibility(View.GONE);
        } else {
            payTimeLayout.setVisibility(View.VISIBLE);
            payTime.setText(DateUtil.formatTime(orderDetail.getPayTime(), "yyyy/MM/dd HH:mm:ss"));
        }

        // Each case sets the visibility of payGo, payContinueLayout and moneyAndPayLayout, so at
        // most one of these bars is visible. Any status not listed hides all three.
        switch (orderDetail.getOrderStatus()) {
            case 1:
                payGo.setVisibility(View.VISIBLE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.GONE);
                break;
            case 2:
                payGo.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.VISIBLE);
                payContinueMoneyAndAccount.setText(PriceUtils.formatPrice(orderDetail.getToPayAmount()));
                break;
            case 3:
                payGo.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.GONE);
                break;
            case 4:
                // Refundable orders show only the cancel-rent bar. The pay button inside it is
                // hidden when submitStatus is 3.
                if (orderDetail.getIsCanRefund() == 1) {
                    payCanCancel.setVisibility(View.VISIBLE);
                    if (orderDetail.getSubmitStatus() == 3) {
                        cancelRentPay.setVisibility(View.GONE);
                    } else {
                        cancelRentPay.setVisibility(View.VISIBLE);
                    }
                    payGo.setVisibility(View.GONE);
                    payContinueLayout.setVisibility(View.GONE);
                    moneyAndPayLayout.setVisibility(View.GONE);
                } else {
                    payCanCancel.setVisibility(View.GONE);
                    // For non-refundable status 4 orders, submitStatus decides which pay bar is
                    // shown.
                    updatePayButtons();
                }
                break;
            case 7:
                payGo.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.VISIBLE);
                payContinueMoneyAndAccount.setText(PriceUtils.formatPrice(orderDetail.getToPayAmount()));
                break;
            default:
                payGo.setVisibility(View.GONE);
                payContinueLayout.setVisibility(View.GONE);
                moneyAndPayLayout.setVisibility(View.GONE);
        }

        if (orderDetail.getPayWay() == 5) {
            payLayPay.setVisibility(View.GONE);
        }

    }

    /**
     * submitStatus 1 shows the amount-and-pay bar and submitStatus 2 shows the continue bar, both
     * filled with toPayAmount. Any other value hides all three bars.
     */
    private void updatePayButtons() {
        if (orderDetail.getSubmitStatus() == 1) {
            payGo.setVisibility(View.GONE);
            payContinueLayout.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.VISIBLE);
            payContinueMoneyAndAccount.setText(PriceUtils.formatPrice(orderDetail.getToPayAmount()));
        } else if (orderDetail.getSubmitStatus() == 2) {
            payContinueLayout.setVisibility(View.VISIBLE);
            payContinueMoney.setText(PriceUtils.formatPrice(orderDetail.getToPayAmount()));
            payGo.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.GONE);
        } else {
            payGo.setVisibility(View.GONE);
            payContinueLayout.setVisibility(View.GONE);
            moneyAndPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every click registered in initLayout by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.open_all_company) {
            companyInfo.setVisibility(View.VISIBLE);
            openAllCompany.setVisibility(View.GONE);
        } else if (id == IdRes.close_all_company) {
            companyInfo.setVisibility(View.GONE);
            openAllCompany.setVisibility(View.VISIBLE);
        } else if (id == IdRes.payment_details) {
            // Clicks that arrive before the first load finishes are ignored here.
            if (orderDetail == null) {
                return;
            }
            // The three amounts are passed as separate extras alongside the whole detail and its
            // cycle list.
            Intent paymentDetailsIntent = new Intent(this, StationLongPaymentDetailsActivity.class);
            paymentDetailsIntent.putExtra("payTotal", orderDetail.getPayAmount());
            paymentDetailsIntent.putExtra("payYet", orderDetail.getRealAmount());
            paymentDetailsIntent.putExtra("unpaid", orderDetail.getNotAmount());
            paymentDetailsIntent.putExtra("detail", orderDetail);
            paymentDetailsIntent.putParcelableArrayListExtra("cyclesInfo", orderDetail.getLeaseOrderCycles());
            startActivity(paymentDetailsIntent);
        } else if (id == IdRes.order_payment_Lay_cance) {
            // Confirmation dialog. The negative button has no listener, so it only closes the
            // dialog; confirming calls cancelOrder.
            new AlertDialog.Builder(this).setTitle(StringResources.prompt).setMessage(StringResources.order_payment_Lay_cance_message).setNegativeButton(StringResources.order_payment_Lay_cance_right,null)
                    .setPositiveButton(StringResources.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancelOrder();
                        }
                    }).create().show();
        } else if (id == IdRes.order_payment_Lay_pay || id == IdRes.pay_continue_and_money || id == IdRes.order_payment_cancel_rent_pay || id == IdRes.pay_continue) {
            // All four pay buttons open the same fragment with the whole detail as "data". The
            // fragment reports back through this activity's toPay and closeDialog. The replace
            // transaction is committed before the container is made visible.
            payFragment = new RentLongPayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", orderDetail);
            payFragment.setArguments(bundle);
            payFragment.setPayListener(this);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(IdRes.dialog, payFragment);
            fragmentTransaction.commit();
            dialogLayout.setVisibility(View.VISIBLE);
        } else if (id == IdRes.order_payment_cancel_rent) {
            // The intent has no target class. It carries the order, its refund date and its lease
            // items, and is handed to JBInterceptor.nativeImp with the schema string plus
            // "ApplyCancelRent".
            Intent paymentDeskApplyCancelRentIntent = new Intent();
            paymentDeskApplyCancelRentIntent.putExtra("id", orderDetail.getId());
            paymentDeskApplyCancelRentIntent.putExtra("order", orderDetail);
            paymentDeskApplyCancelRentIntent.putExtra("refundDate", orderDetail.getRefundDate());
            paymentDeskApplyCancelRentIntent.putParcelableArrayListExtra("data", orderDetail.getLeaseOrderInfos());
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "ApplyCancelRent", paymentDeskApplyCancelRentIntent);
        }
    }

    /**
     * On success it shows a toast, reloads the detail so the status and bars refresh, and sets
     * RESULT_OK so the calling screen receives a success result.
     */
    private void cancelOrder() {
        http(LeaseOrderApi.getInstance().cancelOrder(String.valueOf(orderDetail.getId())), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(RentStationLongOrderDetailsActivity.this, StringResources.order_cancel_success);
                loadOrderDetail();
                setResult(RESULT_OK);
            }
        });
    }

    /**
     * Lists the order's lease items. Each row shows an image, count, unit price, name, lease type
     * and size, plus a link that loads desk details.
     */
    class DeskLongLeaseInfoAdapter extends RecyclerView.Adapter<DeskLongLeaseInfoAdapter.ItemViewHolder> {
        private List<DeskLongLeaseInfosVo> leaseInfos;

        /**
         * Replacing the list redraws every row. A null list gives zero rows.
         */
        public void setLeaseInfos(List<DeskLongLeaseInfosVo> leaseInfos) {
            this.leaseInfos = leaseInfos;
            notifyDataSetChanged();
        }

        /**
         * The row is inflated against the parent with attachToRoot false, because RecyclerView
         * attaches it itself.
         */
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes2.rent_long_station_details, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return leaseInfos == null ? 0 : leaseInfos.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final DeskLongLeaseInfosVo temp = leaseInfos.get(position);
            Context context = holder.itemView.getContext();
            UWImageLoader.displayImageCompat(context, holder.image, temp.getImg(), DrawableIds.bg_meeting_room_default, DrawableIds.bg_meeting_room_default);
            holder.num.setText(context.getString(StringResources.station_long_num, temp.getCount()));
            // The formatted buy price is joined with the unit text that LeaseStrings picks for the
            // item's priceUnit.
            holder.price.setText(TextUtils.concat(PriceUtils.formatPrice(temp.getBuyPrice()), getResources().getString(LeaseStrings.getPriceUnitRes(temp.getPriceUnit()))));
            holder.title.setText(temp.getName());
            // leaseTypeId indexes the type array at leaseTypeId - 1; for example, type 1 shows
            // element 0. Type 3 shows a desk count, and any other type shows the area.
            holder.type.setText(context.getResources().getStringArray(ArrayRes.long_rent_station_type)[temp.getLeaseTypeId() - 1]);
            if (temp.getLeaseTypeId() == 3) {
                holder.spec.setText(context.getString(StringResources.station_long_area2, String.valueOf(temp.getDeskSum())));
            } else {
                holder.spec.setText(context.getString(StringResources.station_long_area, String.valueOf(temp.getArea())));
            }
            // The listener is set on every bind because holders are reused. Each click therefore
            // opens the details of the item currently in that row.
            holder.checkDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckDetails(temp);
                }
            });

        }

        /**
         * Holds the row's views, looked up once when the holder is created.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            UWImageView image;
            TextView price, title, type, num, spec,checkDetails;

            ItemViewHolder(View itemView) {
                super(itemView);
                image = (UWImageView) itemView.findViewById(IdRes.long_order_detail_item_img);
                price = (TextView) itemView.findViewById(IdRes.long_order_detail_item_price);
                title = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_title);
                type =(TextView) itemView.findViewById(IdRes.rent_station_type);
                num = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_num);
                spec = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_spec);
                checkDetails = (TextView) itemView.findViewById(IdRes.tv_check_details);
            }
        }
    }

    /**
     * Loads the desk details for one lease item by its order id and lease info id. An anonymous
     * TypeToken supplies the generic ArrayList type for parsing. The response opens a dialog with
     * the item's name and count.
     */
    private void showCheckDetails(DeskLongLeaseInfosVo temp) {
        http(LeaseOrderApi.getInstance().getOrderDeskDetail(String.valueOf(temp.getOrderId()), String.valueOf(temp.getLeaseInfoId())), new TypeToken<ArrayList<DeskLongCheckDetailsVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<DeskLongCheckDetailsVo>>() {
            @Override
            public void onResponse(ArrayList<DeskLongCheckDetailsVo> response) {
                RentLongStationCheckDetailsDialog checkDetailsDialog = new RentLongStationCheckDetailsDialog(RentStationLongOrderDetailsActivity.this,response, temp.getName(),temp.getCount());
                checkDetailsDialog.show();
            }
        });
    }

    /**
     * Called back by the pay fragment. It hides the fragment container and offers two channels:
     * position 0 (wechat) sends payType 12, and any other position (alipay) sends 11.
     */
    @Override
    public void toPay(final DeskLongDetailVo rentLongOrderInfoVoNew) {


        dialogLayout.setVisibility(View.GONE);
        UWDownDialog downDialog = new UWDownDialog(this);
        downDialog.setStrs(new String[]{getString(StringResources.wechat), getString(StringResources.alipay)});
        downDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    requestPayment(rentLongOrderInfoVoNew, 12);
                } else {
                    requestPayment(rentLongOrderInfoVoNew, 11);
                }
            }
        });
        downDialog.show();
    }


    /**
     * Creates the payment on the server from the chosen pay type, current cycle id and amount to
     * pay. optString gives "" when paymentStr is absent. On a JSONException the error is only
     * logged and no payment starts.
     */
    private void requestPayment(final DeskLongDetailVo rentLongOrderInfoVoNew, final int payType) {
        // The order id, chosen pay type, current cycle id and amount still to pay are sent
        // together, all taken from the detail given to toPay.
        http(LeaseOrderApi.getInstance().payOrder(rentLongOrderInfoVoNew.getId(),
                payType, rentLongOrderInfoVoNew.getCurrentCycleId(),
                rentLongOrderInfoVoNew.getToPayAmount()), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                String paymentStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    paymentStr = jsonObject.optString("paymentStr");
                    payManager = new Payer(RentStationLongOrderDetailsActivity.this);
                    // Success reloads the detail and sets RESULT_OK. Failure offers a retry
                    // dialog.
                    payManager.registerCallback(new PayResultListener() {
                        @Override
                        public void paySuccess() {
                            loadOrderDetail();
                            setResult(RESULT_OK);
                        }

                        @Override
                        public void payFailure() {
                            showPayFailureDialog();
                        }
                    });
                    // The chosen pay type is passed to pay together with the server's paymentStr.
                    payManager.pay(payType, paymentStr);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the pay container. The fragment itself is not removed here and stays until the next
     * pay click replaces it.
     */
    @Override
    public void closeDialog() {
        dialogLayout.setVisibility(View.GONE);
    }

    /**
     * The failure dialog's negative button only dismisses it. The positive button restarts channel
     * selection with the activity's current orderDetail, not the object given to the failed
     * payment.
     */
    private void showPayFailureDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringResources.order_pay_failure));
        alertDialog.setMessage(getString(StringResources.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(StringResources.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertDialog.setPositiveButton(getString(StringResources.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                toPay(orderDetail);
                dialogInterface.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes the visible pay container first. Only when the container is hidden
        // does back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogLayout.getVisibility() == View.VISIBLE) {
            dialogLayout.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
