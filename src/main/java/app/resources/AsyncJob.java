package app.resources;

/**
 * A job whose {@link #doInBackground()} runs off the main thread; onStart before it, then on the main thread
 * onSuccess (or onError, also for an exception of onSuccess) and onFinish.
 */
public abstract class AsyncJob<T> {

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract T doInBackground() throws Exception;

    public void onSuccess(T result) throws Exception {
    }

    public void onError(Exception e) {
    }

    public void execute() {
        // Runs on the calling thread, before the background work starts.
        onStart();
        RxTransformers.executeAsync(new Task<T>() {
            @Override
            public T compute() throws Exception {
                return doInBackground();
            }

            @Override
            public void onResult(T result) {
                // An exception from onSuccess goes to onError, and onFinish still runs once.
                try {
                    onSuccess(result);
                } catch (Exception e) {
                    // AsyncJob.this is needed because a plain onError here would call the Task's
                    // own method.
                    AsyncJob.this.onError(e);
                }
                onFinish();
            }

            @Override
            public void onError(Throwable e) {
                // Throwables that aren't Exceptions are wrapped, so onError always gets an
                // Exception.
                AsyncJob.this.onError(e instanceof Exception ? (Exception) e : new Exception(e));
                onFinish();
            }
        });
    }
}
