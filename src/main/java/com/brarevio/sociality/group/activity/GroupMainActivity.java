/*
 * Shows one group's page: it loads the group detail through GroupMainViewModel, puts it in a
 * RecyclerView adapter, and loads more list data when the list stops at the bottom. As the list
 * scrolls, a running offset fades in the title bar and swaps its icons, and the scroll direction
 * slides a floating bottom bar in or out. Picked images, upload results and view-model messages
 * all go through one Handler, which chains a token request, the file upload, cache eviction and
 * the group update. Between onCreate and onDestroy the activity is a FeedPoster observer, and it
 * adds, updates and removes feed items as they are posted.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnRecyclerViewScrollListener;
import cn.lanlarex.www.recyclerview.OnScrollIdleListener;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.StatusBarUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.DimenRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.databinding.GroupMainBinding;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.brarevio.sociality.group.adapter.GroupMainAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainInterface;
import com.brarevio.sociality.viewMode.GroupMainViewModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupMainActivity extends BaseActivity implements GroupMainInterface,FeedPoster.FeedObserver {

    /**
     * setGroupVo is called again whenever a detail response arrives, which refreshes every binding
     * expression that reads the group.
     */
    GroupMainBinding binding;
    private int groupId;
    /**
     * Running sum of vertical scroll deltas, never below 0, compared against headerHeight to set
     * the title bar alpha.
     */
    public float scrollOffset;
    // 底部bar高度
    private int bottomBarOffset;
    private GroupVo group;
    private int headerHeight;
    /**
     * Built with the looper of the thread that creates the activity; it is passed to
     * SelectPhotoUtils, UploadReq and the view model, so all of their messages land in this
     * switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UploadReq.UPLOAD_SUCCESS:
                    // 上传完成，清除旧图缓存并更新群信息
                    String filename = ((Bundle) msg.obj).getString("filename");
                    // Both Fresco caches are cleared for the local file URI, so a new picture
                    // saved under the same path is not shown from a cached copy.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // Passes the uploaded filename and the local path to the view model together.
                    viewModel.updateGroup(null, filename, imagePath);
                    break;
                case 527:
                    // 上传失败
                    ToastUtils.showToastResource(GroupMainActivity.this, StringResourceIds.upload_image_failed);
                    break;
                case 534:
                    // 选图完成，开始上传
                    imagePath = (String) msg.obj;
                    dismissLoadingDialog();
                    uploadImage();
                    break;
            }
        }
    };
    private GroupMainAdapter adapter;
    private GroupMainViewModel viewModel;
    public String imagePath;
    private View fallbackView;

    /**
     * Uploads in two steps: a first request returns a string, and that string goes with the file
     * to UploadReq, which reports back through the handler. If the first request fails, a 527
     * message sends the failure to the handler's 527 branch.
     */
    private void uploadImage() {
        http(UploadReq.getInstance().upload(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                UploadReq.getInstance().upload(new File(imagePath), s, handler);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                Message msg = new Message();
                msg.what = 527;
                handler.sendMessage(msg);
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_group_main);
        // Paired with removeObserver in onDestroy.
        FeedPoster.getInstance().addObserver(this);
        groupId = getGroupIdFromIntent();
        // The view model must have its id and handler before initLayout, which takes the adapter
        // from viewModel.intAdapter().
        viewModel = new GroupMainViewModel(this);
        viewModel.setId(groupId);
        viewModel.setmHandler(handler);
        binding.setViewModel(viewModel);
        // group is still null here; the real value is bound in the loadGroupDetail callback.
        binding.setGroupVo(group);
        initWindow();
        StatusBarUtils.initStatusBar(this);
        initLayout();
        loadGroupDetail();
        // Called after addObserver, so anything postNext delivers reaches this activity.
        FeedPoster.getInstance().postNext();
    }

    /**
     * 群ID可由 id 或 groupId 传入
     */
    private int getGroupIdFromIntent() {
        // Falls back to "0", so group id 0, when neither extra is present; "id" wins if both are
        // set. String.valueOf accepts an int or a string extra, for example 42 becomes "42" and
        // then 42, but a non-numeric value makes Integer.valueOf throw NumberFormatException.
        String gid = "0";
        if (getIntent().hasExtra("id"))
            gid = String.valueOf(getIntent().getExtras().get("id"));
        else if (getIntent().hasExtra("groupId"))
            gid = String.valueOf(getIntent().getExtras().get("groupId"));
        return Integer.valueOf(gid);
    }

    /**
     * 初始化布局
     */
    @Override
    public void initLayout() {
        // Header height in pixels; it is the scroll distance at which the title bar becomes fully
        // opaque.
        headerHeight = (int) getResources().getDimension(DimenRes.header_view_height);
        //初始化表
        binding.groupMainRecyclerView.setHasFixedSize(true);
        binding.groupMainRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(GroupMainActivity.this);
        layoutManager.bindScrollListener(binding.groupMainRecyclerView, new OnScrollIdleListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // The page number goes up only when the adapter is neither finished nor waiting,
                // so repeated idle events during a load do not skip pages. The reload ends in
                // viewModel.getDataFall() once the detail arrives.
                if (!adapter.isFinished && !adapter.isWaiting) {
                    viewModel.currentPageNo++;
                    adapter.setBottomState(BaseHeaderFootRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING);
                    loadGroupDetail();
                }
            }
        });
        layoutManager.getScrollHelper().addScrollListener(binding.groupMainRecyclerView, new OnRecyclerViewScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                binding.groupHeadTitleLayout.setVisibility(View.VISIBLE);
                // 根据滚动偏移量修改透明度
                scrollOffset = Math.max(scrollOffset + dy, 0);
                updateHeaderAlpha();
                // Movements of 10px or less in either direction leave the bar alone; dy 11 hides
                // it and dy -11 shows it.
                if (dy > 10) {
                    hideBottomBar();
                } else if (dy < -10) {
                    showBottomBar();
                }
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.groupMainRecyclerView.setLayoutManager(layoutManager);
        adapter = (GroupMainAdapter) viewModel.intAdapter();
        binding.groupMainRecyclerView.setAdapter(adapter);

        // 设置动画
        bottomBarOffset = DensityUtils.dip2px(this, 60);
        showBottomAnimator = ObjectAnimator.ofFloat(binding.groupMainFloat, "translationY", bottomBarOffset, 0F);
        showBottomAnimator.setInterpolator(new OvershootInterpolator());
        hideBottomAnimator = ObjectAnimator.ofFloat(binding.groupMainFloat, "translationY", 0, bottomBarOffset);

        // When the base activity has a tint manager, both header layouts get top padding equal to
        // the status bar height, which keeps them below the status bar in the fullscreen layout.
        if (tintManager != null) {
            ViewCompat.setPaddingRelative(binding.groupHeadTitleLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
            ViewCompat.setPaddingRelative(binding.groupHeadIconLayout, 0, tintManager.getConfig().getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * These stay null until initLayout assigns them; the null checks in showBottomBar and
     * hideBottomBar depend on that.
     */
    private ObjectAnimator showBottomAnimator = null;
    private ObjectAnimator hideBottomAnimator = null;

    /**
     * 显示底部BAR,上滚
     */
    private void showBottomBar() {
        int offset = (int) binding.groupMainFloat.getY();
        // Starts only when neither animator is running and the bar's Y is at or below the root
        // layout height, so overlapping slides cannot fight each other.
        if (showBottomAnimator != null && hideBottomAnimator != null && (!showBottomAnimator.isRunning()) && (!hideBottomAnimator.isRunning()) && offset >= binding.uwRootLayout.getHeight()) {
            showBottomAnimator.setDuration(300);
            showBottomAnimator.start();
        }
    }

    /**
     * 隐藏底部BAR,下滚
     */
    private void hideBottomBar() {
        int offset = (int) binding.groupMainFloat.getY();
        // Mirror of showBottomBar: it needs the bar's Y at or above the root height, and neither
        // animator running.
        if (showBottomAnimator != null && hideBottomAnimator != null && (!showBottomAnimator.isRunning()) && (!hideBottomAnimator.isRunning()) && offset <= binding.uwRootLayout.getHeight()) {
            hideBottomAnimator.setDuration(300);
            hideBottomAnimator.start();
        }
    }

    /**
     * 更新标题透明度
     */
    private void updateHeaderAlpha() {
        // Past the header height, the title becomes opaque with dark icons and, on API 23+, light
        // status bar icons, but only while the adapter is not waiting. Otherwise the alpha is
        // proportional: with headerHeight 300 and scrollOffset 150 the alpha is 0.5.
        if (scrollOffset > headerHeight) {
            if (adapter != null && !adapter.isWaiting) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                binding.groupHeadTitleLayout.setAlpha(1f);
                binding.groupHeadBack.setImageResource(SocialityDrawables.back);
                binding.groupHeadMainInfo.setImageResource(SocialityDrawables.personal_setting);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            binding.groupHeadBack.setImageResource(SocialityDrawables.base_arrow_left_white);
            binding.groupHeadMainInfo.setImageResource(SocialityDrawables.group_main_info);
            binding.groupHeadTitleLayout.setAlpha(scrollOffset / headerHeight);
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers; SelectPhotoUtils gets the same handler that runs the
        // upload branches.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, handler);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化数据
     */
    private void loadGroupDetail() {
        // The callback is set before the request goes out and is replaced on every call, including
        // each page load.
        viewModel.setUpdataResponse(new INewHttpResponse<GroupVo>() {
            @Override
            public void onResponse(GroupVo groupVo) {
                // A null response is ignored. Status 2 shows only the fallback header and leaves
                // group, adapter and list data unchanged. Any other status stores the group,
                // rebinds it and then requests the list data.
                if (groupVo == null) {
                    return;
                }

                if (groupVo.getStatus() == 2) {
                    showFallbackHeader(groupVo);
                    return;
                }
                group = groupVo;
                binding.setGroupVo(group);
                adapter.setGroup(groupVo);
                adapter.notifyDataSetChanged();
                viewModel.getDataFall();
            }
        });
        viewModel.getPostGroupDetail(groupId);

    }

    private void showFallbackHeader(GroupVo vo) {
        // The stub is inflated once and then reused, so repeated status-2 responses only refresh
        // the title and the back action.
        initDeWindow(true);
        if (fallbackView == null) {
            fallbackView = binding.stubGroupDeleted.getViewStub().inflate();
        }
        TextView tv = (TextView) findViewById(IdRes.head_title);
        tv.setText(vo.getGroupName());
        findViewById(IdRes.head_view_back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Gives the view model the current group, which is null if no normal detail ever arrived,
        // before the activity closes.
        viewModel.finish(group);
        super.finish();
    }

    /**
     * 重置头部
     */
    @Override
    public void resetHeader() {
        // A zero offset puts the header back into its transparent state with white icons.
        scrollOffset = 0f;
        updateHeaderAlpha();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FeedPoster.getInstance().removeObserver(this);
    }

    @Override
    public void feedPost(FeedVo feed) {
        // Builds a new list with the posted feed first and the existing items after it, so new
        // posts show at the top; a null list counts as empty.
        List<FeedVo> datas = adapter.getData();
        List<FeedVo> data = new ArrayList<>();
        data.add(feed);
        if (datas != null) {
            data.addAll(datas);
        }
        adapter.setData(data);
    }

    @Override
    public void feedUpdate(FeedVo feedVo, int id) {
        List<FeedVo> datas = adapter.getData();
        // Feeds not in the list are ignored; the lookup depends on FeedVo equality.
        if (datas == null || datas.indexOf(feedVo) < 0) {
            return;
        }
        int index = datas.indexOf(feedVo);
        datas.get(index).setId(id);
        // Maps a data index to an adapter position: when the adapter has a report, items at index
        // 3 or later shift by one, and then the header count is added. Example: index 4 with a
        // report and 1 header gives 4+1+1 = 6, and index 2 gives 3.
        int position = index;
        if (adapter.hasReport() && position >= 3) {
            position += 1;
        }
        position += adapter.mHeaderCount;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void feedDelete(FeedVo feedVo) {
        // Removes the feed only if the adapter holds it.
        if (adapter.getData().contains(feedVo)) {
            adapter.remove(feedVo);
        }
    }
}
