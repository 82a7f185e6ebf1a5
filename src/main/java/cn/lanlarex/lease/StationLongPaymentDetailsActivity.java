/*
 * Shows the payment breakdown of a long-term station lease: the totals and the list of billing
 * cycles come from the launching intent, and an inner RecyclerView adapter binds each cycle row. A
 * row's pay button puts RentLongPayFragment into the dialog container. The fragment calls back
 * through PayDialogCallback, either closeDialog to hide the container or toPay to request a
 * payment string from the server and hand it to Payer. Paid or partly paid rows open a dialog of
 * their payment records fetched by loadCyclePayInfo. The Payer created in toPay is kept in a field
 * so the failure dialog can retry through it.
 */
package cn.lanlarex.lease;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.pay.PayResultListener;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.bean.OrderDetailCyclePayInfoVo;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.lease.widget.PayDialogCallback;
import cn.lanlarex.lease.widget.RentLongorderDetailCyclePayInfoDialog;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StationLongPaymentDetailsActivity extends BaseActivity implements PayDialogCallback {
    TextView titleText;
    TextView totalText;
    TextView payYetText;
    TextView unpaidText;
    RecyclerView cycleList;
    LinearLayout dialogContainer;
    private StationLongCycleInfoAdapter cycleAdapter;
    /**
     * Created anew on each toPay response and read by the retry button of the failure dialog; it
     * is null until the first payment response is handled.
     */
    private Payer payManager;
    private RentLongPayFragment payFragment;
    private List<DeskLongLeaseCyclesVo> cycles;
    /**
     * Order-level detail from the intent; showDialog passes it to the pay fragment whichever row
     * was tapped.
     */
    private DeskLongDetailVo detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_long_payment_details);
        // The layout must be set before initLayout looks up views, and initLayout must run before
        // initData writes into them; reversing either order leaves the view fields null.
        initLayout();
        initData();
    }

    @Override
    public void initLayout() {
        titleText = (TextView) findViewById(R.id.head_title);
        totalText = (TextView) findViewById(R.id.order_staton_long_total);
        payYetText = (TextView) findViewById(R.id.order_staton_long_pay_yet);
        unpaidText = (TextView) findViewById(R.id.order_staton_long_unpaid);
        cycleList = (RecyclerView) findViewById(R.id.recycleView);
        dialogContainer = (LinearLayout) findViewById(R.id.dialog);
    }

    private void initData() {
        titleText.setText(getString(R.string.long_rent_desk_order_cycle_details));
        // The three amounts arrive as Serializable BigDecimal extras under payTotal, payYet and
        // unpaid, and are only shown as formatted text, with no arithmetic here.
        BigDecimal total= (BigDecimal) getIntent().getSerializableExtra("payTotal");
        BigDecimal payYet=(BigDecimal) getIntent().getSerializableExtra("payYet");
        BigDecimal unpaid =(BigDecimal) getIntent().getSerializableExtra("unpaid");
        // The cycle list is handed to the adapter as is, so this field and the adapter share one
        // list.
        cycles = getIntent().getParcelableArrayListExtra("cyclesInfo");
        detail = getIntent().getParcelableExtra("detail");
        totalText.setText(PriceUtils.formatPrice(total));
        payYetText.setText(PriceUtils.formatPrice(payYet));
        unpaidText.setText(PriceUtils.formatPrice(unpaid));
        // A fixed size lets the RecyclerView skip re-measuring itself when items change; the list
        // scrolls vertically and is not reversed.
        cycleList.setHasFixedSize(true);
        cycleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cycleAdapter = new StationLongCycleInfoAdapter();
        cycleList.setAdapter(cycleAdapter);
        // setCycleInfos calls notifyDataSetChanged, so rows appear even though the adapter was
        // attached with no data.
        cycleAdapter.setCycleInfos(cycles);
    }

    @Override
    public void closeDialog() {
        // Called by the pay fragment; the fragment stays attached and only its container is hidden
        // until the next showDialog replaces it.
        dialogContainer.setVisibility(View.GONE);
    }

    @Override
    public void toPay(final DeskLongDetailVo rentLongOrderInfoVoNew) {
        // The container is hidden before the request, so the fragment disappears even if the
        // request or parsing fails.
        dialogContainer.setVisibility(View.GONE);
        LeaseOrderApi api = LeaseOrderApi.getInstance();
        // Sends the order id, chosen pay way, current cycle id and amount to pay, all read from
        // the object the fragment returns, and expects the raw response body as a String.
        http(api.payOrder(rentLongOrderInfoVoNew.getId(), rentLongOrderInfoVoNew.getPayWay(), rentLongOrderInfoVoNew.getCurrentCycleId(), rentLongOrderInfoVoNew.getToPayAmount()), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // optString yields an empty string when paymentStr is absent, and that value
                    // is still passed to the payer.
                    String paymentStr = object.optString("paymentStr");
                    payManager = new Payer(StationLongPaymentDetailsActivity.this);
                    // Success is ignored here; only a failure shows the retry dialog.
                    payManager.registerCallback(new PayResultListener() {
                        @Override
                        public void paySuccess() {
                        }

                        @Override
                        public void payFailure() {
                            showPayFailureDialog();
                        }
                    });
                    payManager.pay(rentLongOrderInfoVoNew.getPayWay(), paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Both ids are sent as strings; the response is parsed into a list of payment records, and a
     * dialog built from that list is shown.
     */
    private void loadCyclePayInfo(int orderId, int cycleId) {
        http(LeaseOrderApi.getInstance().getCyclePayInfo(String.valueOf(orderId), String.valueOf(cycleId)),
                new TypeToken<ArrayList<OrderDetailCyclePayInfoVo>>() {
                }.getType(), new INewHttpResponse<ArrayList<OrderDetailCyclePayInfoVo>>() {
                    @Override
                    public void onResponse(ArrayList<OrderDetailCyclePayInfoVo> vos) {
                        final RentLongorderDetailCyclePayInfoDialog dialog = new RentLongorderDetailCyclePayInfoDialog(StationLongPaymentDetailsActivity.this, vos);
                        dialog.show();
                    }
                });
    }

    /**
     * Binds each DeskLongLeaseCyclesVo to a row showing its date range, total amount, amount paid,
     * a pay button and status icons.
     */
    class StationLongCycleInfoAdapter extends RecyclerView.Adapter<StationLongCycleInfoAdapter.CycleViewHolder> {
        private List<DeskLongLeaseCyclesVo> cycleInfos;

        @Override
        public CycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_long_payment_circle, parent, false);
            return new CycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CycleViewHolder holder, int position) {
            final DeskLongLeaseCyclesVo temp = cycleInfos.get(position);
            // The date range fills the meet_room_reser_item_time template with the start and end
            // times, each formatted as yyyy/MM/dd.
            holder.timeText.setText(holder.itemView.getContext().getString(R.string.meet_room_reser_item_time,
                    DateUtil.formatTime(temp.getStartTime(), "yyyy/MM/dd"), DateUtil.formatTime(temp.getEndTime(), "yyyy/MM/dd")));
            holder.payMoneyText.setText(PriceUtils.formatPrice(temp.getTotalAmount()));
            holder.payedText.setText(PriceUtils.formatPrice(temp.getRealAmount()));
            // The pay button is visible only when isCanPay returns exactly 1; any other value
            // hides it.
            if (temp.isCanPay()==1) {
                holder.toPayText.setVisibility(View.VISIBLE);
            } else {
                holder.toPayText.setVisibility(View.GONE);
            }
            // The paid-off icon marks pay status 3 only, while judgeStatus treats both 2 and 3 as
            // having records.
            holder.payOffIcon.setVisibility(temp.getPayStatus()==3 ? View.VISIBLE : View.GONE);
            judgeStatus(temp, holder);
            // Listeners are set on every bind because holders are recycled; the button opens the
            // shared order detail, not this cycle's data.
            holder.toPayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
        // Only cycles with pay status 2 or 3 open their payment records on click
        private void judgeStatus(final DeskLongLeaseCyclesVo temp, CycleViewHolder holder) {
            // The default branch clears the listener and icon, so a recycled holder does not keep
            // the click action of a row that had records.
            switch (temp.getPayStatus()) {
                case 2:
                case 3:
                    holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadCyclePayInfo(temp.getOrderId(), temp.getId());
                        }
                    });
                    holder.tipsIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.rowLayout.setOnClickListener(null);
                    holder.tipsIcon.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been set, so binding never reads a null list.
            return cycleInfos == null ? 0 : cycleInfos.size();
        }

        public void setCycleInfos(List<DeskLongLeaseCyclesVo> cycleInfos) {
            // Keeps a reference to the caller's list rather than a copy, and refreshes every row.
            this.cycleInfos = cycleInfos;
            notifyDataSetChanged();
        }

        /**
         * Looks up the row's views once at creation, so binding does not search the view tree
         * again.
         */
        class CycleViewHolder extends RecyclerView.ViewHolder {
            TextView timeText;
            TextView payMoneyText;
            TextView payedText;
            ImageView tipsIcon;
            ImageView payOffIcon;
            View rowLayout;
            TextView toPayText;

            public CycleViewHolder(View itemView) {
                super(itemView);
                timeText = (TextView) itemView.findViewById(R.id.circle_time);
                payMoneyText = (TextView) itemView.findViewById(R.id.pay_money);
                payedText = (TextView) itemView.findViewById(R.id.pay_yet);
                tipsIcon = (ImageView) itemView.findViewById(R.id.iv_tips);
                payOffIcon = (ImageView) itemView.findViewById(R.id.iv_pay_off);
                rowLayout = itemView.findViewById(R.id.rl_layout);
                toPayText = (TextView) itemView.findViewById(R.id.toPay);
            }
        }

    }

    private void showPayFailureDialog() {
        // Built anew on each failure; the negative button only closes the dialog, while the
        // positive one retries with the same Payer.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.order_pay_failure));
        alertDialog.setMessage(getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // payManager is assigned before the callback that opens this dialog is registered,
                // so it is non-null here.
                payManager.payAgain();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    public void showDialog() {
        // A new fragment is built on every call and replaces whatever is in the dialog container,
        // so repeated taps do not stack fragments.
        payFragment = new RentLongPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", detail);
        payFragment.setArguments(bundle);
        payFragment.setPayListener(this);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transition = manager.beginTransaction();
        // The commit runs asynchronously; the container is made visible right away, and the
        // fragment appears once the transaction executes.
        transition.replace(R.id.dialog, payFragment);
        transition.commit();
        dialogContainer.setVisibility(View.VISIBLE);
    }
}
