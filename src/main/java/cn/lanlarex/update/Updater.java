/*
 * Compares a server VersionInfo with the installed versionCode and, when the server version is
 * newer, clears a stale cached APK and opens an UpdateDialog. setSchema, setGoogleUseMarket and
 * isShowState act on that dialog, so they have an effect only after checkVersion has created it.
 */
package cn.lanlarex.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

public class Updater {

	// 渠道号
	private String channel;
	private final Context context;
	private UpdateDialog dialog;

	public Updater(Context context) {
		this.context = context;
	}

	public Updater withChannel(String channel) {
		// An empty or null channel falls back to "UW360".
		this.channel = TextUtils.isEmpty(channel)? "UW360" :channel;
		return this;
	}

	public void checkVersion(VersionInfo newVersion) {
		if (newVersion == null)
			return;

		int versionCode = getVersionCode(context);
		// A server version equal to or lower than the installed one shows nothing.
		if (newVersion.getVersionId() <= versionCode) {
			return;
		}
		String url = newVersion.getUpdateUrl();
		String fileName = FileTools.getFileNameFromUrl(buildUrl(url));
		deleteApk(context, fileName);

		dialog = new UpdateDialog(context, channel, isCancel(newVersion));
		dialog.doUpdate(newVersion.getUpdateUrl(), newVersion.getUpdateContext(), newVersion.getVersionName());
	}

	public void setSchema(String schema){
		if (dialog != null)
			dialog.setSchema(schema);
	}

	/**
	 * Not cancelable when updateStyle is 1 or the installed code is below latestForceUpdateVer.
	 * For example, installed 5 with forced 7 gives false, while installed 7 gives true.
	 */
	private boolean isCancel(VersionInfo newVersion) {
		if (newVersion.getUpdateStyle() == 1)
			return false;
		if (getVersionCode(context) < newVersion.getLatestForceUpdateVer())
			return false;
		return true;
	}

	private String buildUrl(String url) {
		// With channel "abc" this gives url + "APPNAME_abc.apk"; without a channel, it gives url +
		// "APPNAME.apk".
		return TextUtils.isEmpty(channel) ? String.format("%sAPPNAME.apk", url) : String.format("%sAPPNAME_%s.apk", url, channel);
	}

	public void isShowState(){
		if (dialog != null) {
			dialog.isShowState();
		}
	}

	public UpdateDialog getDialog() {
		return dialog;
	}

	public void setGoogleUseMarket(boolean isGoogleUseMarket){
		if (dialog != null)
			dialog.getApkUpdater().setGoogleUseMarket(isGoogleUseMarket);
	}


	/**
	 * Deletes the cached file only when it parses as an APK whose versionCode is not newer than
	 * the installed one; an archive that cannot be parsed is kept.
	 */
	public void deleteApk(Context context, String apkPath) {

		File apkFile = new File(FileTools.getCacheDir(context, "download").getAbsolutePath(), apkPath);
		if (apkFile.exists()) {

			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
			if (info != null) {
				int versionCode = info.versionCode;
				if ((versionCode <= getVersionCode(context))) {
					apkFile.delete();
				}
			}

		}
	}
	/**
	 * 获取版本号(内部识别号)
	 */
	private int getVersionCode(Context context) {
		// Returns 0 for a null context or an unknown package, so any server version above 0 counts
		// as newer.
		int versionCode = 0;
		try {
			if (context != null) {

				PackageManager packageManager = context.getPackageManager();

				PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

				versionCode = packInfo.versionCode;
			}

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();

		}
		return versionCode;
	}
}
