/*
 * Lazily created singleton around a Retrofit UserService. Most request methods merge
 * HttpParamsBuilder defaults with their own keys, call one endpoint and hand back the Observable
 * for the caller to subscribe. The two upload methods send a file to storage under a random .jpg
 * key and report through the caller's Handler, using what 0x20e when the response is OK and 0x20f
 * otherwise. The profile is cached with SPUtils in the "USER_INFO" file: saveUserInfo writes it,
 * getUserInfo reads it back and clearUserInfo erases it. logout chains push unbinding, that erase
 * and cookie removal.
 */
package com.brarevio.loginpersonal.ui.login.hminterface;

import cn.lanlarex.businessbase.http.req.UploadReq;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.RetrofitManager;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;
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

import rx.Observable;
import rx.Observer;

public class UserManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile UserManager instance = null;
    private String tag = UserManager.class.getSimpleName();
    /**
     * Proxy built from the shared primaryRetrofit; every request method here goes through it.
     */
    private UserService api;
    /**
     * Overwritten by each uploadImageWithOptions call; uploadImage builds its own local options
     * instead.
     */
    private UploadOptions uploadOptions;

    private UserManager() {
        super();
        api = RetrofitManager.getInstance().primaryRetrofit.create(UserService.class);
    }

    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the caller's map unchanged to getNotices, adding no default parameters; the next two
     * methods do the same with deleteAllNotices and deleteNotice.
     */
    public Observable requestEdit(Map<String, String> postMap) {
        return api.getNotices(postMap);
    }

    public Observable requestUpdate(Map<String, String> postMap) {
        return api.deleteAllNotices(postMap);
    }

    public Observable requestRegister(Map<String, String> postMap) {
        return api.deleteNotice(postMap);
    }

    /**
     * Nothing is subscribed here; the caller picks threads and subscribes, as with every
     * Observable returned by this class.
     */
    public Observable getUserCenter() {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        Observable ob = api.ucenter(postMap);
        return ob;
    }

    public Observable getUserHome() {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        Observable ob = api.getUserData(postMap);
        return ob;
    }

    /**
     * Adds "type" to the default parameters, e.g. "2" from the tag fragment.
     */
    public Observable getUserTags(String type) {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        postMap.put("type", type);
        Observable ob = api.getUserTag(postMap);
        return ob;
    }

    /**
     * This method and the next three send the caller's map as is to postUcenter, startUser,
     * filterUser and getAllEnterUsers.
     */
    public Observable postUserInfo(Map<String, String> postMap) {
        Observable ob = api.postUcenter(postMap);
        return ob;
    }

    public Observable updateUserInfo(Map<String, String> postMap) {
        Observable ob = api.startUser(postMap);
        return ob;
    }

    public Observable requestLogin(Map<String, String> postMap) {
        return api.filterUser(postMap);
    }

    public Observable requestSmsCode(Map<String, String> postMap) {
        Observable observable = api.getAllEnterUsers(postMap);
        return observable;
    }

    public Observable getImgToken() {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        Observable observable = api.getImgToken(postMap);
        return observable;
    }

    /**
     * Key s from the completion handler fills both "filename" and "imgUrl"; an IOException during
     * setup sends the failure code with an empty Bundle instead.
     */
    public void uploadImage(File file, String imgToken, final Handler handler) {
        StringBuilder uploader = new StringBuilder();
        // Base URL plus "upload", handed to UploadReq.configuration below together with the
        // recorder.
        uploader.append(HttpConstant.UW_BASE_URL);
        uploader.append("upload");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("file", file.getPath());
        HashMap<String, String> file_headers = new HashMap<String, String>();
        file_headers.put("source", "app");
        // Progress is ignored and the cancellation signal always answers false, so these options
        // never cancel the upload.
        UploadOptions uploadOptions = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        try {
            String path = UploadReq.tempFolder();
            // FileRecorder keeps upload task records in the temp folder from UploadReq; an
            // IOException here goes to the catch and reports failure.
            FileRecorder fr = new FileRecorder(path);
            UploadManager uploadManager = new UploadManager(UploadReq.configuration(fr, uploader));
            // A random UUID key keeps repeated uploads of the same file from sharing a name, and
            // the key ends in .jpg whatever the file holds.
            UUID uuid = UUID.randomUUID();
            String fileName = uuid.toString() + ".jpg";
            uploadManager.put(file, fileName, imgToken, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    Bundle ret = new Bundle();
                    ret.putString("filename", s);
                    ret.putString("imgUrl", s);
                    Message message = handler.obtainMessage();
                    message.what = responseInfo.isOK() ? 0x20e : 0x20f;
                    message.obj = ret;
                    handler.sendMessage(message);
                }
            }, uploadOptions);
        } catch (IOException e) {
            e.printStackTrace();
            // A 0x20f message from this path carries no filename or imgUrl, so handlers cannot
            // rely on those keys for failures.
            sendHandlerMessage(new Bundle(), handler, 0x20f);
        }
    }

    /**
     * Same upload and reply as uploadImage, but with an explicit Configuration instead of
     * UploadReq.configuration, and with its options stored in the uploadOptions field.
     */
    public void uploadImageWithOptions(File file, String imgToken, final Handler handler) {
        StringBuilder uploader = new StringBuilder();
        uploader.append(HttpConstant.UW_BASE_URL);
        uploader.append("upload");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("file", file.getPath());
        HashMap<String, String> file_headers = new HashMap<String, String>();
        file_headers.put("source", "app");
        uploadOptions = new UploadOptions(params, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });
        try {
            String path = UploadReq.tempFolder();
            FileRecorder fr = new FileRecorder(path);
            // With 512 KiB chunks and a 1 MiB threshold, an 800 KiB file goes in one request while
            // a 3 MiB file is sent as 3 * 1024 / 512 = 6 chunks.
            Configuration config = new Configuration.Builder()
                                                    .chunkSize(512 * 1024)       //分片上传时，分片大小
                                                    .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                                                    .connectTimeout(10)          // 链接超时
                                                    .useHttps(true)              // 是否使用 https上传域名
                                                    .responseTimeout(60)         //服务器响应超时
                                                    .zone(FixedZone.zone1)       //设置服务器 zone
                                                    .recorder(fr)                // 记录上传任务记录
                                                    .build();
            UploadManager uploadManager = new UploadManager(config);
            UUID uuid = UUID.randomUUID();
            String fileName = uuid.toString() + ".jpg";
            uploadManager.put(file, fileName, imgToken, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    Bundle ret = new Bundle();
                    ret.putString("filename", s);
                    ret.putString("imgUrl", s);
                    // sendHandlerMessage builds the same kind of message that uploadImage
                    // assembles inline.
                    sendHandlerMessage(ret, handler, responseInfo.isOK() ? 0x20e : 0x20f);
                }
            }, uploadOptions);
        } catch (IOException e) {
            e.printStackTrace();
            sendHandlerMessage(new Bundle(), handler, 0x20f);
        }
    }

    /**
     * Sends the stored push token as "regid" through bindSns on the io scheduler; the reply and
     * any error are discarded, so callers learn nothing of the outcome.
     */
    public void registerXiaomiPush(Context mContext) {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        // Falls back to the default "" when nothing is stored, and the request is still sent.
        String xiaomi_token = (String) SPUtils.get(mContext, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", "");
        postMap.put("regid", xiaomi_token);
        api.bindSns(postMap).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String string) {

                    }
                });
    }

    /**
     * Mirror of the registration call using unbindSns; logout calls it before clearing user data.
     */
    public void unregisterXiaomiPush(Context mContext) {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        String xiaomi_token = (String) SPUtils.get(mContext, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", "");
        postMap.put("regid", xiaomi_token);
        api.unbindSns(postMap).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String o) {

                    }
                });
    }

    /**
     * Writes selected fields as separate keys plus the whole user as JSON; any exception, such as
     * from a null userVo, is swallowed, leaving keys written before the failure in place.
     */
    public void saveUserInfo(UserVo userVo, Context mContext) {
        try {
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_HEAD_IMAGE_URL", userVo.getHeadImageUrl());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_REALNAME", userVo.getRealname());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_COMPLETE", userVo.getComplete());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_TOKEN", userVo.getToken());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_BACKROUND_IMG_URL", userVo.getBackgroundImgUrl());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_UID", userVo.getId());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO_ENTERTYPE", userVo.getEnterType());
            SPUtils.put(mContext, "USER_INFO", "USER_INFO", new Gson().toJson(userVo));
        } catch (Exception e) {
        }
    }

    /**
     * Reads back the JSON written by saveUserInfo and returns null if parsing throws;
     * buildUserParams dereferences this result, so it needs a saved user.
     */
    public UserVo getUserInfo(Context mContext) {
        UserVo userVo = null;
        try {
            String str = (String) SPUtils.get(mContext, "USER_INFO", "USER_INFO", "");
            userVo = GsonUtils.getGson().fromJson(str, UserVo.class);
        } catch (Exception e) {
        }
        return userVo;
    }

    /**
     * Removes every key saveUserInfo writes, plus USER_INFO_ISLOGIN and USER_INFO_PUSH_COUNT, and
     * wipes the whole USER_BLUETOOTH file; the push token entry is left alone.
     */
    public void clearUserInfo(Context mContext) {
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_ISLOGIN");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_REALNAME");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_HEAD_IMAGE_URL");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_BACKROUND_IMG_URL");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_UID");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_COMPLETE");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_ENTERTYPE");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_TOKEN");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO_PUSH_COUNT");
        SPUtils.remove(mContext, "USER_INFO", "USER_INFO");
        SPUtils.clear(mContext, "USER_BLUETOOTH");
    }

    /**
     * Overload that adds "userId" and calls uhome rather than getUserData, for another user's home
     * data.
     */
    public Observable getUserHome(String mTargetId) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("userId", mTargetId);
        Observable ob = api.uhome(getParameters);
        return ob;
    }

    /**
     * Sends tagName and tagType with the default parameters to validateSelfTag.
     */
    public Observable addUserTag(String tagName, String tagType) {
        Map<String, String> getParameters = HttpParamsBuilder.defaultParams();
        getParameters.put("tagName", tagName);
        getParameters.put("tagType", tagType);
        Observable ob = api.validateSelfTag(getParameters);
        return ob;
    }

    /**
     * Flattens universities and hometowns into indexed form keys such as
     * "userUniversities[0].universityName", and always sets editHomeTown and editUniversity to
     * "1"; both lists must be non-null.
     */
    public static Map<String, String> buildUserParams(UserVo user, Context context) {
        Map<String, String> postMap = HttpParamsBuilder.defaultParams();
        int i;
        // With two universities this writes indices 0 and 1; i is then reset to 0 for the hometown
        // loop.
        for (i = 0; i < user.getUserUniversities().size(); i++) {
            UserUniversityVo userUniversityVo = user.getUserUniversities().get(i);
            // Each university's userId comes from the cached user through getUserInfo, not from
            // the entry, whereas hometowns below use their own getUserId.
            postMap.put("userUniversities[" + i + "].userId", String.valueOf(UserManager.getInstance().getUserInfo(context).getId()));
            postMap.put("userUniversities[" + i + "].universityCountryId", String.valueOf(userUniversityVo.getUniversityCountryId()));
            postMap.put("userUniversities[" + i + "].universityCountryName", userUniversityVo.getUniversityCountryName());
            postMap.put("userUniversities[" + i + "].universityCityId", String.valueOf(userUniversityVo.getUniversityCityId()));
            // Only the city name is skipped when null; the other name fields are put even if null.
            if (userUniversityVo.getUniversityCityName() != null) {
                postMap.put("userUniversities[" + i + "].universityCityName", userUniversityVo.getUniversityCityName());
            }
            postMap.put("userUniversities[" + i + "].universityId", String.valueOf(userUniversityVo.getUniversityId()));
            postMap.put("userUniversities[" + i + "].universityName", userUniversityVo.getUniversityName());
            postMap.put("userUniversities[" + i + "].degreeId", String.valueOf(userUniversityVo.getDegreeId()));
            postMap.put("userUniversities[" + i + "].degreeName", userUniversityVo.getDegreeName());
        }
        for (i = 0; i < user.getUserHometowns().size(); i++) {
            UserHometownVo userHometownVo = user.getUserHometowns().get(i);
            postMap.put("userHometowns[" + i + "].userId", String.valueOf(userHometownVo.getUserId()));
            postMap.put("userHometowns[" + i + "].countryId", String.valueOf(userHometownVo.getCountryId()));
            postMap.put("userHometowns[" + i + "].countryName", userHometownVo.getCountryName());
            postMap.put("userHometowns[" + i + "].provinceId", String.valueOf(userHometownVo.getProvinceId()));
            postMap.put("userHometowns[" + i + "].provinceName", userHometownVo.getProvinceName());
            postMap.put("userHometowns[" + i + "].cityId", String.valueOf(userHometownVo.getCityId()));
            postMap.put("userHometowns[" + i + "].cityName", userHometownVo.getCityName());
        }
        postMap.put("editHomeTown", "1");
        postMap.put("editUniversity", "1");
        return postMap;
    }

    /**
     * obtainMessage takes a Message from the handler's pool already targeted at that handler.
     */
    public void sendHandlerMessage(Object info, Handler mHandler, int what) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**
     * Unregistering reads the push token first, then stored user data, session cookies and the
     * CookieFile preferences are removed.
     */
    public void logout(Context mContext) {
        UserManager.getInstance().unregisterXiaomiPush(mContext);
        UserManager.getInstance().clearUserInfo(mContext);
        // createInstance has to come before the CookieSyncManager.getInstance() call below, which
        // throws IllegalStateException otherwise.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // removeSessionCookie drops only cookies without an expiry; persistent cookies stay.
        cookieManager.removeSessionCookie();
        // flush exists from API 21; older versions sync through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        SPUtils.clear(mContext, "CookieFile");
    }
}
