/*
 * Builds a refund (cancel rent) request for a long-term desk order. The intent supplies the order,
 * its lease items and a refund date, and a list lets the user set how many units of each item to
 * cancel. The per-item counts live in the shared leaseInfos list. The adapter's counters and
 * cancelAll change them, and updateCancelAllState keeps the cancelAll flag and the refund rows in
 * step. A partial request is confirmed in a dialog. A whole-order request also needs a refund
 * method and an account, which come back from two editor screens through onActivityResult. On a
 * successful response the success screen opens and this one closes.
 */
package cn.lanlarex.lease;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseInfosVo;
import cn.lanlarex.lease.widget.CancelDateTipDialog;
import cn.lanlarex.lease.widget.NumAddAndSubCancelRent;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;
import java.util.Map;

public class ApplyCancelRentActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitle;
    RecyclerView rvList;
    TextView cancelDate;
    TextView cancelStyle;
    TextView account;
    TextView aliAccount;
    EditText reason;
    TextView protocol;
    RelativeLayout cancelDateLayout;
    RelativeLayout cancelStyleLayout;
    RelativeLayout accountLayout;
    RelativeLayout aliAccountLayout;
    private List<DeskLongLeaseInfosVo> leaseInfos;
    private CancelDeskAdapter adapter;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the bank-account
     * screen's result from the single-account screen's result.
     */
    private int accountRequestCode = 1;
    private int aliAccountRequestCode = 2; //支付宝账号
    /**
     * Defaults to -1 when the intent has no "id" extra, and is sent as-is as the orderId
     * parameter.
     */
    private int orderId;
    private long refundDate;
    private DeskLongDetailVo detail;
    /**
     * 0 means no refund method chosen yet. The style dialog sets it, setLayoutsVisibility(GONE)
     * resets it, and a whole-order submit is refused while it is 0.
     */
    private int payMethod = 0;
    /**
     * True only while every item's selected count equals its remaining count; submit uses it to
     * choose between a whole-order and a partial refund.
     */
    private boolean cancelAll = false;
    /**
     * Account number shared by both account screens: each result overwrites it, and changing
     * payMethod clears it. accountName and bankName come only from the bank-account screen.
     */
    private String accountNo = "";
    private String accountName = "";
    private String bankName = "";
    private TextView depositStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_apply_cancel_rent);
        initLayout();
        initData();
        setFilterViewByIds(new View[]{reason});
    }

    @Override
    public void initLayout() {
        super.initLayout();
        headTitle = (TextView) findViewById(IdRes.head_title);
        rvList = (RecyclerView) findViewById(IdRes.rv);
        cancelDate = (TextView) findViewById(IdRes.cancel_date);
        cancelStyle = (TextView) findViewById(IdRes.cancel_style);
        account = (TextView) findViewById(IdRes.account);
        aliAccount = (TextView) findViewById(IdRes.ali_account);
        reason = (EditText) findViewById(IdRes.ev_reason);
        protocol = (TextView) findViewById(IdRes.tv_protocol);
        depositStyle = (TextView) findViewById(IdRes.cancel_deposit_style);
        cancelDateLayout = (RelativeLayout) findViewById(IdRes.cancel_date_layout);
        cancelStyleLayout = (RelativeLayout) findViewById(IdRes.cancel_style_layout);
        accountLayout = (RelativeLayout) findViewById(IdRes.account_layout);
        aliAccountLayout = (RelativeLayout) findViewById(IdRes.ali_account_layout);

        int[] clickRes = new int[]{IdRes.tv_cancel_all, IdRes.cancel_style_layout,
                IdRes.account_layout, IdRes.submit_apply, IdRes.cancel_date_layout, IdRes.ali_account_layout, IdRes.tv_protocol};
        for (int res : clickRes) {
            findViewById(res).setOnClickListener(this);
        }
    }

    private void initData() {
        // The caller must supply the "data" list and the "order" detail, since both are
        // dereferenced below; refundDate defaults to 0.
        orderId = getIntent().getIntExtra("id", -1);
        refundDate = getIntent().getLongExtra("refundDate", 0);
        leaseInfos = getIntent().getParcelableArrayListExtra("data");
        detail = getIntent().getParcelableExtra("order");

        // isDeposit is true when there is no positive deposit (null or <= 0). The "not" text then
        // shows in light gray; otherwise the formatted deposit price shows in the normal colour.
        boolean isDeposit = detail.getDepositPrice() == null || detail.getDepositPrice().doubleValue() <= 0;
        depositStyle.setText(isDeposit ? getString(StringResources.long_rent_desk_order_confirm_deposit_not) : PriceUtils.formatPrice(detail.getDepositPrice()));
        depositStyle.setTextColor(getResources().getColor(isDeposit ? ColorRes.uw_text_color_gray_light : ColorRes.uw_text_color_blank));

        headTitle.setText(getString(StringResources.apply_cancel_desk));
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        adapter = new CancelDeskAdapter(this);
        adapter.setLeaseInfos(leaseInfos);
        rvList.setAdapter(adapter);
        cancelDate.setText(DateUtil.formatTime(refundDate, "MM/dd HH:mm"));

        // Starts in partial mode: the refund-method and bank-account rows stay hidden until every
        // item is fully selected or cancel-all is tapped.
        setLayoutsVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes.tv_protocol) {
            // Opens the cancellation protocol page by building its full URL and handing it to the
            // interceptor's URI router.
            JBInterceptor.getInstance().interceptUri(this, HttpConstant.urlWithBase(HttpConstant.CANCEL_PROTOCOL));

        } else if (i == IdRes.tv_cancel_all) {
            cancelAll();
            return;

        } else if (i == IdRes.cancel_style_layout) { //退款至
            final UWDownDialog uwDownDialog = new UWDownDialog(this);
            // payString and payStatus are parallel arrays, so the chosen position picks both the
            // shown label and the payMethod value. With the single option, payMethod becomes 2 and
            // the bank-account row is shown.
            final String[] payString = new String[]{getString(StringResources.cancel_rent_under_line)};
            uwDownDialog.setTitle(getString(StringResources.cancel_style));
            int[] payStatus = new int[]{2};
            uwDownDialog.setStrs(payString);
            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    uwDownDialog.dismiss();
                    payMethod = payStatus[position];
                    cancelStyle.setText(payString[position]);
                    updateAccountVisibility();
                }

            });
            uwDownDialog.show();
            return;

        } else if (i == IdRes.account_layout) { // 银行账号
            // Passes the current account details so the editor can prefill them; the result
            // returns under accountRequestCode.
            Intent intent = new Intent(this, DeskLongCancelAccountActivity.class);
            intent.putExtra("accountNo", accountNo);
            intent.putExtra("accountName", accountName);
            intent.putExtra("bankName", bankName);
            startActivityForResult(intent, accountRequestCode);
            return;

        } else if (i == IdRes.submit_apply) {
            submit();
            return;

        } else if (i == IdRes.cancel_date_layout) {
            showCancelDialog();
            return;

        } else if (i == IdRes.ali_account_layout) { //            支付宝账号
            // Only the account number goes out and comes back for this account type.
            Intent intent = new Intent(this, CancelAliAccountEditActivity.class);
            intent.putExtra("accountNo", accountNo);
            startActivityForResult(intent, aliAccountRequestCode);
            return;

        }
    }

    private void showCancelDialog() {
        new CancelDateTipDialog(this).show();
    }

    private void submit() {
        // Requires at least one item with a non-zero count. The loop stops at the first non-zero
        // count and shows the tip only when it reaches the last item without finding one. Counts
        // 0, 0, 2 break at the third item; counts 0, 0, 0 toast and return.
        for (int i = 0; i < leaseInfos.size(); i++) {
            DeskLongLeaseInfosVo tempVo = leaseInfos.get(i);
            if (tempVo.getCurrentNum() != 0) {
                break;
            }
            if (i == leaseInfos.size() - 1) {
                ToastUtils.showToastResource(this, StringResources.cancel_selected_tip);
                return;
            }
        }

        if (TextUtils.isEmpty(reason.getText())) {
            ToastUtils.showToastResource(this, StringResources.cancel_reason_edit);
            return;
        }

        // The checks run in order (item count, then reason, then account and method for whole
        // orders), so the first failed check is the one reported.
        final Map<String, String> map = HttpParamsBuilder.defaultParams();

        map.put("orderId", String.valueOf(orderId));
        map.put("refundDesc", reason.getText().toString());

        // refundType 2 requests the whole order, with refund method and account details, and is
        // sent at once. refundType 1 below sends only the chosen item counts and waits for the
        // confirm dialog.
        if (cancelAll) {
            if (TextUtils.isEmpty(accountNo)) {
                ToastUtils.showToastResource(this, StringResources.cancel_account_tip);
                return;
            }
            if (payMethod == 0) {
                ToastUtils.showToastResource(this, StringResources.select_please);
                return;
            }
            //申请整个订单退租
            map.put("refundType", String.valueOf(2));
            map.put("payMethod", String.valueOf(payMethod));
            map.put("accountNo", accountNo);
            map.put("accountName", accountName);
            map.put("bankName", bankName);

            requestRefund(map);
        } else {
            //申请部分取消
            map.put("refundType", String.valueOf(1)); //申请部分退租
            map.put("orderInfoIds", buildOrderInfoIds());

            // map is final so the confirm button's listener can send the same parameters.
            // Cancelling the dialog or tapping the negative button sends nothing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(StringResources.prompt);
            builder.setMessage(StringResources.cancel_submit_dialog);
            builder.setNegativeButton(StringResources.rent_hour_order_message1, null);
            builder.setPositiveButton(StringResources.company_claim_apply, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    requestRefund(map);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    private void requestRefund(Map<String, String> map) {

        // Only the success callback is given here: it opens the success screen and finishes this
        // one, so going back cannot return to the filled-in form.
        http(LeaseOrderApi.getInstance().applyRefund(map), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(ApplyCancelRentActivity.this, CancelRentSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void updateAccountVisibility() {
        // Method 1 shows the single-account row and method 2 the bank-account row. Both clear
        // accountNo and reset the row text, so an account entered for the other method is not
        // sent. Any other value changes nothing.
        switch (payMethod) {
            case 1:
                aliAccountLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.GONE);
                accountNo = "";
                aliAccount.setText(getString(StringResources.cancel_write));
                break;
            case 2:
                aliAccountLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.VISIBLE);
                accountNo = "";
                account.setText(getString(StringResources.cancel_write));
                break;
        }
    }

    /**
     * Encodes each item with a non-zero count as id_count, joined by "-". Items (11, 2), (12, 0),
     * (13, 1) give "11_2-13_1"; no non-zero counts give an empty string.
     */
    private String buildOrderInfoIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < leaseInfos.size(); i++) {
            DeskLongLeaseInfosVo infos = leaseInfos.get(i);
            if (infos.getCurrentNum() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(infos.getId());
            sb.append("_");
            sb.append(infos.getCurrentNum());
        }

        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read directly, so a RESULT_OK reply must carry an Intent. Other request codes or
        // result codes are ignored and keep the earlier account.
        if (RESULT_OK == resultCode && accountRequestCode == requestCode) {
            accountNo = data.getStringExtra("accountNo");
            accountName = data.getStringExtra("accountName");
            bankName = data.getStringExtra("bankName");
            account.setText(accountNo);

        } else if (RESULT_OK == resultCode && aliAccountRequestCode == requestCode) {
            accountNo = data.getStringExtra("accountNo");
            aliAccount.setText(accountNo);
        }
    }

    /**
     * Sets each item's count to its remaining count, which fills every row and switches to
     * whole-order mode with the refund rows shown.
     */
    private void cancelAll() {
        for (DeskLongLeaseInfosVo temp : leaseInfos) {
            temp.setCurrentNum(temp.getLeftCount());
            adapter.notifyDataSetChanged();
        }
        cancelAll = true;
        setLayoutsVisibility(View.VISIBLE);
    }

    private void updateCancelAllState() {
        // Whole-order mode holds only if every item's count equals its remaining count. The first
        // mismatch switches to partial mode and also hides the single-account row, which
        // setLayoutsVisibility leaves alone. Remaining 3 and 2 with counts 3 and 1 turn partial at
        // the second item; an empty list counts as whole-order.
        for (DeskLongLeaseInfosVo temp : leaseInfos) {
            if (temp.getLeftCount() == temp.getCurrentNum()) {
                continue;
            }
            cancelAll = false;
            setLayoutsVisibility(View.GONE);
            aliAccountLayout.setVisibility(View.GONE);
            return;
        }
        setLayoutsVisibility(View.VISIBLE);
        cancelAll = true;
    }

    /**
     * Shows or hides the refund style and bank account rows; hiding also resets the chosen refund method.
     */
    public void setLayoutsVisibility(int visibility) {
        // Called with GONE at start and on any partial selection, and with VISIBLE when every item
        // is fully selected.
        cancelStyleLayout.setVisibility(visibility);
        if (visibility == View.GONE) {
            payMethod = 0;
            cancelStyle.setText(getString(StringResources.select_please));
        }
        accountLayout.setVisibility(visibility);
    }

    /**
     * 退租订单码数列表
     */
    class CancelDeskAdapter extends RecyclerView.Adapter<CancelDeskAdapter.CancelDeskViewHolder>
            implements NumAddAndSubCancelRent.OnNumChangeListener {

        /**
         * mContext is the owning activity. leaseInfos is the activity's own list object, so counts
         * changed here are what submit and buildOrderInfoIds read.
         */
        private ApplyCancelRentActivity mContext;
        private List<DeskLongLeaseInfosVo> leaseInfos;

        public CancelDeskAdapter(ApplyCancelRentActivity mContext) {
            this.mContext = mContext;
        }

        public void setLeaseInfos(List<DeskLongLeaseInfosVo> leaseInfos) {
            this.leaseInfos = leaseInfos;
            this.notifyDataSetChanged();
        }

        @Override
        public CancelDeskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.item_cancel_desk_station, parent, false);
            CancelDeskViewHolder cancelDeskViewHolder = new CancelDeskViewHolder(view);
            return cancelDeskViewHolder;
        }

        @Override
        public int getItemCount() {
            return leaseInfos == null ? 0 : leaseInfos.size();
        }


        @Override
        public void onBindViewHolder(CancelDeskViewHolder holder, int position) {

            DeskLongLeaseInfosVo temp = leaseInfos.get(position);
            UWImageLoader.displayImageCompat(
                    mContext, holder.image, temp.getImg(), DrawableIds.uw_default_image_bg, DrawableIds.uw_default_image_bg);
            holder.num.setText(mContext.getString(StringResources.station_long_num, temp.getLeftCount()));

            holder.price.setText(TextUtils.concat(
                    PriceUtils.formatPrice(temp.getBuyPrice()),
                    getResources().getString(LeaseStrings.getPriceUnitRes(temp.getPriceUnit()))));

            holder.title.setText(temp.getName());
            // getLeaseTypeId is a 1-based index into the type string array; type 3 uses a
            // different area text from the others.
            holder.type.setText(mContext.getResources().getStringArray(ArrayRes.long_rent_station_type)[temp.getLeaseTypeId() - 1]);
            if (temp.getLeaseTypeId() == 3) {
                holder.spec.setText(mContext.getString(StringResources.station_long_area1, String.valueOf(temp.getArea())));
            } else {
                holder.spec.setText(mContext.getString(StringResources.station_long_area, String.valueOf(temp.getArea())));
            }
            // The counter is capped at the item's remaining count and starts at its selected
            // count, so rebinding after notifyDataSetChanged shows the counts set by cancelAll.
            holder.numWidget.setMaxValue(temp.getLeftCount());
            holder.numWidget.setCurrentValue(temp.getCurrentNum());
            // The callbacks below use this position to find the item to update.
            holder.numWidget.setChangeListener(this, position);

        }


        @Override
        public void onSubNumberClick(View view, int value, int position) {
            // Stores the new count in the shared item, then re-checks whether every item is now
            // fully selected.
            leaseInfos.get(position).setCurrentNum(value);
            updateCancelAllState();
        }

        @Override
        public void onAddNumberClick(View view, int value, int position) {
            leaseInfos.get(position).setCurrentNum(value);
            updateCancelAllState();
        }

        /**
         * Out-of-range values are ignored, and the stored count stays as it was.
         */
        @Override
        public void onOutRange(View view, int value) {

        }

        class CancelDeskViewHolder extends RecyclerView.ViewHolder {

            UWImageView image;
            TextView price;
            TextView title;
            TextView type;
            TextView num;
            TextView spec;
            NumAddAndSubCancelRent numWidget;

            public CancelDeskViewHolder(View itemView) {
                super(itemView);
                this.image = (UWImageView) itemView.findViewById(IdRes.long_order_detail_item_img);
                this.price = (TextView) itemView.findViewById(IdRes.long_order_detail_item_price);
                this.title = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_title);
                this.type = (TextView) itemView.findViewById(IdRes.rent_station_type);
                this.num = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_num);
                this.spec = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_spec);
                this.numWidget = (NumAddAndSubCancelRent) itemView.findViewById(IdRes.widget_add_sub);

            }

        }
    }
}
