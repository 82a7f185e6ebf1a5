/*
 * Shows one company's member list by placing a member-list fragment in the fragment_context
 * container. onCreate reads the company from the launching intent and then calls initLayout.
 * initLayout either hands that company to a fragment the framework restored or creates and adds a
 * new one, so the container never gets a second fragment.
 */
package cn.lanlarex.company.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.fragment.CompanyMemberListFragment;
import cn.lanlarex.company.models.UserCompanyVo;

public class CompanySingleMemberListActivity extends BaseActivity {
    private UserCompanyVo userCompanyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.group_single_member_list);

        // Null when the intent lacks this extra; the value is passed on to the fragment unchanged
        // either way.
        userCompanyVo = getIntent().getParcelableExtra("UserCompanyVo");

        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        setHeadTitleStr(StringRes2.company_member);

        FragmentManager manager = getSupportFragmentManager();
        CompanyMemberListFragment restoredFragment =
                (CompanyMemberListFragment) manager.findFragmentById(IdRes.fragment_context);
        if (restoredFragment != null) {
            // A fragment restored after recreation keeps its place; it gets the company again
            // before its views are built.
            restoredFragment.setUserCompanyVo(userCompanyVo);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        CompanyMemberListFragment groupMemberListFragment = new CompanyMemberListFragment();
        groupMemberListFragment.setUserCompanyVo(userCompanyVo);
        transaction.add(IdRes.fragment_context, groupMemberListFragment);
        // Allowing state loss lets the add go through even after state was saved, at the cost that
        // such a commit may not be restored later.
        transaction.commitAllowingStateLoss();
    }
}
