/*
 * Shows a company's long-rent desk orders in tabs, with a payment panel that can be laid over
 * them. initLayout reads the companyId extra before it builds the tab fragment, so every list
 * fragment gets that id in its arguments. List fragments call setPayFragment to put a pay fragment
 * into orderLayout and show it. onRentBaseReady hides it again, and the back key does the same
 * while the panel is visible.
 */
package cn.lanlarex.lease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanlarex.lease.activity.LongRentBaseActivity;
import cn.lanlarex.lease.fragment.RentLongPayFragment;
import cn.lanlarex.tabfragment.FragmentTabItem;
import cn.lanlarex.tabfragment.TabFragment;
import cn.lanlarex.tabfragment.TabItem;

import java.util.ArrayList;
import java.util.List;

public class DeskLongOrderListActivity extends LongRentBaseActivity {

    /**
     * Read from the "companyId" extra, 0 when absent, and copied into each list fragment's
     * arguments by createOrderFragment.
     */
    private int companyId;
    private LinearLayout orderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_desk_long_order_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResources.order);
        // Holds the pay fragment; the listener returns true so touches on the panel do not reach
        // the list beneath.
        orderLayout = (LinearLayout) findViewById(IdRes.dialog);
        orderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        companyId = getIntent().getIntExtra("companyId", 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(IdRes.fragment_content, createTabFragment());
        transaction.commit();
    }

    /**
     * 创建 TabFragment，根据不同的 状态创建 ListFragment
     *
     * @return Fragment
     */
    private Fragment createTabFragment() {
        // TAB_NAME and TAB_STATE are parallel arrays: index i gives one tab's title and state, so
        // both must keep the same length and order (index 2 pairs the already-entered title with
        // state 4).
        final int[] TAB_NAME = new int[]{
                StringResources.all,// 全部
                StringResources.order_list_wait_enter_status,// 待入住
                StringResources.order_list_already_enter_status,// 已入住
                StringResources.order_list_cacal_state// 关闭
        };
        final int[] TAB_STATE = new int[]{
                -1,// 全部
                3,// 待入住
                4,// 已入住
                6,// 关闭
        };
        List<FragmentTabItem> tabs = new ArrayList<FragmentTabItem>();
        for (int i = 0; i < TAB_NAME.length; i++) {
            int tabName = TAB_NAME[i];
            int tabState = TAB_STATE[i];

            TabItem tab = new TabItem(getString(tabName), createOrderFragment(tabState));

            tabs.add(tab);
        }
        TabFragment tabFragment = new TabFragment();
        tabFragment.setTabs(tabs);
        return tabFragment;
    }

    /**
     * 创建 订单 ListFragment,会按照 orderState 进行加载数据
     *
     * @param orderState 订单状态  -1 为加载全部数据
     * @return Fragment
     */
    private Fragment createOrderFragment(int orderState) {
        DeskLongOrderListFragment f = new DeskLongOrderListFragment();
        Bundle b = new Bundle();
        b.putInt("orderStatus", orderState);
        b.putInt("companyId", companyId);
        f.setArguments(b);
        return f;
    }


    @Override
    public void setPayFragment(RentLongPayFragment rentLongPayFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The pay fragment is always added under the "dialog" tag, so this lookup finds whichever
        // one is attached.
        Fragment temp = fm.findFragmentByTag("dialog");
        // If the same instance is already attached it is only re-initialised and the transaction
        // is not committed; otherwise any old one is removed and the new one added in one commit.
        if (temp == rentLongPayFragment) {
            rentLongPayFragment.initLayout();
        } else {
            if (temp != null) {
                transaction.remove(temp);
            }
            transaction.add(IdRes.dialog, rentLongPayFragment, "dialog");
            transaction.commit();
        }
        orderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRentBaseReady() {
        orderLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only hides the visible panel; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && orderLayout.getVisibility() == View.VISIBLE) {
            onRentBaseReady();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
