package com.ixbevan.star.wars.tasks;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import app.resources.TaskRunnable;

/**
 * Queues TaskRunnable jobs in a shared static list and drains them on one JobIntentService worker;
 * job id 1 is shared by every enqueue.
 */
public class TaskIntentService extends JobIntentService {

    public static final List<TaskRunnable> pendingTasks = new Vector<>();

    public static AtomicBoolean running = new AtomicBoolean(false);

    public static void enqueue(Context context, TaskRunnable task) {
        if (context == null || task == null) return;
        pendingTasks.add(task);
        // Scheduled even while a service instance is alive, whose worker loop may already have
        // found the queue empty; if the loop takes the task instead, this work finds nothing left.
        enqueueWork(context, TaskIntentService.class, 1, new Intent(context, TaskIntentService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running.set(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running.set(false);
    }

    // Runs queued tasks in order, trying each until it succeeds or its retry count is used up.
    @Override
    public void onHandleWork(Intent intent) {
        // A task is removed only after its attempts finish, so a task with retry count zero or
        // below is never run and simply dropped.
        while (pendingTasks.size() > 0) {
            if (running.get()) {
                TaskRunnable runnable = pendingTasks.get(0);
                if (runnable != null) {
                    int count = runnable.getRetryCount();
                    for (int i = 0; i < count; i++) {
                        if (runnable.run()) {
                            break;
                        }
                    }
                    pendingTasks.remove(runnable);
                }
            } else {
                // When the service is no longer marked running, the remaining queue is dropped
                // instead of processed.
                pendingTasks.clear();
            }
        }
    }
}
