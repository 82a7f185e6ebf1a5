/*
 * Rx subscriber that parses each emitted string as JSON and forwards its "token" field to a
 * Handler as a message with what 0x219; completion and errors are ignored.
 */
package com.brarevio.loginpersonal.ui.login.hminterface;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class TokenSubscriber extends Subscriber<String> {
    final UserManager userManager;
    final Handler handler;

    TokenSubscriber(UserManager userManager, Handler handler) {
        this.userManager = userManager;
        this.handler = handler;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString gives an empty string when token is absent, so a message is still sent;
            // malformed JSON is printed and nothing is sent.
            String imgToken = jsonObject.optString("token");
            Message message = new Message();
            message.what = 0x219;
            message.obj = imgToken;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
