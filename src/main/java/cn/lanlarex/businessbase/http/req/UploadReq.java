/*
 * Uploads a file through the Qiniu SDK and reports the result to an Android Handler. A caller
 * first fetches an upload token with upload(), which calls the getImgToken endpoint. It then
 * passes that token to upload(file, token, handler), which sends the file to the base URL's
 * "upload" path under a random .jpg key. The single shared instance holds the Retrofit API and the
 * options of the latest upload, and the handler receives UPLOAD_SUCCESS or 527.
 */
package cn.lanlarex.businessbase.http.req;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.urhttp.RetrofitManager;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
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
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public class UploadReq {
    public static final int USER = 512;
    //上传
    public static final int UPLOAD_SUCCESS = 526;
    private UploadOptions options;
    private UserApi userApi;
    interface UserApi {
        @GET("getImgToken")
        Observable<String> getImgToken(@QueryMap  Map<String,String> params);
    }

    private UploadReq() {
        userApi=  RetrofitManager.getInstance().primaryRetrofit.create(UserApi.class);
    }
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile UploadReq instance = null;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static UploadReq getInstance(){
        if(instance==null){
            synchronized (UploadReq.class){
                if(instance == null){
                    instance = new UploadReq();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the token request without sending it; nothing goes out until the caller subscribes,
     * and the emitted token feeds upload(file, token, handler).
     */
    public Observable upload(){
        return userApi.getImgToken(HttpParamsBuilder.defaultParams());
    }
    public void upload(final File file, final String token, final Handler handler){
        StringBuilder buffer=new StringBuilder();
        // The path is appended directly, so any separating slash must come from the base URL.
        buffer.append(HttpConstant.UW_BASE_URL).append("upload");
        HashMap<String, String> key = new HashMap<>();
        key.put("file", file.getPath());
        HashMap<String, String> body = new HashMap<>();
        body.put("source", "app");
        // The options carry the file path as an extra "file" parameter, no MIME type and no CRC
        // check. The progress callback ignores updates and the cancellation signal never cancels.
        options = new UploadOptions(key, null,
                false, new UpProgressHandler() {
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
            String parent = tempFolder();
            // The recorder keeps upload state in the system temp directory found by tempFolder().
            FileRecorder fr = new FileRecorder(parent);
            UploadManager uploadManager = new UploadManager(configuration(fr, buffer));

            // Each call gets a fresh random key, so two uploads of the same file land under
            // different names.
            UUID uuid = UUID.randomUUID();
            String filekey = uuid.toString() + ".jpg";
            uploadManager.put(file, filekey , token, new UpCompletionHandler() {

                // UPLOAD_SUCCESS carries the key as both filename and imgUrl; a refused upload
                // sends 527, the callers' failure.
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    Bundle bundle=new Bundle();
                    bundle.putString("filename",key);
                    bundle.putString("imgUrl",key);
                    UploadReq.this.sendMessage(bundle,handler, info.isOK() ? UPLOAD_SUCCESS : 527);

                }
            }, options);




        } catch (IOException e) {
            // On IOException the handler receives 527, the callers' failure.
            e.printStackTrace();
            sendMessage(null, handler, 527);
        }

    }


    /**
     * The system temp directory, found through a temp file that is deleted at once.
     */
    public static String tempFolder() throws IOException {
        File tempFile = File.createTempFile("urwrok", "upload");
        tempFile.delete();
        return tempFile.getParent();
    }

    public void sendMessage(Object object, Handler handler, int resultCode) {
        // obtainMessage targets this handler, so the message returns to it with what set to the
        // result code and obj set to the payload, which is null after an IOException.
        Message message=handler.obtainMessage();
        message.what=resultCode;
        message.obj=object;
        handler.sendMessage(message);
    }

    /** The uploader's settings: the upload goes to the built URL, whose host and path stand as the zone's host. */
    public static Configuration configuration(FileRecorder recorder, CharSequence url) {
        String u = url.toString();
        return new Configuration.Builder().recorder(recorder)
                .zone(new FixedZone(new String[]{u.substring(u.indexOf("//") + 2)}))
                .useHttps(u.startsWith("https:")).build();
    }
}
