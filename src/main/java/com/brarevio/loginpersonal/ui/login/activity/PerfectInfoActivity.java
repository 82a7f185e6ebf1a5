/*
 * Runs a five-page profile-completion wizard in a ViewPager: four input steps followed by an end
 * page. The next button and page changes share one rule set: updateNextButton only marks the
 * button as selected or not, while validateCurrentStep is what actually blocks navigation and
 * shows a toast. The user comes from the "UserVo" intent extra. If that extra is missing, the user
 * is fetched over HTTP and pushed into the step fragments, and both checks return early or fail
 * until it arrives. A global layout listener moves the root layout up when the keyboard would
 * cover the current step's content.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.adapter.PerfectInfoAdapter;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectEndFragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep1Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep2Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep3Fragment;
import com.brarevio.loginpersonal.ui.login.fragment.PerfectStep4Fragment;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.hminterface.CountProvider;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;

import java.util.ArrayList;

/**
 * The public fields user, page and stringExtra can be changed from outside; page follows the pager
 * through onPageSelected and onClick.
 */
public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener {
    public UserVo user;
    private ViewPager viewPager;
    private RelativeLayout bottomLayout;
    private ImageView nextButton;
    private View passButton;
    private PerfectInfoAdapter adapter;
    private PerfectStep1Fragment step1Fragment;
    private PerfectStep2Fragment step2Fragment;
    private PerfectStep3Fragment step3Fragment;
    private PerfectStep4Fragment step4Fragment;
    private PerfectEndFragment endFragment;
    private ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    private boolean isBack;
    public int page = 0;
    private RelativeLayout rootLayout;
    public String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.perfect_info_activity);
        // initLayout must run before the padding below, because it assigns passButton.
        initWindow(false);
        initLayout();
        if (tintManager != null) {
            // Pushes the skip button down by the status bar height; this is only done when
            // tintManager exists.
            ViewCompat.setPaddingRelative(passButton, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        user = getIntent().getParcelableExtra("UserVo");
        //底层布局
        rootLayout = (RelativeLayout) findViewById(IdRes.uwRootLayout);
        //先去请求user请求
        if (user == null) {
            // The request is asynchronous, so user stays null until onResponse runs, and the
            // wizard cannot advance until then.
            loadUser();
        }
        // The skip button is shown unless the caller passes isBack=false.
        isBack = getIntent().getBooleanExtra("isBack", true);
        step1Fragment = new PerfectStep1Fragment();
        step2Fragment = new PerfectStep2Fragment();
        step3Fragment = new PerfectStep3Fragment();
        step4Fragment = new PerfectStep4Fragment();
        endFragment = new PerfectEndFragment();
        // The insertion order sets the page order. The switch in updateNextButton and
        // validateCurrentStep use indices 0–3 for these steps, and index 4 is the end page.
        fragments.add(step1Fragment);
        fragments.add(step2Fragment);
        fragments.add(step3Fragment);
        fragments.add(step4Fragment);
        fragments.add(endFragment);
        viewPager = (ViewPager) findViewById(IdRes.viewpager);
        // Keeps one page on each side in memory, so neighbouring step fragments and their adapters
        // stay alive.
        viewPager.setOffscreenPageLimit(1);
        adapter = new PerfectInfoAdapter(this.getApplicationContext(),
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //底部布局
        bottomLayout = (RelativeLayout) this.findViewById(IdRes.perfect_info_buttom);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                page = i;
                // On the last (end) page, the bottom bar and the skip button are hidden; nothing
                // here shows them again.
                if (i == (adapter.getCount() - 1)) {
                    bottomLayout.setVisibility(View.GONE);
                    passButton.setVisibility(View.GONE);
                }
                updateNextButton();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        nextButton = (ImageView) findViewById(IdRes.perfect_right);
        nextButton.setOnClickListener(this);
        passButton = findViewById(IdRes.perfect_end_pass);
        passButton.setOnClickListener(this);
        if (isBack) {
            passButton.setVisibility(View.VISIBLE);
        } else {
            passButton.setVisibility(View.GONE);
        }
        // Shift the root layout up when the keyboard would cover the current step's content
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastBottom = 0;
            private int lastKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                // Only fragments implementing CountProvider take part; getCount is read as the
                // screen y of the content's bottom edge.
                android.support.v4.app.Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (!(fragment instanceof CountProvider)) {
                    return;
                }
                CountProvider appear = (CountProvider) fragment;
                int bottom = appear.getCount();
                int height = ScreenUtils.getKeyboardHeight(rootLayout);
                // Seeds lastBottom on the first pass, so the first layout without a keyboard
                // returns early instead of resetting the margin.
                if (lastBottom == 0) {
                    lastBottom = bottom;
                }
                if (bottom == lastBottom && height == lastKeyboardHeight) {
                    return;
                }
                lastBottom = bottom;
                lastKeyboardHeight = height;
                int screenHeight = ScreenUtils.getScreenHeight();
                // Free space below the content, in pixels. Example: screen 1920, content bottom
                // 1500, 10dp = 30px, root top 0 gives 1920 − (30 + 1500 − 0) = 390.
                bottom = screenHeight - (DensityUtils.dip2px(PerfectInfoActivity.this, 10.0F) + bottom - rootLayout.getTop());
                bottom = height > 0 ? bottom : 0;
                // With a keyboard of 600px, the margin becomes −(600 − 390) = −210, shifting the
                // root up 210px. If the keyboard fits within the free space or is closed, the
                // margin is 0.
                bottom = height > bottom ? -(height - bottom) : 0;
                // The cast requires the root layout's parent to be a FrameLayout; any other parent
                // throws ClassCastException.
                FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                rl.setMargins(0, bottom, 0, 0);
                rootLayout.setLayoutParams(rl);
            }
        });
    }

    private void loadUser() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                user = userVo;
                // The null checks guard each step fragment before the fetched user is handed to
                // it.
                if (null != step1Fragment) {
                    step1Fragment.setUser(user);
                }
                if (null != step2Fragment) {
                    step2Fragment.setUser(user);
                }
                if (null != step3Fragment) {
                    step3Fragment.setUserVo(user);
                }
                if (null != step4Fragment) {
                    step4Fragment.setUserVo(user);
                }
            }
        });
    }

    public void updateNextButton() {
        // Without a user, the button keeps its previous state.
        if (user == null) {
            return;
        }
        switch (viewPager.getCurrentItem()) {
            case 0:
                // Step 0 needs a photo (newly picked or already on the profile), a sex value above
                // 0 and a real name.
                if ((TextUtils.isEmpty(step1Fragment.photoPath) && TextUtils.isEmpty(user.getHeadImageUrl())) || user.getSex() <= 0 || TextUtils.isEmpty(user.getRealname())) {
                    setNextSelected(false);
                } else {
                    setNextSelected(true);
                }
                setBackEnabled(false);
                break;
            case 1:
                // A selectedPosition of −1 means nothing is picked in step 2's list.
                if (step2Fragment.adapter.selectedPosition != -1) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                setBackEnabled(true);
                break;
            case 2:
                if (hasInterestTags()) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                setBackEnabled(true);
                break;
            case 3:
                if (hasSkillTags()) {
                    setNextSelected(true);
                } else {
                    setNextSelected(false);
                }
                // Index 3 does not call setBackEnabled, and the end page (index 4) has no case, so
                // the button is left unchanged there.
                break;
        }
    }

    @NonNull
    private boolean hasInterestTags() {
        // Counts the tags selected in step 3's adapter together with the user's saved interest
        // tags. Either source alone is enough to return true, and a null from either one is
        // skipped.
        ArrayList<UserTag> defaultList = new ArrayList<>();
        ArrayList<UserTag> selectedTags = step3Fragment.adapter.selectedTags;
        if (selectedTags != null) {
            defaultList.addAll(selectedTags);
        }
        if (user.getSelfInterestTags() != null) {
            defaultList.addAll(user.getSelfInterestTags());
        }
        return defaultList.size() > 0;
    }

    @NonNull
    private boolean hasSkillTags() {
        // Uses the same merge as hasInterestTags, but with step 4's selected tags and the user's
        // saved skill tags.
        ArrayList<UserTag> defaultList = new ArrayList<>();
        ArrayList<UserTag> selectedTags = step4Fragment.adapter.selectedTags;
        if (selectedTags != null) {
            defaultList.addAll(selectedTags);
        }
        if (user.getSelfSkillTags() != null) {
            defaultList.addAll(user.getSelfSkillTags());
        }
        return defaultList.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to SelectPhotoUtils along with step 1's handler, so picked
        // photos reach the first step.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, step1Fragment.handler);
    }

    public void setNextSelected(boolean isfroward) {
        // This changes only the button's selected state; clicks are still handled and checked in
        // onClick.
        nextButton.setSelected(isfroward);
    }

    public void setBackEnabled(boolean isback) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.perfect_right) {// 下一步
            // A failed check has already shown its toast, so the page stays put.
            if (!validateCurrentStep()) {
                return;
            }
            // page is advanced by hand and then synced again by onPageSelected once the pager
            // settles.
            page += 1;
            viewPager.setCurrentItem(page, true);

        } else if (id == IdRes.perfect_end_pass) {// 跳过
            // Skipping closes the activity without any further check.
            finish();
        }
    }

    /**
     * The checks run in the same order as the conditions in updateNextButton, and only the first
     * failure shows a toast. Example: on step 0 with no photo and sex 0, only the photo prompt
     * appears. Any page without a rule, such as the end page, passes once the user is loaded.
     */
    public boolean validateCurrentStep() {
        if (user == null) {
            return false;
        }
        if (viewPager.getCurrentItem() == 0
                && TextUtils.isEmpty(step1Fragment.photoPath) && TextUtils.isEmpty(user.getHeadImageUrl())) {
            ToastUtils.showToastResource(this, StringResources.perfect_step1_prompt1);
            return false;
        }
        if (viewPager.getCurrentItem() == 0
                && user.getSex() <= 0) {
            ToastUtils
                    .showToastResource(this, StringResources.perfect_step1_prompt2);
            return false;
        }
        if (viewPager.getCurrentItem() == 0
                && TextUtils.isEmpty(user.getRealname())) {
            ToastUtils
                    .showToastResource(this, StringResources.perfect_step2_prompt1_p);
            return false;
        }
        if (viewPager.getCurrentItem() == 1
                && step2Fragment.adapter.selectedPosition == -1) {
            ToastUtils
                    .showToastResource(this, StringResources.perfect_step2_prompt_constellation_p);
            return false;
        }
        if (viewPager.getCurrentItem() == 2
                && !hasInterestTags()) {
            ToastUtils
                    .showToastResource(
                            this,
                            StringResources.perfect_step3_prompt1
                    );
            return false;
        }
        if (viewPager.getCurrentItem() == 3 && !hasSkillTags()) {
            ToastUtils
                    .showToastResource(this, StringResources.perfect_step4_prompt1);
            return false;
        }
        return true;
    }
}
