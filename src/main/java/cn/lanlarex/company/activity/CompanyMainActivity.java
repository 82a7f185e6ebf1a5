/*
 * Shows one company's detail page as a vertical list whose rows come from CompanyMainAdapter. The
 * company is fetched by the "id" extra, with a notice-specific request when a "noticeId" extra is
 * present, and is fetched again on refresh, at the list bottom, and after some sub-screen results.
 * Scroll offset collects in scrollDistance, which fades a title bar in over the first 46dp and
 * slides a floating button away or back. The page also handles applying to join, claiming, and
 * changing the background: picked-photo results go through uploadHandler, which uploads the file
 * and saves the returned name onto the company. The modified and idChanged flags decide what
 * finish() hands back to the caller.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.CompanyMainAdapter;
import cn.lanlarex.company.adapter.FeedAdapter;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnRecyclerViewScrollListener;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.Map;

import rx.Observable;

public class CompanyMainActivity
        extends BaseActivity
        implements FeedAdapter.OnFeedItemClickListener, SwipeRefreshLayout.OnRefreshListener,
        CompanyMainAdapter.CompanyMainListener, View.OnClickListener
{
    RecyclerView recyclerView = null;
    private CompanyMainAdapter adapter = null;
    private UserVo user = null;
    private UserCompanyVo companyInfo = null;
    private int companyId = 0;
    TextView titleView = null;
    ImageView backButton = null;
    ImageView mainInfoButton = null;
    RelativeLayout titleLayout = null;
    RelativeLayout iconLayout = null;
    FrameLayout rootContent = null;
    ImageView floatButton = null;
    RelativeLayout rootLayout = null;
    /**
     * -1 means no notice; loadCompanyData uses it to choose between getCompanyDetail and
     * getCompanyDetailForNotice.
     */
    private int noticeId = -1;
    /**
     * Running sum of every onScrolled dy, clamped at 0; onRefresh and request 10010 reset it to 0.
     */
    public float scrollDistance = 0.0f;
    private int headerThreshold = 0;  // 滚动距离大于该值时，标题栏完全不透明
    UWImageView headerImage = null;
    /**
     * Incremented before each load started at the list bottom; reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Read by finish(); set after a successful background save or a reload asked for by a
     * sub-screen.
     */
    private boolean modified = false;
    /**
     * Read by finish() and takes precedence over modified when both are set.
     */
    private boolean idChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_main);
        // Both extras fall back to defaults when absent: id 0, noticeId -1, which means a plain
        // detail request.
        companyId = getIntent().getIntExtra("id", 0);
        noticeId = getIntent().getIntExtra("noticeId", -1);
        user = UserVo.get(this);
        // Order matters: initLayout creates the adapter that initData then resets and loads into.
        initWindow();
        initLayout();
        initData();
    }

    @Override
    public void initLayout()
    {
        recyclerView = (RecyclerView) findViewById(IdRes.company_main_recyclerView);
        titleView = (TextView) findViewById(IdRes.company_head_title);
        titleLayout = (RelativeLayout) findViewById(IdRes.company_head_title_layout);
        backButton = (ImageView) findViewById(IdRes.company_head_back);
        mainInfoButton = (ImageView) findViewById(IdRes.company_head_main_info);
        iconLayout = (RelativeLayout) findViewById(IdRes.company_head_icon_layout);
        rootContent = (FrameLayout) findViewById(android.R.id.content);
        floatButton = (ImageView) findViewById(IdRes.company_main_float);
        rootLayout = (RelativeLayout) findViewById(IdRes.uw_root_layout);
        findViewById(IdRes.company_head_back).setOnClickListener(this);
        findViewById(IdRes.company_head_main_info).setOnClickListener(this);
        // Pixel value of 46dp; e.g. at density 3 it is 138px, the distance over which the title
        // bar fades in.
        headerThreshold = DensityUtils.dp2px(this, 46f);
        // The title bar starts transparent and gone; the first onScrolled call makes it visible,
        // with alpha still set from scrollDistance.
        titleLayout.setAlpha(0f);
        titleLayout.setVisibility(View.GONE);
        // 使用不带透明度变化的item动画
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new NoAlphaItemAnimator());
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        // Scrolling to rest at the bottom requests the next page.
        linearLayoutManager.bindScrollListener(recyclerView, new OnScrollIdleListener()
        {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView)
            {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView)
            {
                // Skips the load when the adapter says every item is loaded or a request is still
                // pending, so repeated idle events at the bottom do not stack requests.
                if (adapter.isFinished || adapter.isWaiting)
                {
                    return;
                }
                page++;
                adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                loadCompanyData();
            }
        });
        linearLayoutManager.getScrollHelper().addScrollListener(recyclerView, new OnRecyclerViewScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                titleLayout.setVisibility(View.VISIBLE);
                scrollDistance += dy;
                // Clamping keeps the sum from going negative when scrolling back past the top;
                // e.g. +30 then -50 gives 0, not -20, so the alpha never drops below 0.
                scrollDistance = Math.max(scrollDistance, 0f);
                updateTitleAlpha();
                // The 10px dead zone keeps small jitters from moving the button; a fast downward
                // scroll hides it and a fast upward scroll shows it.
                if (dy > 10)
                {
                    hideFloatButton();
                }
                else if (dy < -10)
                {
                    showFloatButton();
                }
            }
        });
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = createAdapter();
        // The header row is added before the adapter is attached, so position 0 is the header that
        // initData redraws.
        adapter.addHeaderView();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // Both animators move the button between translationY 78dp (pushed below its resting
        // place) and 0; showing uses an overshoot so it bounces into place.
        showAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", DensityUtils.dp2px
                (this, 78f), 0f);
        showAnimator.setInterpolator(new OvershootInterpolator());
        hideAnimator = ObjectAnimator.ofFloat(floatButton, "translationY", 0f, DensityUtils
                .dp2px(this, 78f));
        // When a status-bar tint is in use, both header layouts are padded by the status bar
        // height so their content sits below it.
        if (tintManager != null)
        {
            ViewCompat.setPaddingRelative(titleLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(iconLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Subclasses can override this to supply their own adapter.
     */
    @NonNull
    protected CompanyMainAdapter createAdapter()
    {
        return new CompanyMainAdapter(this, this);
    }

    /**
     * Clears the adapter's waiting flag, redraws the header at position 0, hides the bottom state,
     * and then requests the company.
     */
    private void initData()
    {
        adapter.isWaiting = false;
        adapter.notifyItemChanged(0);
        adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO);
        loadCompanyData();
    }

    public void setHeaderImage(UWImageView headerImage)
    {
        this.headerImage = headerImage;
    }

    @Override
    public void onApplyClick(final TextView v)
    {
        // On success the button is disabled and relabeled; errors go to the default handling of
        // http().
        http(CompanyApi.getInstance().applyJoinCompany(companyId), Object.class, false, new INewHttpResponse()
        {
            @Override
            public void onResponse(Object  result)
            {
                ToastUtils.showToastResource(CompanyMainActivity.this, StringRes2.group_list_applied);
                v.setText(StringRes2.group_list_apply);
                v.setEnabled(false);
            }
        });
    }

    @Override
    public void onClaimClick(TextView v)
    {
        Intent intent = new Intent(this, CompanyClaimActivity.class);
        intent.putExtra("id", companyId);
        // Request code 2566 is handled in onActivityResult, which marks the loaded company with
        // canClaim 2.
        startActivityForResult(intent, 2566);
    }

    @Override
    public void onUpdateClick()
    {
        String title = getString(StringRes2.set_group_bg);
        int px = ScreenUtils.getScreenWidth();
        // The crop size follows the screen: width is the screen width and height is three quarters
        // of it, e.g. 1080 gives 810.
        SelectPhotoUtils.pickFromGallery(this, title, px,
                (int) (ScreenUtils.getScreenWidth() * 0.75));
    }

    private ObjectAnimator showAnimator = null;
    private ObjectAnimator hideAnimator = null;

    /**
     * Starts only when neither animator is running and the button's top, translation included,
     * lies within one pixel above to three below the root layout's bottom edge. With a root height
     * of 1920, float_y must be 1919 to 1922, which is where the hide animation leaves it.
     */
    private void showFloatButton()
    {
        int float_y = (int) floatButton.getY();
        int max_y = rootLayout.getHeight();
        if (showAnimator != null && hideAnimator != null &&
                !showAnimator.isRunning() &&
                !hideAnimator.isRunning() && float_y >= max_y - 1 &&
                float_y < max_y + 3)
        {
            showAnimator.setDuration(300l);
            showAnimator.start();
        }
    }

    private void hideFloatButton()
    {
        // The resting top is 78dp above the root bottom; e.g. height 1920 at density 3 gives min_y
        // 1686, so the button hides only when float_y is 1685 to 1688.
        int float_y = (int) floatButton.getY();
        int min_y = rootLayout.getHeight() - DensityUtils.dp2px
                (this, 78f);
        if (showAnimator != null && hideAnimator != null && !showAnimator.isRunning() && !hideAnimator.isRunning() && float_y >= min_y - 1 && float_y < min_y + 3)
        {
            hideAnimator.setDuration(300l);
            hideAnimator.start();
        }
    }

    /**
     * Past the threshold the bar becomes fully opaque, with a light status bar on API 23 and up,
     * but only once the adapter is not waiting. Below it, alpha is the ratio; e.g. 69px scrolled
     * with a threshold of 138px gives 0.5.
     */
    private void updateTitleAlpha()
    {
        if (scrollDistance > headerThreshold)
        {
            if (adapter != null && !adapter.isWaiting)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                titleLayout.setAlpha(1f);
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            titleLayout.setAlpha(scrollDistance / headerThreshold);
        }
    }

    @Override
    public void onRefresh()
    {
        // The alpha update runs before scrollDistance is reset, so it uses the distance from
        // before the refresh.
        updateTitleAlpha();
        scrollDistance = 0f;
        page = 1;
        adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
        initData();
    }

    public String tempImagePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SelectPhotoUtils first, with uploadHandler, before the request
        // codes below are checked.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        // Result from CompanyInfoActivity: type 2561 passes the id and type back up and closes
        // this page; type 2562 reloads the company.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null)
        {
            int type = data.getIntExtra("type", 0);
            if (type == 2561)
            {
                idChanged = true;
                Intent intent = new Intent();
                intent.putExtra("id", companyId);
                intent.putExtra("type", 2561);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (type == 2562)
            {
                modified = true;
                loadCompanyData();
            }
        }
        else if (requestCode == 2562 && resultCode ==
                RESULT_OK && data != null)
        {
            modified = true;
            loadCompanyData();
        }
        else if (requestCode == 2566 && resultCode == RESULT_OK)
        {
            // Assumes the company is already loaded; 2 is written into canClaim and the list is
            // redrawn.
            companyInfo.setCanClaim(2);
            adapter.setUserCompany(companyInfo);
            adapter.notifyDataSetChanged();
        }
        else if (requestCode == 10010 && resultCode == RESULT_OK)
        {
            // Resets paging state without issuing a new request.
            scrollDistance = 0f;
            page = 1;
            adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
            onDataLoaded();
        }
        else if(requestCode == 519)
        {
            onRefresh();
        }
    }

    private void loadCompanyData()
    {
        Observable request;
        if(noticeId==-1){
            request = CompanyApi.getInstance().getCompanyDetail(companyId);
        }else{
            request = CompanyApi.getInstance().getCompanyDetailForNotice(companyId, noticeId);
        }
        http(request, UserCompanyVo.class, new INewHttpResponse<UserCompanyVo>()
        {
            @Override
            public void onResponse(UserCompanyVo result)
            {
                // An empty response, or one without a company, leaves the page showing its
                // previous data.
                if(result==null||result.getCompany()==null){
                    return;
                }
                companyInfo = result;
                // Copies the wrapper's showAliYun flag onto the inner company object.
                companyInfo.getCompany().setShowAliYun(companyInfo.isShowAliYun());
                // The info button shows only when canClaim and canApply are both 0.
                mainInfoButton.setVisibility(companyInfo
                        .getCanClaim() == 0 && companyInfo
                        .getCanApply() == 0 ? View.VISIBLE :
                        View.GONE);
                floatButton.setVisibility(companyInfo.getCanApply()
                        == 0 && isEnterpriseMember() ? View
                        .GONE : View.GONE);
                adapter.setUserCompany(companyInfo);
                adapter.notifyDataSetChanged();
                titleView.setText(companyInfo.getCompany()
                        .getName());
                onDataLoaded();
            }
        });
    }

    /**
     * Enter type 3 or a member user counts; with no stored user the answer is false.
     */
    private boolean isEnterpriseMember()
    {
        return user != null && (user.getEnterType
                () == 3 || user.isMember());
    }

    /**
     * Drives the background upload: 534 carries the picked file path and starts the upload, 527
     * reports failure, and UPLOAD_SUCCESS carries a Bundle with the stored "filename".
     */
    private Handler uploadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 534: // 获取到待上传的图片路径
                    tempImagePath = (String) msg.obj;
                    dismissLoadingDialog();
                    uploadImage();
                    break;
                case 527: // 上传图片失败
                    ToastUtils
                            .showToastResource(CompanyMainActivity.this,
                                    StringRes2.upload_image_failed);
                    break;
                case UploadReq.UPLOAD_SUCCESS: // 上传图片成功
                    String filename_ = ((Bundle)
                            msg.obj).getString("filename");
                    // The cached copy of the local file is removed from Fresco's memory and disk
                    // caches, so the header reload from the same path shows the new picture.
                    ImagePipeline imagePipeline = Fresco
                            .getImagePipeline();
                    imagePipeline.evictFromMemoryCache(Uri.parse
                            ("file:///" + tempImagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse
                            ("file:///" + tempImagePath));
                    saveBackground(filename_);
                    break;
            }
        }
    };

    /**
     * Uploading takes two steps: the first request returns a string that is passed with the file
     * to UploadReq, whose outcome comes back as messages on uploadHandler. If the first step
     * fails, message 527 is posted and the error is marked handled by returning true.
     */
    private void uploadImage()
    {
        // 上传图片
        http(UploadReq.getInstance().upload(), String.class, false, new INewHttpResponse<String>()
        {
            @Override
            public void onResponse(String result)
            {
                UploadReq.getInstance().upload(new File(tempImagePath),
                        result,
                        uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult)
            {
                Message msg = new Message();
                msg.what = 527;
                uploadHandler.sendMessage(msg);
                return true;
            }
        });
    }

    private void saveBackground(final String
                                        imagePath)
    {
        // The default params are extended with the company id and the uploaded file name as
        // backgroundImage.
        Map<String, String>map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(companyId));
        map.put("backgroundImage", imagePath);
        http(CompanyApi.getInstance().updateCompany(map), Object.class, new INewHttpResponse<Object>()
                {
                    @Override
                    public void onResponse(Object  result)
                    {
                        ToastUtils.showToastResource(CompanyMainActivity.this, StringRes2.upload_image_success);
                        modified = true;
                        // headerImage is set only if the adapter has called setHeaderImage; the
                        // view then shows the local file instead of downloading the upload again.
                        if (headerImage != null)
                        {
                            UWImageLoader.loadImageCompat
                                    (CompanyMainActivity.this,
                                            headerImage,
                                            "file:///" +
                                                    tempImagePath);
                        }
                    }

                    @Override
                    public boolean onErrorr(ApiResult error)
                    {
                        // Error code -3 starts a refresh before the default error handling runs.
                        if(error.getCode()==-3){
                            onRefresh();
                        }
                        return super.onErrorr(error);
                    }
                });
    }

    private void onDataLoaded()
    {

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == IdRes.company_head_back)
        {
            finish();
        }
        else if (id == IdRes.company_head_main_info)
        {
            openCompanyInfo();
        }
    }

    public void openCompanyInfo()
    {
        Intent intent = new Intent(this, CompanyInfoActivity.class);
        // The whole loaded company is passed on; the result comes back as request 10086.
        intent.putExtra("UserCompanyVo", companyInfo);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void finish()
    {
        if (idChanged)
        {
            Intent intent = new Intent();
            intent.putExtra("type", 2561);
            intent.putExtra("id", companyId);
            setResult(RESULT_OK, intent);
        }
        else if (modified)
        {
            Intent intent = new Intent();
            intent.putExtra("type", 2562);
            intent.putExtra("CompanyVo", companyInfo
                    .getCompany());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
