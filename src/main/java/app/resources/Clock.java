package app.resources;

import android.os.Handler;
import android.os.Looper;

/** Creates the handlers that deliver timed work. */
public interface Clock {
    /**
     * Each call builds a new Handler on the given looper, with the given callback, inside a
     * HandlerWrapper.
     */
    Clock DEFAULT = (looper, callback) -> new HandlerWrapper(new Handler(looper, callback));

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
