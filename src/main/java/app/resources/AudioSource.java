package app.resources;

/** A source of 16-bit PCM audio frames. */
public interface AudioSource {
    /**
     * Failures come as an AudioException carrying an AudioErrorCode.
     */
    void start() throws AudioException;

    void stop();

    /** Reads up to {@code len} samples into {@code data}; returns the count read, or -1. */
    int read(short[] data, int len);

    boolean isEnabled();
}
