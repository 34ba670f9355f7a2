package app.resources;

/** The parent operator that InnerQueuedObserver hands its signals to. */
public interface ConcatParent<T> {
    /**
     * Each call names the inner that sent it, so the parent can tell its sources apart.
     */
    void innerNext(InnerQueuedObserver<T> inner, T value);

    void innerError(InnerQueuedObserver<T> inner, Throwable e);

    void innerComplete(InnerQueuedObserver<T> inner);

    void drain();
}
