package app.resources;

/** A capture failure; code 2 is a failed capture, 3 a closed camera. */
public class CaptureException extends Exception {
    /**
     * Values other than 2 and 3 are given no meaning here.
     */
    public final int code;

    public CaptureException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
