package app.resources;

/** Work computed off the main thread whose result or error is then delivered. */
public interface Task<T> {
    T compute() throws Exception;

    void onResult(T result);

    void onError(Throwable e);
}
