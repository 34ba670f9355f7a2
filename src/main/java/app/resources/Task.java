package app.resources;

/** Work for RxTransformers.executeAsync: computed on the io scheduler, its result or error delivered on main. */
public interface Task<T> {
    /**
     * Runs off the main thread; a thrown exception goes to onError instead of onResult.
     */
    T compute() throws Exception;

    void onResult(T result);

    void onError(Throwable e);
}
