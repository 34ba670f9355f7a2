package app.resources;

/** No font maps the requested text style. */
public class FontException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it; the message is passed on as given.
     */
    public FontException(String message) {
        super(message);
    }
}
