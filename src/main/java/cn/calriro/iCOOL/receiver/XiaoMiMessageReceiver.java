/*
 * Handles MiPush callbacks. Message callbacks record the latest topic, or the alias when no topic
 * is present, in instance fields. Command callbacks store the registration id, alias, account,
 * topic or accept-time window, but only on result code 0. A clicked notification is routed through
 * JBInterceptor, using a url from the JSON content or, if the content is not JSON, from the
 * extras. An arrived notification broadcasts an unread-count action within this app's package. A
 * register result is forwarded to the CMSKApp handler under what code 2054, which ReceiverHandler
 * checks for.
 */
package cn.calriro.iCOOL.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.calriro.iCOOL.CMSKApp;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class XiaoMiMessageReceiver extends PushMessageReceiver {
    /**
     * Set by a successful register command and sent on to the app handler; null until a register
     * succeeds on this instance.
     */
    private String regId;
    private String topic;
    private String alias;
    private String account;
    /**
     * Bounds of the accept-time window, stored from the first and second command arguments when
     * the command succeeds.
     */
    private String acceptStart;
    private String acceptEnd;



    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("XiaoMiMessageReceiver", "onReceivePassThroughMessage is called. " + message.toString());
        // Topic takes priority: alias is recorded only when the message carries no topic; the
        // other callbacks follow the same rule.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        try {
            // The content is parsed as a JSON object. If the url key is missing or empty, nothing
            // is opened on this path.
            JSONObject jsonObject = new JSONObject(message.getContent());
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {

                JBInterceptor.getInstance().interceptUri(context, url, 5, true);
            }
        } catch (JSONException e) {
            // When the content is not JSON, the url comes from the extras map instead.
            // interceptUri is called here even when the extras have no url, unlike the JSON path.
            String url = "";
            if (message.getExtra().containsKey("url")) {
                url = message.getExtra().get("url");
            }
            JBInterceptor.getInstance().interceptUri(context, url, 5, true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {


        Log.v("XiaoMiMessageReceiver", "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }

        // 消息数量改变
        Intent intent = new Intent();
        // setPackage limits delivery to receivers inside this app, so the unread-count action
        // stays within the package.
        intent.setPackage(context.getPackageName());
        intent.setAction("UW_USER_NOTICE_UNREADCOUNT");
        context.sendBroadcast(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaoMiMessageReceiver", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null for each missing slot; e.g. a one-item list
        // gives cmdArg1 set and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Every branch stores its argument only when the result code is 0, so a failed command
            // leaves all fields unchanged.
            if (message.getResultCode() == 0) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                // unset-alias writes its argument into alias just as set-alias does; unset-account
                // below does the same for account.
                alias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
                account = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
                account = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                // nothing is stored on unsubscribe
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // Start and end come from the first two arguments; either is null if the list is
                // shorter.
                acceptStart = cmdArg1;
                acceptEnd = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("XiaoMiMessageReceiver", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                regId = cmdArg1;
                Log.d("Regist"," 注册id=  "+regId);
            }
        }
        // hand the registration id to the main thread
        Message msg =Message.obtain();
        // The message is sent even when the command was not register or did not succeed. It then
        // carries whatever regId already holds, which is null if no register has succeeded on this
        // instance. Message.obtain reuses a pooled Message.
        msg.obj=regId; msg.what= 2054;
        // CMSKApp.getHandler() must return a non-null handler when this callback runs.
        CMSKApp.getHandler().sendMessage(msg);
    }


    /**
     * Reacts only to what code 2054, the tag set in onReceiveRegisterResult, and reads the id from
     * obj. The constructor ignores its context, and any other what code is ignored.
     */
    public static class ReceiverHandler extends Handler {
        public ReceiverHandler(Context context) {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2054) {
                final  String id= (String) msg.obj;
            }
        }
    }
}
