/*
 * Shows refund lists in four categories and switches between them with a radio group that sits in
 * a fading overlay, opened from the head title. An id's position in categoryIds is the index of
 * its fragment in fragments, so both must keep the same order. Each fragment is added once, tagged
 * "refund_cate_" plus its index, and afterwards only hidden and shown. After the activity is
 * recreated, initLayout finds the fragments again by that tag. The starting category comes from
 * the "order_cate" extra.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.desk.order.DeskRefundListFragment;

import com.brarevio.active.ActiveRefundListFragment;
import com.brarevio.place.activity.PlaceRefundListFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class RefundListActivity extends BaseActivity implements View.OnClickListener {

    private static final String tag = RefundListActivity.class.getSimpleName();

    /**
     * Each id's index is the category number used by selectCategory and by fragments; an id
     * missing from this array maps to -1.
     */
    private static final Integer[] categoryIds = new Integer[]{
            R.id.refund_list_cate_meeting_rb,
            R.id.refund_list_cate_rent_rb,
            R.id.refund_list_cate_place_rb,
            R.id.refund_list_cate_active_rb
    };

    RadioGroup categoryGroup;

    FrameLayout overlayLayout;

    private BaseFragment currentFragment;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);

        initLayout();
        selectCategory(getOrderCate());
    }

    private int getOrderCate() {
        // Defaults to 0, the first category, when the extra is missing; an out-of-range value
        // changes nothing on screen.
        return getIntent().getIntExtra("order_cate", 0);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        categoryGroup = (RadioGroup) findViewById(R.id.refund_list_cate_group);
        overlayLayout = (FrameLayout) findViewById(R.id.refund_list_cate);
        // Clicks on the overlay itself go to onClick, which hides it.
        overlayLayout.setOnClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(new MeetingRefundListFragment());
        fragments.add(new DeskRefundListFragment());
        fragments.add(new PlaceRefundListFragment());
        fragments.add(new ActiveRefundListFragment());
        // Reuse fragments restored by the fragment manager after the activity is recreated.
        for (int i = 0; i < fragments.size(); i++) {
            // A restored fragment already sits in the container, so it replaces the fresh instance
            // and is not added a second time. The one that is not hidden becomes current, so the
            // next switch hides it.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("refund_cate_" + i);
            if (restored instanceof BaseFragment) {
                fragments.set(i, (BaseFragment) restored);
                if (!restored.isHidden()) {
                    currentFragment = (BaseFragment) restored;
                }
            }
        }

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOf gives -1 for an unknown id, and selectCategory ignores it.
                int category = Arrays.asList(categoryIds).indexOf(checkedId);
                selectCategory(category);
                hideOverlay();
            }
        });
    }

    private void selectCategory(int category) {

        if (category < 0 || category >= categoryIds.length) {
            return;
        }

        RadioButton button = (RadioButton) findViewById(categoryIds[category]);
        // If the button was unchecked, this fires the group listener, which re-enters
        // selectCategory, shows the fragment and fades the overlay out. This outer call's
        // showFragment then returns early, because that fragment is already current. The same
        // happens on the first call from onCreate.
        button.setChecked(true);
        setHeadTitleStr(button.getText().toString());

        showFragment(category);
    }

    private void showFragment(int category) {
        BaseFragment fragment = fragments.get(category);
        // Nothing to do when the requested fragment is already the one on screen.
        if (fragment == currentFragment && currentFragment != null) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }

        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag must match the lookup in initLayout so this fragment is reused after
            // recreation.
            transaction.add(R.id.refund_list_content, fragment, "refund_cate_" + category);
        }

        // Allows the commit even after state is saved; the switch may then be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private void showOverlay() {
        overlayLayout.setVisibility(View.VISIBLE);
        // The overlay is made visible before it fades in over 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayLayout, "alpha", 0f, 1f);
        animator.setDuration(400);
        animator.start();
    }

    private void hideOverlay() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayLayout, "alpha", 1f, 0f);
        animator.setDuration(400);
        // Visibility turns GONE only when the fade ends, so during the fade a title tap or back
        // press still sees it as visible and starts another fade-out.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlayLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @Override
    protected void onHeadTitleClick() {
        if (overlayLayout.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            showOverlay();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open overlay and is consumed; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && overlayLayout.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        hideOverlay();
    }
}
