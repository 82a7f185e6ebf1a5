/*
 * Shared base for door-opening scan handlers. It keeps the host activity and the scanner's
 * CaptureActivityHandler for subclasses and supplies the two result dialogs. The success dialog
 * sets RESULT_OK and finishes the activity, while the failure dialog's back button restarts
 * preview and decoding so another code can be scanned. handle itself is left to subclasses.
 */
package cn.lanlarex.opendoor.QrEvent;

import android.app.Activity;
import android.content.DialogInterface;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.StringIds;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public abstract class BaseQrEvent implements QrEventHandler {
    private BaseActivity activity;
    private CaptureActivityHandler handler;

    public BaseQrEvent(BaseActivity context, CaptureActivityHandler handler) {
        activity = context;
        this.handler = handler;
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    protected CaptureActivityHandler getHandler() {
        return handler;
    }

    protected void showSuccessDialog() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(activity);
        mBuilder.setTitle(activity.getString(StringIds.open_the_door_success));
        mBuilder.setMessage(activity.getString(StringIds.open_the_door_message));
        mBuilder.setPositiveButton(activity.getString(StringIds.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_OK is set before finish so that whatever started this activity
                        // for a result receives it.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }).create().show();

    }

    protected void showFailureDialog() {

        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(activity);
        mBuilder.setTitle(activity.getString(StringIds.dont_open_the_door_success));
        mBuilder.setMessage(activity.getString(StringIds.dont_open_the_door_message));
        mBuilder.setNegativeButton(activity.getString(StringIds.back),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The handler may be null. In that case the back button only closes the
                        // dialog, without restarting preview or decoding.
                        if (handler != null) {
                            handler.restartPreviewAndDecode();
                        }
                    }
                }).create().show();
    }

}
