package app.resources;

import java.io.IOException;

/** Source of a serialized keyset. */
public interface KeyReader {
    /**
     * Returns the whole serialized keyset; read failures surface as IOException.
     */
    byte[] read() throws IOException;
}
