/*
 * Shows one long-term desk cancellation request: it reads an "id" extra, fetches that record, then
 * fills the status, reason, refund, fee and item rows. onCreate binds the views in initLayout
 * before loadDetail starts the request, because the response callback stores the record in
 * detailVo and calls initData, which writes straight into those views. detailVo is the shared
 * state read by every fill method and both dialogs, and it stays null until the response arrives.
 * Tapping the other-cost row, or an item's check-details text, sends a further request and opens a
 * dialog with its result.
 */
package cn.lanlarex.lease;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.net.LeaseOrderApi;
import cn.lanlarex.lease.bean.DeskLongCheckDetailsVo;
import cn.lanlarex.lease.bean.CancelRentCostVo;
import cn.lanlarex.lease.bean.DeskLongCancelDetailItemVo;
import cn.lanlarex.lease.bean.DeskLongCancelDetailVo;
import cn.lanlarex.lease.widget.CancelRentCheckDetailsDialog;
import cn.lanlarex.lease.widget.CancelRentCostDialog;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeskLongCancelDetailsActivity extends BaseActivity implements View.OnClickListener {

    //       Activit控件
    TextView typeView;

    TextView dateView;

    /**
     * Receives the same total amount as totalMoneyView, and is hidden for every refund type except
     * 2 with status 2.
     */
    TextView rentMoneyView;

    TextView rentStyleView;

    TextView accountView;

    RecyclerView cancelList;

    TextView deskMoneyView;

    ImageView otherCostDetailIcon;

    TextView otherMoneyView;

    RelativeLayout otherCostLayout;

    TextView totalMoneyView;

    TextView cancelNumView;

    TextView originalNumView;

    TextView applyTimeView;

    TextView cancelTimeView;

    /**
     * Only statuses 1 to 4 set this icon; any other status leaves the layout's default.
     */
    ImageView statusIcon;

    TextView statusView;

    TextView rentMoneyLabel;

    TextView rentStyleLabel;

    TextView accountLabel;

    RelativeLayout refundMoneyLayout;

    RelativeLayout totalMoneyLayout;

    TextView reasonView;

    TextView deskDepositView;

    /**
     * Only refund type 1 changes this row, hiding it; other types leave it as the layout set it.
     */
    RelativeLayout refundDepositLayout;

    private CancelRentInfoAdapter infoAdapter;
    /**
     * Null until the getRefundInfo response arrives; showCostDialog returns early in that window.
     */
    private DeskLongCancelDetailVo detailVo;

    /**
     * Lists the desks in the cancellation, one row per item, and reads the outer activity's
     * resources and showCheckDetails.
     */
    class CancelRentInfoAdapter extends RecyclerView.Adapter<CancelRentInfoAdapter.CancelRentInfoViewHolder> {
        private List<DeskLongCancelDetailItemVo> leaseInfos;

        /**
         * Keeps the given list by reference and redraws all rows; passing null shows an empty
         * list.
         */
        public void setLeaseInfos(List<DeskLongCancelDetailItemVo> leaseInfos) {
            this.leaseInfos = leaseInfos;
            notifyDataSetChanged();
        }

        @Override
        public CancelRentInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_cancel_rent_details, parent, false);
            return new CancelRentInfoViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return leaseInfos == null ? 0 : leaseInfos.size();
        }

        @Override
        public void onBindViewHolder(CancelRentInfoViewHolder holder, int position) {
            // Captured as final so each row's click listener opens the details of its own item.
            final DeskLongCancelDetailItemVo temp = leaseInfos.get(position);
            Context context = holder.itemView.getContext();
            UWImageLoader.displayImageCompat(context, holder.imageView, temp.getImg(), DrawableIds.uw_default_image_bg, DrawableIds.uw_default_image_bg);
            holder.numView.setText(context.getString(StringResources.station_long_num, temp.getCount()));
            // Joins the formatted price with the unit text picked by priceUnit, for example a
            // price string followed by a per-month suffix.
            holder.priceView.setText(TextUtils.concat(PriceUtils.formatPrice(temp.getPrice()), getResources().getString(LeaseStrings.getPriceUnitRes(temp.getPriceUnit()))));
            holder.titleView.setText(temp.getName());
            // leaseTypeId is 1-based: id 1 takes index 0 of the station type array, so ids run
            // from 1 to the array length.
            holder.stationTypeView.setText(context.getResources().getStringArray(ArrayRes.long_rent_station_type)[temp.getLeaseTypeId() - 1]);
            holder.checkDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckDetails(temp);
                }
            });
            // Hides the divider under the last row only, so a list of three shows dividers under
            // rows 0 and 1.
            if (position == leaseInfos.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        class CancelRentInfoViewHolder extends RecyclerView.ViewHolder {
            UWImageView imageView;

            TextView priceView;

            TextView titleView;

            TextView stationTypeView;

            TextView numView;

            TextView specView;

            TextView checkDetailsView;

            ImageView dividerView;

            public CancelRentInfoViewHolder(View itemView) {
                super(itemView);
                imageView = (UWImageView) itemView.findViewById(IdRes.long_order_detail_item_img);
                priceView = (TextView) itemView.findViewById(IdRes.long_order_detail_item_price);
                titleView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_title);
                stationTypeView = (TextView) itemView.findViewById(IdRes.rent_station_type);
                numView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_num);
                specView = (TextView) itemView.findViewById(IdRes.rent_order_detail_item_spec);
                checkDetailsView = (TextView) itemView.findViewById(IdRes.tv_check_details);
                dividerView = (ImageView) itemView.findViewById(IdRes.bottom_divider);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_cancel_rent_details);
        initLayout();
        // Must come after initLayout, since the response fills the fields bound there.
        loadDetail();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringResources.cancel_detail);

        typeView = findViewById(IdRes.cancel_type);

        dateView = findViewById(IdRes.cancel_date);

        rentMoneyView = findViewById(IdRes.cancel_rent_money);

        rentStyleView = findViewById(IdRes.cancel_rent_style);

        accountView = findViewById(IdRes.cancel_account);

        cancelList = findViewById(IdRes.rv_cancel);

        deskMoneyView = findViewById(IdRes.cancel_desk_money);

        otherCostDetailIcon = findViewById(IdRes.tv_other_cost_detail);

        otherMoneyView = findViewById(IdRes.cancel_other_money);

        otherCostLayout = findViewById(IdRes.rl_other_cost);

        totalMoneyView = findViewById(IdRes.money);

        cancelNumView = findViewById(IdRes.cancel_num);

        originalNumView = findViewById(IdRes.num_original);

        applyTimeView = findViewById(IdRes.cancel_apply_time);

        cancelTimeView = findViewById(IdRes.cancel_time);

        statusIcon = findViewById(IdRes.iv_status);

        statusView = findViewById(IdRes.tv_status);

        rentMoneyLabel = findViewById(IdRes.cancel_rent_money_text);

        rentStyleLabel = findViewById(IdRes.cancel_rent_style_text);

        accountLabel = findViewById(IdRes.cancel_account_text);

        deskDepositView = findViewById(IdRes.cancel_desk_deposit_money);

        refundMoneyLayout = findViewById(IdRes.layout_refund_money);

        totalMoneyLayout = findViewById(IdRes.layout_money_total);

        refundDepositLayout = findViewById(IdRes.layout_refund_deposit_money);

        reasonView = findViewById(IdRes.tv_reason);


        findViewById(IdRes.tv_other_cost_detail).setOnClickListener(this);


    }

    private void loadDetail() {
        // A missing extra gives -1, which is still sent as the refund id.
        int id = getIntent().getIntExtra("id", -1);
        http(LeaseOrderApi.getInstance().getRefundInfo(id), DeskLongCancelDetailVo.class, new INewHttpResponse<DeskLongCancelDetailVo>() {
            @Override
            public void onResponse(DeskLongCancelDetailVo mDeskLongCancelDetailVo) {
                // Stored before initData, because initData and the later dialogs all read
                // detailVo.
                detailVo = mDeskLongCancelDetailVo;
                initData();
            }
        });
    }

    private void initData() {


        updateStatusView();
        // The reject reason row appears only when the text is non-empty; null or "" hides it.
        if (!TextUtils.isEmpty(detailVo.getRejectReason())) {
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setText(detailVo.getRejectReason());
        } else {
            reasonView.setVisibility(View.GONE);
        }
        typeView.setText(getCancelTypeText());

        // Runs before the other-cost check below, which then decides that row's final visibility.
        updateRefundVisibility();
        //撤租日期
        dateView.setText(DateUtil.formatTime(detailVo.getRefundDate(), "yyyy/MM/dd"));
        // True when no deposit is set or the deposit is zero or negative; the row then shows the
        // no-deposit text in light gray instead of an amount.
        boolean needSubtractDeposit = detailVo.getDepositPrice() == null || detailVo.getDepositPrice().doubleValue() <= 0;
        deskDepositView.setText(needSubtractDeposit ? getString(StringResources.long_rent_desk_order_confirm_deposit_not) : PriceUtils.formatPrice(detailVo.getDepositPrice()));
        deskDepositView.setTextColor(getResources().getColor(needSubtractDeposit ? ColorRes.uw_text_color_gray_light : ColorRes.uw_text_color_blank));
        rentMoneyView.setText(PriceUtils.formatPrice(detailVo.getTotalAllAmount()));

        rentStyleView.setText(getPayMethodText(detailVo.getPayMethod()));
        accountView.setText(detailVo.getAccountNo());

        // A new layout manager and adapter are built on each response, so a repeat call replaces
        // the old list.
        cancelList.setHasFixedSize(true);
        cancelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        infoAdapter = new CancelRentInfoAdapter();
        infoAdapter.setLeaseInfos(detailVo.getList());
        cancelList.setAdapter(infoAdapter);
        //工位费用
        deskMoneyView.setText(PriceUtils.formatPrice(detailVo.getAllAmount()));
        //其他费用
        if (detailVo.getOtherAllAmount().compareTo(BigDecimal.ZERO) == 0) {
            // A zero amount hides the row, and any other amount shows it, overriding the
            // status-based choice made in updateRefundVisibility.
            otherCostLayout.setVisibility(View.GONE);
        } else {
            otherCostLayout.setVisibility(View.VISIBLE);
        }

        otherMoneyView.setText(PriceUtils.formatPrice(detailVo.getOtherAllAmount()));
        //总金额
        totalMoneyView.setText(PriceUtils.formatPrice(detailVo.getTotalAllAmount()));
        // The cancellation number is the refund record id, and the original number is its order
        // id.
        cancelNumView.setText(String.valueOf(detailVo.getId()));
        originalNumView.setText(String.valueOf(detailVo.getOrderId()));
        // The apply time comes from refundTime, while the date and cancel time rows both use
        // refundDate in two formats.
        applyTimeView.setText(DateUtil.formatTime(detailVo.getRefundTime(), "yyyy/MM/dd HH:mm"));
        cancelTimeView.setText(DateUtil.formatTime(detailVo.getRefundDate(), "yyyy/MM/dd HH:mm"));
    }

    private void updateRefundVisibility() {
        // Refund type 2 always shows the payment method and account rows; the money rows show only
        // when status is 2.
        if (detailVo.getRefundType() == 2) {
            rentStyleLabel.setVisibility(View.VISIBLE);
            accountLabel.setVisibility(View.VISIBLE);
            rentStyleView.setVisibility(View.VISIBLE);
            accountView.setVisibility(View.VISIBLE);
            if (detailVo.getStatus() == 2) {
                rentMoneyLabel.setVisibility(View.VISIBLE);
                rentMoneyView.setVisibility(View.VISIBLE);
                refundMoneyLayout.setVisibility(View.VISIBLE);
                otherCostLayout.setVisibility(View.VISIBLE);
                totalMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                rentMoneyLabel.setVisibility(View.GONE);
                rentMoneyView.setVisibility(View.GONE);
                refundMoneyLayout.setVisibility(View.GONE);
                otherCostLayout.setVisibility(View.GONE);
                totalMoneyLayout.setVisibility(View.GONE);
            }
        } else if (detailVo.getRefundType() == 1) {
            // Type 1 hides every money and payment row, including the deposit refund row.
            rentMoneyLabel.setVisibility(View.GONE);
            rentMoneyView.setVisibility(View.GONE);
            rentStyleLabel.setVisibility(View.GONE);
            accountLabel.setVisibility(View.GONE);
            rentStyleView.setVisibility(View.GONE);
            accountView.setVisibility(View.GONE);
            refundDepositLayout.setVisibility(View.GONE);
            refundMoneyLayout.setVisibility(View.GONE);
            totalMoneyLayout.setVisibility(View.GONE);
        } else {
            // Any other type, such as 3, hides the money and payment rows but leaves the refund,
            // deposit and total layouts as they were.
            rentMoneyLabel.setVisibility(View.GONE);
            rentMoneyView.setVisibility(View.GONE);
            rentStyleLabel.setVisibility(View.GONE);
            accountLabel.setVisibility(View.GONE);
            rentStyleView.setVisibility(View.GONE);
            accountView.setVisibility(View.GONE);
        }

    }

    private String getCancelTypeText() {
        // Maps refund type 1, 2 and 3 to the part, all and end-time labels; any other value gives
        // an empty label.
        switch (detailVo.getRefundType()) {
            case 1:
                return getString(StringResources.cancel_type_part);
            case 2:
                return getString(StringResources.cancel_type_all);
            case 3:
                return getString(StringResources.cancel_type_end_time);
        }
        return "";
    }

    private void updateStatusView() {
        // Statuses 3 and 4 share the closed icon and differ only in the text shown.
        switch (detailVo.getStatus()) {
            case 1:
                statusIcon.setBackgroundResource(DrawableIds.long_refund_wait_review);
                statusView.setText(StringResources.apply_cancel_desk);
                break;
            case 2:
                statusIcon.setBackgroundResource(DrawableIds.long_refund_wait);
                statusView.setText(StringResources.cancel_desk_yet);
                break;
            case 3:
                statusIcon.setBackgroundResource(DrawableIds.long_refund_close);
                statusView.setText(StringResources.order_unpassed);
                break;
            case 4:
                statusIcon.setBackgroundResource(DrawableIds.long_refund_close);
                statusView.setText(StringResources.cancel_reject);
                break;
        }
    }

    /**
     * Pay method 1 and 2 have labels; any other value shows an empty string.
     */
    private String getPayMethodText(int payMethod) {
        switch (payMethod) {
            case 1:
                return getString(StringResources.cancel_rent_ali);
            case 2:
                return getString(StringResources.cancel_rent_under_line);
        }
        return "";
    }

    public void showCostDialog() {
        // Guards taps that arrive before the detail response has set detailVo.
        if (detailVo == null) {
            return;
        }
        // The TypeToken carries the generic list type so the response is parsed as a list of cost
        // entries.
        http(LeaseOrderApi.getInstance().getRefundOther(detailVo.getId()), new TypeToken<ArrayList<CancelRentCostVo>>() {

        }.getType(), new INewHttpResponse<ArrayList<CancelRentCostVo>>() {
            @Override
            public void onResponse(ArrayList<CancelRentCostVo> list) {
                // The dialog gets the fetched cost lines plus the total other amount already held
                // in detailVo.
                new CancelRentCostDialog(DeskLongCancelDetailsActivity.this, list, detailVo.getOtherAllAmount()).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the other-cost detail view is registered with this listener, so every click opens
        // the cost dialog.
        showCostDialog();
    }

    private void showCheckDetails(final DeskLongCancelDetailItemVo temp) {
        // Looks up the desks of one item by that item's id, not by the refund id.
        http(LeaseOrderApi.getInstance().getRefundDeskList(temp.getId()), new TypeToken<ArrayList<DeskLongCheckDetailsVo>>() {

        }.getType(), new INewHttpResponse<ArrayList<DeskLongCheckDetailsVo>>() {
            @Override
            public void onResponse(ArrayList<DeskLongCheckDetailsVo> list) {
                // Passes the item's name, count and lease type along with the fetched desks, so
                // the dialog shows them without another request.
                new CancelRentCheckDetailsDialog(DeskLongCancelDetailsActivity.this, list, temp.getName(), temp.getCount(), temp.getLeaseTypeId()).show();
            }
        });
    }
}
