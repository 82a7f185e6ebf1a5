/*
 * Hosts three tabs whose fragments share one content container and are switched with hide/show
 * transactions. initTabs (from onFirstCreate) creates the tab bar; setRoomDetail then removes any
 * previous fragments and builds new reserve, context and comment fragments, each carrying the room
 * detail as an argument. It finally shows the tab at currentTab. Tab selection hides the current
 * fragment before showing the chosen one.
 */
package cn.lanlarex.meeting.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.meeting.beans.MeetingRoomDetailVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;

import com.lanlarex.tablayout.TabLayout;

import java.util.ArrayList;

/**
 * 内容/预订/评论
 */

public class MeetingRoomDetailItemFragment extends BaseFragment {


    /**
     * Order matches the fragments list built in initTabFragments: 0 is reserve, 1 is context, 2 is
     * comments. Each tab's tag holds its index here.
     */
    public static final int[] TAB_TITLE_IDS = new int[]{StringIds.meeting_room_detail_order, StringIds.meeting_room_detail_context, StringIds.meeting_room_detail_tab_commen};
    private MeetingRoomDetailVo roomDetail;

    TabLayout tabLayout;
    private MeetingRoomDetailCommentFragment commentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, Layout2.layout_meeting_room_detail_content);
    }

    @Override
    public void onFirstCreate() {
        initTabs();
    }


    /**
     * Needs tabLayout from initTabs, so it can only run after onFirstCreate. Old fragments are
     * removed in one transaction before the new ones are listed, so repeated room details do not
     * stack fragments in the container.
     */
    private void initTabFragments() {
        MeetingRoomDetailContextFragment contextFragment = new MeetingRoomDetailContextFragment();
        MeetingRoomDetailReserveFragment reserveFragment = new MeetingRoomDetailReserveFragment();
        commentFragment = new MeetingRoomDetailCommentFragment();

        if (!fragments.isEmpty()) {
            FragmentTransaction removeTransaction = getFragmentManager().beginTransaction();
            for (Fragment oldFragment : fragments) {
                if (oldFragment.isAdded()) {
                    removeTransaction.remove(oldFragment);
                }
            }
            removeTransaction.commitAllowingStateLoss();
            fragments.clear();
        }


        // The comment tab title gets the count appended; for example, 12 comments gives the title
        // followed by "(12)".
        tabLayout.getTabAt(2).setText(getString(TAB_TITLE_IDS[2]) + "(" + roomDetail.getCommentCount() + ")");


        fragments.add(reserveFragment);
        fragments.add(contextFragment);
        fragments.add(commentFragment);


        // Each fragment gets its own Bundle holding the same room detail under
        // "MeetingRoomDetailVo", the key MeetingRoomDetailReserveFragment reads back.
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("MeetingRoomDetailVo", roomDetail);
            fragment.setArguments(bundle);
        }
    }

    private void initTabs() {
        tabLayout = (TabLayout) getView().findViewById(ResourceIds2.tab_content);
        for (int i = 0; i < TAB_TITLE_IDS.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(TAB_TITLE_IDS[i])).setTag(i));
        }
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.meeting_room_detail_context_tab));
        tabLayout.setTabTextColors(getResources().getColor(ColorRes.base_text_color_gray), getResources().getColor(ColorRes.meeting_room_detail_context_tab));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set in initTabs is the index into both TAB_TITLE_IDS and the fragments
                // list.
                int position = (int) tab.getTag();
                MeetingRoomDetailItemFragment.this.onTabSelected(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Hiding must come first, because it uses currentTab before showTab overwrites it.
     */
    private void onTabSelected(int position) {
        hideCurrentTab();
        showTab(position);
    }

    /**
     * Kept across setRoomDetail, so reloaded data reopens the tab that was being shown.
     */
    private int currentTab = 0;

    private void showTab(int position) {
        if (fragments == null || fragments.isEmpty()) {
            position = 0;
            return;
        } else {
            // Wraps an out-of-range index; for example, 4 with three fragments becomes 1.
            position = position % fragments.size();
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        Fragment fragment = fragments.get(position);

        // A fragment is added to the container on its first show only; after that it is just shown
        // or hidden, which keeps its state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(ResourceIds2.fl_content, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    private void hideCurrentTab() {
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(currentTab);
        // Skips the hide for a fragment that was never added or is already hidden; the transaction
        // is committed either way.
        if (fragment.isAdded() && !fragment.isHidden()) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null detail is stored, but no tabs are built from it.
     */
    public void setRoomDetail(MeetingRoomDetailVo roomDetail) {
        this.roomDetail = roomDetail;
        if (roomDetail == null) {
            return;
        }
        initTabFragments();
        showTab(currentTab);
    }
}
