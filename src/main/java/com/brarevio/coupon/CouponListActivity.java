/*
 * Builds a four-tab coupon screen, each tab backed by a CouponListFragment whose arguments carry a
 * coupon status. onCreate inflates the layout, then calls initLayout, which creates the fragments
 * and tabs in one loop. It then gives the fragments to a BaseViewPageAdapter and links the pager
 * to the tab strip. onResume resets the header title each time the activity returns.
 */
package com.brarevio.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.coupon.adapter.BaseViewPageAdapter;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

public class CouponListActivity extends BaseActivity {

    private BaseViewPageAdapter pageAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index i here, in enTitleIds and in statusValues all describe the same tab, so the three
     * arrays must keep the same order and length.
     */
    private int[] zhTitleIds = {StringIds.all_zh, StringIds.coupon_list_unuse_zh, StringIds.coupon_list_used_zh, StringIds.coupon_list_invalid_zh};
    private int[] enTitleIds = {StringIds.all_en, StringIds.coupon_list_unuse_en, StringIds.coupon_list_used_en, StringIds.coupon_list_invalid_en};
    // coupon status requested by each tab, in tab order
    private int[] statusValues = {-1, 0, 1, 4};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initLayout, because its findViewById calls look up
        // views in this layout.
        setContentView(ResourceIds.coupon_activity);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeadTitleStr("Coupons");
    }

    @Override
    public void initLayout() {
        super.initLayout();
        tabLayout = (TabLayout) findViewById(IdRes.coupon_tab_layout);
        viewPager = (ViewPager) findViewById(IdRes.coupon_tab_viewpage);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        CouponListFragment fragment;
        Bundle bundle;
        // The tab count comes from zhTitleIds, so statusValues needs at least as many entries or
        // statusValues[i] throws.
        for (int i = 0; i < zhTitleIds.length; i++) {
            fragment = new CouponListFragment();
            bundle = new Bundle();
            bundle.putInt("couponStatus", statusValues[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(zhTitleIds[i]);
            tabLayout.addTab(tab);
        }

        pageAdapter = new BaseViewPageAdapter(getApplicationContext(), getSupportFragmentManager(), fragments,
                "zh".equals(Locale.getDefault().getLanguage()) ? zhTitleIds : enTitleIds);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorIds.tab_indicator_color));
        tabLayout.setTabTextColors(getResources().getColor(ColorIds.tab_normal_color), getResources().getColor(ColorIds.tab_selected_color));
    }


}
