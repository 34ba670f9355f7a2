package app.resources;

/** A job of TaskIntentService's queue: {@code run()} is true once done; it is tried up to getRetryCount() times. */
public abstract class TaskRunnable {

    public abstract boolean run();

    /**
     * Override this to change the number of tries; the default is 3.
     */
    public int getRetryCount() {
        return 3;
    }
}
