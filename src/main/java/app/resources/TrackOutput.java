package app.resources;

import java.io.IOException;

/** Receives the sample data and sample metadata of a track. */
public interface TrackOutput {
    /** Reads up to {@code length} bytes from {@code input}; returns the count read. */
    int readData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException;

    /**
     * timeUs is in microseconds; size and offset are byte counts.
     */
    void sendSample(long timeUs, int flags, int size, int offset, Object cryptoData);
}
