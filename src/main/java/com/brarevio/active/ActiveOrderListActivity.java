/*
 * Hosts the activity order tabs: it sets the title and swaps a TabFragment into the content
 * container, with one ActiveOrderListFragment per tab.
 */
package com.brarevio.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.tabfragment.FragmentTabItem;
import cn.lanlarex.tabfragment.TabFragment;
import cn.lanlarex.tabfragment.TabItem;

import java.util.ArrayList;
import java.util.List;

public class ActiveOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_active_order_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(R.string.my_activities);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.active_list_content, createTabFragment());
        transaction.commit();
    }

    /**
     * TAB_NAME and TAB_STATE are parallel arrays: index i pairs a tab title with the orderStatus
     * its list sends. The loop indexes TAB_STATE by TAB_NAME's length, so both need the same
     * length and order. The All tab's -1 makes getOrderList omit searchStatus.
     */
    private Fragment createTabFragment() {
        int[] TAB_NAME = {
                R.string.all,
                R.string.order_pay_wait,
                R.string.order_payed,
                R.string.active_free_ticket,
                R.string.active_apply,
        };
        int[] TAB_STATE = {
                -1,
                3,
                4,
                2,
                1
        };
        List<FragmentTabItem> tabs = new ArrayList<>();
        for (int i = 0; i < TAB_NAME.length; i++) {
            tabs.add(new TabItem(getString(TAB_NAME[i]), createOrderListFragment(TAB_STATE[i])));
        }
        TabFragment result = new TabFragment();
        result.setTabs(tabs);
        return result;
    }


    /**
     * The status travels under the orderStatus argument key, which
     * ActiveOrderListFragment.getHttpObserver reads on every page load.
     */
    private Fragment createOrderListFragment(int status) {
        ActiveOrderListFragment fragment = new ActiveOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }
}
