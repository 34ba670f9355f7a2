package app.resources;

/**
 * Holds only the Result type.
 */
public final class AsyncResults {
    /** The eventual result of an asynchronous call. */
    public interface Result<T> {
    }
}
