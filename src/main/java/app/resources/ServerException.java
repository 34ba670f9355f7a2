package app.resources;

/** A server answer that reports a failure of its own (not an HTTP error). */
public class ServerException extends RuntimeException {
    /**
     * Unchecked, so it passes through stream operators without being declared.
     */
    public ServerException(String message) {
        super(message);
    }
}
