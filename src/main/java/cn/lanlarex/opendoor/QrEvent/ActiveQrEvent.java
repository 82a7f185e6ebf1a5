/*
 * Recognises scanned text that is a JSON object with type 1 and an activityId, asks the server
 * about that activity through the host BaseActivity's http call, and reports the outcome in a
 * dialog. handle only parses the text and starts the request; the answer arrives later in the
 * INewHttpResponse callbacks, which choose the dialog text by the response code and by whether a
 * name came back. Text that is empty, lacks either key, fails to parse or carries another type is
 * declined, so a dispatcher can offer it to the next handler.
 */
package cn.lanlarex.opendoor.QrEvent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.opendoor.OpenDoorApi;
import cn.lanlarex.opendoor.StringIds;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveQrEvent implements QrEventHandler {
    private static final String tag = ActiveQrEvent.class.getSimpleName();
    private BaseActivity activity;

    public ActiveQrEvent(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handle(String qrString) {
        if (TextUtils.isEmpty(qrString)) {
            return false;
        }

        // The substring test is a cheap filter before parsing. For example,
        // {"type":2,"activityId":"a"} passes it and parses, but is still declined below because
        // type is not 1.
        if (qrString.contains("type") && qrString.contains("activityId")) {
            try {
                JSONObject mJSONObject = new JSONObject(qrString);
                // optInt yields 0 when the key is absent or not numeric, so such input falls
                // through to false.
                int type = mJSONObject.optInt("type");
                if (type == 1) {
                    String activityId = mJSONObject.optString("activityId");
                    // Returns true as soon as the request is sent, before any reply arrives; the
                    // result reaches the user only through a dialog.
                    requestActivity(activityId);
                    return true;
                }
            } catch (JSONException e) {
                Logger.e(tag, e);
            }
        }
        return false;
    }

    private void requestActivity(String activityId) {
        // The request runs asynchronously. The body is delivered as a String and parsed by
        // handleActivityResponse.
        activity.http(OpenDoorApi.getInstance().checkEntrance(activityId), String.class,
                new INewHttpResponse<String>() {

                    @Override
                    public void onResponse(String result) {
                        try {
                            handleActivityResponse(result);
                        } catch (JSONException e) {
                            Logger.e(tag, e);
                        }
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        // Error code 1 gets its own dialog, which finishes the activity on
                        // confirm; every other error goes to the activity's shared checkError
                        // handling.
                        if (error.getCode() == 1) {
                            showDialog(activity.getString(StringIds.scan_set_activity_title4),activity.getString(StringIds.scan_set_activity_message4));
                        }else {
                            activity.checkError(error);
                        }
                        return true;
                    }
                });
    }

    /**
     * Only codes 2 and 1 show a dialog; any other code, including 0 when code is missing, shows
     * nothing. For each code, an empty name picks a generic title and message. A present name
     * picks a specific title and a message formatted from scan_set_activity_message1 with the name
     * as its argument.
     */
    private void handleActivityResponse(String result) throws JSONException {
        // Throws when the body is not a JSON object; the caller logs the exception and no dialog
        // appears.
        JSONObject js = new JSONObject(result);
        int code = js.optInt("code");
        String name = js.optString("name");
        if (code == 2) {
            String message;
            String title;
            if (TextUtils.isEmpty(name)) {
                title = activity.getString(StringIds.scan_set_activity_title);
                message = activity.getString(StringIds.scan_set_activity_message);
            } else {
                title = activity.getString(StringIds.scan_set_activity_title1);
                message = activity.getString(StringIds.scan_set_activity_message1, name);
            }
            showDialog(title, message);
        } else if (code == 1) {
            String message;
            String title;
            if (TextUtils.isEmpty(name)) {
                title = activity.getString(StringIds.scan_set_activity_title2);
                message = activity.getString(StringIds.scan_set_activity_message2);
            } else {
                title = activity.getString(StringIds.scan_set_activity_title3);
                message = activity.getString(StringIds.scan_set_activity_message1, name);
            }
            showDialog(title, message);
        }
    }

    /**
     * Confirming any dialog built here finishes the activity.
     */
    private void showDialog(String title, String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setTitle(title);
        mBuilder.setMessage(message);
        mBuilder.setPositiveButton(activity.getString(StringIds.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create().show();
    }
}
