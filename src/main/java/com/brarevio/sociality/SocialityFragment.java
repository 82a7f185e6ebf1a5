package com.brarevio.sociality;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.DefaultViewPageAdapter;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.NoticeServer;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.infoflow.fragment.InfoFlowFragment;
import com.brarevio.sociality.feed.FeedListFragment;
import com.brarevio.sociality.find.FindPeopleFragment;
import com.brarevio.sociality.group.fragment.GroupListFragment;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialityFragment extends BaseFragment implements View.OnClickListener, Observer {


    private static final int[] tabTitles = {StringResourceIds.sociality_title_feed, StringResourceIds.sociality_title_group,
            StringResourceIds.sociality_title_find};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private DefaultViewPageAdapter pagerAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView noticeUnreadView, pushCountView;
    private ImageView noticeIcon;
    private FrameLayout noticeLayout;
    private LinearLayout feedListLayout;
    private UserVo userVo;
    private int childIndex;
    private UnreadCountListener unreadCountListener;

    private RelativeLayout noNetworkBlank;
    private TextView reloadButton;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadNoticeCount();
        }
    };

    private final BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handler.sendEmptyMessage(1);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = initView(inflater, container, LayoutRes2.fragment_sociality);

        tabLayout = (TabLayout) view.findViewById(IdRes.feed_tab_layout);
        noticeIcon = (ImageView) view.findViewById(IdRes.feed_notice);
        noticeUnreadView = (TextView) view.findViewById(IdRes.feed_notice_no_read);
        noticeLayout = (FrameLayout) view.findViewById(IdRes.feed_notice_layout);
        viewPager = (ViewPager) view.findViewById(IdRes.feed_tab_viewpage);
        feedListLayout = (LinearLayout) view.findViewById(IdRes.feed_list_layout);
        reloadButton = (TextView) view.findViewById(IdRes.no_network_blank_reload);
        noNetworkBlank = (RelativeLayout) view.findViewById(IdRes.no_network_blank);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
        NoticeServer.getInstance().addObserver(this);
        if (getParentActivity().checkLogin()) {
            loadUserInfo();
        }else {
            JBInterceptor.getInstance().nativeImpWithSchema(getActivity(), "homePage");
        }
    }

    @Override
    public void initLayout() {
        tabLayout.setTabMode(0);
        fragments.add(createFeedFragment());
        TabLayout.Tab feedTab = tabLayout.newTab();
        feedTab.setText(tabTitles[0]);
        tabLayout.addTab(feedTab);
        fragments.add(createGroupFragment());
        TabLayout.Tab groupTab = tabLayout.newTab();
        groupTab.setText(tabTitles[1]);
        tabLayout.addTab(groupTab);
        fragments.add(createFindFragment());
        TabLayout.Tab findTab = tabLayout.newTab();
        findTab.setText(tabTitles[2]);
        tabLayout.addTab(findTab);

        pagerAdapter = new DefaultViewPageAdapter(getContext(), getChildFragmentManager());
        pagerAdapter.setTitle(tabTitles);
        pagerAdapter.setFragments(fragments);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.uw_text_color_blank));
        //设置被选中时的颜色
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.group_tab_normal),
                getResources().getColor(ColorRes.uw_text_color_blank));
        noticeLayout.setOnClickListener(this);

        noNetworkBlank = (RelativeLayout) getView().findViewById(IdRes.no_network_blank);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUserInfo();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            childIndex = bundle.getInt("ToChild", 0);
        }
        viewPager.setCurrentItem(childIndex);
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes2.feed_tab_item, null);
        pushCountView = (TextView) view.findViewById(android.R.id.text2);

    }

    protected Fragment createFeedFragment() {
        return new FeedListFragment();
    }

    protected Fragment createGroupFragment() {
        return new GroupListFragment();
    }

    protected Fragment createFindFragment() {
        return new FindPeopleFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        NoticeServer.getInstance().addObserver(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("UW_USER_NOTICE_UNREADCOUNT");
        getContext().registerReceiver(noticeReceiver, intentfilter);
        if (getParentActivity().checkLogin()) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NoticeServer.getInstance().deleteObserver(this);
        getContext().unregisterReceiver(noticeReceiver);
        handler.removeMessages(1);
    }

    private void loadUserInfo() {
        getParentActivity().http(UserService.getInstance().getUcenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                userVo = response;
                UserVo.save(getActivity(), userVo);
                reloadCurrentPage();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // 259 and 258 are the network-unavailable error codes
                if (error.getCode() == 259 || error.getCode() == 258) {
                    noNetworkBlank.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    private void loadNoticeCount() {
        getParentActivity().http(UserService.getInstance().getUnReadCount(), String.class, false,
                new INewHttpResponse<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (noticeUnreadView == null || pushCountView == null) {
                            return;
                        }
                        try {

                            JSONObject json = new JSONObject(response);
                            int countSos = json.optInt("noticeUnReadCount");
                            int pushSos = (int) SPUtils.get(getActivity(), "USER_INFO",
                                    "USER_INFO_PUSH_COUNT", 0);

                            noticeUnreadView.setVisibility((countSos + pushSos) > 0 ? View.VISIBLE : View.GONE);
                            noticeUnreadView.setText(String.valueOf(countSos + pushSos));

                            pushCountView.setVisibility(pushSos > 0 ? View.VISIBLE : View.GONE);
                            pushCountView.setText(String.valueOf(pushSos));


                            if (unreadCountListener != null) {
                                unreadCountListener.onUnreadCountChanged(countSos + pushSos);
                            }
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

    public void reloadCurrentPage() {

        switch (viewPager.getCurrentItem()) {
            case 0:
                InfoFlowFragment feedListFragment = (InfoFlowFragment) fragments.get(0);
                if (feedListFragment != null) {
                    feedListFragment.reloadData();
                }
                break;
            case 2:
                FindPeopleFragment findPeopleFragment = (FindPeopleFragment) fragments.get(2);
                if (findPeopleFragment != null) {
                    findPeopleFragment.reloadList();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments != null && viewPager != null) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);
        }

        if (requestCode == 531 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }

    }


    @Override
    public void onClick(View view) {
        JBInterceptor.getInstance().nativeImpWithSchema(getActivity(), "noticeList");
    }


    @Override
    public void update(Observable observable, Object o) {

        handler.sendEmptyMessage(1);
    }


    public interface UnreadCountListener {

        void onUnreadCountChanged(int count);

    }
}
