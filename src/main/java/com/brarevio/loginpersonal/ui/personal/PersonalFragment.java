/*
 * Shows the personal-center screen: a header with avatar and name, a coupon badge, and a set of
 * entries that open other pages. On start it takes the cached user and redraws, then chains
 * requests (user center first, then points and home data) whose callbacks store results in fields
 * and call initLayout again. Most entries are wrapped in requireLogin, so their navigation runs
 * only from the listener handed to the parent activity's login check. It registers with
 * LoginServer as an Observer in onFirstCreate and unregisters in onDestroy, so login and logout
 * events reload or clear the shown data.
 */
package com.brarevio.loginpersonal.ui.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.LoginServer;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.AccountSummariesVo;
import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.MemberApi;
import com.brarevio.loginpersonal.MembershipSummariesVo;
import com.brarevio.loginpersonal.MembersonVo;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.bean.UserData;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.personal.activity.ConnectActivity;
import com.brarevio.loginpersonal.ui.personal.activity.SettingActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanlarex.jbInterceptor.JBInterceptor;

import io.reactivex.functions.Consumer;

import java.util.Observable;
import java.util.Observer;

public class PersonalFragment extends BaseFragment implements View.OnClickListener, Observer {
    /**
     * Points data from the last loadMembership reply; initLayout reads its first membership
     * summary, and null means none has arrived yet.
     */
    public MembersonVo membersonVo;
    /**
     * Home data from loadUserData; its coupon count drives the badge, and null hides the badge and
     * empties the count text.
     */
    public UserData userData;
    UWImageView headerView;
    RelativeLayout companyLayout;
    ScrollView scrollView;
    TextView nameText;
    /**
     * Current user: the cached copy from UserManager on start, later replaced by the user-center
     * reply; null makes initLayout show the logged-out header.
     */
    private UserVo userVo;
    private ImageView couponCircle;
    private TextView couponNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, LayoutResources.personal_fragment_layout);
        // Views are looked up here, so later initLayout calls find them; calls made before this
        // point return early on the nameText null check.
        initViews(view);
        return view;
    }

    private String cookie;

    /**
     * Views whose taps go to onClick; each id must exist in the inflated layout, because
     * bindClickListeners calls setOnClickListener on the lookup result without a null check.
     */
    int[] clickIds = {IdRes.personal_name,
            IdRes.personal_my_order_ll,
            IdRes.personal_feedback_ll, IdRes.personal_all_order_ll, IdRes.personal_setting,
            IdRes.personal_company_ll, IdRes.personal_my_approval_order_ll, IdRes.personal_connect_us_ll, IdRes.personal_coupon_ll, IdRes.iv_top_setting, IdRes.personal_face_ll};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here because getView() returns the inflated view only after onCreateView
        // has returned it.
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (int id : clickIds) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }


    private void initViews(View view) {
        headerView = (UWImageView) view.findViewById(IdRes.uw_header_view);
        nameText = (TextView) view.findViewById(IdRes.personal_name);
        companyLayout = (RelativeLayout) view.findViewById(IdRes.personal_company_ll);
        scrollView = (ScrollView) view.findViewById(IdRes.scrollView);
        couponCircle = (ImageView) view.findViewById(IdRes.iv_coupon_circle);
        couponNumber = (TextView) view.findViewById(IdRes.coupon_number);
    }

    @Override
    public void onFirstCreate() {
        // Subscribes to login state changes; the matching deleteObserver call is in onDestroy.
        LoginServer.getInstance().addObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        userVo = null;
        userVo = UserManager.getInstance().getUserInfo(getParentActivity());
        // Clearing userData hides the coupon badge in the next initLayout until loadUserData
        // answers again.
        userData = null;
        initLayout();
        String cookie = (String) SPUtils.get(getActivity(), "CookieFile", UWCookieManager.COOKIE_USERNAME, "");
        if (!TextUtils.equals(cookie, this.cookie)) {
            this.cookie = cookie;
        }
        // Refetches on every start; the reply overwrites the cached user and triggers the points
        // and home requests.
        loadUserInfo();
    }

    @Override
    public void initLayout() {

        // Returns early when called before onCreateView has found the views, for example from an
        // observer or network callback.
        if (nameText == null) return;
        // The user is shown only when the parent activity reports a login and a user object is
        // present; otherwise the login prompt is shown.
        if (getParentActivity().checkLogin() && userVo != null) {
            nameText.setText(getDisplayName(userVo));
            String imgUrl = UWImageLoader.getResizedUrl(userVo.getHeadImageUrl(), UWImageLoader.defaultHeight, UWImageLoader.defaultHeight);
            // Loads the resized avatar as a rounded image, passing the default head drawable for
            // both fallback images and a 65dp radius converted to pixels.
            UWImageLoader.displayRoundedImageCompat(getActivity(), headerView, imgUrl, DrawableIds.head_default, DrawableIds.head_default, DensityUtils.dp2px(getContext(), 65f));
            // A logged-in header has no tap action; the logged-out branch below installs one that
            // starts the login check.
            headerView.setOnClickListener(null);
        } else {
            nameText.setText(getString(StringResources.personal_login_register));
            headerView.setImageDrawable(getResources().getDrawable(DrawableIds.head_default));
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireLogin(null);
                }
            });
        }
        if (membersonVo != null && membersonVo.getMembershipSummaries() != null && membersonVo.getMembershipSummaries().size() > 0) {
            MembershipSummariesVo membershipSummariesVo = membersonVo.getMembershipSummaries().get(0);
            for (AccountSummariesVo accountSummariesVo : membershipSummariesVo.getAccountSummaries()) {
                if ("STAR$".equals(accountSummariesVo.getPointType())) {

                    break;
                }

            }

        }
        // The badge shows only for a positive count: 3 gives a visible circle and the count string
        // formatted with "3", while 0 hides the circle but still sets the text.
        if (userData != null) {
            couponCircle.setVisibility(userData.getCouponCnt() > 0 ? View.VISIBLE : View.GONE);
            couponNumber.setText(getString(StringResources.personal_coupon_num1, String.valueOf(userData.getCouponCnt())));
        } else {
            couponCircle.setVisibility(View.GONE);
            couponNumber.setText("");
        }
    }

    /**
     * Uses the real name when it is non-empty, otherwise the masked mobile number; a null user
     * gives an empty string.
     */
    public static String getDisplayName(UserVo userVo) {

        return userVo != null ? TextUtils.isEmpty(userVo.getRealname()) ? maskMobile(userVo.getMobile()) : userVo.getRealname() : "";
    }

    /**
     * pNumber must not be null, since length() is read first. For 9 or more characters the first
     * length-8 are kept, the next four become ****, and the last four are kept, so the length is
     * unchanged: "13812345678" (11) gives "138" + "****" + "5678". Shorter numbers go to
     * TextUtil.getPswMobile.
     */
    public static String maskMobile(String pNumber) {
        if (pNumber.length() >= 9) {
            return pNumber.substring(0, pNumber.length() - 8) + "****" + pNumber.substring(pNumber.length() - 4);
        } else {
            return TextUtil.getPswMobile(pNumber);
        }
    }

    /**
     * The name and avatar taps pass null here, so they supply no action to run after login.
     */
    private void requireLogin(LoginResultListener loginResultListener) {
        getParentActivity().checkLogin(loginResultListener);
    }

    @Override
    public void onClick(View pView) {
        //我的预定
        if (pView.getId() == IdRes.personal_my_order_ll) {
            // Each wrapped branch builds its route from the interceptor schema plus a page name
            // inside the listener, so the page opens only when requireLogin calls that listener.
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "bookingVisitorList");
                }
            });
        } else if (pView.getId() == IdRes.personal_all_order_ll) {
            //全部订单
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "orderList");

                }
            });
        } else if (pView.getId() == IdRes.personal_name) {
            //登录
            requireLogin(null);
        } else if (pView.getId() == IdRes.personal_setting || pView.getId() == IdRes.iv_top_setting) {
            //设置
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            // Settings and, further down, the contact page open directly without a login check.
            startActivity(intent);
        } else if (pView.getId() == IdRes.personal_feedback_ll) {
            //意见反馈
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    Intent intent = new Intent();
                    // The web page gets its address and a share flag as extras on an otherwise
                    // empty intent.
                    intent.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_FEEDBACK_URL));
                    intent.putExtra("isShare", false);
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
                }
            });
        } else if (pView.getId() == IdRes.personal_company_ll) {
            //我的公司
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "companyList");
                }
            });
        } else if (pView.getId() == IdRes.personal_my_refund_ll) {
            //退款订单
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "RefundList");
                }
            });

        } else if (pView.getId() == IdRes.personal_coupon_ll) {
            //我的优惠券
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "couponList");
                }
            });
        } else if (pView.getId() == IdRes.personal_vip_member_ll) {
            //尊贵会员
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    Intent intent = new Intent();
                    intent.putExtra("url", HttpConstant.urlWithBase(HttpConstant.UW_MEMBER_VIP));
                    intent.putExtra("isShare", false);
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "webPage", intent);
                }
            });
        } else if (pView.getId() == IdRes.personal_connect_us_ll) {
            Intent intent = new Intent(getActivity(), ConnectActivity.class);
            startActivity(intent);
        } else if (pView.getId() == IdRes.personal_my_place_ll) {
            //我的工位
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "PlaceOrderList");
                }
            });
        } else if (pView.getId() == IdRes.personal_my_activity_ll) {
            //我的活动
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "ActivitesOrderList");
                }
            });
        } else if (pView.getId() == IdRes.personal_face_ll) {

            {
                // The face entry skips the login wrapper and asks for camera permission instead;
                // requestEach emits one Permission per requested name, and only a granted one
                // opens the page.
                RxPermissions rxPermissions = new RxPermissions(getParentActivity());
                rxPermissions
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    Intent intent = new Intent();
                                    // Request code 3 ties this launch to the face branch in
                                    // onActivityResult, which reloads the user after RESULT_OK.
                                    JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "Face", intent, 3);
                                }
                            }
                        });

            }

        } else if (pView.getId() == IdRes.personal_my_approval_order_ll) {
            //我的审批
            requireLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    JBInterceptor.getInstance().nativeImpWithSchema(getActivity(), "myApproval");
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits of the request code are compared, so a code carrying bits above
        // them, such as 0x10003, still matches 3.
        int code = (requestCode & 0xffff);
        // A successful result for 519, or for the face request 3 below, refetches the user chain;
        // 543 only clears userData without redrawing.
        if (code == 519 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
        if (code == 543 && resultCode == Activity.RESULT_OK) {
            userData = null;
        }
        //人脸识别
        if (code == 3 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    /**
     * Starts the refresh chain: the user-center reply replaces userVo, is saved, and then launches
     * the points and home requests, each redrawing the layout on its own reply in whichever order
     * they arrive.
     */
    private void loadUserInfo() {

        getParentActivity().http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {

                userVo = response;
                loadMembership();
                UserVo.save(getContext(), userVo);

                loadUserData();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // On error no follow-up requests start and userVo keeps its previous value.
                return true;
            }
        });

    }

    private void loadMembership() {

        getParentActivity().http(MemberApi.getInstance().getPoints(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(final String response) {

                // The points reply arrives as a raw string, is parsed with Gson here, then saved
                // and stored in the field before the redraw.
                MembersonVo membersonVo = new Gson().fromJson(response, MembersonVo.class);
                MembersonVo.save(getContext(), membersonVo);
                PersonalFragment.this.membersonVo = membersonVo;
                initLayout();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });

    }

    private void loadUserData() {

        getParentActivity().http(UserManager.getInstance().getUserHome(), UserData.class, false, new INewHttpResponse<UserData>() {
            @Override
            public void onResponse(UserData response) {
                // Storing the reply before initLayout lets the redraw show the coupon count from
                // this reply.
                userData = response;
                initLayout();
            }
        });

    }


    @Override
    public void update(Observable pO, Object pIndex) {
        // The argument must be an Integer from LoginServer; any other type fails this cast.
        int index = (int) pIndex;
        // Login refetches everything; logout clears the user and home data and redraws, showing
        // the login prompt and hiding the badge, while membersonVo is kept.
        if (index == LoginServer.LOGIN) {
            loadUserInfo();
        } else if (index == LoginServer.LOGOUT) {
            userVo = null;
            userData = null;
            initLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops LoginServer from calling update on this fragment after it is
        // destroyed.
        LoginServer.getInstance().deleteObserver(this);
    }
}
