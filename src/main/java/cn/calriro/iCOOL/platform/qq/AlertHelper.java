/*
 * Shows a message in a titled dialog whose OK button only dismisses it, and skips a null or
 * finishing activity, which cannot host a dialog.
 */
package cn.calriro.iCOOL.platform.qq;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a QQ sign-in result in a plain dialog.
 */
public class AlertHelper {

    public static void showAlert(Activity activity, String message, String title) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
