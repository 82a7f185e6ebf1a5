/*
 * Shows a group's image enlarged and, when allowed, lets the user pick a new one from the gallery
 * and return its path to the caller. Tapping the head view opens the picker with a target size of
 * the screen width by 0.785 of it. The picker's result comes back through onActivityResult into
 * SelectPhotoUtils, which reports through the shared handler. On message code 534 the handler puts
 * the path in the "path" extra, sets RESULT_OK and finishes.
 */
package com.brarevio.sociality.group.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.databinding.GroupPreviewViewModelBinding;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public class PreviewUploadPhotoActivity extends BaseActivity {



    private GroupVo group;
    private UWImageView imageView;
    private String photoPath;
    private GroupMainViewModel viewModel;
    GroupPreviewViewModelBinding binding;

    /**
     * Example: on a 1080-pixel-wide screen the requested size is 1080 by 847, since 1080 × 0.785 =
     * 847.8 and the int cast truncates.
     */
    public void onHeadClick(View view) {
         String title = getString(StringResourceIds.set_group_bg);
            SelectPhotoUtils.pickFromGallery(this, title, ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Every result, whatever its request code, is forwarded along with the handler so a chosen
        // path can come back as a message.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, result, this, handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,LayoutRes2.preview_layout_upload_social);
        group= getIntent().getParcelableExtra("GroupVo");
        // The upload control shows unless the caller passes false explicitly.
        boolean isSelf = getIntent().getBooleanExtra("isShowUpdate",true);
        viewModel = new GroupMainViewModel(this);
        viewModel.setmHandler(handler);
        // group must be present in the intent, because getId is called on it directly.
        viewModel.setId(group.getId());
        binding.setViewModel(viewModel);
        initWindow();
        initLayout();
        binding.tvUploadPhoto.setVisibility(isSelf?View.VISIBLE:View.GONE);
    }

    /**
     * As a field initializer it is created before onCreate runs, so it is never null when handed
     * to the view model and to SelectPhotoUtils.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 选图完成后返回图片路径
            if (msg.what == 534) {
                photoPath = (String )msg.obj;
                Intent intent = new Intent();
                intent.putExtra("path", photoPath);
                setResult(RESULT_OK,intent);
                PreviewUploadPhotoActivity.this.finish();
            }
        }
    };

    @Override
    public void initLayout() {
        super.initLayout();
        imageView = (UWImageView) findViewById(IdRes.min_imageview);
        // Example: with a 1080-pixel screen and 250 dp = 750 px at density 3, the requested size
        // is 810 by 562, because the integer division truncates 562.5.
        UWImageLoader.loadImage(imageView, UWImageLoader.getResizedUrl(group.getGroupImage(), ScreenUtils.getScreenWidth() * 3 / 4, DensityUtils.dp2px(this, 250.0F) * 3 / 4));
    }



}
