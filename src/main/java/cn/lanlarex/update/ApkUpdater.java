/*
 * Downloads an APK over HTTP, or on Google-branded devices (when enabled) sends the user to the
 * market page, and then launches the system installer. Every URL is built as downloadUrl + schema
 * + channel + ".apk", and a static MyDownloadClient saves the file into the "download" cache
 * directory. That client reports back through the handler field, which turns message codes into
 * OnUpdateStatusChangeListener calls. Because the client is static, a download started by one
 * instance stays visible to later instances, and getDownloadClient rebinds it to the current
 * handler.
 */
package cn.lanlarex.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.lanlarex.update.http.HttpClientPool;

import java.io.File;

public class ApkUpdater {

    // 渠道号
    private String channel;

    // 下载目录
    private final static String DOWNLOAD_DIR = "download";

    private OnUpdateStatusChangeListener mListener;
    private HttpClientPool asyncHttpClient;
    private Context context = null;
    private String downloadUrl;
    /**
     * Sits between the base URL and the channel: with base "<base>/", schema "app_" and channel
     * "abc", the APK URL ends in "app_abc.apk".
     */
    private String schema = "app_";
    /**
     * Absolute path of the last finished or already cached APK. It stays null until a success
     * message reaches the handler, so the no-argument installApkFile needs one first.
     */
    private String apkName = null;

    public ApkUpdater(Context context) {
        this.context = context;
        asyncHttpClient = new HttpClientPool();
    }

    /**
     * Sets all URL parts at once, whereas the one-argument form leaves channel and downloadUrl
     * unset until their setters are called.
     */
    public ApkUpdater(Context context, String channel, String schema, String downloadUrl) {
        this.context = context;
        this.channel = channel;
        this.schema = schema;
        this.downloadUrl = downloadUrl;
        asyncHttpClient = new HttpClientPool();
    }

    public String getChannel() {
        return channel;
    }

    public ApkUpdater setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public ApkUpdater setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getSchema() {
        return schema;
    }

    public ApkUpdater setSchema(String schema) {
        this.schema = schema;
        return this;
    }

    public String getApkPath() {
        return apkName;
    }

    public void setOnUpdateStatusChangeListener(OnUpdateStatusChangeListener l) {
        mListener = l;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs ApkUpdater, and every listener callback runs on that thread. Construction
     * therefore needs a thread with a Looper, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success clears the shared client, so the next download builds a fresh one, and
                // records the file path for the no-argument installApkFile.
                case 26:
                    downloadClient = null;
                    File file = (File) msg.obj;
                    apkName = file.getAbsolutePath();
                    if (mListener != null) {
                        mListener.onUpdateSuccess();
                    }
                    break;
                case 27:
                    if (mListener != null) {
                        mListener.onUpdateProgress(msg.arg1);
                    }
                    break;
                // MyDownloadClient sends this right after the success message, so the installer
                // opens automatically once apkName is already set.
                case 28:
                    File fileInstall = (File) msg.obj;
                    installApkFile(fileInstall.getAbsolutePath());
                    break;
                case 29:
                    if (mListener != null) {
                        mListener.onUpdateStart();
                    }
                    break;
                case 30:
                    if (mListener != null) {
                        mListener.onUpdateFailure();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Looks in the cache for a file named from the same URL that downloads use. When found, it
     * posts the success message rather than calling the listener directly, so true is returned now
     * and onUpdateSuccess arrives later on the handler's thread.
     */
    public boolean isFileExist() {
        String url = (downloadUrl + schema + channel) + ".apk";
        String fileName = FileTools.getFileNameFromUrl(url);
        File file = new File(FileTools.getCacheDir(context, DOWNLOAD_DIR).getAbsolutePath(), fileName);
        if (file.exists()) {
            Message msg = handler.obtainMessage();
            msg.what = 26;
            msg.obj = file;
            handler.sendMessage(msg);
            return true;
        }
        return false;
    }

    public void installApkFile() {
        installApkFile(apkName);
    }

    public void installApkFile(String fileName) {
        installApkImmediatily(fileName);
    }

    /**
     * Always true below Android O; from O on, the app also needs the user's permission to install
     * packages, which canRequestPackageInstalls reports.
     */
    public boolean allowInstall() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * With an Activity, the runtime request uses request code 34 and the result arrives in that
     * Activity's callback; any other context falls back to the settings screen.
     */
    public void requestPermission() {
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 34);
        } else {
            openUnknownAppSource();
        }
    }

