/*
 * Shows a free activity order: cover image, name, time range, address, sponsor, the applicant's
 * name and phone, and a fixed state label. newInstance stores the ActiveVo in the arguments.
 * onFirstCreate reads it back and, only if it is present, finds the views and binds them. Tapping
 * the name or the image builds the activity's h5Detail URL and hands it to JBInterceptor.
 */
package com.brarevio.active;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.active.beans.ActiveVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class ActiveOrderDetailFreeFragment extends BaseFragment {
    UWImageView imageView;
    TextView nameText;
    TextView timeText;
    TextView placeText;
    TextView sponsorText;
    TextView applicantsText;
    TextView stateText;
    private ActiveVo activeVo;

    /**
     * The argument key ActiveVo must match the one read in onFirstCreate.
     */
    public static ActiveOrderDetailFreeFragment newInstance(ActiveVo active) {
        Bundle data = new Bundle();
        data.putParcelable("ActiveVo", active);
        ActiveOrderDetailFreeFragment fragment = new ActiveOrderDetailFreeFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView inflates the given layout. initLayout later looks views up through getView, so
        // it relies on this view having been returned.
        return initView(inflater, container, LayoutIds.fragment_active_order_detail_free);
    }

    @Override
    public void onFirstCreate() {
        activeVo = getArguments().getParcelable("ActiveVo");
        // A missing argument leaves every view unbound and without click listeners.
        if (null == activeVo) {
            return;
        }
        initLayout();
    }

    @Override
    public void initLayout() {
        imageView = (UWImageView) getView().findViewById(ViewIds.activity_img_free);
        nameText = (TextView) getView().findViewById(ViewIds.activity_name_free);
        timeText = (TextView) getView().findViewById(ViewIds.time_free);
        placeText = (TextView) getView().findViewById(ViewIds.place_free);
        sponsorText = (TextView) getView().findViewById(ViewIds.sponsor_free);
        applicantsText = (TextView) getView().findViewById(ViewIds.applicants_free);
        stateText = (TextView) getView().findViewById(ViewIds.activity_state_free);
        bindData();
    }

    private void bindData() {
        UserVo user = UserVo.get(getActivity());
        // Placeholder and failure use the same drawable. Radii 20, 20, 0, 0 round only the top
        // corners, with the border colour UWImageLoader applies.
        UWImageLoader.displayCornerImageCompat(getActivity(), imageView, activeVo.getAppImage(), DrawableIds.uw_default_image_bg, DrawableIds.uw_default_image_bg, 20, 20, 0, 0);
        nameText.setText(activeVo.getName());
        nameText.setOnClickListener(detailClickListener);
        // Start and end times are combined by DateRangeFormatter into one display string.
        timeText.setText(DateRangeFormatter.formatDateRange(activeVo.getStartTime(), activeVo.getEndTime()));
        placeText.setText(activeVo.getAddress());
        sponsorText.setText(activeVo.getUserName());
        // The applicant line uses the realname and mobile from UserVo.get for this activity, not
        // fields of activeVo.
        applicantsText.setText(getString(StringResources.activity_applicants, user.getRealname(), user.getMobile()));
        // The state label and its gray colour are the same for every order shown by this fragment.
        stateText.setText(StringResources.active_apply);
        stateText.setTextColor(getResources().getColor(ColorIds.base_text_color_gray));

        imageView.setOnClickListener(detailClickListener);
    }

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Joins HttpConstant.UW_BASE_URL, "activity/h5Detail?id=" and the activity id; for
            // example, id 42 ends the URL with "h5Detail?id=42". JBInterceptor decides how the URL
            // is opened.
            String url = HttpConstant.UW_BASE_URL + "activity/h5Detail?id=" + activeVo.getActivityId();
            JBInterceptor.getInstance().interceptUri(getActivity(), url);
        }
    };
}
