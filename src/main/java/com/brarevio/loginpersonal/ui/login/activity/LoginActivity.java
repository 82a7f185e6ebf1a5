/*
 * Hosts the login screen: a ViewPager with a quick phone-login page and an account page, plus the
 * two login requests those pages call. Both loginWithPassword and loginWithSmsCode run the same
 * success path. They mark the session logged in, store user fields in the USER_INFO preferences,
 * merge the cart cookies, optionally register push, then call fetchUserInfo. fetchUserInfo saves
 * the profile and calls finishLogin whether or not that request succeeds. finishLogin requests the
 * door list, then either opens PerfectInfoActivity or returns RESULT_OK, following the redirect
 * extra if one was passed.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.cookie.CartCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.LoginServer;
import cn.lanlarex.opendoor.OpenDoorApi;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.MemberApi;
import com.brarevio.loginpersonal.MembersonVo;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.fragment.LoginAccountFragment;
import com.brarevio.loginpersonal.ui.login.fragment.LoginPhoneQuickFragment;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private RelativeLayout rlLayout;
    private RelativeLayout targetLayout;
    /**
     * Page order: index 0 is the quick phone-login fragment and index 1 the account fragment; the
     * adapter reads positions straight from this list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private LoginPhoneQuickFragment quickLoginFragment;
    private LoginAccountFragment accountLoginFragment;
    /**
     * Taken from the "redirect" extra; null when absent, in which case finishWithRedirect only
     * sets RESULT_OK and finishes.
     */
    private String redirectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initFragments, which sets the adapter on viewPager; initLayout
        // only reads intent extras.
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_login);
        bindViews();
        initLayout();
        initFragments();
    }

    /**
     * Seeded from the "phone" extra and null when it is absent; the getter and setter below let
     * code holding this activity read or replace it.
     */
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String tempNum) {
        this.phoneNumber = tempNum;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void initLayout() {
        redirectUrl = getIntent().getStringExtra("redirect");
        phoneNumber = getIntent().getStringExtra("phone");
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(IdRes.viewpager);
        rlLayout = (RelativeLayout) findViewById(IdRes.rl);
        targetLayout = (RelativeLayout) findViewById(IdRes.target_rl);
    }


    private void initFragments() {
        quickLoginFragment = new LoginPhoneQuickFragment();
        accountLoginFragment = new LoginAccountFragment();
        fragments.add(quickLoginFragment);
        fragments.add(accountLoginFragment);
        // getItem returns the instances created above rather than new ones, and getCount follows
        // the list, which holds two entries after this method.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //密码登陆
    public void loginWithPassword(String mobile, String password, final boolean simpleLogin) {
        // simpleLogin is carried through fetchUserInfo to finishLogin, where false opens
        // PerfectInfoActivity instead of finishing with RESULT_OK.
        http(AccountApi.getInstance().loginByPassword(mobile, password,this), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {

            @Override
            public void onResponse(LoginRespVo response) {
                LoginServer.getInstance().status(LoginServer.LOGIN);//成功,登陆状态设置为true
                // getOpenDoorList later reads USER_INFO_MOBILE back, so this write must happen
                // before fetchUserInfo leads to finishLogin.
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", response.getUserId());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", response.getComplete());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", response.getToken());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", mobile);
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);

                // The cart is read through both getCratCookie0 and getCartCookie, and the two
                // results are merged into one cart cookie; cartSelect is copied under both
                // cartSelect and cartHttp. The removeCookie0 calls come last because the values
                // they clear are read above and needed for the saves.
                String cartCookie = CartCookieManager.getInstance().getCratCookie0("cart");
                String userCartCookie = CartCookieManager.getInstance().
                        getCartCookie("cart");
                String cartSelectCookie = CartCookieManager.getInstance().getCratCookie0("cartSelect");

                String newCookies = CartCookieManager.getInstance().merge(cartCookie, userCartCookie);
                CartCookieManager.getInstance().saveCookie("cart", newCookies);
                CartCookieManager.getInstance().saveCookie("cartSelect", cartSelectCookie);
                CartCookieManager.getInstance().saveCookie("cartHttp", cartSelectCookie);
                CartCookieManager.getInstance().removeCookie0("cart");
                CartCookieManager.getInstance().removeCookie0("cartSelect");


                // Defaults to true, so push registration runs unless USER_INFO_PUSH_DYNAMICS was
                // stored as false.
                boolean isnotification = (boolean) SPUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                if (isnotification) {
                    UserManager.getInstance().registerXiaomiPush(LoginActivity.this);
                }
                fetchUserInfo(simpleLogin);
            }
        });
    }

    public void loginWithSmsCode(final String mobile, String smsCode, final boolean simpleLogin) {

        // Its success handler repeats loginWithPassword's steps line for line, so the two must be
        // kept in step when either changes.
        http(AccountApi.getInstance().loginBySmsCode(mobile, smsCode,this), LoginRespVo.class, new INewHttpResponse<LoginRespVo>() {


            @Override
            public void onResponse(LoginRespVo response) {
                LoginServer.getInstance().status(LoginServer.LOGIN);//成功,登陆状态设置为true
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", response.getUserId());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", response.getComplete());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", response.getToken());
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", mobile);
                SPUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);

                String cartCookie = CartCookieManager.getInstance().getCratCookie0("cart");
                String userCartCookie = CartCookieManager.getInstance().
                        getCartCookie("cart");
                String cartSelectCookie = CartCookieManager.getInstance().
                        getCratCookie0("cartSelect");

                String newCookies = CartCookieManager.getInstance().merge(cartCookie, userCartCookie);
                CartCookieManager.getInstance().saveCookie("cart", newCookies);
                CartCookieManager.getInstance().saveCookie("cartSelect", cartSelectCookie);
                CartCookieManager.getInstance().saveCookie("cartHttp", cartSelectCookie);
                CartCookieManager.getInstance().removeCookie0("cart");
                CartCookieManager.getInstance().removeCookie0("cartSelect");

                boolean isnotification = (boolean) SPUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                if (isnotification) {
                    UserManager.getInstance().registerXiaomiPush(LoginActivity.this);
                }
                fetchUserInfo(simpleLogin);
            }
        });
    }

    private void fetchUserInfo(final boolean simpleLogin) {
        // On success the profile is saved and the points request is started without waiting for
        // it, then finishLogin runs at once. On error finishLogin still runs, so a failed profile
        // request does not block login.
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {

            @Override
            public void onResponse(UserVo response) {
                UserVo.save(LoginActivity.this, response);
                fetchMemberInfo();
                finishLogin(simpleLogin);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                finishLogin(simpleLogin);
                return true;
            }
        });
    }

    private void fetchMemberInfo() {
        // The result is only saved; the error handler does nothing beyond returning true.
        http(MemberApi.getInstance().getPoints(), MembersonVo.class, new INewHttpResponse<MembersonVo>
                () {
            @Override
            public void onResponse(MembersonVo response) {
                MembersonVo.save(LoginActivity.this, response);

            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }

    private void finishLogin(boolean simpleLogin) {
        // The door-list request is started but not awaited, so it can complete after this activity
        // has finished.
        getOpenDoorList();
        ToastUtils.showToastResource(LoginActivity.this, StringResources.login_success);
        // Example: simpleLogin true with a redirect set runs the redirect and returns RESULT_OK;
        // simpleLogin false ignores the redirect and opens PerfectInfoActivity.
        if (!simpleLogin) {
            goPerfectInfo();
        } else {
            finishWithRedirect();
        }
    }

    private void getOpenDoorList() {
        // Reads back the mobile stored on login success, defaulting to the empty string, and
        // passes 0 and Integer.MAX_VALUE with it; the returned door list is stored through
        // OpenDoorUtils.
        String mobile = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        http(OpenDoorApi.getInstance().getOfflinePermissions(mobile, 0, Integer.MAX_VALUE), BluetoothVo.class, false, new INewHttpResponse<BluetoothVo>() {
            @Override
            public void onResponse(BluetoothVo response) {
                OpenDoorUtils.getSp().saveDoorList(response);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }

    private void finishWithRedirect() {
        // TextUtils.isEmpty treats both null and an empty redirect as absent and skips the
        // interceptor; RESULT_OK is set either way before finish.
        if (!TextUtils.isEmpty(redirectUrl)) {
            JBInterceptor.getInstance().interceptUri(this, redirectUrl);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void goPerfectInfo() {
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        // This activity finishes right after without calling setResult, so its caller gets the
        // default canceled result.
        intent.putExtra("isBack", true);
        startActivity(intent);
        finish();
    }

}
