/*
 * Base dialog, styled with R.style.dialog_custom, that owns one ApkUpdater built from the given
 * context and channel and forwards each public operation to it, so subclasses only supply the UI.
 * Set the schema and download URL before doDown or isFileExist, because both build the APK URL
 * from those values.
 */
package cn.lanlarex.update;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

@SuppressLint("NewApi")
@TargetApi(9)
public abstract class ApkUpdateDialog extends Dialog {
    private final Context mContext;
    private final ApkUpdater mApkUpdater;

    public ApkUpdateDialog(Context context, String channel) {
        super(context, R.style.dialog_custom);
        mContext = context;
        mApkUpdater = new ApkUpdater(context).setChannel(channel);
    }

    public ApkUpdater getApkUpdater() {
        return mApkUpdater;
    }

    public void setSchema(String schema) {
        mApkUpdater.setSchema(schema);
    }

    public void setDownloadUrl(String downloadUrl) {
        mApkUpdater.setDownloadUrl(downloadUrl);
    }

    public void setOnUpdateStatusChangeListener(ApkUpdater.OnUpdateStatusChangeListener listener) {
        mApkUpdater.setOnUpdateStatusChangeListener(listener);
    }

    public boolean isFileExist() {
        return mApkUpdater.isFileExist();
    }

    public void installApkFile(String fileName) {
        mApkUpdater.installApkFile(fileName);
    }

    public void installApkFile() {
        mApkUpdater.installApkFile();
    }

    protected void doDown() {
        mApkUpdater.doDown();
    }

    /**
     * Kept for older callers. The handler argument is ignored, and the result is the same shared
     * client that the no-argument form returns.
     */
    @Deprecated
    public DownloadClient getDownloadClient(Handler handler) {
        return getDownloadClient();
    }

    public DownloadClient getDownloadClient() {
        return mApkUpdater.getDownloadClient();
    }

    public boolean isLoading() {
        return mApkUpdater.isLoading();
    }

    public void interrupt() {
        mApkUpdater.interrupt();
    }
}
