package com.brarevio.active;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.active.beans.ActiveOrderVo;
import com.brarevio.active.beans.ActiveVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * Shows one activity ticket order from an ActiveVo passed in the arguments: newInstance stores it,
 * onFirstCreate reads it back and, if it is present, initLayout finds the views and bindData fills
 * them. The ticket type and the pay state choose the state label, its colour, the price text, and
 * whether the QR code or the pay entry is revealed. Tapping the image or the name opens the
 * activity's web detail page. Tapping the pay entry requests the full order record.
 */
public class ActiveOrderDetailNoFreeFragment extends BaseFragment implements View.OnClickListener {


    UWImageView activityImage;
    TextView activityName;
    TextView time;
    TextView place;
    TextView sponsor;
    TextView applicants;
    TextView conpus;
    TextView conpusPrice;
    TextView activityState;
    LinearLayout qrcodeLayout;
    LinearLayout payLayout;
    private ActiveVo activeVo;

    /**
     * Builds the detail address from the base URL and the activity id, so id 42 gives the base
     * followed by activity/h5Detail?id=42, and hands it to JBInterceptor with the host activity.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JBInterceptor.getInstance().interceptUri(getActivity(), HttpConstant.UW_BASE_URL + "activity/h5Detail?id=" + activeVo.getActivityId());
        }
    };

    public static ActiveOrderDetailNoFreeFragment newInstance(ActiveVo active) {
        Bundle data = new Bundle();
        // The key must match the one onFirstCreate reads back.
        data.putParcelable("ActiveVo", active);
        ActiveOrderDetailNoFreeFragment fragment = new ActiveOrderDetailNoFreeFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, LayoutIds.fragment_active_order_detail_nofree);
    }

    @Override
    public void onFirstCreate() {
        activeVo = getArguments().getParcelable("ActiveVo");
        // Without an ActiveVo nothing is looked up or bound, and no click listeners are attached.
        if (activeVo == null) {
            return;
        }
        initLayout();
    }

    @Override
    public void initLayout() {
        // getView() is used here, so this must run only after onCreateView has returned the
        // inflated layout.
        activityImage = (UWImageView) getView().findViewById(R.id.activity_img);
        activityName = (TextView) getView().findViewById(R.id.activity_name);
        time = (TextView) getView().findViewById(R.id.time);
        place = (TextView) getView().findViewById(R.id.place);
        sponsor = (TextView) getView().findViewById(R.id.sponsor);
        applicants = (TextView) getView().findViewById(R.id.applicants);
        conpus = (TextView) getView().findViewById(R.id.conpus);
        conpusPrice = (TextView) getView().findViewById(R.id.conpus_price);
        activityState = (TextView) getView().findViewById(R.id.activity_state);
        qrcodeLayout = (LinearLayout) getView().findViewById(R.id.activity_qrcode);
        payLayout = (LinearLayout) getView().findViewById(R.id.activity_pay);
        qrcodeLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        // Binding runs last because it writes into the views found above.
        bindData();
    }

    /**
     * 设置展示值
     */
    private void bindData() {
        // The applicants line uses the signed-in user's real name and mobile, not fields of the
        // order.
        UserVo user = UserVo.get(getActivity());
        UWImageLoader.displayCornerImageCompat(getActivity(), activityImage,
                activeVo.getAppImage(), DrawableIds.uw_default_image_bg,
                DrawableIds.uw_default_image_bg, 20, 20, 0, 0);
        activityName.setText(activeVo.getName());

        activityName.setOnClickListener(detailClickListener);
        activityImage.setOnClickListener(detailClickListener);

        time.setText(DateRangeFormatter.formatDateRange(activeVo.getStartTime(), activeVo.getEndTime()));
        place.setText(activeVo.getAddress());
        sponsor.setText(activeVo.getUserName());
        applicants.setText(getString(R.string.activity_applicants, user.getRealname(), user.getMobile()));
        conpus.setText(activeVo.getTicketName());
        // Type 0 is shown as free and already obtained, with the QR entry revealed; any other type
        // shows the ticket price through the activity_price string.
        if (activeVo.getType() == 0) {
            activityState.setText(R.string.order_buyed);
            activityState.setTextColor(getResources().getColor(R.color.base_text_color_gray));
            qrcodeLayout.setVisibility(View.VISIBLE);
            conpusPrice.setText(R.string.order_free);
        } else {
            conpusPrice.setText(getString(R.string.activity_price, String.valueOf(activeVo.getTicketPrice())));

            // An isPay value of 2 shows the orange waiting label and reveals the pay entry; any
            // other value counts as paid and reveals the QR entry instead.
            if (activeVo.getIsPay() == 2) {
                activityState.setText(R.string.order_pay_wait);
                activityState.setTextColor(getResources().getColor(R.color.lease_orange_confirm));
                payLayout.setVisibility(View.VISIBLE);
            } else {
                activityState.setText(R.string.order_payed);
                activityState.setTextColor(getResources().getColor(R.color.base_text_color_gray));
                qrcodeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_qrcode) {
            // the QR code entry has no action
        } else if (id == R.id.activity_pay) {
            // Looks the order up by its enrollment id converted to a string, passing
            // ActiveOrderVo.class as the type the response is parsed into before onResponse runs.
            getParentActivity().http(ActiveApi.getInstance().getOrderById(String.valueOf(
                    activeVo.getActivityEnrollId())), ActiveOrderVo.class,
                    new INewHttpResponse<ActiveOrderVo>() {
                        @Override
                        public void onResponse(ActiveOrderVo response) {
                            ToastUtils.showToast(getActivity(), "这里跳转到活动订单支付页，记得处理");
                        }
                    });
        }
    }

}
