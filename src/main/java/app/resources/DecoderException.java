/*
 * Checked exception for decoder failures, with constructors taking a message, a cause, or both.
 */
package app.resources;

/** Thrown when a {@link Decoder} fails. */
public class DecoderException extends Exception {
    public DecoderException(String message) { super(message); }

    public DecoderException(Throwable cause) { super(cause); }

    public DecoderException(String message, Throwable cause) { super(message, cause); }
}
