/*
 * Member management screen with two tabs backed by fragments: the member list gets the whole
 * GroupVo, and the review tab gets only the group id. The GroupVo comes from the "groupId" extra
 * and must be present before initLayout. The header's right action opens GroupAddMemberActivity
 * for a result; a -3 result is passed up and closes this screen, and a successful add shows a
 * toast.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.fragment.GroupCheckMemberFragment;
import com.brarevio.sociality.group.fragment.GroupMemberListFragment;
import com.brarevio.sociality.group.models.GroupVo;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;

/**
 * 成员管理
 */

public class GroupMemberListActivity extends BaseActivity implements View.OnClickListener {

    TextView rightView;

    TabLayout tabLayout;

    ViewPager viewPager;
    private DefaultViewPageAdapter pageAdapter;
    public GroupMemberListFragment memberFragment;
    private GroupCheckMemberFragment checkFragment;
    private GroupVo group;

    /**
     * The fragment order must match titleResIds: index 0 is members, index 1 is review.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//页面列表

    private int[] titleResIds = {
            StringResourceIds.group_member,
            StringResourceIds.group_reviewed};

    private TextView titleView, backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.group_member_list_layout
        );
        // The "groupId" extra holds a Parcelable GroupVo, not a number; initLayout calls
        // group.getId() on it.
        group=getIntent().getParcelableExtra("groupId");
        initLayout();
        updateTitles();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView = (TextView) findViewById(IdRes.head_title);
        backView = (TextView) findViewById(IdRes.head_back_sign);
        rightView = (TextView) findViewById(IdRes.head_right);
        tabLayout = (TabLayout) findViewById(IdRes.tabLayout);
        viewPager = (ViewPager) findViewById(IdRes.group_view_pager);

        // tab中内容
        Bundle bundle = new Bundle();
        bundle.putParcelable("GroupVo", group);
        memberFragment = new GroupMemberListFragment();
        memberFragment.setArguments(bundle);
        fragments.add(memberFragment);

        // A new Bundle, so each fragment gets its own arguments.
        bundle = new Bundle();
        bundle.putInt("id", group.getId());
        checkFragment = new GroupCheckMemberFragment();
        checkFragment.setArguments(bundle);
        fragments.add(checkFragment);

        // 标题
        pageAdapter = new DefaultViewPageAdapter(this, getSupportFragmentManager());
        pageAdapter.setFragments(fragments);
        pageAdapter.setTitle(titleResIds);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.group_tab_normal), getResources().getColor(ColorRes.uw_text_color_blank));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.uw_text_color_blank));
        TabLayout.Tab memberTab = tabLayout.newTab();
        memberTab.setText(titleResIds[0]);
        tabLayout.addTab(memberTab);
        TabLayout.Tab reviewTab = tabLayout.newTab();
        reviewTab.setText(titleResIds[1]);
        tabLayout.addTab(reviewTab);
        tabLayout.setupWithViewPager(viewPager);
        // The whole right header area, not just its text, opens the add-member screen.
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
    }

    /**
     * Needs the views found in initLayout, so it runs after it.
     */
    public void updateTitles() {
        titleView.setText(getString(StringResourceIds.group_member));
        rightView.setText(getString(StringResourceIds.group_add_member));
    }

    @Override
    public void onClick(View view) {
        // These extras set the add-member screen to add ordinary members to this existing group,
        // with fuzzy search over everyone; request code 1 is matched in onActivityResult.
        Intent intent=new Intent(this,GroupAddMemberActivity.class);
        intent.putExtra("searchAll",true);//可以模糊搜索全部人
        intent.putExtra("isCteate",false);
        intent.putExtra("isAddManager",false);
        intent.putExtra("groupId",group.getId());
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs before the request code is looked at, so any child screen that returns
        // -3 passes it up and this screen closes.
        if (resultCode == -3) {
            setResult(-3);
            finish();
            return;
        }
        if (requestCode==1&&resultCode==RESULT_OK){
            ToastUtils.showToastResource(this, StringResourceIds.group_add_member_sended);
        }
    }

}
