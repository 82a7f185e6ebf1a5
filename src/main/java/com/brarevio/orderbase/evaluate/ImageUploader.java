/*
 * Uploads one image file per call to cloud storage through the storage SDK's UploadManager and
 * reports the outcome to a caller-supplied Handler as a Message whose what is UPLOAD_SUCESSED or
 * UPLOAD_FAILED, with the stored key in a Bundle. It also exposes the Retrofit call that fetches
 * the upload token, which a caller must obtain before calling upload. One shared instance is built
 * lazily with double-checked locking.
 */
package com.brarevio.orderbase.evaluate;

import cn.lanlarex.businessbase.http.req.UploadReq;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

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

import rx.Observable;

public class ImageUploader {

    private static volatile ImageUploader instance = null;

    private String tag = "UserManager";

    private UploadOptions uploadOptions;

    /**
     * Message codes; callers compare msg.what against these to tell success from failure.
     */
    public static final int UPLOAD_SUCESSED = 0x20E;
    public static final int UPLOAD_FAILED = 0X20F;

    private ImgTokenService tokenService;

    private ImageUploader() {
        tokenService = RetrofitManager.getInstance().primaryRetrofit.create(ImgTokenService.class);
    }

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    public Observable fetchImgToken() {
        return tokenService.getImgToken(HttpParamsBuilder.defaultParams());
    }

    /**
     * Each call builds a fresh UploadOptions and UploadManager and overwrites the shared
     * uploadOptions field.
     */
    public void upload(final File file, String token, final Handler handler) {
        StringBuilder url = new StringBuilder();
        url.append(HttpConstant.UW_BASE_URL);
        url.append("upload");
        HashMap<String, String> files = new HashMap<String, String>();
        files.put("file", file.getPath());
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("source", "app");
        // The progress callback ignores updates and the cancellation signal always returns false,
        // so a started upload cannot be cancelled from here.
        uploadOptions = new UploadOptions(files, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        try {
            String folder = UploadReq.tempFolder();//this can be any fold at devices
            FileRecorder fr = new FileRecorder(folder);
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, url));

            //给空间一个唯一的文件名
            UUID uuid = UUID.randomUUID();
            // A random UUID key keeps uploads from overwriting each other in storage; the same key
            // comes back as s in the completion callback.
            String name = uuid.toString() + ".jpg";

            uploadManager.put(file, name, token, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    // Both bundle entries carry the key, and the result code follows
                    // responseInfo.isOK(), so a failed response also reports through this path.
                    Bundle bundle = new Bundle();
                    bundle.putString("filename", s);
                    bundle.putString("imgUrl", s);
                    sendResult(bundle, handler, responseInfo.isOK() ? UPLOAD_SUCESSED : UPLOAD_FAILED);
                }
            }, uploadOptions);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while setting up the recorder or the manager reports failure with a
            // null obj.
            sendResult(null, handler, UPLOAD_FAILED);
        }
    }

    public void sendResult(Object obj, Handler mhandler, int what) {
        // obtainMessage ties the message to this handler, so handleMessage runs on that handler's
        // thread.
        Message message = mhandler.obtainMessage();
        message.what = what;
        message.obj = obj;
        mhandler.sendMessage(message);
    }
}
