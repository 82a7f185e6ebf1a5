/*
 * Hosts DeskLongCancelListFragment in its content container; onCreate sets the layout and then
 * calls initLayout to add the fragment.
 */
package cn.lanlarex.lease;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;

public class DeskLongCancelListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_desk_long_cancel_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResources.cancel_list_head);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container.
        transaction.replace(IdRes.content, new DeskLongCancelListFragment());
        transaction.commit();

    }
}