    /**
     * An Activity gets the result through onActivityResult with request code 35. A non-Activity
     * context cannot wait for a result and must add FLAG_ACTIVITY_NEW_TASK to start an activity at
     * all.
     */
    public void openUnknownAppSource() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            activity.startActivityForResult(intent, 35);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * From Android N a file Uri cannot be handed to another app, so the file is exposed through a
     * FileProvider whose authority is the package name plus ".DownLoadFileProvider", with read
     * access granted; getUriForFile only succeeds if that provider is declared. Older versions
     * pass a plain file Uri with the APK MIME type.
     */
    public void installApkImmediatily(String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getApplicationContext().getPackageName() + ".DownLoadFileProvider", new File(fileName));
            intent.setData(contentUri);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.fromFile(new File(fileName));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * The market path is taken only when the device looks like a Google device and
     * setGoogleUseMarket(true) was called. The flag defaults to false, so HTTP is the usual path.
     */
    public void doDown() {
        if (isGoogleMobile() && isGoogleUseMarket()) {
            goToMarket(context, context.getPackageName());
        } else {
            downloadFromHttp();
        }
    }

    // google市场时，是使用谷歌市场更新还是http更新
    private boolean isGoogleUseMarket = false;

    public boolean isGoogleUseMarket() {
        return isGoogleUseMarket;
    }

    public void setGoogleUseMarket(boolean googleUseMarket) {
        isGoogleUseMarket = googleUseMarket;
    }

    /**
     * Replaces the shared client with a fresh one and clears its interrupt flag, then passes it to
     * the pool with the built URL. It then posts the start message so the listener switches to the
     * progress view.
     */
    public void downloadFromHttp() {
        String url = (downloadUrl + schema + channel) + ".apk";
        initDownloadClient();
        // 开启下载
        downloadClient.setInterrupt(false);
        asyncHttpClient.download(url, downloadClient);
        handler.sendEmptyMessage(29);
    }

    /**
     * Matches when the brand contains "google", or the model contains "pixel" or "nexus", compared
     * in lower case; for example, model "Pixel 6" matches.
     */
    private boolean isGoogleMobile() {
        String cs = getDeviceBrand();
        if (null != cs && cs.toLowerCase().contains("google")) {
            return true;
        }
        String xh = getSystemModel();
        if (null != xh && (xh.toLowerCase().contains("pixel") || xh.toLowerCase().contains("nexus"))) {
            return true;
        }
        return false;
    }

    /**
     * Opens the store page for the package. When no app handles market links, the exception is
     * only printed and nothing is shown.
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回手机系统型号名称
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回手机的品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Does nothing when no download client exists yet.
     */
    public void interrupt() {
        if (downloadClient == null) {
            return;
        }
        downloadClient.setInterrupt(true);
    }

    /**
     * Static, so one client is shared by every ApkUpdater in the process; it is replaced on each
     * HTTP download and cleared on success.
     */
    private static MyDownloadClient downloadClient;

    private void initDownloadClient() {
        String url = (downloadUrl + schema + channel) + ".apk";
        String fileName = FileTools.getFileNameFromUrl(url);
        // 创建一个下载任务
        downloadClient = new MyDownloadClient(FileTools.getCacheDir(context, DOWNLOAD_DIR).getAbsolutePath(), fileName, handler);
    }

    /**
     * Creates the client on first use. Otherwise it points the existing client, which may have
     * been left by an earlier instance, at this instance's handler, so progress and results reach
     * the current listener.
     */
    public DownloadClient getDownloadClient() {
        if (downloadClient == null) {
            initDownloadClient();
        } else {
            downloadClient.setHandler(handler);
        }
        return downloadClient;
    }

    /**
     * Width in pixels of the default display, read through the application context.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * False when no client exists. MyDownloadClient sets loading on its first progress report and
     * clears it on success or failure.
     */
    public boolean isLoading() {
        return downloadClient != null && downloadClient.isLoading();
    }

    public interface OnUpdateStatusChangeListener {
        void onUpdateStart();

        void onUpdateProgress(int progress);

        void onUpdateSuccess();

        void onUpdateFailure();
    }

}
