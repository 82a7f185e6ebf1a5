/*
 * Update dialog that shows release notes, a version label and action buttons, and drives download
 * and install through the inherited ApkUpdater. It registers itself as the status listener, so
 * start, progress, success and failure messages switch between the button layout and the progress
 * layout and change the main button from download to install. doUpdate builds and shows the view,
 * and isShowState and the callbacks use the views it finds, so doUpdate must run first.
 */
package cn.lanlarex.update;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanlarex.update.span.RichTextUtils;
import cn.lanlarex.update.span.URLSpanConverter;
import cn.lanlarex.update.span.YourCustomClickableSpan;

@SuppressLint("NewApi")
@TargetApi(9)
public class UpdateDialog extends ApkUpdateDialog implements ApkUpdater.OnUpdateStatusChangeListener{
    private TextView up_content,up_now,up_later;
    private ProgressBar progressBar;
    private View update_button_layout ;
    private View update_loading_layout ;
    private Window window = null;
    
    private boolean cancelable;
    private Context context;
	/**
	 * When cancelable is false, neither the back key nor the later button (which is hidden) can
	 * dismiss the dialog.
	 */
	public UpdateDialog(Context context,String channel,boolean cancelable) {
		super(context,channel);
		this.context = context;
		this.cancelable = cancelable;
		setOnUpdateStatusChangeListener(this);
	}
	
    public void doUpdate(String url,String content_string,String newVerName){
        showNewerVersionFoundDialog(url,content_string,newVerName);
    }
    /**
     * 显示提示新版本的对话框
     * */
    @SuppressLint("NewApi")
	@TargetApi(9)
    private void showNewerVersionFoundDialog(String url,String content_string,String newVerName){
    	
		setContentView(R.layout.dialog_update);
		up_content = (TextView) findViewById(R.id.up_content);
		up_now = (TextView) findViewById(R.id.up_now);
		up_later = (TextView) findViewById(R.id.up_later);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		update_button_layout =	findViewById(R.id.update_button_layout);
		update_loading_layout =	findViewById(R.id.update_loading_layout);

		// Progress values arrive as percentages from 0 to 100, matching this maximum.
		progressBar.setMax(100);
		// Must come before isShowState below, because isFileExist builds the cached file name from
		// this URL.
		setDownloadUrl(url);
		
		// Newlines become <br> because HTML parsing collapses raw line breaks. URL spans are then
		// replaced with clickable spans whose handler opens a browser.
		Spanned htmlSpan = Html.fromHtml(content_string.replaceAll("\n", "<br>"));

		Spannable formattedContent = RichTextUtils.replaceAll(htmlSpan, URLSpan.class, new URLSpanConverter(), new YourCustomClickableSpan.OnClickListener() {
			@Override
			public void onClick(String url) {
				if (!url.startsWith("http://") && !url.startsWith("https://")){
					url = "http://" + url;
				}
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(it);
			}
		});
		up_content.setText(formattedContent);
		((TextView) findViewById(R.id.up_version)).setText(context.getString(R.string.update_version, newVerName));
		// Without LinkMovementMethod, the clickable spans would not receive taps.
		up_content.setMovementMethod(LinkMovementMethod.getInstance());

		if(!cancelable){
			setCanceledOnTouchOutside(false);
			setCancelable(false);
			up_later.setVisibility(View.GONE);
		}else{
			// Touching outside never closes the dialog in either mode; in this branch, only the
			// back key and the later button can.
			setCanceledOnTouchOutside(false);
			setCancelable(true);
			up_later.setVisibility(View.VISIBLE);
			up_later.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		
		isShowState();
		
		 // download_status 0 starts a download and 2 installs the finished file. While a download
		 // runs, the button layout is hidden.
		 up_now.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {//下载或安装
				switch (download_status) {
				case 0:
					doDown();
					break;
				case 2:
					installApkFile();
					break;
				}
	        }
	    });

        window = getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();  
        // Width is 80 percent of the screen, so 1080 px gives 864 px; height wraps the content.
        wl.width = (int) (ApkUpdater.getScreenWidth(context) * 0.8);// 设置window窗体宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;// 设置居中，用于控制对话框的位置
        window.setAttributes(wl);
        show();
    }

    /**
     * Shows the buttons when a cached APK exists or nothing is downloading. In the first case
     * isFileExist also posts success, which later sets status 2 and relabels the button as
     * install. Otherwise a download by the shared client is still running, so its interrupt flag
     * is cleared and the progress layout is shown.
     */
    public void isShowState() {
    	if (this.isFileExist()||!isLoading()) {
    		update_button_layout.setVisibility(View.VISIBLE);
        	update_loading_layout.setVisibility(View.GONE);
		}else {
			getDownloadClient().setInterrupt(false);
        	update_button_layout.setVisibility(View.GONE);
        	update_loading_layout.setVisibility(View.VISIBLE);
		}
	}
    
    // 0: 未下载, 2: 下载完成
    private int download_status = 0;

	@Override
	public void onUpdateStart() {
		update_button_layout.setVisibility(View.GONE);
    	update_loading_layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdateProgress(int progress) {
		progressBar.setProgress(progress);
	}

	@Override
	public void onUpdateSuccess() {
		download_status = 2;
		
		update_button_layout.setVisibility(View.VISIBLE);
        update_loading_layout.setVisibility(View.GONE);
        up_now.setText(getContext().getString(R.string.install));
	}

	@Override
	public void onUpdateFailure() {
		// After a failure isLoading is false, so this restores the buttons with the status
		// unchanged, and a tap retries the download.
		isShowState();
	}
}
