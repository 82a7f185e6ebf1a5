/*
 * Hosts a workstage's three pages under a tab bar: a desk list, a detail web page and a comments
 * web page. initTabs builds the tabs from tabTitleIds when the fragment is first created. update
 * later receives the workstage, builds the pages and shows the page at currentPosition. Tab taps
 * go through selectTab, which hides the shown page and shows or adds the picked one in the
 * fl_content container. A tab picked before any page exists only records its index, so update
 * opens on that tab.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.lease.ColorIds;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;

import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;

public class LongRentWorkstageContentFragment extends BaseFragment {

    /**
     * Set by update. addPages reads its id and comment count, so it must be non-null by then.
     */
    private LongRentWorkstageVo workstage;

    /**
     * The order matches the page order in addPages. Index 2 is the tab whose title addPages
     * extends with the comment count.
     */
    public static final int[] tabTitleIds = new int[]{StringResources.long_rent_workstage_tab_order,
            StringResources.long_rent_workstage_tab_detail, StringResources.long_rent_workstage_tab_commen};

    @Override
    public void onFirstCreate() {
        initTabs();
    }

    /**
     * Assigned in initTabs. addPages uses it, so update must run after onFirstCreate has built the
     * tabs.
     */
    TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, LayoutRes2.fragment_long_rent_workstage_content);
        return view;
    }


    /**
     * Filled by addPages in tab order: desk list, detail web page, comments web page. It stays
     * empty until update gets a non-null workstage.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();
    /**
     * Index of the page shown now or, before any pages exist, of the tab last selected.
     */
    private int currentPosition=0;

    private void addPages() {
        LongRentWorkstageDeskFragment workstageDeskFragment = new LongRentWorkstageDeskFragment();
        workstageDeskFragment.update(workstage);
        // Appends the count in parentheses to the third tab's title. A count of 4 gives the title
        // followed by "(4)".
        tabLayout.getTabAt(2).setText(getString(tabTitleIds[2]) + "(" + workstage.getCommentCount() + ")");
        pageFragments.add(workstageDeskFragment);
        // The workstage id is appended directly to the base-prefixed path. The comments page below
        // is built the same way.
        pageFragments.add(createWebFragment(HttpConstant.urlWithBase(HttpConstant.WORKSTAGE_DETAIL_2) + workstage.getId()));
        pageFragments.add(createWebFragment(HttpConstant.urlWithBase(HttpConstant.WORKSTAGE_COMMENTS) + workstage.getId()));

    }

    private void initTabs() {
        tabLayout = (TabLayout) getView().findViewById(IdRes.tab_content);
        for (int i = 0; i < tabTitleIds.length; i++) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            tabItem.setText(getString(tabTitleIds[i]));
            // The tag carries the tab's index, which onTabSelected casts back to Integer to pick
            // the page.
            tabItem.setTag(i);
            tabLayout.addTab(tabItem);
        }
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorIds.uw_text_color_blank));
        tabLayout.setTabTextColors(getResources().getColor(ColorIds.long_rent_work_stage_context_tab), getResources().getColor(ColorIds.uw_text_color_blank));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (Integer) tab.getTag();
                selectTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void selectTab(int position) {
        // With no pages yet there is nothing to hide or show. The index is kept so that update's
        // first showPage opens this tab.
        if (pageFragments.isEmpty()) {
            currentPosition = position;
            return;
        }
        hideCurrentPage();
        showPage(position);
    }

    private void showPage(int position) {
        int realPosition = 0;
        if (pageFragments != null && !pageFragments.isEmpty()) {
            // Keeps the index inside the list. With three pages, 2 stays 2 and 3 would wrap to 0.
            realPosition = position % pageFragments.size();
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment page = pageFragments.get(realPosition);
        // A page is added to fl_content once and from then on only shown or hidden, so each page
        // keeps its own state across tab switches.
        if (page.isAdded()) {
            ft.show(page);
        } else {
            ft.add(IdRes.fl_content, page);
        }
        // Allows the commit even after the host's state has been saved; such a change can be lost
        // on restore.
        ft.commitAllowingStateLoss();
        currentPosition = realPosition;

    }

    private void hideCurrentPage() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hides the page only if it is added and visible. The transaction is committed even when
        // it holds nothing.
        Fragment fragment = pageFragments.get(currentPosition);
        if (fragment.isAdded() && !fragment.isHidden()) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }


    public void update(LongRentWorkstageVo workstage) {
        this.workstage = workstage;
        // A null workstage is stored but builds no pages and shows nothing.
        if (workstage == null) {
            return;
        }
        addPages();
        showPage(currentPosition);
    }


    private WebBaseFragment createWebFragment(String url) {
        WebBaseFragment webFragment = new WebBaseFragment();
        Bundle bundle = new Bundle();
        // The URL goes through the parent activity's urlAddSourceApp before it is stored under
        // "url".
        bundle.putString("url", getParentActivity().urlAddSourceApp(url));
        bundle.putBoolean("isRedirect", false);
        bundle.putBoolean("isHome", true);
        webFragment.setArguments(bundle);
        return webFragment;
    }
}
