package app.resources;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraXExecutors {
    public static final ExecutorService IO = Executors.newCachedThreadPool();

    /** Runs commands on the main thread, in the order they were posted. */
    public static Executor mainThreadExecutor() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }

    public static Executor ioExecutor() {
        return IO;
    }
}
