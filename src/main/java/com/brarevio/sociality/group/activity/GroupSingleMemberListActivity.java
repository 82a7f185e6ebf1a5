/*
 * Shows one group's member list under a caller-supplied title by hosting a member list fragment,
 * handing it the group and the fans flag as arguments.
 */
package com.brarevio.sociality.group.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.fragment.GroupMemberListFragment;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupSingleMemberListActivity extends BaseActivity {

    private GroupVo group;
    private String title;
    private boolean isFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes2.activity_fragment_default);
        // The extra stored under "groupId" is read as a parcelable GroupVo and is null when
        // absent.
        group=getIntent().getParcelableExtra("groupId");
        title=getIntent().getStringExtra("title");
        isFans = getIntent().getBooleanExtra("isFans",false);
        initLayout();

    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(title);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment itself, so returning here
        // keeps a second list from being added on top.
        if (manager.findFragmentById(IdRes.fragment_content) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle=new Bundle();
        bundle.putParcelable("GroupVo", group);
        bundle.putBoolean("isFans",isFans);
        GroupMemberListFragment groupMemberListFragment=new GroupMemberListFragment();
        groupMemberListFragment.setArguments(bundle);
        transaction.add(IdRes.fragment_content,groupMemberListFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }
}
