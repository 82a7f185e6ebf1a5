/*
 * Download callback that keeps a loading flag and turns progress, failure and success into handler
 * messages, which ApkUpdater maps to listener calls; on failure it deletes the partial file. A
 * handler must be supplied, through the three-argument constructor or setHandler, before the
 * download reports anything.
 */
package cn.lanlarex.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MyDownloadClient extends DownloadClient{
	private static final String TAG = "DownloadClient";
	private Handler handler;
	private boolean  isLoading = false;

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	public MyDownloadClient(String path){
		super(path);
	}

	public MyDownloadClient(String rootFile,String fileName,Handler handler){
		super(rootFile,fileName);
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 重写onProgress方法,更新进度条进度值
	 * @param totalSize : 文件总长度
	 * @param currentSize: 已经下载总长度
	 */
	@Override
	public void onProgress(long totalSize, long currentSize,long speed) {
		super.onProgress(totalSize, currentSize,speed);
		isLoading = true;
		long downloadPercent = 100 * currentSize / totalSize;
		Log.d(TAG, "progress currentSize " + currentSize +"kbps");
		Log.d(TAG, "progress speed " + speed +"kbps");
		Log.d(TAG, "progress downloadPercent" + downloadPercent +"kbps");
		Message message = handler.obtainMessage();
		message.what = 27;
		// Float division keeps the fraction before scaling: 512 of 2048 bytes gives 0.25 * 100 =
		// 25.
		message.arg1 = (int)(currentSize/(float)totalSize * 100);
		handler.sendMessage(message);
	}
	
	/**
	 * 重写onFailure方法,当文件下载失败时通知handler并删除文件
	 * @param error: 下载失败时的错误信息
	 */
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		isLoading = false;
		Message msg =  handler.obtainMessage();
		msg.what = 30;
		handler.sendMessage(msg);
		Log.d(TAG, "down fail");
		del();
	}
	
	/**
	 * 重写onSuccess方法
	 * @param binaryData: 下载好的文件
	 */
	@Override
	public void onSuccess(byte[] binaryData) {
		super.onSuccess(binaryData);		
		isLoading = false;
		setInterrupt(true);
		Log.d(TAG, "down success :"+binaryData+" btye");
		Log.d(TAG, "down file :"+getFile().getAbsolutePath());

		// Success is sent before the install message, so ApkUpdater records the path before the
		// installer is launched.
		Message msg = handler.obtainMessage();
		msg.what = 26;
		msg.obj = getFile();
		handler.sendMessage(msg);

		Message msg2 = handler.obtainMessage();
		msg2.what = 28;
		msg2.obj = getFile();
		handler.sendMessage(msg2);

	}
	
	/**
	 * 删除文件
	 */
	private void del(){
		if (getFile().exists()) {
			getFile().delete();
		}
	}

}
