/*
 * Passes message queries, creation and sending straight to the wrapped Handler, with no logic of
 * its own. It adds now() as the clock that callers can time those messages by.
 */
package app.resources;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/** A {@link Handler} with the clock it is timed by. */
public final class HandlerWrapper {
    private final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    public boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }

    /** Milliseconds since boot, sleep included. */
    public long now() {
        // This is not the uptimeMillis clock that Handler's delayed sends are measured against.
        return SystemClock.elapsedRealtime();
    }
}
