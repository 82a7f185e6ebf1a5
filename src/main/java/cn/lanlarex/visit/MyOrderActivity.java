/*
 * Screen with two tabs of list fragments in a ViewPager: the order list first and the visit list
 * second. onCreate reads the starting tab from the "item" extra, then initLayout builds the
 * fragments, wraps them in an adapter with titles picked by device language and links the pager to
 * the tab strip. Pressing back opens the "personal" route through JBInterceptor before closing
 * this screen.
 */
package cn.lanlarex.visit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

public class MyOrderActivity extends BaseActivity {

    private TabLayout tabLayout;

    private ViewPager viewPager;
    private BaseViewPageAdapter pagerAdapter;
    /**
     * Title resource ids, read by index in getPageTitle, so each array needs at least as many
     * entries as there are fragments.
     */
    private int[] visitTitles = new int[]{StringResourceIds.visiter, StringResourceIds.order_visit};
    private int[] visitTitlesEn = new int[]{StringResourceIds.visiter_en, StringResourceIds.order_visit_en};
    private int selectedItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_my_order);
        // With no "item" extra the first tab (index 0) is shown.
        selectedItem = getIntent().getIntExtra("item", 0);
        initLayout();
    }

    @Override
    public void initLayout(){
        super.initLayout();
        setHeadTitleStr(StringResourceIds.personal_order_place);
        tabLayout = (TabLayout) findViewById(ViewIds.coupon_tab_layout);
        viewPager = (ViewPager) findViewById(ViewIds.coupon_tab_viewpage);
        tabLayout.setTabMode(1);
        ArrayList<Fragment> fragments = createFragments();
        // Only a language code of exactly "zh" picks the Chinese titles; every other locale gets
        // the English array.
        pagerAdapter = new BaseViewPageAdapter(getApplicationContext(), getSupportFragmentManager(), fragments, "zh".equals(Locale.getDefault().getLanguage()) ? visitTitles :visitTitlesEn);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after the adapter and tab link are in place, so the pager has pages to move to and
        // the tab strip follows the change.
        viewPager.setCurrentItem(selectedItem);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorIds.tab_indicator_color));
        tabLayout.setTabTextColors(getResources().getColor(ColorIds.tab_normal_color), getResources().getColor(ColorIds.tab_selected_color));
    }


    /**
     * List order fixes the tab positions: index 0 is the order list, index 1 the visit list.
     */
    private ArrayList<Fragment> createFragments() {
        MyOrderStatusListFragment fragment = new MyOrderStatusListFragment();
        MyVisitStatusListFragment fragment1 = new MyVisitStatusListFragment();
        ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(fragment);
        mFragments.add(fragment1);
        return mFragments;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it navigates to the schema-prefixed "personal" page, closes this
        // activity and returns true so the default back handling does not run as well.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "personal");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fixed-size pager adapter over a ready-made fragment list, with titles resolved from string
     * ids through the given context.
     */
    public class BaseViewPageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        private Context context;
        private int[] titleIds;

        public BaseViewPageAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, int[] title) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            titleIds = title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if titleIds is shorter than the fragment list.
            return context.getString(titleIds[position]);
        }
    }
}
