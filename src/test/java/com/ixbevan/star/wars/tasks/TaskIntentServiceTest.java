/*
 * Checks that a task enqueued after the service's work loop has already run with an empty queue is
 * still scheduled as a job.
 */
package com.ixbevan.star.wars.tasks;

import static org.junit.Assert.assertNotNull;

import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.resources.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class TaskIntentServiceTest {

    @Test
    public void taskEnqueuedAfterTheWorkerLoopEmptiedTheQueueIsScheduled() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceController<TaskIntentService> service = Robolectric.buildService(TaskIntentService.class).create();
        // Runs the work loop once with nothing queued, so the next enqueue arrives after the loop
        // has emptied the queue.
        service.get().onHandleWork(null);
        TaskIntentService.enqueue(app, new TaskRunnable() {
            @Override
            public boolean run() {
                return true;
            }
        });
        // The task must have led to a pending JobScheduler job with id 1.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(1));
        service.destroy();
        // pendingTasks is static, so it is cleared after the service is destroyed, and other tests
        // start with an empty queue.
        TaskIntentService.pendingTasks.clear();
    }
}
