/*
 * Shows the user's companies as pages of a ViewPager, one CompanyListItemFragment per company,
 * with a page indicator and an empty view. loadCompanies fetches the list and refills the
 * fragments list in place, and updateViews passes that same list to the pager adapter and rebuilds
 * every page. It reloads on pull to refresh, on first creation and in onStart when the stored
 * cookie username has changed. Buttons open the join and create screens. Results from the create
 * screen reload and scroll to the new company, and results from a company's main screen remove or
 * rebind one page, found by company id.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.activity.CompanyAddActivity;
import cn.lanlarex.company.activity.CompanyCreateActivity;
import cn.lanlarex.company.widget.IndicatorView;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {
    /**
     * Request codes; REQUEST_COMPANY_MAIN is package visible so CompanyListItemFragment can start
     * its activity with it.
     */
    static final int REQUEST_CREATE_COMPANY = 2563;
    static final int REQUEST_COMPANY_MAIN = 2565;
    /**
     * These are values of the "type" extra in a REQUEST_COMPANY_MAIN result, not result codes.
     */
    private static final int RESULT_LEAVE = 2561;
    private static final int RESULT_UPDATE = 2562;

    LinearLayout joinButton;
    LinearLayout createButton;
    ViewPager viewPager;
    MaterialRefreshLayout refreshLayout;
    View emptyView;
    IndicatorView indicator;
    /**
     * The same list object is handed to pagerAdapter, so changes to it show up in the pager after
     * updateViews.
     */
    ArrayList<CompanyListItemFragment> fragments;
    ListPagerAdapter pagerAdapter;
    /**
     * Last seen cookie username; onStart compares against it to decide whether to reload.
     */
    private String cookieUsername;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, getLayoutRes(LayoutIds.fragment_company_list));
        return view;
    }

    @Override
    public void onFirstCreate() {
        // Records the current value so onStart reloads only when it differs from this one.
        cookieUsername = (String) SPUtils.get(getActivity(), "CookieFile", UWCookieManager.COOKIE_USERNAME, "");

        initLayout();
        refresh();
    }

    @Override
    public void initLayout() {
        joinButton = (LinearLayout) getView().findViewById(IdRes.company_list_join);
        createButton = (LinearLayout) getView().findViewById(IdRes.company_list_create);
        viewPager = (ViewPager) getView().findViewById(IdRes.company_list_vp);
        refreshLayout = (MaterialRefreshLayout) getView().findViewById(IdRes.refresh_layout);
        emptyView = getView().findViewById(IdRes.company_list_no);
        indicator = (IndicatorView) getView().findViewById(IdRes.company_list_indicator);

        joinButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        refreshLayout.setRefreshStyle(new URLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);

        FragmentManager fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();
        pagerAdapter = new ListPagerAdapter(fragmentManager);
        // Keeps up to three pages on each side of the current one alive, and puts a 10 px gap
        // between pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        viewPager.setAdapter(pagerAdapter);
        ViewGroup pagerGroup = viewPager;
        if (pagerGroup != null) {
            pagerGroup.removeAllViews();
        }

        // Touches on the root view are forwarded to the pager, so a swipe outside its bounds still
        // turns pages.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.company_list_join) {

            Intent intent = new Intent(getActivity(), CompanyAddActivity.class);
            startActivity(intent);

        } else if (id == IdRes.company_list_create) {

            Intent intent = new Intent(getActivity(), CompanyCreateActivity.class);
            // Only creation is started for a result; joining does not reload the list when it
            // returns.
            startActivityForResult(intent, REQUEST_CREATE_COMPANY);
        }
    }

    /**
     * company may be null; when it is not, the pager scrolls to its index after the rebuild, found
     * by CompanyVo equality through indexOf.
     */
    private void loadCompanies(final CompanyVo company) {
        getParentActivity().http(CompanyApi.getInstance()
                .getCompanyList(),
                //最终需要的类型
                new TypeToken<List<CompanyVo>>() {
                }.getType(),
                //回调处理
                new INewHttpResponse<List<CompanyVo>>() {
                    @Override
                    public void onResponse(List<CompanyVo> data) {
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                        // Clears and refills in place rather than making a new list, keeping the
                        // reference that pagerAdapter holds.
                        fragments.clear();
                        if (data == null || data.size() == 0) {
                            updateEmptyState();

                        } else {
                            for (CompanyVo com : data) {
                                fragments.add(createItemFragment(com));
                            }
                        }
                        updateViews();
                        if (company != null && data != null) {
                            // Only reached with a non-null data list; a company not found in the
                            // list gives index -1.
                            viewPager.setCurrentItem(data.indexOf(company), true);
                        }
                    }
                });
    }

    private void refresh() {
        loadCompanies(null);
    }

    private void updateViews() {
        // getItemPosition returns POSITION_NONE, so this notify makes every current page get
        // re-created from the list.
        pagerAdapter.setItems(fragments);
        pagerAdapter.notifyDataSetChanged();
        // Binds the indicator to the pager again so it picks up the new page count.
        indicator.setViewPager(viewPager);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // With no companies the empty view shows and the indicator hides; otherwise it is the
        // reverse.
        if (fragments == null || fragments.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Protected, so subclasses can supply a different page fragment for each company.
     */
    protected CompanyListItemFragment createItemFragment(CompanyVo com) {
        CompanyListItemFragment fragment = CompanyListItemFragment.newInstance(getItemRes(), com);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // keep only the lower 16 bits (requests started from child fragments carry an index above them)
        int action = requestCode & 0xFFFF;
        // The create screen returns the new company under "company"; it is reloaded and then
        // selected.
        if (action == REQUEST_CREATE_COMPANY && resultCode == Activity.RESULT_OK && data != null) {
            CompanyVo company = (CompanyVo) data.getParcelableExtra("company");
            loadCompanies(company);
        } else if (action == REQUEST_COMPANY_MAIN
                && resultCode == Activity.RESULT_OK && data != null) {
            int type = data.getIntExtra("type", 0);
            if (type == RESULT_LEAVE) {
                // Id of the company that was left, sent with a default of 0; if no page matches,
                // the method returns without removing anything.
                int id = data.getIntExtra("id", 0);
                CompanyListItemFragment fragment = findFragmentById(id);
                // Returning here, and at the same check in the update branch, also skips the super
                // call at the end.
                if (fragment == null) return;
                // Removes the page from the shared list, and updateViews rebuilds the pager
                // without it.
                fragments.remove(fragment);
                updateViews();
            } else if (type == RESULT_UPDATE) {
                CompanyVo company = (CompanyVo) data.getParcelableExtra("CompanyVo");
                CompanyListItemFragment fragment = findFragmentById(company.getId());
                if (fragment == null) return;
                // Rebinds the existing page in place with the updated data, with no network
                // reload.
                fragment.setCompany(company);
            }
        }
        // The super call gets the masked request code, not the one first passed in.
        super.onActivityResult(action, resultCode, data);
    }

    /**
     * Linear search by company id; it returns null when the list is empty or nothing matches.
     */
    private CompanyListItemFragment findFragmentById(int id) {
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        for (CompanyListItemFragment clif : fragments) {
            if (clif.getCompany() != null && clif.getCompany().getId() == id)
                return clif;
        }
        return null;
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // TextUtils.equals treats two nulls as equal; a different value is stored, then setCookie
        // runs and the list reloads.
        String cookie = (String) SPUtils.get(getActivity(), "CookieFile", UWCookieManager.COOKIE_USERNAME, "");
        if (!TextUtils.equals(cookie, cookieUsername)) {
            cookieUsername = cookie;

            setCookie();
            refresh();
        }

    }

    /**
     * Pages come straight from the external list set by setItems; with no list it reports zero
     * pages.
     */
    class ListPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<? extends Fragment> items;

        public ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(ArrayList<? extends Fragment> al) {
            this.items = al;
        }

        @Override
        public Fragment getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page keeps its place, so each notify
            // rebuilds them all.
            return POSITION_NONE;
        }
    }
}
