package app.resources;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraXExecutors {

    /** Runs commands on the main thread, in the order they were posted. */
    public static Executor mainThreadExecutor() {
        // A new Handler per command, but every command goes onto the main looper's queue.
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
