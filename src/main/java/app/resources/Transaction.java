package app.resources;

/** Work run by DatabaseManager.runInTransaction. */
public interface Transaction<T> {
    /**
     * Runs inside the transaction that runInTransaction opens.
     */
    T run();
}
