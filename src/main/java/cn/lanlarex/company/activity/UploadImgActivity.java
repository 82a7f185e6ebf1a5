/*
 * Base screen for a form that carries one image: subclasses supply the layout and view ids, the
 * validation and the callbacks, and this class handles picking, uploading and leaving. Tapping the
 * reload text starts a photo pick with request 536. onActivityResult forwards every result
 * together with uploadHandler, whose 536 case stores the picked path and marks the image as
 * changed. The upload button validates, then either reports a null URL when there is no local
 * image or runs a two-step upload that reports to uploadHandler. Back presses and the header back
 * view both go through confirmExit, which asks before discarding a changed image.
 */
package cn.lanlarex.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.preview.ZoomableDraweeView;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import java.io.File;

public abstract class UploadImgActivity extends BaseActivity {
    private String localImgPath;
    TextView reloadTextView;
    ZoomableDraweeView imageView;
    View reloadLayout;
    View uploadButton;
    private String remoteImgUrl;
    /**
     * Set when a local image is picked and read by confirmExit; subclasses can change it through
     * setImgChanged.
     */
    private boolean imgChanged = false;


    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initLayout();
    }

    @Override
    public void initLayout() {
        initReloadView();
        initUploadButton();
    }

    protected void initReloadView() {
        // A layout without the reload view leaves reloadLayout, imageView and reloadTextView null.
        // The handler and onKeyDown check reloadLayout for this, while showLocalImage and
        // showImageUrl expect it to be present.
        if((reloadLayout = findViewById(getReloadViewId())) == null) {
            return;
        }
        imageView = (ZoomableDraweeView) findViewById(IdRes.company_reload_img);
        reloadTextView = (TextView) findViewById(IdRes.company_reload_tv);
        reloadTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 536 here is the same value the handler's pick case matches.
                SelectPhotoUtils.pickPhoto(UploadImgActivity.this, 536, false);
            }
        });
    }

    protected abstract int getReloadViewId();

    /**
     * Created with the no-argument constructor during field setup, so it binds to the looper of
     * the thread that builds the activity, and its cases run on that thread.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // upload finished, the bundle carries the remote image url
                case UploadReq.UPLOAD_SUCCESS:
                    dismissLoadingDialog();
                    Bundle data = (Bundle) msg.obj;
                    // The remote URL is kept for getRemoteImgUrl and is also passed to the
                    // subclass.
                    remoteImgUrl = data.getString("imgUrl");
                    onImageUploaded(remoteImgUrl);
                    break;
                // upload failed
                case 527:
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(UploadImgActivity.this, StringRes2.upload_image_failed);
                    break;
                // a local image was picked, the message carries its path
                case 536:
                    // The reload layout is hidden before the subclass sees the path.
                    if(reloadLayout != null) {
                        reloadLayout.setVisibility(View.GONE);
                    }
                    localImgPath = (String) msg.obj;
                    imgChanged = true;
                    onLocalImagePicked(localImgPath);
                    break;
            }
        }
    };

    protected abstract void onLocalImagePicked(String imgPath);

    private void initUploadButton() {
        uploadButton = findViewById(getUploadButtonId());
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input ends the click with no upload and no callback.
                if(isInputValid() == false)
                    return;
                // Without a picked image, onImageUploaded receives null, so subclasses must handle
                // a null URL.
                if(TextUtils.isEmpty(localImgPath)) {
                    onImageUploaded(null);
                } else {
                    uploadImage();
                }
            }
        });
    }

    protected abstract int getUploadButtonId();

    protected abstract boolean isInputValid();

    protected abstract void onImageUploaded(String imgUrl);

    protected void showLocalImage() {
        reloadLayout.setVisibility(View.VISIBLE);
        UWImageLoader.loadDraweeImage(imageView, "file://" +localImgPath);
    }

    protected void showImageUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        reloadLayout.setVisibility(View.VISIBLE);
        String image;
        // A URL that already contains the base is used as it is; otherwise the base is prefixed,
        // so "a/b.jpg" becomes HttpConstant.imgUrl followed by "a/b.jpg".
        if (imgUrl.contains(HttpConstant.imgUrl)) {
            image = imgUrl;
        } else {
            image = (String) TextUtils.concat(HttpConstant.imgUrl, imgUrl);
        }
        UWImageLoader.loadDraweeImage(imageView, image);
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String mImgPath) {
        this.localImgPath = mImgPath;
    }

    public String getRemoteImgUrl() {
        return remoteImgUrl;
    }

    public void setRemoteImgUrl(String mImgUrl) {
        this.remoteImgUrl = mImgUrl;
    }

    private void uploadImage() {
        showLoadingDialog();
        // The first request returns a string, which is handed with the file and uploadHandler to
        // the actual file upload; that second step reports to the handler.
        http(UploadReq.getInstance().upload(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String o) {
                UploadReq.getInstance().upload(new File(localImgPath), o, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult result) {
                // A failed first step becomes the same 527 message as a failed upload, so the
                // loading dialog is dismissed in one place.
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }

    protected abstract boolean interceptBack();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a visible image view, then lets the subclass consume the press,
            // and only then calls confirmExit; the key is consumed in each of these cases.
            if(reloadLayout != null && reloadLayout.getVisibility() == View.VISIBLE) {
                reloadLayout.setVisibility(View.GONE);
                return true;
            }
            if(interceptBack())
                return true;
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to SelectPhotoUtils before the base handling, with uploadHandler as
        // its target.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void confirmExit() {
        // With no new image, the screen closes at once without asking.
        if(!imgChanged) {
            finish();
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(StringRes2.notice_login_sign));
        alertDialog.setMessage(getString(StringRes2.company_info_unsaved));

        alertDialog.setNegativeButton(StringRes2.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setPositiveButton(StringRes2.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UploadImgActivity.this.finish();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is rebound on each start, and every subclass layout must contain the header
        // back view.
        findViewById(IdRes.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    protected void setImgChanged(boolean imgChanged) {
        this.imgChanged = imgChanged;
    }
}
