package app.resources;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value from JSON, scaled by the given factor where the value has a size.
 */
public interface ValueReader<V> {
    /**
     * Reads one value; a scale of 1 leaves sizes as stored.
     */
    V read(JsonReader reader, float scale) throws IOException;
}
