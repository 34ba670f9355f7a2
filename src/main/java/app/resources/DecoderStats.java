package app.resources;

/** Counters a decoder thread writes and other threads read. */
public final class DecoderStats {
    /** Entering the monitor makes the writes of other threads visible to the caller. */
    public synchronized void ensureUpdated() {}
}
