package app.resources;

import java.io.IOException;

/** Destination of a serialized keyset. */
public interface KeyWriter {
    /**
     * Takes the whole serialized keyset; write failures surface as IOException.
     */
    void write(byte[] data) throws IOException;
}
