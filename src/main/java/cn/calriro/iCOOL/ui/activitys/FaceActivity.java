/*
 * Shows the user's stored face photo, lets them capture a new one through FaceppActivity, and
 * uploads that capture to Qiniu before posting its URL to the user profile. On creation the user
 * in memory or in UserManager's store is shown; if neither exists it is fetched from the server
 * and shown when it arrives. After a capture returns RESULT_OK, onActivityResult previews the file
 * whose path the capture screen saved under the "face"/"face_key" preference, and enables Save.
 * Save requests an upload token, QiniuTools uploads the file, and onQiniuSuccess posts it as
 * faceImg, disables Save and refetches the user.
 */
package cn.calriro.iCOOL.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.QiniuTools;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ScaledBitmapLoader;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

import java.io.File;
import java.util.Map;

/**
 * Acts as its own click listener and QiniuTools callback, so upload results come back into
 * onQiniuSuccess and onQiniuFail.
 */
public class FaceActivity extends BaseActivity implements QiniuTools.QiniuCallback, View.OnClickListener {
    private TextView headTitle;
    private UWImageView faceImage;
    private TextView takePhotoText;
    private LinearLayout saveLayout;
    private TextView saveText;
    /**
     * Used both to start FaceppActivity and to match its result; onActivityResult's parameter of
     * the same name shadows it, hence the this.requestCode comparison there.
     */
    public int requestCode = 100;
    private QiniuTools qiniuTools;
    public String imageUrl = "";
    private UserVo currentUser;
    /**
     * Must be set, by uploadCachedFace or message 545, before uploadFace reads it.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        initViews();
        initTexts();
        initData();
        // Created after the views; it is only used once Save starts an upload.
        qiniuTools = new QiniuTools(this, this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        headTitle = (TextView) findViewById(R.id.head_title);
        faceImage = (UWImageView) findViewById(R.id.face_img);
        takePhotoText = (TextView) findViewById(R.id.tv_photo);
        saveText = (TextView) findViewById(R.id.head_right);
        saveLayout = (LinearLayout) findViewById(R.id.head_right_layout);
        takePhotoText.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
    }

    /**
     * 初始化文字
     */
    private void initTexts() {
        headTitle.setText(getString(R.string.personal_face_text));
        saveText.setText(getString(R.string.save));
        // Save stays disabled until a capture comes back with RESULT_OK.
        saveLayout.setClickable(false);
        saveText.setEnabled(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        showFaceImage(loadCurrentUser());
    }

    /**
     * Looks in memory first, then in UserManager's stored copy; if both are null it starts
     * fetchUser and returns null, so showFaceImage does nothing now and the fetch callback shows
     * the image later.
     */
    private UserVo loadCurrentUser() {
        if (currentUser != null) {
            return currentUser;
        }
        currentUser = UserManager.getInstance().getUserInfo(this);
        if (currentUser != null) {
            return currentUser;
        }
        fetchUser();
        return null;
    }

    private void showFaceImage(UserVo user) {
        if (user == null) {
            return;
        }
        // An empty faceImg keeps the layout's default image and the first-time button text.
        if (!TextUtils.isEmpty(user.getFaceImg())) {
            UWImageLoader.displayImageCompat(this, faceImage, user.getFaceImg(), R.drawable.face_moren, R.drawable.face_moren);
            takePhotoText.setText(R.string.re_face_take_photo);
        }
    }

    /**
     * Replaces both the in-memory and the persisted user, so a later loadCurrentUser sees the new
     * faceImg; it runs again after each successful profile post.
     */
    private void fetchUser() {
        http(UserManager.getInstance().getUserCenter(), UserVo.class, new INewHttpResponse<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                currentUser = userVo;
                UserManager.getInstance().saveUserInfo(userVo, FaceActivity.this);
                showFaceImage(userVo);
            }
        });
    }

    private void uploadFace() {
        // Only after the token request succeeds is the loading dialog shown and the file at
        // imagePath handed to QiniuTools, whose outcome arrives in onQiniuSuccess or onQiniuFail.
        http(UserManager.getInstance().getImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                LoadingDialogUtil.showLoading(FaceActivity.this);
                qiniuTools.upload(new File(imagePath).getAbsolutePath());
            }

            @Override
            public boolean onErrorr(ApiResult result) {
                Message messasge = new Message();
                messasge.what = 527;
                handler.sendMessage(messasge);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            saveLayout.setClickable(true);
            saveText.setEnabled(true);
            //显示照片
            String url = "file://" + SPUtils.get(this, "face", "face_key", "");
            UWImageLoader.displayImageCompat(this, faceImage, url, R.drawable.face_moren, R.drawable.face_moren);
        }
    }

    /**
     * Created during construction without a Looper argument, so it is tied to the thread that
     * builds the activity, and its cases may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Expects msg.obj to be a Bundle holding "imgUrl" and posts it as faceImg, the
                // same way onQiniuSuccess does.
                case 526:
                    Bundle bundle = (Bundle) msg.obj;
                    FaceActivity.this.imageUrl = "";
                    // If the key is missing, getString gives null and string concatenation stores
                    // the text "null".
                    FaceActivity.this.imageUrl += bundle.getString("imgUrl");
                    final Map<String, String> map = HttpParamsBuilder.defaultParams();
                    map.put("faceImg", FaceActivity.this.imageUrl);
                    http(UserManager.getInstance().postUserInfo(map), Object.class, new INewHttpResponse<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            ToastUtils.showToastResource(FaceActivity.this, R.string.upload_image_success);
                            saveLayout.setClickable(false);
                            saveText.setEnabled(false);
                            fetchUser();
                        }
                    });
                    break;
                case 527:
                    LoadingDialogUtil.dismiss(FaceActivity.this);
                    ToastUtils.showToastResource(FaceActivity.this, R.string.upload_image_failed);
                    FaceActivity.this.finish();
                    break;
                // Expects msg.obj to be a file path; it becomes imagePath and is uploaded right
                // after the 77dp scaled load.
                case 545:
                    String imgPath = (String) msg.obj;
                    FaceActivity.this.imagePath = imgPath;
                    ScaledBitmapLoader.loadScaledBitmap(FaceActivity.this.imagePath, DensityUtils.dip2px(FaceActivity.this, 77.0F), DensityUtils.dip2px(FaceActivity.this, 77.0F), true);
                    uploadFace();
                    break;
            }

        }
    };

    private void uploadCachedFace() {
        // Reads the path FaceppActivity saved; the default is the empty string when nothing has
        // been captured yet.
        imagePath = (String) SPUtils.get(this, "face", "face_key", "");
        uploadFace();
    }

    @Override
    public void onQiniuSuccess(String imgUrl) {
        LoadingDialogUtil.dismiss(FaceActivity.this);
        final Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("faceImg", imgUrl);
        FaceActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                http(UserManager.getInstance().postUserInfo(map), Object.class, new INewHttpResponse<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        ToastUtils.showToastResource(FaceActivity.this, R.string.upload_image_success);
                        saveLayout.setClickable(false);
                        saveText.setEnabled(false);
                        fetchUser();
                    }
                });
            }
        });
    }

    @Override
    public void onQiniuFail() {
        LoadingDialogUtil.dismiss(FaceActivity.this);
        ToastUtils.showToastResource(FaceActivity.this, R.string.facepp_img_save_fail);
    }

    @Override
    public void onClick(View v) {
        // The photo button opens the capture screen; the Save area re-uploads whatever path is
        // currently cached.
        if (v == takePhotoText) {
            Intent intent = new Intent(this, FaceppActivity.class);
            startActivityForResult(intent, requestCode);
        } else if (v == saveLayout) {
            uploadCachedFace();
        }
    }
}
