/*
 * Extends the image preview screen so a user can replace their head photo. A click on the upload
 * button opens the photo picker with crop. The crop result reaches onActivityResult, which hands
 * it to SelectPhotoUtils, and that posts the picked path to uploadHandler. The handler fetches an
 * image token, then uploads the file through UserManager, which reports success or failure back to
 * the same handler. On success it shows the new local image and posts its filename as headImage.
 * The server's response then refreshes the stored user info, sets RESULT_OK and finishes the
 * activity.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.preview.PreviewAdapter;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.Map;

public class PreviewUploadPhotoActivity extends PreviewActivity implements PreviewAdapter.IPreviewListener, View.OnClickListener{

    /**
     * Shown only when the starting intent sets isSelf to true.
     */
    private TextView uploadPhotoButton;
    private UWImageView headImage;
    /**
     * Set when the picked photo arrives in the handler, then read by uploadPhoto and again when
     * the upload succeeds to show the local file.
     */
    private String photoPath;
    /**
     * Set to true when the upload succeeds and cleared by the first profile-update response, so
     * the success toast, setResult and finish run once.
     */
    private boolean uploadPending = false;
    private UserVo userInfo;

    /**
     * The crop width and height are both the screen width minus 10dp, which gives a square. On a
     * 1080px screen at density 3, 10dp is 30px, so the crop is 1050×1050.
     */
    public void openPhotoPicker() {
        // 534: request code for a picked and cropped photo
        SelectPhotoUtils.pickPhotoWithCrop(this, 534, ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 10.0F), ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 10.0F));
    }

    /**
     * Uploads in two steps: first it fetches an upload token, then it calls uploadImage with the
     * file, the token and uploadHandler. If fetching the token fails, it posts the upload-failed
     * code so the loading dialog opens by the picker step is closed.
     */
    private void uploadPhoto() {
        http(UserManager.getInstance().getImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String token) {
                UserManager.getInstance().uploadImage(new File(photoPath), token, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });

    }

    /**
     * Created during instance setup on the main thread with no Looper argument, so it is bound to
     * the main thread's Looper and every case runs on the UI thread.
     */
    private Handler uploadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // upload succeeded
                case 526:
                    uploadPending = true;
                    // The success message carries a Bundle whose "filename" entry is the uploaded
                    // file's name, and that name is then sent to the server as headImage.
                    Bundle extras = (Bundle) msg.obj;
                    final String filename_ = extras.getString("filename");
                    // Clears Fresco's image caches before the head image is redrawn from the new
                    // local file.
                    Fresco.getImagePipeline().clearCaches();
                    UWImageLoader.displayImageCompat(PreviewUploadPhotoActivity.this,headImage,
                            "file://" + photoPath, DrawableIds.head_photo_default, DrawableIds.head_photo_default);

                    Map<String, String> postMap = HttpParamsBuilder.defaultParams();
                    postMap.put("headImage", filename_);
                    UserManager.getInstance().postUserInfo(postMap);
                    http(UserManager.getInstance().postUserInfo(postMap), Object.class, new INewHttpResponse<Object>() {
                        @Override
                        public void onResponse(Object o) {
                            if (uploadPending == true) {
                                uploadPending = false;
                                ToastUtils.showToastResource(PreviewUploadPhotoActivity.this, StringResources.upload_image_success);
                                refreshUserInfo();
                                // Tells the activity that opened this screen that the head photo
                                // changed.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
                    break;
                // upload failed
                case 527:
                    // Closes the loading dialog opened when the photo was picked.
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(PreviewUploadPhotoActivity.this, StringResources.upload_image_failed);
                    break;
                // photo picked and cropped, path in msg.obj
                case 534:
                    photoPath = (String) msg.obj;
                    showLoadingDialog();
                    uploadPhoto();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SelectPhotoUtils, which posts the picked path to uploadHandler when
        // it is the crop result. Separately, request code 3 with RESULT_OK only refreshes the user
        // info.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        if (requestCode == 3 && resultCode == RESULT_OK) {
            refreshUserInfo();
        }
    }

    /**
     * Fetches the user center data, stores it in userInfo and saves it through UserManager.
     */
    private void refreshUserInfo() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userCenterVo) {
                PreviewUploadPhotoActivity.this.userInfo = userCenterVo;
                UserManager.getInstance().saveUserInfo(userCenterVo, PreviewUploadPhotoActivity.this);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.tv_upload_photo) {
            openPhotoPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.preview_layout_upload);
        // The four setup calls come from PreviewActivity. initLayout is overridden below, so
        // headImage is already looked up when onCreate finishes this sequence.
        initWindow();
        initData();
        initLayout();
        initHeader();
        uploadPhotoButton = (TextView) findViewById(IdRes.tv_upload_photo);
        // If the intent has no isSelf extra, it defaults to false and the upload button stays
        // hidden.
        boolean isSelf = getIntent().getBooleanExtra("isSelf", false);
        uploadPhotoButton.setVisibility(isSelf?View.VISIBLE:View.GONE);

        uploadPhotoButton.setOnClickListener(this);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The image view's id comes from businessbase's R, and it is looked up only after the base
        // class has set up its own layout.
        headImage = (UWImageView) findViewById(cn.lanlarex.businessbase.R.id.min_imageview);
    }
}
