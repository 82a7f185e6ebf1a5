/*
 * Shows a company's members and its pending reviews as two tabs in a ViewPager, using the company
 * passed in the "UserCompanyVo" extra and the starting tab in "selected". Tab fragments already
 * kept by the FragmentManager are reused after recreation and then reconfigured. Members approved
 * in the review tab are pushed into the member list tab through onMembersPassed. The header's
 * right button opens the add-member screen, and a -3 result from it is passed up before this
 * screen closes.
 */
package cn.lanlarex.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.ColorRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.fragment.CompanyCheckMemberFragment;
import cn.lanlarex.company.fragment.CompanyMemberListFragment;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyMemberListActivity extends BaseActivity implements View
        .OnClickListener, CompanyCheckMemberFragment.OnMemberPassedListener
{
    private CompanyMemberListFragment memberListFragment = null;
    private CompanyCheckMemberFragment checkMemberFragment = null;
    TextView titleView = null;
    TextView backSign = null;
    TextView rightText = null;
    private UserCompanyVo companyVo = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int[] titles = new int[]{StringRes2.company_member,
            StringRes2.group_reviewed};
    private int selectedIndex = 0;
    private CompanyMemberPagerAdapter pagerAdapter = null;
    TabLayout tabLayout = null;
    ViewPager viewPager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.company_member_list_layout);
        // companyVo must be present: initLayout and onClick read companyVo.getCompany() without a
        // null check.
        companyVo = getIntent().getParcelableExtra("UserCompanyVo");
        selectedIndex = getIntent().getIntExtra("selected", 0);
        initLayout();
        setHeaderTexts();
    }

    @Override
    public void initLayout()
    {
        super.initLayout();
        titleView = (TextView) findViewById(IdRes.head_title);
        backSign = (TextView) findViewById(IdRes.head_back_sign);
        rightText = (TextView) findViewById(IdRes.head_right);
        tabLayout = (TabLayout) findViewById(IdRes.tabLayout);
        viewPager = (ViewPager) findViewById(IdRes.group_view_pager);
        findViewById(IdRes.head_right_layout).setOnClickListener(this);
        // After recreation the FragmentManager may already hold the pager's fragments, so they are
        // looked up by tag and reused rather than duplicated. Their setters run again either way,
        // because those values are not restored.
        Fragment restoredMember = findPagerFragment(0);
        memberListFragment = restoredMember instanceof CompanyMemberListFragment
                ? (CompanyMemberListFragment) restoredMember : new CompanyMemberListFragment();
        memberListFragment.setUserCompanyVo(companyVo);
        fragments.add(memberListFragment);
        Fragment restoredCheck = findPagerFragment(1);
        checkMemberFragment = restoredCheck instanceof CompanyCheckMemberFragment
                ? (CompanyCheckMemberFragment) restoredCheck : new CompanyCheckMemberFragment();
        checkMemberFragment.setOnMemberPassed(this);
        checkMemberFragment.setCompanyId(companyVo.getCompany().getId());
        fragments.add(checkMemberFragment);
        pagerAdapter = new CompanyMemberPagerAdapter(this,
                getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitle(titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.shop_tab), getResources().getColor(ColorRes.base_text_color_black));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.base_text_color_black));
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.setupWithViewPager(viewPager);
        // The starting tab comes from the "selected" extra and defaults to 0, the member list.
        tabLayout.selectTab(tabLayout.getTabAt(selectedIndex));
    }

    /**
     * Builds the "android:switcher:<viewId>:<itemId>" tag that FragmentPagerAdapter gives its
     * fragments; it matches only because getItemId returns the position.
     */
    private Fragment findPagerFragment(int position)
    {
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + IdRes.group_view_pager + ":" + position);
    }

    public void setHeaderTexts()
    {
        titleView.setText(getString(StringRes2.company_member));
        rightText.setText(getString(StringRes2.group_add_member));
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this, CompanyAddMemberActivity.class);
        intent.putExtra("from", CompanyMemberListActivity.class.getName());
        intent.putExtra("companyId", companyVo.getCompany().getId());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A -3 result from any child is passed on to this screen's caller, and this screen closes
        // at once.
        if(resultCode==-3){
            setResult(-3);
            finish();
            return;
        }
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            ToastUtils.showToastResource(this, StringRes2
                    .group_add_member_sended);
        }
    }

    @Override
    public void onMembersPassed(List<UserVo> users)
    {
        // Adds a copy of the approved users to the member list tab.
        memberListFragment.addMember(new ArrayList<>(users));
    }

    class CompanyMemberPagerAdapter extends FragmentPagerAdapter
    {
        private ArrayList<? extends
                Fragment> fragmentList = new ArrayList<>();
        private Context context = null;
        private int[] titles = null;

        @Override
        public CharSequence getPageTitle(int position)
        {
            // setTitle must be called before titles are shown; position indexes the two-entry
            // titles array.
            return context.getString(titles[position]);
        }

        public CompanyMemberPagerAdapter(Context context,
                                         android
                                                 .support.v4.app
                                                 .FragmentManager fragmentManager)
        {
            super(fragmentManager);
            this.context = context;
        }

        public void setFragments(ArrayList<? extends Fragment> fragments)
        {
            this.fragmentList = fragments;
        }


        public void setTitle(int[] titles)
        {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every item count as changed on notifyDataSetChanged;
            // FragmentPagerAdapter then finds the existing fragment by tag and attaches it again.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position)
        {
            // FragmentPagerAdapter uses this id to tag and look up fragments. Using the position
            // keeps the id stable when the activity is recreated.
            return position;
        }
    }
}
