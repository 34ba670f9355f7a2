/*
 * Provides a process-wide TaskExecutor singleton that forwards disk-IO work, main-thread posting
 * and main-thread checks to a replaceable delegate, which starts as a DefaultTaskExecutor. The two
 * static Executor fields call through getInstance() on every execute, so they use whatever
 * delegate the singleton holds at that moment.
 */
package app.resources;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executor;

public class ArchExecutor extends TaskExecutor {


    public final TaskExecutor defaultExecutor;

    /**
     * Mutable and read on every call, so assigning another TaskExecutor redirects all later work,
     * while defaultExecutor keeps the original one.
     */
    public TaskExecutor delegate;

    public volatile static ArchExecutor instance;

    public static final Executor diskExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            runOnDisk(command);
        }
    };

    public static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMain(command);
        }
    };

    public ArchExecutor() {
        defaultExecutor = new DefaultTaskExecutor();
        delegate = defaultExecutor;
    }

    public static ArchExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking: the volatile field lets the unlocked read above skip the lock
        // once an instance exists, and the second null check stops two threads from both creating
        // one.
        synchronized (ArchExecutor.class) {
            if (instance == null) {
                instance = new ArchExecutor();
            }
        }
        return instance;
    }

    public static void postToMain(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    public static void runOnDisk(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
