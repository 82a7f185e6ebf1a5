/*
 * Wraps AlertDialog.Builder so a caller gets a confirm dialog from one call. The dialog is only
 * created, not shown, so the caller must call show().
 */
package com.brarevio.loginpersonal.ui.personal.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.app.AlertDialog;

/**
 * Builds a two-button confirm dialog; a null listener just closes the dialog.
 */
public class ConfirmDialogHelper {

    /**
     * The title is a string resource id, while the message and both button labels are plain
     * strings.
     */
    public static AlertDialog createDialog(Context context, int title, String message, String negative,
                                           String positive, DialogInterface.OnClickListener negativeListener,
                                           DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, negativeListener)
                .setPositiveButton(positive, positiveListener)
                .create();
    }
}
