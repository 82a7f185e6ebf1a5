/*
 * First profile step, which edits the shared UserVo's name, sex and head image and calls
 * PerfectInfoActivity.updateNextButton after each change. Picking a photo posts message 534 to the
 * handler, which builds a 120dp circular preview, stores the path on the activity, then fetches an
 * upload token and uploads the file. The upload result comes back to the same handler as 526 or
 * 527, and 526 writes the uploaded name into the user's head image. getCount reports where the
 * header layout ends in the window.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import cn.lanlarex.businessbase.http.req.UploadReq;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ScaledBitmapLoader;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.hminterface.CountProvider;
import com.brarevio.loginpersonal.ui.login.utils.CircleBitmapUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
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
import java.util.UUID;

import org.json.JSONObject;

public class PerfectStep1Fragment extends BaseFragment implements CountProvider, View.OnClickListener {

    private EditText nameEdit ;
    private LinearLayout maleLayout ;
    private LinearLayout femaleLayout ;
    private UWImageView headPhoto ;
    public String photoPath ;
    public Bitmap photoBitmap ;
    private RelativeLayout headerLayout ;

    private UserVo user ;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment.
     * Upload callbacks reach the views and toasts only through messages 526 and 527 posted here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //上传图片操作:
                case 526:
                    // The Bundle comes from uploadFile, and filename carries the key passed to the
                    // upload: a random UUID followed by .jpg.
                    String filname_ = ((Bundle)msg.obj).getString("filename");
                    if(user != null) {
                        user.setHeadImage(filname_);
                        //更新用户信息

                    }
                    // Both result cases dismiss the parent activity's loading dialog before
                    // showing their toast.
                    getParentActivity().dismissLoadingDialog();

                    ToastUtils.showToastResource(getActivity(), StringResources.upload_image_success);
                    break;
                case 527:
                    //上传操作失败 ：

                    getParentActivity().dismissLoadingDialog();
                    ToastUtils.showToastResource(getActivity(), StringResources.upload_image_failed);
                    break;

                // 选择头像完成
                case 534:

                        // msg.obj must be the picked file path as a String; 534 is also the
                        // request code given to pickPhotoWithCrop.
                        photoPath = (String)(msg.obj);
                        // Requests a bitmap sized 120dp on each side. If the result is null, the
                        // preview is skipped, but the path is still stored and uploaded.
                        Bitmap temp = ScaledBitmapLoader.loadScaledBitmap(photoPath, DensityUtils.dpToPx(getContext(), 120), DensityUtils.dpToPx(getContext(), 120), true);

                        if (temp != null) {
                            // The radius is half the 120dp side, so the circle fills the square;
                            // at 3x density the side is 360px and the radius 180px.
                            photoBitmap = CircleBitmapUtils.toCircleBitmap(temp, DensityUtils.dpToPx(getContext(), 120) / 2);
                            if (photoBitmap != null && headPhoto != null) {
                                headPhoto.setImageBitmap(photoBitmap);
                            }
                        }

                        ((PerfectInfoActivity)getActivity()).updateNextButton();
                        //放在这里是不是先加载，在上传头像
                    ((PerfectInfoActivity)getActivity()).stringExtra = photoPath ;

                    // The upload starts only after the preview and the activity's stored path are
                    // set, so bindUser can redraw the preview from that path later.
                    fetchTokenAndUpload();

                    break;


            }
        }
    };

    ////////////////////////////////////////////////////////////Life////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return this.initView(inflater, container, LayoutResources.perfect_step1_layout);
    }

    @Override
    public void onFirstCreate() {
        this.initLayout() ;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Same UserVo instance as the activity's, so name and sex changes here go straight into
        // the shared profile.
        this.user = ((PerfectInfoActivity)this.getActivity()).user ;

        headerLayout = (RelativeLayout) this.getView().findViewById(IdRes.relativelayout) ;
        headPhoto = (UWImageView) this.getView().findViewById(IdRes.head_photo) ;
        maleLayout = (LinearLayout) this.getView().findViewById(IdRes.perfect_step1_male) ;
        femaleLayout = (LinearLayout) this.getView().findViewById(IdRes.perfect_step1_female) ;
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        headPhoto.setOnClickListener(this);

        this.nameEdit = (EditText) this.getView().findViewById(IdRes.et_name) ;
        EditTextUtils.setupEditText(nameEdit);
        this.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole current text into realname, then calls
                // updateNextButton on the activity.
                if (user != null) {
                    user.setRealname(s.toString());
                }
                ((PerfectInfoActivity)getActivity()).updateNextButton();
            }
        });

        this.bindUser();
    }
    //赋值
    private void bindUser() {
        if(user != null) {
           // Sex 1 selects the male view and 2 the female view; any other value leaves both views
           // as they were.
           if(this.user.getSex() == 1){
               maleLayout.setSelected(true);
           }else if(this.user.getSex() == 2){
               femaleLayout.setSelected(true);
           }
            // Loads the server image first; a locally picked path below replaces it with the
            // circular bitmap.
            UWImageLoader.loadImage(headPhoto, UWImageLoader.getResizedUrl(user.getHeadImageUrl(), UWImageLoader.defaultWidth, UWImageLoader.defaultWidth));

                ((PerfectInfoActivity)getActivity()).updateNextButton();
           // stringExtra holds the last picked path, set in case 534, so the local preview comes
           // back when the view is rebuilt.
           String pathUrl = ((PerfectInfoActivity)getActivity()).stringExtra ;
            if(!TextUtils.isEmpty(pathUrl)){
                Bitmap temp = ScaledBitmapLoader.loadScaledBitmap(pathUrl, DensityUtils.dpToPx(getContext(), 120), DensityUtils.dpToPx(getContext(), 120), true);

                if (temp != null && headPhoto != null) {
                    photoBitmap = CircleBitmapUtils.toCircleBitmap(temp, DensityUtils.dpToPx(getContext(), 120) / 2);
                    if (photoBitmap != null) {
                        headPhoto.setImageBitmap(photoBitmap);
                    }
                }
            }

            if(!TextUtils.isEmpty(this.user.getRealname())) {
                nameEdit.setText(this.user.getRealname());
                // Puts the cursor after the last character of the restored name.
                nameEdit.setSelection(nameEdit.length());
            }
        }


    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes later handler or text-watcher calls skip their user updates
        // through their null checks.
        this.user = null ;
    }

    ////////////////////////////////////////////////////////////View.OnClickListener////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        int id = view.getId() ;
        // Choosing one sex clears the other view and writes 1 or 2 to the user. Tapping the head
        // photo opens the picker with request code 534 and a crop size of screen width minus 10dp.
        if(id == IdRes.perfect_step1_male) {

            maleLayout.setSelected(true);
            femaleLayout.setSelected(false);
            if (user != null) user.setSex(1);
            ((PerfectInfoActivity)getActivity()).updateNextButton();

        }else if(id == IdRes.perfect_step1_female) {

            maleLayout.setSelected(false);
            femaleLayout.setSelected(true);
            if (user != null) user.setSex(2);
            ((PerfectInfoActivity)getActivity()).updateNextButton();

        }else if(id == IdRes.head_photo) {
            //设置头像
            SelectPhotoUtils.pickPhotoWithCrop(getActivity(),
                    534, ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 10),
                    ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), 10));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the circular preview when the fragment is destroyed.
        if(photoBitmap != null){
            photoBitmap.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void fetchTokenAndUpload() {

        // Requests an upload token as a String. On success, the token goes straight to uploadFile
        // with photoPath; on error, 527 is posted with no Bundle, which case 527 never reads.
        this.getParentActivity().http(UserManager.getInstance().getImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                uploadFile(new File(photoPath), response, handler);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Message message = new Message();
                message.what = 527;
                handler.sendMessage(message);
                return true;
            }
        });
    }

    /**
     * 普通上传文件接口，该接口不支持大批量文件上传
     */
    public void uploadFile(File file, String token, final Handler handler) {
        // The upload endpoint is the base URL followed by "upload", and it is handed to the upload
        // configuration.
        StringBuilder uploadUrl = new StringBuilder();
        uploadUrl.append(HttpConstant.UW_BASE_URL).append("upload");

        HashMap<String, String> files = new HashMap<String, String>();
        files.put("file", file.getPath());

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("source", "app");
        // Progress callbacks do nothing and isCancelled returns false, so an upload is never
        // cancelled from here.
        UploadOptions opt = new UploadOptions(files,
                null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        String folderName = null;
        try {
            // A FileRecorder in the temp folder goes into the upload configuration; an IOException
            // here sends 527, so the dialog is still dismissed and the failure toast shown.
            folderName = UploadReq.tempFolder();

            FileRecorder fr =null;
            fr = new FileRecorder(folderName);
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, uploadUrl));

            UUID uuid = UUID.randomUUID();

            // Each upload gets a fresh random key ending in .jpg.
            String name = uuid.toString() + ".jpg";
            uploadManager.put(file, name, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    Bundle data = new Bundle();
                    data.putString("filename", s);
                    data.putString("imgUrl",s);
                    Message msg = handler.obtainMessage();
                    // filename and imgUrl both carry the key; isOK chooses 526 or 527, and the
                    // message goes to the handler passed in as the parameter.
                    msg.what = responseInfo.isOK() ? 526 : 527;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            } ,opt);
        }catch (IOException e){
            e.printStackTrace();
            handler.sendEmptyMessage(527);


        }



    }


    @Override
    public int getCount() {
        // Returns 0 until initLayout has found the header view.
        if (headerLayout == null) {
            return 0;
        }
        int[] location = new int[2];
        headerLayout.getLocationInWindow(location);
        // Bottom edge of the header in window coordinates: a top at 200px with a height of 300px
        // gives 500.
        return location[1] + headerLayout.getHeight();
    }

    /**
     * Replaces the bound user and refreshes the views; initLayout must already have run, because
     * bindUser uses the views it found.
     */
    public void setUser(UserVo user) {
        this.user = user ;
        this.bindUser();
    }
}
