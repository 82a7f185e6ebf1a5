/*
 * Shows one refund for a place booking, fetched once in onCreate by the "id" extra. The response
 * is stored in refundDetail. initLayout then fills the status icon and text, the reasons, the
 * place details, the amount, both ids and the times. Unlike the order detail screen, this screen
 * does not reload its data on resume.
 */
package com.brarevio.place.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.DateUtil;

import com.brarevio.place.PlaceApi;
import com.brarevio.place.beans.PlaceRefundDetailVo;
import com.brarevio.place.DrawableResources;
import com.brarevio.place.PlaceIdRes;
import com.brarevio.place.LayoutIds;
import com.brarevio.place.PlaceStringIds;

/**
 * <b>包名：</b>com.brarevio.place.activity<br/>
 * <b>文件名：</b> PlaceRefundDetailActivity<br/>
 */
public class PlaceRefundDetailActivity extends BaseActivity {

    private TextView titleText;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView refundTypeText;
    private TextView rejectReasonText;
    private TextView reasonText;
    private UWImageView placeImage;
    private TextView placeNameText;
    private TextView placeLocationText;
    private TextView placeTimeText;
    private TextView moneyText;
    private TextView refundNumberText;
    private TextView originalNumberText;
    private TextView refundTimeText;
    private TextView applyTimeText;
    private TextView cancelTimeText;

    /**
     * Set only by the response callback. initLayout reads it without a null check, so initLayout
     * must run only after a response.
     */
    private PlaceRefundDetailVo refundDetail;
    /**
     * Refund id from the "id" extra, -1 when absent; the refund list fills this extra from the
     * tapped row.
     */
    private int refundId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_place_refund_detail);
        bindViews();
        this.refundId = getIntent().getIntExtra("id", -1);
        initData();
    }

    private void initData() {
        http(PlaceApi.getInstance().getRefundInfo(this.refundId), PlaceRefundDetailVo.class, new INewHttpResponse<PlaceRefundDetailVo>() {
            @Override
            public void onResponse(PlaceRefundDetailVo response) {
                refundDetail = response;
                initLayout();
            }
        });
    }

    @Override
    public void initLayout() {
        titleText.setText(getString(PlaceStringIds.refund_order_detail_text));
        updateStatus();
        refundTypeText.setText(getString(PlaceStringIds.refund_type_place));
        // The reject reason row is shown only when its text is non-empty; a null or empty reason
        // hides it.
        if (!TextUtils.isEmpty(refundDetail.getRejectReason())) {
            rejectReasonText.setVisibility(View.VISIBLE);
            rejectReasonText.setText(refundDetail.getRejectReason());
        } else {
            rejectReasonText.setVisibility(View.GONE);
        }
        reasonText.setText(refundDetail.getRefundReason());
        placeNameText.setText(refundDetail.getName());
        placeLocationText.setText(refundDetail.getAddress());
        // The time range is built from whole hours: start 14 and end 16 give the reserve date
        // followed by 14:00-16:00.
        placeTimeText.setText(refundDetail.getReserveDate() + " " + refundDetail.getStartTime() + ":00-" + refundDetail.getEndTime() + ":00");
        String url = refundDetail.getImg();
        // With no image url the view is left untouched. Otherwise a square url of the loader's
        // default width is requested, with order_default_bg passed for both fallback images.
        if (!TextUtils.isEmpty(url)) {
            int size = UWImageLoader.defaultWidth;
            String urlStr = UWImageLoader.getResizedUrl(url, size, size);
            UWImageLoader.displayImageCompat(this, placeImage, urlStr, DrawableResources.order_default_bg, DrawableResources.order_default_bg);
        }
        moneyText.setText(PriceUtils.formatPrice(refundDetail.getAmount()));
        refundNumberText.setText(String.valueOf(refundDetail.getId()));
        originalNumberText.setText(String.valueOf(refundDetail.getOrderId()));

        // A refundTime of 0 is treated as no refund yet and hides both the cancel time label and
        // the refund time. Otherwise only the refund time text is set, and both views keep the
        // visibility from the layout.
        if (0 == refundDetail.getRefundTime()) {
            cancelTimeText.setVisibility(View.GONE);
            refundTimeText.setVisibility(View.GONE);
        } else {
            refundTimeText.setText(DateUtil.formatTime(refundDetail.getRefundTime(), "yyyy/MM/dd HH:mm:ss"));
        }
        applyTimeText.setText(DateUtil.formatTime(refundDetail.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
    }

    private void bindViews() {
        titleText = (TextView) findViewById(PlaceIdRes.head_title);
        statusIcon = (ImageView) findViewById(PlaceIdRes.iv_status);
        statusText = (TextView) findViewById(PlaceIdRes.tv_status);
        refundTypeText = (TextView) findViewById(PlaceIdRes.refund_type);
        reasonText = (TextView) findViewById(PlaceIdRes.tv_reason);
        placeImage = (UWImageView) findViewById(PlaceIdRes.orderImage);
        placeNameText = (TextView) findViewById(PlaceIdRes.place_name);
        placeLocationText = (TextView) findViewById(PlaceIdRes.place_location);
        placeTimeText = (TextView) findViewById(PlaceIdRes.place_time);
        moneyText = (TextView) findViewById(PlaceIdRes.money);
        refundNumberText = (TextView) findViewById(PlaceIdRes.refund_num);
        originalNumberText = (TextView) findViewById(PlaceIdRes.num_original);
        refundTimeText = (TextView) findViewById(PlaceIdRes.refund_time);
        rejectReasonText = (TextView) findViewById(PlaceIdRes.tv_reject_reason);
        applyTimeText = (TextView) findViewById(PlaceIdRes.apply_time);
        cancelTimeText = (TextView) findViewById(PlaceIdRes.cancel_time_text);
    }

    private void updateStatus() {
        // Statuses 1, 2 and 3 each pick an icon and a text; any other value leaves both as set in
        // the layout.
        switch (refundDetail.getStatus()) {
            case 1:
                statusIcon.setBackgroundResource(DrawableResources.shop_refund_wait);
                statusText.setText(PlaceStringIds.refund_status1);
                break;
            case 2:
                statusIcon.setBackgroundResource(DrawableResources.place_refund_success);
                statusText.setText(PlaceStringIds.refund_status2);
                break;
            case 3:
                statusIcon.setBackgroundResource(DrawableResources.place_refund_fail);
                statusText.setText(PlaceStringIds.refund_status3);
                break;
        }
    }
}
