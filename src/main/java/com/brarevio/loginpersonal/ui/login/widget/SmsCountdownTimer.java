/*
 * Disables a TextView and counts down once per second on the Timer's thread, posting each label to
 * a Handler that sets the text. When the count ends, it posts the original button label with arg1
 * set to 1, which re-enables the view, and cancels the task. The Handler binds to the looper of
 * the thread that builds this object, so that thread receives the view updates.
 */
package com.brarevio.loginpersonal.ui.login.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.brarevio.loginpersonal.StringResources;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountdownTimer extends Timer {
    private int remainingSeconds = 60;

    private TextView textView;

    public SmsCountdownTimer(final TextView textView) {
        this.textView = textView;
    }

    /**
     * Resets the count to 60 and schedules the first tick with no delay.
     */
    public synchronized void start() {
        remainingSeconds = 60;
        textView.setEnabled(false);
        schedule(new CountdownTask(), 0, 1000L);
    }

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message msg = uiHandler.obtainMessage();
            if (remainingSeconds <= 0) {
                msg.obj = textView.getContext().getString(StringResources.register_sms_verify_code_button);
                msg.arg1 = 1;
                uiHandler.sendMessage(msg);
                // This cancels only the task; the Timer stays usable, so start can schedule a new
                // countdown.
                cancel();
            } else {
                // The post-decrement shows the current value first. The first tick shows 60 and
                // the sixtieth shows 1, and the next tick sees 0 and finishes.
                msg.obj = textView.getContext().getString(StringResources.register_sms_verify_code_repeat, remainingSeconds--);
                uiHandler.sendMessage(msg);
            }
        }
    }

    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            textView.setText((String) msg.obj);
            // The view is enabled only by the message that ends the count.
            textView.setEnabled(msg.arg1 == 1);
            super.handleMessage(msg);
        }
    };
}
