/*
 * An order list screen with three categories, meeting, rent and place, each a tabbed fragment
 * whose tabs filter orders by status. initLayout builds all three tab containers once and stores
 * them in fragments, in the same order as CATE_IDS. The starting category comes from the
 * "order_cate" intent extra, which defaults to 0. Tapping the title fades a category menu in or
 * out; picking a radio button maps its id back to an index through CATE_IDS, switches the shown
 * fragment and fades the menu out. showFragment hides the previous container instead of removing
 * it, so each one keeps its state.
 */
package cn.calriro.iCOOL;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.desk.order.DeskOrderListFragment;
import cn.lanlarex.lease.activity.LongRentBaseActivity;
import cn.lanlarex.meeting.MeetStatusOrderListFragment;
import cn.lanlarex.tabfragment.FragmentTabItem;
import cn.lanlarex.tabfragment.TabFragment;
import cn.lanlarex.tabfragment.TabItem;

import com.brarevio.place.PlaceOrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends LongRentBaseActivity implements View.OnClickListener {

    /**
     * Each id's position is the category index used by selectCate and by the fragments list, so
     * both must keep the same order: 0 meeting, 1 rent, 2 place.
     */
    private static final Integer[] CATE_IDS = new Integer[]{R.id.order_list_cate_meeting_rb, R.id.order_list_cate_rent_rb, R.id.order_list_cate_place_rb};

    TextView titleView;
    RelativeLayout headLayout;
    LinearLayout contentLayout;
    RadioButton meetingRadio;
    RadioButton rentRadio;
    RadioButton placeRadio;
    RadioGroup cateGroup;
    FrameLayout cateLayout;

    private LinearLayout dialogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // initLayout must run before selectCate, because selectCate reads titleView and the
        // fragments list that initLayout creates.
        initLayout();

        // init cate
        int cate = getOrderCate();
        // When the button is not yet checked, setChecked inside selectCate fires the group
        // listener, which calls selectCate again. That nested call shows the fragment and runs
        // hideCateMenu, and the outer call's showFragment then returns early because the fragment
        // is already current.
        selectCate(cate);
    }

    private int getOrderCate() {
        // The default of 0 selects the meeting category; an out-of-range value is ignored by
        // selectCate and no fragment is shown.
        return getIntent().getIntExtra("order_cate", 0);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        titleView = (TextView) findViewById(R.id.head_title);
        headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        contentLayout = (LinearLayout) findViewById(R.id.order_list_content);
        meetingRadio = (RadioButton) findViewById(R.id.order_list_cate_meeting_rb);
        rentRadio = (RadioButton) findViewById(R.id.order_list_cate_rent_rb);
        placeRadio = (RadioButton) findViewById(R.id.order_list_cate_place_rb);
        cateGroup = (RadioGroup) findViewById(R.id.order_list_cate_group);
        cateLayout = (FrameLayout) findViewById(R.id.order_list_cate);

        dialogLayout=(LinearLayout)findViewById(R.id.dialog);
        // A tap on the menu frame that no child consumes closes the menu through onClick.
        cateLayout.setOnClickListener(this);

        // 初始化订单列表内容并存储
        fragments = new ArrayList<>();
        // All three containers are created up front, but each is added to the fragment manager
        // only the first time it is shown.
        fragments.add(createMeetingTabs());
        fragments.add(createRentTabs());
        fragments.add(createPlaceTabs());

        cateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf on the boxed Integer list finds the checked id; an id not in CATE_IDS
                // gives -1, which selectCate ignores.
                selectCate(Arrays.asList(CATE_IDS).indexOf(checkedId));
                hideCateMenu();
            }
        });
    }

    //使用TabFragment显示不同状态的会议室订单
    private Fragment createMeetingTabs(){
        // TAB_NAME and TAB_STATE are parallel arrays: tab i gets label i and status i, and the
        // "all" tab passes -1.
        int [] TAB_NAME = new int[]{R.string.all, R.string.order_list_wait_state, R.string.order_list_payed_state, R.string.order_list_success_state, R.string.order_list_cacal_state};
        int[] TAB_STATE = new int[]{-1, 1, 2, 4, 5};
        List<FragmentTabItem> tabs = new ArrayList<>();
        for(int i = 0; i< TAB_NAME.length; i++){
            tabs.add(new TabItem(getString(TAB_NAME[i]),newMeetingFragment(TAB_STATE[i])));
        }
        TabFragment fragment=new TabFragment();
        fragment.setTabs(tabs);
        return fragment;
    }

    private MeetStatusOrderListFragment newMeetingFragment(int status){
        MeetStatusOrderListFragment fragment = new MeetStatusOrderListFragment();
        Bundle bundle = new Bundle();
        // Status and isRefund go in as fragment arguments, so they survive the fragment being
        // recreated by the system.
        bundle.putInt("orderStatus", status);
        bundle.putBoolean("isRefund", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    //使用TabFragment显示lease订单
    private Fragment createRentTabs(){
        int [] TAB_NAME = new int[]{R.string.all, R.string.order_list_wait_state, R.string.order_list_payed_state, R.string.order_list_success_state, R.string.order_list_cacal_state};
        // Rent uses its own codes: the "all" tab passes 0 and the cancelled tab passes 3, unlike
        // the meeting and place lists.
        int[] TAB_STATE = new int[]{0, 1, 2, 4, 3};
        List<FragmentTabItem> tabs = new ArrayList<>();
        for(int i = 0; i< TAB_NAME.length; i++){
            tabs.add(new TabItem(getString(TAB_NAME[i]),newDeskFragment(TAB_STATE[i])));
        }
        TabFragment fragment=new TabFragment();
        fragment.setTabs(tabs);
        return fragment;
    }

    private Fragment newDeskFragment(int status){
        DeskOrderListFragment fragment = new DeskOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        bundle.putBoolean("isRefund", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    //使用TabFragment显示集市订单
    private Fragment createPlaceTabs(){
        int[] TAB_NAME = new int[]{R.string.all, R.string.unpay, R.string.unuse, R.string.finish_yet, R.string.cancel_yet};
        // Same status codes as the meeting tabs, with place-specific labels.
        int[] TAB_STATE = new int[]{-1, 1, 2, 4, 5};

        List<FragmentTabItem> tabs = new ArrayList<>();
        for(int i = 0; i< TAB_NAME.length; i++){
            tabs.add(new TabItem(getString(TAB_NAME[i]),newPlaceFragment(TAB_STATE[i])));
        }
        TabFragment fragment=new TabFragment();
        fragment.setTabs(tabs);
        return fragment;
    }

    private PlaceOrderListFragment newPlaceFragment(int status){
        PlaceOrderListFragment fragment = new PlaceOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        bundle.putBoolean("isRefund", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void selectCate(int cate) {
        // Guards against bad indexes from the intent extra or an unknown radio id.
        if (cate < 0 || cate >= CATE_IDS.length) {
            return;
        }

        RadioButton rb = (RadioButton) findViewById(CATE_IDS[cate]);
        rb.setChecked(true);
        // The screen title mirrors the chosen category's radio label.
        titleView.setText(rb.getText());

        showFragment(cate);
    }

    private List<Fragment> fragments;
    private Fragment currentFragment;

    private void showFragment(int cate){
        Fragment fragment = fragments.get(cate);
        // Skips the transaction when the requested container is already showing.
        if (fragment == currentFragment && currentFragment != null){
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding rather than removing keeps the previous container's views and tab state for a
        // quick switch back.
        if(currentFragment !=null&&currentFragment.isAdded()){
            ft.hide(currentFragment);
        }
        // Runs only on the first call. After the activity is recreated, the manager may still hold
        // containers from before that are not in the newly built list, and removing them stops old
        // copies stacking under the new one.
        if (currentFragment == null && fm.getFragments() != null) {
            for (Fragment restored : fm.getFragments()) {
                if (restored != null && restored.getId() == R.id.order_list_content && !fragments.contains(restored)) {
                    ft.remove(restored);
                }
            }
        }
        // A container already added is only shown; otherwise it is added into order_list_content.
        if(fragment.isAdded())ft.show(fragment);
        else ft.add(R.id.order_list_content,fragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of this change being lost if the activity is later restored.
        ft.commitAllowingStateLoss();
        currentFragment=fragment;
    }

    private void showCateMenu() {
        cateLayout.setVisibility(View.VISIBLE);
        // Fades in over 400 ms; visibility is set first so the fade can be seen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cateLayout, "alpha", 0, 1);
        animator.setDuration(400);
        animator.start();
    }

    private void hideCateMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cateLayout, "alpha", 1, 0);
        animator.setDuration(400);
        // Visibility switches to GONE only when the fade ends, so during the 400 ms fade-out the
        // menu is still on screen and takes touches.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cateLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    protected void onHeadTitleClick() {
        if (cateLayout.getVisibility() == View.VISIBLE) {
            hideCateMenu();
        } else {
            showCateMenu();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the category menu first, then the dialog layout, and falls through to the
        // default handling only when neither is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK && cateLayout.getVisibility() == View.VISIBLE) {
            hideCateMenu();
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_BACK &&dialogLayout.getVisibility() == View.VISIBLE){
            hideDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // cateLayout is the only view registered here, so any click closes the menu.
        hideCateMenu();
    }

    @Override
    public void hideDialog() {
          dialogLayout.setVisibility(View.GONE);
    }
}
