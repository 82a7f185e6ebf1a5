/*
 * Shows at most one modal loading dialog per Activity and tracks open dialogs in a static map
 * keyed by the Activity's hash code. showLoading inflates a GIF view and hands it to showDialog.
 * showDialog opens the dialog on the parent Activity if there is one, stores it and posts a
 * delayed timeout message. dismiss, the first back key press and the timeout all end in
 * dismissByKey, which cancels the pending timeout, removes the entry and closes the dialog. The
 * public methods share one class lock.
 */
package cn.calriro.iCOOL.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.HashMap;

/**
 * 显示加载等待的页面,实现同一个Activity只能显示一个Dialog
 */
public class LoadingDialogUtil {

    private static final String TAG = LoadingDialogUtil.class.getSimpleName();

    /**
     * Whether a key is present is what isShowing tests, and only dismissByKey removes entries.
     */
    private static final HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();

    /**
     * Receives the timeout messages posted by scheduleTimeout, whose obj is the Activity key.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String key = (String) msg.obj;
            if (key != null) {
                dismissByKey(key);
            }
        }
    };

    public synchronized static void showLoading(Activity context) {
        showLoading(context,null);
    }

    public synchronized static void showLoading(final Activity context,DialogInterface.OnDismissListener onDismissListener) {
        // Nothing is shown for a null or finishing Activity.
        if (context == null || context.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(
                R.layout.load_wait_dialog, null);
        cn.calriro.iCOOL.NBGifLayout gifLayout = (cn.calriro.iCOOL.NBGifLayout) view.findViewById(R.id.loading_img);
        gifLayout.setGifSize(DensityUtils.dp2px(context, 50f));
        gifLayout.startGif();
        showDialog(context, view, false, onDismissListener);
    }


    /**
     * 是否显示
     */
    public synchronized static boolean isShowing(Activity context) {
        // Only dismissByKey removes keys, so this reports true until that runs for the Activity,
        // even if the dialog was closed some other way.
        return dialogs.containsKey(buildKey(context));
    }

    public synchronized static void showDialog(final Activity context, View view, boolean isshow, DialogInterface.OnDismissListener onDismissListener) {
        if (isShowing(context)) {
            return;
        }
        // The dialog is attached to the parent Activity when there is one, but is keyed under the
        // Activity passed in, so later dismiss and isShowing calls must use that same Activity.
        Activity _context = getActivityOrParent(context);
        if (_context == null) {
            return;
        }
        Dialog progressDialog = new Dialog(_context, R.style.dialog2);
        progressDialog.getWindow().setWindowAnimations(
                R.style.shareDialogTrans);
        progressDialog.setContentView(view);
        // showLoading passes false here, so the default back handling does not cancel the dialog;
        // the key listener below dismisses it instead.
        progressDialog.setCancelable(isshow);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is handled and key repeats are ignored; returning
                // false leaves the event to the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss(context);
                }
                return false;
            }
        });
        progressDialog.setOnDismissListener(onDismissListener);
        progressDialog.show();
        dialogs.put(buildKey(context), progressDialog);
        scheduleTimeout(context);

    }

    public synchronized static void dismiss(Activity context) {
        dismissByKey(buildKey(context));
    }

    private synchronized static void dismissByKey(String key) {
        // what 0 matches messages from obtainMessage, and the interned key is the same String
        // instance as the posted obj, so the pending timeout message is removed.
        handler.removeMessages(0, key);
        Dialog progressDialog = dialogs.remove(key);
        if (progressDialog != null) {
            try {
                // Any exception from dismiss is ignored; the map entry was already removed above.
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    private static String buildKey(Activity context) {
        String contextId = "";
        if (context != null) {
            contextId = context.hashCode() + "";
        }
        // Interning gives one shared String per hash code, which the identity match in
        // removeMessages relies on; a null Activity maps to the empty key.
        return ("" + contextId).intern();
    }

    public static Activity getActivityOrParent(Activity mContext) {
        Activity mActivity = mContext;
        if (mActivity == null) {
            return null;
        }
        // Only one level is climbed; an Activity with no parent is returned as is.
        if (mActivity.getParent() != null) {
            mActivity = mActivity.getParent();
        }
        return mActivity;

    }

    private static void scheduleTimeout(Activity ctx) {
        Message msg = handler.obtainMessage();
        // 超时则自动取消显示
        msg.obj = buildKey(ctx);
        // 200 * 10000 ms is 2,000,000 ms, about 33 minutes, before the dialog is closed
        // automatically.
        handler.sendMessageDelayed(msg, 200 * 10000);
    }
}
