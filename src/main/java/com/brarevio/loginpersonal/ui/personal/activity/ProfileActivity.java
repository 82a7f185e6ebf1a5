/*
 * Shows a user profile in a scrolling list whose first row is a header filled from a loaded
 * UserVo: the signed-in user's own profile when uid ends up -1, another user's otherwise. onCreate
 * resolves uid from the intent, builds the list and loads the profile, and onResume and onRefresh
 * reload it the same way. Scrolling accumulates scrollOffset, which drives the title bar fade and
 * the status bar icon style. A picked photo travels through uploadHandler: a path message triggers
 * a token request, uploadFile sends the file to storage, and a success message posts the returned
 * name to the user info and reloads the profile.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import cn.lanlarex.businessbase.http.req.UploadReq;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnRecyclerViewScrollListener;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.Dimen;
import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import com.brarevio.loginpersonal.ui.login.utils.TagValidator;
import com.brarevio.loginpersonal.ui.personal.adapter.ProfileAdapter;
import com.brarevio.loginpersonal.ui.personal.bean.FeedVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 他的首页
 */

public class ProfileActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    RecyclerView recyclerView;
    TextView titleView;
    RelativeLayout headTitleLayout;
    RelativeLayout headIconLayout;
    ImageView backButton;

    /**
     * -1 selects the signed-in user's own profile; it is also forced to -1 when the intent names
     * that same user.
     */
    private int uid;
    /**
     * Reset to 1 on refresh and incremented when the list reaches its bottom.
     */
    private int page = 1;
    /**
     * Scroll distance in pixels over which the title bar fades in, read from a dimension resource
     * in onCreate.
     */
    private int headerHeight;

    private UserVo user;

    /**
     * Accumulated vertical scroll in pixels, never below zero; reset to 0 on refresh and when
     * returning with request 2058.
     */
    public float scrollOffset;
    private ProfileAdapter profileAdapter;

    /**
     * One of these is picked at random for each screen as the header's default background.
     */
    private static final int[] profileBackgrounds = new int[]{
            DrawableIds.profile_bg1,
            DrawableIds.profile_bg2,
            DrawableIds.profile_bg3,
            DrawableIds.profile_bg4,
            DrawableIds.profile_bg5
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.profile_layout);
        bindViews();
        initWindow();

        //get uid.
        uid = getIntent().getIntExtra("uid", -1);
        // Without an int "uid" extra, the "userId" string extra is parsed instead; a null or
        // non-numeric value throws inside the try and leaves uid at -1.
        if (uid == -1) {
            try {
                uid = Integer.valueOf(getIntent().getStringExtra("userId"));
            } catch (Exception e) {
            }
        }
        // The saved own id defaults to 0 when nothing is stored; a match with the requested uid
        // turns this into the own-profile screen.
        int ownUid = (int) SPUtils.get(ProfileActivity.this, "USER_INFO",
                "USER_INFO_UID", 0);
        //判断是否是自己
        if (uid != -1 && ownUid == uid) {
            uid = -1;
        }

        // Read before initLayout so the scroll listener it installs already has a fade distance to
        // divide by.
        headerHeight = (int) getResources().getDimension(Dimen.header_view_height);
        // initLayout creates profileAdapter, which the loads below and their callbacks rely on.
        initLayout();
        //请求数据
        if (uid == -1) {
            profileAdapter.userIndex = uid;
            loadMyProfile();
        } else {
            loadUserProfile();
        }
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(IdRes.profile_recyclerView);
        titleView = (TextView) findViewById(IdRes.group_head_title);
        headTitleLayout = (RelativeLayout) findViewById(IdRes.group_head_title_layout);
        headIconLayout = (RelativeLayout) findViewById(IdRes.group_head_icon_layout);
        backButton = (ImageView) findViewById(IdRes.group_head_back);
        backButton.setOnClickListener(this);
    }

    /**
     * Resets the fade (offset 0 gives alpha 0), returns paging to the first page and reloads the
     * same kind of profile chosen in onCreate; errors from the header update are swallowed so the
     * reload still runs.
     */
    @Override
    public void onRefresh() {
        try {
            scrollOffset = 0;
            updateHeaderAlpha();
        } catch (Exception e) {
        }
        page = 1;
        if (uid == -1) {
            loadMyProfile();
        } else {
            loadUserProfile();
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, including right after onCreate, so
     * changes made on other screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (uid == -1) {
            loadMyProfile();
        } else {
            loadUserProfile();
        }
    }

    /**
     * Must run after bindViews and after uid is resolved, since both the header title and
     * adapter.userIndex read uid.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        initHeader();

        recyclerView.setHasFixedSize(true);

        try {
            recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // No paging while the adapter reports the list finished or a load still pending.
                if (profileAdapter.isFinished || profileAdapter.isWaiting)
                    return;
                page++;
                if (uid == -1) {

                } else {
                }
            }
        });
        linearLayoutManager.getScrollHelper().addScrollListener(recyclerView, new OnRecyclerViewScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }

            // Each delta is added and clamped at zero, e.g. deltas of 120 then -200 give offsets
            // 120 then 0, so the fade follows distance from the top; the bar is made visible here
            // because initHeader leaves it hidden.
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                headTitleLayout.setVisibility(View.VISIBLE);
                scrollOffset = Math.max(scrollOffset + dy, 0);
                updateHeaderAlpha();
            }
        });
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        profileAdapter = new ProfileAdapter(this);
        //设置头部
        profileAdapter.addHeaderView();

        profileAdapter.userIndex = uid;
        // nextInt(5) gives an index from 0 to 4 over the five backgrounds.
        profileAdapter.defaultBackgroundRes = profileBackgrounds[new Random().nextInt(profileBackgrounds.length)];//random default background

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(profileAdapter);
        profileAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Remembered so onActivityResult can tell whether a row was opened before handling
                // request 2050.
                clickedPosition = position;
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    /**
     * Beyond headerHeight the bar turns opaque and, on API 23 and up, the status bar switches to
     * dark icons, but only once the profile has loaded (isWaiting false). Below it alpha is
     * scrollOffset / headerHeight in float, e.g. offset 150 with height 300 gives 0.5, with the
     * light-icon style.
     */
    private void updateHeaderAlpha() {
        if (scrollOffset > headerHeight) {
            if (profileAdapter != null && !profileAdapter.isWaiting) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                headTitleLayout.setAlpha(1);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            headTitleLayout.setAlpha(scrollOffset / headerHeight);
        }
    }

    /**
     * Starts the title bar hidden and fully transparent; when tintManager exists, both bars are
     * padded down by the status bar height so their content sits below it in the fullscreen
     * layout.
     */
    private void initHeader() {
        headTitleLayout.setAlpha(0);
        headTitleLayout.setVisibility(View.GONE);
        if (tintManager != null) {
            ViewCompat.setPaddingRelative(headTitleLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(headIconLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
        // Only the own profile gets a fixed title here; another user's name is set when
        // loadUserProfile returns.
        if (uid == -1) {
            titleView.setText(getString(StringResources.personal_info_text));
        }
        headTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to SelectPhotoUtils together with uploadHandler, whatever
        // the request code.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        // Needs returned data and a remembered clicked row; an editType of 0 (1 when absent) only
        // redraws the list.
        if (requestCode == 2050 && resultCode == RESULT_OK) {
            if (data != null && clickedPosition != -1) {
                int type = data.getIntExtra("editType", 1);
                if (type == 0) {
                    profileAdapter.notifyDataSetChanged();
                    return;
                }
                FeedVo feedVo = data.getParcelableExtra("FeedVo");
            }
        } else if (requestCode == 2058) {
            // Scrolls to the top and zeroes the offset before refreshing so the title fade
            // restarts from transparent.
            try {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                    scrollOffset = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefresh();
        } else if (requestCode == 519) {
            onRefresh();
        }
    }

    /**
     * Fetches the signed-in user's data, hands it to the adapter, clears isWaiting and redraws
     * only row 0, the header. A null response leaves the screen as it was.
     */
    private void loadMyProfile() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                if (response == null) {
                    return;
                }
                user = response;
                //将用户信息保存起来
                UserManager.getInstance().saveUserInfo(user, ApplicationConfig.getInstance().getContext());
                profileAdapter.setUserVo(user);
                profileAdapter.isWaiting = false;
                profileAdapter.notifyItemChanged(0);
                if (user.getComplete() == 0) {

                }
            }
        });
    }


    /**
     * Fetches another user's data by uid, shows it in the header row and sets the title to that
     * user's display name. It then reads the signed-in user's saved info into user; a null result
     * ends the callback.
     */
    private void loadUserProfile() {
        http(UserManager.getInstance().getUserHome(String.valueOf(uid)), UserVo.class, false, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo response) {
                if (response == null) {
                    return;
                }
                profileAdapter.setUserVo(response);
                titleView.setText(TagValidator.getDisplayName(response));
                profileAdapter.isWaiting = false;
                profileAdapter.notifyItemChanged(0);
                //获取当前用户数据
                user = UserManager.getInstance().getUserInfo(ProfileActivity.this);
                if (user == null) {
                    return;
                }
                if (user.getComplete() == 0) {

                }
            }
        });
    }


    /**
     * -1 means no row has been clicked yet.
     */
    private int clickedPosition = -1;

    /**
     * Starts photo picking with crop under request code 535, passing the screen width for both
     * crop dimensions.
     */
    public void pickPhoto() {
        SelectPhotoUtils.pickPhotoWithCrop(ProfileActivity.this, 535,
                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
    }

    public void goBack() {
        finish();
    }

    /**
     * imagePath must be set first; the token response is passed straight to uploadFile, and a
     * failed token request posts 527, the same path as a failed upload.
     */
    private void uploadPhoto() {
        http(UserManager.getInstance().getImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                uploadFile(new File(imagePath), response, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Message m = new Message();
                m.what = 527;
                uploadHandler.sendMessage(m);
                return true;
            }
        });
    }

    /**
     * Set when an upload succeeds and cleared by the first follow-up response, so the success
     * toast and reload happen once per upload.
     */
    private boolean uploadDone = false;
    /**
     * Created with the activity, so messages are handled on the main thread where views can be
     * touched. 526 carries a successful upload's key and posts it as the head or background image;
     * 527 shows the failure toast; 535 carries a picked file path to upload.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 526:
                    uploadDone = true;
                    final Bundle bundle = (Bundle) msg.obj;
                    String filename = bundle.getString("filename");
                    // For a head image the Fresco caches are cleared so the old picture is not
                    // shown from cache after the reload.
                    if (uploadType == 0) {
                        Fresco.getImagePipeline().clearCaches();
                        Map<String, String> params = HttpParamsBuilder.defaultParams();
                        params.put("headImage", filename);
                        UserManager.getInstance().postUserInfo(params);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                if (uploadDone) {
                                    uploadDone = false;
                                    ToastUtils.showToastResource(ProfileActivity.this, StringResources.upload_image_success);
                                    loadMyProfile();
                                }
                            }
                        });
                    } else {
                        Map<String, String> params = HttpParamsBuilder.defaultParams();
                        params.put("backgroundImg", filename);
                        UserManager.getInstance().postUserInfo(params);
                        http(UserManager.getInstance().postUserInfo(params), Object.class, new INewHttpResponse<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                if (uploadDone) {
                                    uploadDone = false;
                                    ToastUtils.showToastResource(ProfileActivity.this, StringResources.upload_image_success);
                                    loadMyProfile();
                                }
                            }
                        });
                    }

                    break;
                case 527:
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(ProfileActivity.this, StringResources.upload_image_failed);
                    break;
                case 535:
                    // Paths arriving here are uploaded as the background image.
                    uploadType = 1;
                    String filePath = (String) msg.obj;
                    imagePath = filePath;
                    uploadPhoto();
                    break;
            }
        }
    };
    /**
     * 0 sends the uploaded name as headImage; any other value sends it as backgroundImg.
     */
    private int uploadType = 0;

    /**
     * Local path of the picked image, read by uploadPhoto.
     */
    public String imagePath;

    /**
     * Uploads the file through the Qiniu UploadManager under a random UUID plus ".jpg" key, using
     * a FileRecorder in UploadReq's temp folder and a configuration built from it and UW_BASE_URL
     * + "upload". The completion posts 526 to handler when info.isOK() and 527 otherwise, with the
     * key under both "filename" and "imgUrl"; an IOException during setup posts 527 directly.
     */
    public void uploadFile(final File file, String token, final Handler handler) {
        StringBuilder builder = new StringBuilder();
        builder.append(HttpConstant.UW_BASE_URL);
        builder.append("upload");
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("file", file.getPath());
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("source", "app");
        // The signal always reports not cancelled and progress is ignored, so each upload runs
        // until the completion handler fires.
        UpCancellationSignal c = new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        };
        UpProgressHandler p = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        };
        // dataMap goes in as the options' parameter map, with no MIME type and CRC checking off.
        UploadOptions options = new UploadOptions(dataMap, null, false, p, c);
        try {
            String dirPath = UploadReq.tempFolder();
            FileRecorder fr = new FileRecorder(dirPath);
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, builder));
            UUID id = UUID.randomUUID();
            String fn = id.toString() + ".jpg";
            uploadManager.put(file, fn, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Bundle b = new Bundle();
                    b.putString("filename", key);
                    b.putString("imgUrl", key);
                    Message m = handler.obtainMessage();
                    m.what = info.isOK() ? 526 : 527;
                    m.obj = b;
                    handler.sendMessage(m);
                }
            }, options);


        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(527);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view id does nothing.
        int viewId = v.getId();
        if (viewId == IdRes.group_head_back) {
            goBack();
        }
    }
}
