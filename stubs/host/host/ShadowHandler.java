package host;

import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's main looper runs what is due without moving its clock, so a message that a handler
 * sends itself again at once, while handling it (a countdown that redraws without a pause), would
 * keep the looper busy for ever. On a phone each turn takes time: here that message is due a
 * millisecond later, and the looper goes idle between turns.
 */
@Implements(Handler.class)
public class ShadowHandler {
    private static Message handling;

    @RealObject
    private Handler handler;

    @Implementation
    protected void dispatchMessage(Message msg) {
        Message outer = handling;
        handling = msg;
        try {
            reflector(HandlerReflector.class, handler).dispatchMessage(msg);
        } finally {
            handling = outer;
        }
    }

    @Implementation
    protected boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis) {
        Message current = handling;
        if (current != null && current.getTarget() == handler && current.what == msg.what
                && msg.getCallback() == null && current.getCallback() == null) {
            uptimeMillis = Math.max(uptimeMillis, SystemClock.uptimeMillis() + 1);
        }
        return reflector(HandlerReflector.class, handler).enqueueMessage(queue, msg, uptimeMillis);
    }

    @ForType(Handler.class)
    interface HandlerReflector {
        @Direct
        void dispatchMessage(Message msg);

        @Direct
        boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis);
    }
}
