/*
 * Uploads one local file or a batch of files to Qiniu storage and reports the outcome through
 * QiniuCallback. Each public upload first fetches an upload token through the activity's http
 * call, then hands files to a newly built UploadManager. The batch path walks the list one file at
 * a time, chaining upload and next and collecting each result into mStringBuffer. isCancel is
 * checked before each step and in the completion handlers, so after cancel no further step starts
 * and later results are ignored.
 */
package cn.lanlarex.businessbase.utils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;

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
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class QiniuTools {
    private BaseActivity mActivity;
    /**
     * Holds the comma-separated image URLs of the current batch. It is recreated when the batch's
     * token arrives, so it exists before next appends to it.
     */
    private StringBuffer mStringBuffer;
    private QiniuCallback mCallback;
    /**
     * Never reset to false, so once cancel is called this instance starts no more uploads.
     */
    private boolean isCancel = false;

    public QiniuTools (BaseActivity activity, QiniuCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /***
     * 取消上传
     */
    public void cancel() {
        // Only the flag changes. A transfer already given to UploadManager keeps running, because
        // its UpCancellationSignal always answers false, and its completion is ignored.
        isCancel = true;
    }

    /***
     * 上传
     */
    public void upload(final String path) {
        if (isCancel) {
            return;
        }
        // The response string is passed on as the upload token.
        mActivity.http(UploadReq.getInstance().upload(), String.class, false, new
                INewHttpResponse<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (isCancel) {
                            return;
                        }
                        upload(new File(path), response);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        if (isCancel) {
                            return true;
                        }
                        if (mCallback != null) {
                            // Token failure reaches the caller as onQiniuFail; a cancelled request
                            // stays silent.
                            mCallback.onQiniuFail();
                        }
                        return true;
                    }
                });
    }

    /***
     * 七牛上传
     *
     * @param pathList：文件路径集合
     */
    public void upload(final List<String> pathList) {
        if (isCancel) {
            return;
        }
        // A null or empty list makes no request and never calls back.
        if (pathList != null && !pathList.isEmpty()) {
            mActivity.http(UploadReq.getInstance().upload(), String.class, false, new
                    INewHttpResponse<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (isCancel) {
                                return;
                            }
                            mStringBuffer = new StringBuffer();
                            // One token is shared by every file in the batch.
                            upload(pathList, 0, response);
                        }

                        @Override
                        public boolean onErrorr(ApiResult error) {
                            if (isCancel) {
                                return true;
                            }
                            if (mCallback != null) {
                                mCallback.onQiniuFail();
                            }
                            return true;
                        }
                    });
        }
    }

    /***
     * 文件上传
     *
     * @param file
     * @param token
     */
    private void upload(final File file, final String token) {
        if (isCancel) {
            return;
        }
        // The base URL plus "upload" is handed to UploadReq.configuration together with the
        // recorder.
        StringBuilder url = new StringBuilder();
        url.append(HttpConstant.UW_BASE_URL);
        url.append("upload");
        HashMap<String, String> files = new HashMap<String, String>();
        // The path goes into the map given as the first UploadOptions argument; the File itself is
        // passed separately to put.
        files.put("file", file.getPath());
        HashMap body = new HashMap<>();
        body.put("source", "app");
        UploadOptions options = new UploadOptions(files, null, false, new
                UpProgressHandler() {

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
            // A temp file is created only to find the temp directory, which becomes the recorder
            // folder. The file is deleted once its directory is known.
            String folder = UploadReq.tempFolder();
            FileRecorder fr = new FileRecorder(folder);
            // A new recorder and manager are built for each file; the recorder folder lets the SDK
            // keep resumable-upload progress on disk.
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, url));
            UUID uuid = UUID.randomUUID();
            // A random UUID with a .jpg suffix becomes the storage key, whatever the file's real
            // type.
            String name = uuid.toString() + ".jpg";
            uploadManager.put(file, name, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                            if (isCancel) {
                                return;
                            }
                            if (mCallback != null) {
                                // The single-file path hands back the key s unchanged, without the
                                // imgUrl prefix that next adds in the batch path.
                                if (!responseInfo.isOK()) {
                                    mCallback.onQiniuFail();
                                    return;
                                }
                                mCallback.onQiniuSuccess(s);
                            }
                        }
                    }, options
            );
        } catch (IOException e) {
            e.printStackTrace();
            // Failure to set up the recorder or manager is reported like a failed upload.
            if (mCallback != null) {
                mCallback.onQiniuFail();
            }
        }
    }


    private void upload(final List<String> pathList, final int position, final String token) {
        if (isCancel) {
            return;
        }
        if (position >= pathList.size()) {
            if (mCallback != null) {
                mCallback.onQiniuSuccess(mStringBuffer.toString());
            }
        } else {
            // Entries starting with "http" count as already uploaded and go straight to next
            // without a transfer, keeping their place in the order.
            if (pathList.get(position) != null && pathList.get(position).startsWith("http")) {
                next(pathList.get(position), position, pathList, token);
            } else {
                File file = new File(pathList.get(position));
                StringBuilder url = new StringBuilder();
                url.append(HttpConstant.UW_BASE_URL);
                url.append("upload");
                HashMap<String, String> files = new HashMap<String, String>();
                files.put("file", file.getPath());
                HashMap body = new HashMap<>();
                body.put("source", "app");
                UploadOptions options = new UploadOptions(files, null, false, new
                        UpProgressHandler() {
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
                    String folder = UploadReq.tempFolder();
                    FileRecorder fr = new FileRecorder(folder);
                    UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, url));
                    UUID uuid = UUID.randomUUID();
                    String name = uuid.toString() + ".jpg";
                    uploadManager.put(file, name, token,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                    // A failed transfer ends the batch with onQiniuFail, and the
                                    // remaining files are not tried.
                                    if (!responseInfo.isOK()) {
                                        if (!isCancel && mCallback != null) {
                                            mCallback.onQiniuFail();
                                        }
                                        return;
                                    }
                                    // On success the cancel check happens in next.
                                    next(s, position, pathList, token);

                                }
                            }, options
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mCallback != null) {
                        mCallback.onQiniuFail();
                    }
                }
            }
        }
    }

    /**
     * Appends one result and advances. A comma precedes every entry but the first, and imgUrl is
     * prefixed unless already present, so keys k1 and k2 give imgUrl+k1,imgUrl+k2. A null s
     * returns without appending, advancing or calling back.
     */
    private void next(String s, int position, List<String> pathList, String token) {
        if (isCancel) {
            return;
        }
        if (s == null) {
            return;
        }
        if (position > 0) {
            mStringBuffer.append(",");
        }
        if (s.startsWith(HttpConstant.imgUrl)) {
            mStringBuffer.append(s);
        } else {
            mStringBuffer.append(HttpConstant.imgUrl).append(s);
        }
        int newPosition = position + 1;
        // After the last entry the joined string goes to onQiniuSuccess; otherwise the next
        // position is uploaded with the same token, so files finish strictly one after another.
        if (newPosition >= pathList.size()) {
            if (mCallback != null) {
                mCallback.onQiniuSuccess(mStringBuffer.toString());
            }
        } else {
            upload(pathList, newPosition, token);
        }
    }

    /**
     * onQiniuSuccess gets a single key from upload(String) and the comma-joined URL list from
     * upload(List); onQiniuFail carries no detail.
     */
    public interface QiniuCallback {
        void onQiniuSuccess(String url);

        void onQiniuFail();
    }
}
