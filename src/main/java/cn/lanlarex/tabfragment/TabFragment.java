/*
 * Hosts a tab strip and a swiping pager of child fragments, built from a list of
 * title-and-fragment items. Callers pass the items to setTabs, which copies titles and fragments
 * into two parallel lists. Those same list objects are handed to the pager adapter, so the adapter
 * reads whatever the lists hold at the time. If setTabs runs before onViewCreated, the lists are
 * only filled and onViewCreated later calls initLayout; if it runs after, initLayout runs at once.
 * initLayout builds a fresh adapter, then rebuilds the tabs and links them to the pager, and
 * activity results are passed on to the child fragment under the selected tab.
 */
package cn.lanlarex.tabfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment {
    /**
     * Titles in tab order. Index i matches index i of tabFragments, and this same list object is
     * passed to the adapter as its titles.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private TabPagerAdapter adapter;
    /**
     * Pages in tab order, shared by reference with the adapter, so clearing or refilling this list
     * in loadTabs changes what the adapter returns without calling setFragments again.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Page to select on the next initLayout that gets past its empty check. The value -1 means
     * none, and initLayout resets the field to -1 after applying it.
     */
    private int pendingPosition = -1;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a parent before that
        // happens.
        View view = inflater.inflate(LayoutIds.fragment_tab, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getView() returns the view built in onCreateView, the same one passed in here. The casts
        // fail if the inflated layout holds other view types under these ids.
        tabLayout = (TabLayout) getView().findViewById(ViewIds.order_list_cate_tab);
        viewPager = (ViewPager) getView().findViewById(ViewIds.order_list_cate_vp);
        // Tabs passed to setTabs before the view existed were only stored, so this call is what
        // first builds the adapter and tab strip for them. With no tabs stored, it returns without
        // doing anything.
        initLayout();
    }


    /**
     * Inner, non-static class that keeps a reference to the enclosing TabFragment. It stores the
     * lists given to it by reference rather than copying them.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;

        /**
         * Starts as an empty list, so getCount returns 0 before setFragments is called.
         */
        private ArrayList<? extends Fragment> fragments = new ArrayList<>();

        /**
         * Stores the caller's list object itself. TabFragment passes tabFragments, so later
         * changes to that list show up here.
         */
        public void setFragments(ArrayList<? extends Fragment> fragments) {
            this.fragments = fragments;
        }

        /**
         * Must be called before any page title is requested, because titles starts as null.
         * setupAdapter calls it right after setFragments.
         */
        public void setTitles(List<String> title) {
            this.titles = title;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the caller's stored fragment object. FragmentPagerAdapter calls this only
            // when no fragment with this page's tag is already in the fragment manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Defers to FragmentPagerAdapter, which reuses a fragment already attached under this
            // page's tag or else adds the one returned by getItem.
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            return createdFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes the ViewPager drop and re-create all
            // pages whenever the adapter reports a data change, instead of keeping pages at their
            // old positions.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter builds each page's fragment tag from this id. Basing it on the
            // fragment's hashCode gives a new fragment at the same position a new tag, so the
            // manager does not hand back the old fragment in its place.
            return fragments.get(position).hashCode();
        }
    }

    // 我们自定义一个初始化布局的方法.
    public void initLayout() {
        // With an empty title list there is nothing to show, so the existing adapter and tab strip
        // are left as they are.
        if (tabTitles.isEmpty()) {
            return;
        }
        // The adapter is set on the pager first, so the pager already has its pages when the tab
        // strip is linked to it in setupTabLayout.
        setupAdapter();
        setupTabLayout();

        // The page is selected only after the adapter is in place, because a pager without an
        // adapter has no pages to move to. Resetting to -1 stops the same jump from happening on
        // the next rebuild.
        if (pendingPosition >= 0) {
            viewPager.setCurrentItem(pendingPosition);
            pendingPosition = -1;
        }
    }

    /**
     * Can be called at any point in the fragment's life. Before onViewCreated the pager is still
     * null, so the items are only stored; afterwards the adapter and tab strip are rebuilt right
     * away. For example, calling setTabs with three items before the view exists fills both lists
     * with three entries, and onViewCreated later builds three pages.
     */
    public void setTabs(List<? extends FragmentTabItem> items) {
        loadTabs(items);
        if (viewPager == null) {
            return;
        }
        initLayout();
    }

    private void loadTabs(List<? extends FragmentTabItem> tabItems) {
        // The adapter shares these lists, so an empty call keeps the tabs already shown.
        if (adapter != null && (tabItems == null || tabItems.isEmpty())) {
            return;
        }
        // When no adapter exists yet, a null or empty argument reaches this point and empties both
        // lists, so initLayout returns early until tabs are set again.
        tabTitles.clear();
        tabFragments.clear();
        // Each title and its fragment are appended together, so every index pairs a title with its
        // page.
        if (tabItems != null && tabItems.size() != 0) {
            for (FragmentTabItem item : tabItems) {
                tabTitles.add(item.getTitle());
                tabFragments.add(item.getFragment());
            }
        }
    }

    private void setupTabLayout() {
        // Clearing first stops repeated rebuilds from piling up tabs left over from earlier calls.
        tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        // Links the strip to the pager after the tabs are added. The indicator and text colors are
        // read from color resources on every rebuild.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorIds.tab_indicator_color));
        tabLayout.setTabTextColors(getResources()
                .getColor(ColorIds.tab_normal_color), getResources().getColor(ColorIds.tab_selected_color));
    }

    private void setupAdapter() {
        // A fresh adapter is made on every rebuild. It uses the child fragment manager, so the
        // pages are nested under this fragment rather than under the activity.
        adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.setFragments(tabFragments);
        adapter.setTitles(tabTitles);
        // Replacing the pager's adapter makes the pager drop the old adapter's pages and load
        // pages from the new one.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result only to the page under the selected tab. The lookup relies on tab
        // positions matching indices in tabFragments.
        int id = tabLayout.getSelectedTabPosition();
        // Masking with 0xffff keeps the low 16 bits, which hold the request code the child used
        // once the support library's fragment index in the upper bits is removed. For example,
        // 0x00020005 becomes 5.
        tabFragments.get(id).onActivityResult(requestCode & 0xffff, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


}
