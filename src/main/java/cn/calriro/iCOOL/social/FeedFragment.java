package cn.calriro.iCOOL.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.home.MainActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.StatusBarUtil;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.sociality.SocialityFragment;
import com.brarevio.sociality.UserService;
import com.brarevio.sociality.feed.FeedListFragment;
import com.brarevio.sociality.find.FindPeopleFragment;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabLayout;
    private ImageView noticeIcon;
    private TextView noticeNoReadText, toPerfectView, reloadButton;
    private FrameLayout noticeLayout;
    private android.support.v4.view.ViewPager viewPager;
    private DefaultViewPageAdapter pagerAdapter;
    private int initialTab;
    private UserVo userVo;
    private LinearLayout listLayout;
    private RelativeLayout noNetworkLayout;
    private SocialityFragment.UnreadCountListener unreadListener;
    private PositionListener pageSwitcher;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private static final int[] titles = {R.string.sociality_title_feed,R.string.activity_text, R.string.sociality_title_group, R.string.sociality_title_find};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_sociality);
        tabLayout = (TabLayout) view.findViewById(R.id.feed_tab_layout);
        noticeIcon = (ImageView) view.findViewById(R.id.feed_notice);
        noticeNoReadText = (TextView) view.findViewById(R.id.feed_notice_no_read);
        noticeLayout = (FrameLayout) view.findViewById(R.id.feed_notice_layout);
        viewPager = (ViewPager) view.findViewById(R.id.feed_tab_viewpage);
        listLayout = (LinearLayout) view.findViewById(R.id.feed_list_layout);
        reloadButton = (TextView) view.findViewById(R.id.no_network_blank_reload);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.no_network_blank);
        toPerfectView = (TextView) view.findViewById(R.id.feed_to_perfect);
        ViewCompat.setPaddingRelative(listLayout, 0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        pageSwitcher = new PositionListener() {
            @Override
            public void onPositionSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        };
        tabLayout.setTabMode(1);

        CsoFeedListFragment csoFeedListFragment = new CsoFeedListFragment();
        fragments.add(csoFeedListFragment);
        csoFeedListFragment.setPageSwitcher(pageSwitcher);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));

        HomeActivityFragment mActivityFragment=new HomeActivityFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("url",((MainActivity)getActivity()).urlAddSourceApp(MallUrls.activityListUrl));

        mActivityFragment.setArguments(bundle1);
        fragments.add(mActivityFragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        CsoGroupListFragment groupListFragment= new CsoGroupListFragment();

        fragments.add(groupListFragment);
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        fragments.add(new FindPeopleFragment());
        tabLayout.addTab(tabLayout.newTab().setText(titles[3]));

        pagerAdapter = new DefaultViewPageAdapter(getContext(), getChildFragmentManager());

        pagerAdapter.setTitle(titles);
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_text_color_blank));
        tabLayout.setTabTextColors(getResources().getColor(R.color.group_tab_normal), getResources().getColor(R.color.uw_text_color_blank));

        noticeLayout.setOnClickListener(this);

        noNetworkLayout = (RelativeLayout) getView().findViewById(R.id.no_network_blank);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUserInfo();
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            initialTab = arguments.getInt("ToChild", 0);
        }
        viewPager.setCurrentItem(initialTab);

        int pushCount = (Integer) SPUtils.get(getContext(), "USER_INFO", "USER_INFO_PUSH_COUNT", 0);

        loadNoticeCount();
        loadUserInfo();

        toPerfectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPerfect();
            }
        });
    }

    private void toPerfect() {
        Intent intent1 = new Intent();
        intent1.putExtra("UserVo", userVo);
        intent1.putExtra("isBack", isBack);
        JBInterceptor.getInstance().nativeImpWithSchema(getParentActivity(), "PerfectInfo", intent1, 531);
    }

    int page;

    public void setPage(int page){
        this.page=page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setCurrentItem(page);
    }

    private void loadUserInfo() {
        getParentActivity().http(UserService.getInstance().getUcenter(),
                UserVo.class, new INewHttpResponse<UserVo>() {
                    @Override
                    public void onResponse(UserVo vo) {
                        userVo = vo;
                        UserVo.save(getActivity(), userVo);
                        reloadCurrentFragment();
                        noNetworkLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        if (error.getCode() == 259 || error.getCode() == 258 || error.getCode() == 0) {
                            noNetworkLayout.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                });
    }

    private void loadNoticeCount() {
        getParentActivity().http(UserService.getInstance().getUnReadCount(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String vo) {
                if (noticeNoReadText == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(vo);
                    int noticeCount = object.optInt("noticeUnReadCount");
                    int pushCount = (Integer) SPUtils.get(getActivity(), "USER_INFO", "USER_INFO_PUSH_COUNT", 0);
                    noticeNoReadText.setVisibility(noticeCount > 0 ? View.VISIBLE : View.GONE);
                    noticeNoReadText.setText(String.valueOf(noticeCount));
                    if (unreadListener != null) {
                        unreadListener.onUnreadCountChanged(noticeCount + pushCount);
                    }
                    ((MainActivity) getActivity()).feed_notice_no_read.setVisibility((
                            noticeCount + pushCount) > 0 ? View.VISIBLE : View.GONE);
                    ((MainActivity) getActivity()).feed_notice_no_read.setText(String.valueOf(noticeCount + pushCount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }

    public void switchToPage(int pageIndex) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(pageIndex);
    }

    public void reloadCurrentFragment() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                FeedListFragment feedListFragment = (FeedListFragment) fragments.get(0);
                if (feedListFragment != null) {
                    feedListFragment.reloadData();
                }
                break;
            case 3:
                FindPeopleFragment findPeopleFragment = (FindPeopleFragment) fragments.get(3);
                if (findPeopleFragment != null) {
                    findPeopleFragment.reloadList();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNoticeCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward to the current page the results of what the activity started; a child's own
        // requests (index in the high 16 bits) already reach it through the fragment manager
        if (fragments != null && viewPager != null && (requestCode >> 16) == 0) {
            fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 531) {
            if (resultCode == Activity.RESULT_OK) {
                loadUserInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), GroupNoticeActivity.class);
        startActivity(intent);
    }
}
