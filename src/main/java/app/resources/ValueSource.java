package app.resources;

/**
 * A {@link FuseableQueue} that can be cancelled.
 */
public interface ValueSource<T> extends FuseableQueue<T>, Cancelable {}
