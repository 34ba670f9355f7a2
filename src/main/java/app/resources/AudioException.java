package app.resources;

/** An {@link AudioSource} failure; the message is the code's name. */
public class AudioException extends Exception {
    public AudioException(AudioErrorCode code) {
        // code must not be null; code.name() would throw NullPointerException.
        super(code.name());
    }
}
