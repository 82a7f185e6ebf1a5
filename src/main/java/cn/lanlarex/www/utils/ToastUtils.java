/*
 * Shows short toasts with a custom view, keeping at most one Toast in a static field and hiding it
 * a second after the latest call. Each display inflates a fresh view with the message, drops any
 * pending hide, reuses or creates the Toast, reschedules the hide and shows it. The hide task
 * cancels and clears the Toast, so the next call builds a new one from the context passed to that
 * call.
 */
package cn.lanlarex.www.utils;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static Snackbar snackbar;
    /**
     * Created when the class is initialised, so it binds to that thread's Looper; the delayed hide
     * task runs on that thread.
     */
    private static Handler handler = new Handler();

    public static void showToast(Context context, String message) {
        displayToast(context, message);
    }

    /**
     * Resolves the string id through the given context, then follows the same path as showToast.
     */
    public static void showToastResource(Context context, int messageRes) {
        showToast(context, context.getString(messageRes));
    }

    private static void displayToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutRes2.custom_toast, null);
        TextView text = (TextView) view.findViewById(IdRes2.toast_message);
        text.setText(message);
        // Removing the pending hide first means rapid calls extend the visible time, instead of an
        // older timer cancelling the newest message.
        handler.removeCallbacks(hideToastTask);
        // Duration and gravity are set only on creation. A reused Toast keeps them: short
        // duration, bottom gravity, 150 pixels up.
        if (toast == null) {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
        }
        // the toast is cancelled one second after it was last shown
        handler.postDelayed(hideToastTask, 1000);
        toast.setView(view);
        toast.show();
    }

    private static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            // Nothing to do if the Toast was already cleared.
            if (toast == null) return;
            toast.cancel();
            // Clearing the field forces the next display to create a new Toast.
            toast = null;
        }
    };
    private static Runnable hideSnackbar = new Runnable() {
        @Override
        public void run() {
            if (snackbar == null) return;
            snackbar.dismiss();
            snackbar = null;
        }
    };
}
