/*
 * A single pager page that shows one CompanyVo as a card: background image, logo with the name,
 * the name with an auth icon when verified, the member count and type labels. The company comes
 * from the "CompanyVo" argument on first creation, or from setCompany, which CompanyListFragment
 * calls to rebind the page in place. bindData fills every view from the current company and does
 * nothing when the company is null. A tap on the root layout opens CompanyMainActivity with the
 * company id, using the request code that CompanyListFragment.onActivityResult checks for.
 */
package cn.lanlarex.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.IntegerIds;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.List;

public class CompanyListItemFragment extends BaseFragment implements View.OnClickListener {
    // authentication status of a fully verified company
    private static final int AUTH_COMPLETE = 3;

    UWImageView backgroundImage;
    UWTextImageView logoView;
    TextView nameView;
    ImageView vipIcon;
    LinearLayout nameLayout;
    FlowLayout labelLayout;
    TextView memberCountView;

    /**
     * Set from the arguments or from setCompany; while it is null bindData leaves the views
     * untouched.
     */
    private CompanyVo company;

    /**
     * Stores the layout under "layout_fragment" and the company as a Parcelable under "CompanyVo",
     * the key onFirstCreate reads back.
     */
    public static CompanyListItemFragment newInstance(@LayoutRes int layoutRes, CompanyVo company) {
        Bundle data = new Bundle();
        data.putInt("layout_fragment", layoutRes);
        data.putParcelable("CompanyVo", company);
        CompanyListItemFragment fragment = new CompanyListItemFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, getLayoutRes(LayoutIds.fragment_company_list_item));
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Without arguments, company stays null and nothing is bound.
        if (getArguments() != null) {
            company = getArguments().getParcelable("CompanyVo");
        }
        initLayout();
        bindData();
    }

    @Override
    public void initLayout() {
        backgroundImage = (UWImageView) getView().findViewById(IdRes.company_list_item_bg);
        logoView = (UWTextImageView) getView().findViewById(IdRes.company_list_item_logo);
        nameView = (TextView) getView().findViewById(IdRes.company_list_item_name);
        vipIcon = (ImageView) getView().findViewById(IdRes.company_list_item_vip);
        nameLayout = (LinearLayout) getView().findViewById(IdRes.company_list_item_name_ll);
        labelLayout = (FlowLayout) getView().findViewById(IdRes.company_list_item_label_ll);
        memberCountView = (TextView) getView().findViewById(IdRes.company_list_item_member);
        getView().findViewById(IdRes.uw_root_layout).setOnClickListener(this);
    }

    /**
     * Rebinds at once, so initLayout must already have run; otherwise bindData would use view
     * fields that are still null.
     */
    public void setCompany(CompanyVo company) {
        this.company = company;
        bindData();
    }

    public CompanyVo getCompany() {
        return this.company;
    }

    private void bindData() {
        if (company == null) {
            return;
        }
        // The background is requested at the full screen width by 150dp, and the logo below at
        // 100dp square.
        UWImageLoader.displayCornerImageCompat(getActivity(), backgroundImage,
                UWImageLoader.getResizedUrl(company.getBackgroundImage(), ScreenUtils.getScreenWidth(), DensityUtils.dip2px(getContext(), 150.0F)), 0, 0,
                DensityUtils.dip2px(getContext(), 10.0F), DensityUtils.dip2px(getContext(), 10.0F), 0.0F, 0.0F);
        logoView.setText(company.getName());
        UWImageLoader.displayCornerImageCompat(getActivity(), logoView,
                UWImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dip2px(getContext(), 100.0F), DensityUtils.dip2px(getContext(), 100.0F)), 0, 0,
                DensityUtils.dip2px(getContext(), 10.0F), DensityUtils.dip2px(getContext(), 10.0F), DensityUtils.dip2px(getContext(), 10.0F), DensityUtils.dip2px(getContext(), 10.0F));
        if (company.getAuthenticateStatus() == AUTH_COMPLETE) {
            // Leaves 65dp on each side of the name; for example a 1080 px screen at density 3
            // gives 1080 - 2 * 195 = 690, and twice that, 1380, is passed as the limit.
            int maxLength = ScreenUtils.getScreenWidth() - (2 * DensityUtils.dip2px(getContext(), 65.0F));
            SpannableStringBuilder ssBuilder =
                    CompanyViewUtils.ellipsizeWithIcon
                            (getActivity(), nameView.getPaint(), maxLength * 2, company.getName(), DrawableRes.company_auth_icon);
            nameView.setText(ssBuilder);
        } else {
            nameView.setText(company.getName());
        }
        // The VIP icon is hidden for every company.
        vipIcon.setVisibility(View.GONE);
        // Picks the plural form from userCnt and also passes userCnt as the format argument, so
        // for example 5 gives the "other" form with 5 filled in.
        memberCountView.setText(getResources().getQuantityString(IntegerIds.company_member_count, company.getUserCnt(), company.getUserCnt()));
        labelLayout.setGravity(Gravity.NO_GRAVITY);
        // Labels are kept to one line, and old ones are cleared first so that rebinding through
        // setCompany does not add them twice.
        labelLayout.setMaxLines(1);
        labelLayout.removeAllViews();
        List<View> labels = CompanyViewUtils.createLabelViews(getActivity(), company.getType(), LayoutIds.view_company_label_l);
        // A null result means the company gets no labels.
        if (labels != null) {
            for (View v : labels) {
                labelLayout.addView(v);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), CompanyMainActivity.class);
        intent.putExtra("id", company.getId());
        // Passes the company id as the "id" extra, the same key CompanyListFragment reads back
        // when the result has type RESULT_LEAVE.
        startActivityForResult(intent, CompanyListFragment.REQUEST_COMPANY_MAIN);
    }
}
