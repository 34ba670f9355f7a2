package app.resources;

/** A time in the media and the byte position to start reading from for it. */
public final class SeekPoint {
    public final long timeUs;
    public final long position;

    /**
     * Immutable: both values are fixed at construction.
     */
    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
